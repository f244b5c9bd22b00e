// Stand-in for the XPopup library (com.lxj.xpopup), which no reachable registry serves.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A popup is a FrameLayout holding the layout from {@link #getImplLayoutId()}. {@link #show()}
 * inflates it (once), calls {@link #initPopupContent()} and {@link #onCreate()} (once, a message
 * later, so what its caller sets right after show() is there), and displays the view in an
 * {@link android.app.Dialog} on the popup's Context (an Activity).
 * The popup is a LifecycleOwner: CREATED after onCreate, RESUMED while shown, CREATED again
 * after dismiss, DESTROYED when its host Activity is destroyed.
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner {

    /** The dialog showing this popup; null until the first {@link #show()}. */
    protected Dialog dialog;

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private boolean autoOpenSoftInput = false;
    private boolean inflated;
    private boolean created;
    private boolean showing;
    private Runnable afterDismiss;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Layout inflated into this view; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Height cap in pixels for the popup content; 0 or less means no cap. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Called once, after the layout is inflated and before {@link #onCreate()}. */
    protected void initPopupContent() {
    }

    /** Called once, a message after the popup is first shown. */
    protected void onCreate() {
    }

    /** Called each time the popup has been closed. */
    protected void onDismiss() {
    }

    /** Gravity of the popup's window on screen. */
    int windowGravity() {
        return Gravity.CENTER;
    }

    /** Window width: WRAP_CONTENT for centred popups, MATCH_PARENT for bottom sheets. */
    int windowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Options set by {@link com.lxj.xpopup.XPopup.Builder#asCustom}. */
    public void setPopupOptions(boolean dismissOnBackPressed, boolean dismissOnTouchOutside,
                                boolean autoOpenSoftInput) {
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.autoOpenSoftInput = autoOpenSoftInput;
    }

    /** Inflates {@link #getImplLayoutId()} into this view, the first time only. */
    protected void inflateContent() {
        if (inflated) {
            return;
        }
        inflated = true;
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        }
    }

    public BasePopupView show() {
        if (showing || lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return this;
        }
        inflateContent();
        if (!created) {
            created = true;
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().addObserver(
                        (LifecycleEventObserver) (source, event) -> {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                destroy();
                            }
                        });
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                initPopupContent();
                onCreate();
            });
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            // The listener arrives a message later; if the popup was shown again meanwhile, it is
            // ignored.
            dialog.setOnDismissListener(d -> {
                if (!dialog.isShowing()) {
                    onDialogDismissed();
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(windowGravity());
                window.setLayout(windowWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // setCanceledOnTouchOutside(true) also turns cancelable on, so it goes first; a back key
        // that must not close the popup is swallowed by the key listener.
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        dialog.setCancelable(dismissOnBackPressed || dismissOnTouchOutside);
        dialog.setOnKeyListener((d, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK && !dismissOnBackPressed);
        Window window = dialog.getWindow();
        if (window != null && autoOpenSoftInput) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        showing = true;
        dialog.show();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return this;
    }

    public void dismiss() {
        if (dialog != null && showing) {
            dialog.dismiss();
            onDialogDismissed();
        }
    }

    /** Dismisses, then runs {@code after} once the popup is closed. */
    public void dismissWith(Runnable after) {
        if (!showing) {
            if (after != null) {
                after.run();
            }
            return;
        }
        afterDismiss = after;
        dismiss();
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Runs for dismiss(), for a direct dialog.dismiss() and for back / outside-touch cancels. */
    private void onDialogDismissed() {
        if (!showing) {
            return;
        }
        showing = false;
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        Runnable after = afterDismiss;
        afterDismiss = null;
        if (after != null) {
            after.run();
        }
    }

    private void destroy() {
        dismiss();
        if (created) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getMaxHeight();
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

package com.solvemex.driver_common.utils.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an Activity's visible window area and reports when the soft keyboard shows, hides or
 * changes height. The height is the part of the window the keyboard covers, in px.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardHeightChanged(boolean isShow, int keyboardHeight);
    }

    private final View rootView;
    private final Rect visibleFrame = new Rect();
    private KeyboardListener listener;
    private int lastHeight = -1;

    private KeyboardHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardHelper create(Activity activity) {
        return new KeyboardHelper(activity);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int rootHeight = rootView.getHeight();
        int covered = rootHeight - visibleFrame.bottom;
        // Less than a sixth of the window is a navigation bar, not a keyboard.
        int keyboardHeight = covered > rootHeight / 6 ? covered : 0;
        if (keyboardHeight != lastHeight) {
            lastHeight = keyboardHeight;
            if (listener != null) {
                listener.onKeyboardHeightChanged(keyboardHeight > 0, keyboardHeight);
            }
        }
    }

    public void release() {
        listener = null;
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

/*
 * An EditText whose input connection routes backspace from soft keyboards to a listener.
 * onCreateInputConnection wraps the default connection in DelKeyInputConnection. That wrapper
 * turns a one-character backward deleteSurroundingText into a DEL down/up pair and sends both
 * through its own sendKeyEvent. There a DEL key-down goes to the listener set by
 * setDelKeyEventListener and is consumed; other events, and all events when no listener is set,
 * pass to the wrapped connection.
 */
package com.solvemex.driver_common.views.GridPasswordView.imebugfixer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class ImeDelBugFixedEditText extends EditText {
    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new DelKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class DelKeyInputConnection extends InputConnectionWrapper {

        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a one-character deletion before the cursor becomes key events; longer or
            // forward deletions still edit the text directly.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (delKeyListener != null) {
                        delKeyListener.onDelKey();
                        return true;
                    }
                }
            }
            return super.sendKeyEvent(event);
        }
    }

    private OnDelKeyListener delKeyListener;

    public void setDelKeyEventListener(OnDelKeyListener listener) {
        delKeyListener = listener;
    }

    public interface OnDelKeyListener {
        void onDelKey();
    }

}

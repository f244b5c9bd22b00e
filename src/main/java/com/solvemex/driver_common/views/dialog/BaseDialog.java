/*
 * Dialog subclass with only a protected constructor that passes its Context through.
 */
package com.solvemex.driver_common.views.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    protected BaseDialog(Context context) {
        super(context);
    }
}

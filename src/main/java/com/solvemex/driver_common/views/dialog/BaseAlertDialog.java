/*
 * AlertDialog subclass with only a protected constructor that passes its Context through.
 */
package com.solvemex.driver_common.views.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class BaseAlertDialog extends AlertDialog {
    protected BaseAlertDialog(Context context) {
        super(context);
    }
}

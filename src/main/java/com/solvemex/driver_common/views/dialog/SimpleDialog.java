/*
 * Dialog subclass whose only constructor is protected and passes a null Context to Dialog.
 */
package com.solvemex.driver_common.views.dialog;

import android.app.Dialog;
import android.content.Context;

public class SimpleDialog extends Dialog {
    protected SimpleDialog() {
        super((Context) null);
    }
}

package com.solvemex.driver_common.views.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog with the epidemic prevention notice shown during a trip.
 */
public class EpidemicPreventionDialog extends Dialog {

    public EpidemicPreventionDialog(Context context) {
        super(context);
    }
}

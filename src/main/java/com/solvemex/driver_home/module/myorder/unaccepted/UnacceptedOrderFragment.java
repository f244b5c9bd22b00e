package com.solvemex.driver_home.module.myorder.unaccepted;

import android.os.Bundle;

import com.solvemex.driver_home.module.myorder.finished.FinishedOrderFragment;

/**
 * The trip order list's second tab, titled 已完成 like the home's: the driver's finished orders.
 */
public class UnacceptedOrderFragment extends FinishedOrderFragment {

    public static UnacceptedOrderFragment newInstance() {
        Bundle args = new Bundle();
        UnacceptedOrderFragment fragment = new UnacceptedOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

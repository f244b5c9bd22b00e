/*
 * Single-method callback through which a toast message is shown.
 */
package com.solvemex.rxretrofit.dialog;

public interface Toaster {
    void showToast(String msg);
}

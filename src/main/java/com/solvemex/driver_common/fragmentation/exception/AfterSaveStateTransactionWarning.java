/*
 * Exception that, as soon as it is constructed, logs a warning under the "Fragmentation" tag
 * naming an action performed after onSaveInstanceState.
 */
package com.solvemex.driver_common.fragmentation.exception;

import android.util.Log;

/**
 * 在 onSaveInstanceState 之后执行操作时输出警告
 */
public class AfterSaveStateTransactionWarning extends RuntimeException {
    public AfterSaveStateTransactionWarning(String action) {
        super("Warning: Perform this " + action + " action after onSaveInstanceState!");
        // Logging happens in the constructor, so the warning appears even if the exception is
        // never thrown.
        Log.w("Fragmentation", getMessage());
    }
}

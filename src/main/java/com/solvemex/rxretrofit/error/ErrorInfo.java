/*
 * Mutable pair of code and message that DataStore builds for subscribers to report.
 */
package com.solvemex.rxretrofit.error;

public class ErrorInfo {
    public int code;
    public String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

/*
 * Stores the app's exception and response handlers in package-private static fields that other
 * classes of this package can read; each setter replaces the handler stored before.
 */
package com.solvemex.rxretrofit.util;

import com.solvemex.rxretrofit.handler.ExceptionHandler;
import com.solvemex.rxretrofit.handler.ResponseHandler;

public class HttpHandlers {
    static ExceptionHandler exceptionHandler;
    static ResponseHandler responseHandler;

    public static void setExceptionHandler(ExceptionHandler handler) {
        exceptionHandler = handler;
    }

    public static void setResponseHandler(ResponseHandler handler) {
        responseHandler = handler;
    }
}

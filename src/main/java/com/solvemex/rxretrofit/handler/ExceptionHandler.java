package com.solvemex.rxretrofit.handler;

/**
 * Handler for request failures that an app may give RetrofitClient.Builder.
 */
public interface ExceptionHandler {
}

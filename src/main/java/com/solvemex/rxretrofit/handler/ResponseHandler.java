package com.solvemex.rxretrofit.handler;

/**
 * Handler for replies that an app may give RetrofitClient.Builder.
 */
public interface ResponseHandler {
}

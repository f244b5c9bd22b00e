/*
 * OkHttp interceptor that logs one line per completed exchange, with method, URL and reply code,
 * then passes the response on unchanged.
 */
package com.solvemex.rxretrofit.logging;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, URL and reply code through Logger.
 */
public class HttpLogger implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Logging happens only after proceed returns; if it throws, nothing is logged and the
        // exception propagates.
        Response response = chain.proceed(request);
        Logger.info("HttpLogger", request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}

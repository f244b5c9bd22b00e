/*
 * Maps failures to ErrorInfo codes: HTTP status codes pass through, I/O failures become
 * NETWORK_ERROR, anything else becomes DATA_ERROR, and business errors keep the server's code and
 * message.
 */
package com.solvemex.rxretrofit.error;

import com.solvemex.rxretrofit.BaseEntity;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns a failed request or a business error into the code and message that subscribers report.
 */
public class DataStore {
    public static final int NETWORK_ERROR = -1;
    public static final int DATA_ERROR = -2;

    public static ErrorInfo parseError(Throwable e) {
        // HTTP codes are positive, e.g. 404 gives code 404, so they never clash with -1 or -2.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new ErrorInfo(code, "网络错误(" + code + ")");
        }
        if (e instanceof IOException) {
            return new ErrorInfo(NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ErrorInfo(DATA_ERROR, "数据解析错误");
    }

    public static ErrorInfo parseBizError(BaseEntity entity) {
        return new ErrorInfo(entity.code, entity.message);
    }
}

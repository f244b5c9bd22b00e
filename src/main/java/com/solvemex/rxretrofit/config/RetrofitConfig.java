/*
 * One global mutable flag, logEnabled, false until some code sets it.
 */
package com.solvemex.rxretrofit.config;

public class RetrofitConfig {
    public static boolean logEnabled;
}

package com.solvemex.rxretrofit;

/**
 * The server's reply envelope: a business code (success codes in BizResultSubscriber), a message and
 * the payload.
 */
public class BaseEntity<T> {
    public int code;
    public String message;
    public T data;
}

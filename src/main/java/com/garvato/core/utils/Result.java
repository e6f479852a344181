package com.garvato.core.utils;

/**
 * The json envelope of an http answer: code (0 is success), message and the data itself.
 */
public class Result<T> {
    public int code;
    public String message;
    public T data;

    @Override
    public String toString() {
        return "Result{code=" + code + ", message='" + message + '\'' + ", data=" + data + '}';
    }
}

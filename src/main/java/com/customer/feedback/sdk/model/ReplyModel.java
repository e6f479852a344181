/*
 * Response envelope whose payload type T is chosen by the caller and set by the constructor; Data
 * is one payload shape.
 */
package com.customer.feedback.sdk.model;

/**
 * 回复查询的结果，data 里是回复数和问题 id
 */
public class ReplyModel<T> {
    public String msg;
    public String status;
    public boolean success;
    public T data;

    public ReplyModel(T data) {
        this.data = data;
    }

    public static class Data {
        public int count;
        public String id;
    }
}

/*
 * Two public string fields with no logic; both stay null until set.
 */
package com.customer.feedback.sdk.model;

/**
 * 回复数（label）和查看回复的地址（url）
 */
public class Endpoint {
    public String label;
    public String url;
}

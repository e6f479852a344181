/*
 * Pairs an integer threshold with a type name; DEFAULT names the default type.
 */
package com.yy.mobile.http;

/**
 * <p> 根据不同的类型，为网络请求的回调提供默认的回调阈值。
 */
public interface ThresholdConfig {
    String DEFAULT_THRESHOLD_TYPE = "DEFAULT";

    int getThreshold();

    String getThresholdType();
}

package com.yy.abtest;

/**
 * Hido传参回调
 */
public interface HidoCallback {
    /**
     *  回调
     * @param json json字符串格式
     * @param status 状态
     */
    public void onCallback(String json, int status);

}

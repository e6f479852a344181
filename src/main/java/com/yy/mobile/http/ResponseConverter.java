package com.yy.mobile.http;

/**
 * Convert response from special Response type, to tae-http Response type
 *
 */
public interface ResponseConverter<RESPONSE, RESULT> {

    /**
     * 将服务器返回的类型,转换成tae内部的结果类型
     *
     * @param response 服务器返回数据
     * @return 转换过后的数据类型
     */
    public RESULT convert(RESPONSE response);

}

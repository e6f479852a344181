/*
 * Contract for converting raw response text into an instance of the requested class.
 */
package com.heytap.accountsdk.net.security.callback;

import com.platform.usercenter.annotation.Keep;

@Keep
public interface ObjectTransformer {
    /**
     * 解析后端返回的T
     */
    <T> T transform(String result, Class<T> targetClass);
}

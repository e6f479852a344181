/*
 * Lets builders take parameters as a whole map or one pair at a time.
 */
package com.heytap.accountsdk.net.security.request;

import java.util.Map;

public interface RequestParams {
    public abstract RequestBuilder params(Map<String, String> params);

    public abstract RequestBuilder addParams(String key, String value);
}

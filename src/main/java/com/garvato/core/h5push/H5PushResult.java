/*
 * Carries one delivered H5 push: the business id, the JSON body for scripts, and the same data
 * wrapped together with its biz. The constructor sets only biz and json.
 */
package com.garvato.core.h5push;

import java.util.Map;

public class H5PushResult {
    // 业务标识
    public String biz;
    // 给Js直接用的json数据
    public String json;
    // 完整的json格式
    public String wrappedJson;

    public Map<String, String> extendInfo;

    public H5PushResult(String biz, String json) {
        this.biz = biz;
        this.json = json;
    }

    @Override
    public String toString() {
        return "H5PushResult{" +
                "biz='" + biz + '\'' +
                ", json='" + json + '\'' +
                ", wrappedJson='" + wrappedJson + '\'' +
                ", extendInfo=" + extendInfo +
                '}';
    }
}

/*
 * Holds one experiment's key, value string and JSON group value. It can be built directly or from
 * a JSON object, and toString writes it back as JSON using the same "groudValue" field name that
 * the JSON constructor reads.
 */
package com.yy.abtest.model;

import com.yy.abtest.util.AbLog;

import org.json.JSONObject;

/**
 * 实验配置类
 */
public class ExptConfig {

    private static final String TAG = "ExptConfig";

    public final String key;
    public final String value;
    public final JSONObject groupValue;

    public ExptConfig(String key, String value) {
        this.key = key;
        this.value = value;
        // The two-argument form supplies an empty JSONObject, so groupValue is never null when
        // built this way.
        this.groupValue = new JSONObject();
    }

    public ExptConfig(String key, String value, JSONObject groupValue) {
        this.key = key;
        this.value = value;
        this.groupValue = groupValue;
    }

    /**
     * 从JSON对象解析实验配置
     * @param params
     */
    public ExptConfig(JSONObject params) {
        this.key = params.optString("key");
        this.value = params.optString("value");
        // optJSONObject returns null when "groudValue" is missing or is not an object, so
        // groupValue can be null when built by this constructor.
        this.groupValue = params.optJSONObject("groudValue");
    }

    @Override
    public String toString() {
        JSONObject param = new JSONObject();
        try {
            param.put("key",key);
            param.put("value",value);
            param.put("groudValue", groupValue);
        } catch (Exception e) {
            AbLog.warn("ExptConfig toString exception " + e.getMessage());
        }
        return param.toString();
    }
}

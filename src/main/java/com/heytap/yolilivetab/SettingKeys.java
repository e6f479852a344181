/*
 * Holds string keys for the name-change and pay-state settings, plus a mutable key/value pair
 * type.
 */
package com.heytap.yolilivetab;

/**
 * 模式设置一些key的定义
 */
public class SettingKeys {

    public static final String modifyNameKey = "modify_name";

    public static final String payStateKey = "pay_state";

    public static class KeyValue {
        public String key;
        public String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}

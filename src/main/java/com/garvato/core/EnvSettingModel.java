/*
 * Mutable holder of environment choices: each String field names the environment for one area, the
 * ENV_ constants give the names, extend carries extra key-value settings, and toString prints
 * every field.
 */
package com.garvato.core;

import java.util.Map;

/**
 * Environment Setting model.
 */
public class EnvSettingModel {
    /** 产品环境 */
    public static final String ENV_PRODUCT = "Product";
    /** 开发环境 */
    public static final String ENV_DEV = "Dev";
    /** 测试环境 */
    public static final String ENV_TEST = "Test";
    public static final String ENV_DEBUG = "Debug";
    /** 正常模式 */
    public static final String ENV_NORMAL = "Normal";
    /** uri 环境 */
    public String uriSetting;
    /** 广播请求接口环境 */
    public String svcBroadCastSetting;
    /** svc加载环境 */
    public String svcSetting;
    public String trunTableSetting;
    /** web环境 */
    public String webSetting;
    /** 其他环境配置，key-value形式 */
    public Map<String, String> extend;

    /**
     * Null fields print as null, and extend is printed with the Map's own toString.
     */
    @Override
    public String toString() {
        return "EnvSettingModel{" +
                "uriSetting='" + uriSetting + '\'' +
                ", svcBroadCastSetting='" + svcBroadCastSetting + '\'' +
                ", svcSetting='" + svcSetting + '\'' +
                ", trunTableSetting='" + trunTableSetting + '\'' +
                ", webSetting='" + webSetting + '\'' +
                ", extend=" + extend +
                '}';
    }
}

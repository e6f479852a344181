/*
 * Holds the device and app values sent with an upgrade check. Every field is public and mutable
 * and starts as an empty string, except systemType ("0") and brand ("unknown"). toString gives a
 * log line and toStatMap a map for statistics. Both leave out openId and imei, and the map uses
 * the key pre_version_code where toString writes version_code.
 */
package com.heytap.upgrade.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 机型信息
 */
public class PhoneInfo {
    //产品代码
    public String productCode = "";
    //业务使用版本号
    public String preVersionCode = "";
    //平台
    public String platform = "";
    //系统类型，默认0
    public String systemType = "0";
    //ROM版本
    public String romVersion = "";
    //机型名
    public String mobileName = "";
    //品牌
    public String brand = "unknown";
    //open id
    public String openId = "";
    //imei
    public String imei = "";
    //地区
    public String region = "";

    /**
     * Same text as brand's default, so brand equals this constant until a caller sets it.
     */
    public static final String UNKNOWN_VALUE = "unknown";

    @Override
    public String toString() {
        return "PhoneInfo:{"
                + "product_code:" + productCode
                + ", version_code:" + preVersionCode
                + ", platform:" + platform
                + ", system_type:" + systemType
                + ", rom_version:" + romVersion
                + ", mobile_name:" + mobileName
                + ", brand:" + brand
                + ", region:" + region
                + "}";
    }

    /**
     * Builds a new HashMap on each call with eight entries that hold the current field values, so
     * a caller can change the map without changing this object.
     */
    public Map<String, String> toStatMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("product_code", productCode);
        map.put("pre_version_code", preVersionCode);
        map.put("platform", platform);
        map.put("system_type", systemType);
        map.put("rom_version", romVersion);
        map.put("mobile_name", mobileName);
        map.put("brand", brand);
        map.put("region", region);
        return map;
    }
}

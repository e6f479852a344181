package com.yy.mobile.baseapi.common;

/**
 * Revenue settings of the current flavor, found through ServiceLocator: srcType is the web app
 * type that gift and pay requests carry as "web_app_type".
 */
public interface RevenueInfo {
    String getSrcType();
}

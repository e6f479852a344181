/*
 * Shared string keys for filters, numbered "0" to "6", starting with type and duration.
 */
package com.heytap.yoli.plugin.localvideo.list.pojo;

public interface FilterTypeKeys {
    String FILTER_TYPE = "0";
    String FILTER_DURATION = "1";
    String FILTER_KEY_2 = "2";
    String FILTER_KEY_3 = "3";
    String FILTER_KEY_4 = "4";
    String FILTER_KEY_5 = "5";
    String FILTER_KEY_6 = "6";
}

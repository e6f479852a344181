/*
 * Integer list-style codes: NORMAL is 1 and FLOWERS is 2.
 */
package com.heytap.longvideo.core.constant;

/**
 * des: 列表样式类型
 **/
public class FeatureType {
    public static final int NORMAL = 1;
    public static final int FLOWERS = 2;
}

/*
 * Maps a region code to its province-level name using a static table that is built on the first
 * lookup. Empty, null or unknown codes return an empty string. Only exact keys match, so "110000"
 * gives the Beijing entry while "110100" gives "".
 */
package com.yy.mobile.ui.utils;

import com.yy.mobile.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 根据地区编号获取地区名称
 */
public class LocationCodeUtils {

    /**
     * Stays null until the first non-empty lookup fills it; later calls reuse the same map.
     */
    static Map<String,String> locationMap;


    public  static  String getLocationByCode(String locationCode){
        if (StringUtils.isEmpty(locationCode)) return "";

        if( locationMap == null){
            locationMap = new HashMap<String, String>();

            locationMap.put("110000","北京" );
            locationMap.put("120000","天津" );
            locationMap.put("130000","河北" );
            locationMap.put("140000","山西" );
            locationMap.put("150000","内蒙古");
            locationMap.put("210000","辽宁" );
            locationMap.put("220000","吉林" );
            locationMap.put("230000","黑龙江");
            locationMap.put("310000","上海" );
            locationMap.put("320000","江苏" );
            locationMap.put("330000","浙江" );
            locationMap.put("340000","安徽" );
            locationMap.put("350000","福建" );
            locationMap.put("360000","江西" );
            locationMap.put("370000","山东" );
            locationMap.put("410000","河南" );
            locationMap.put("420000","湖北" );
            locationMap.put("430000","湖南" );
            locationMap.put("440000","广东" );
            locationMap.put("450000","广西" );
            locationMap.put("460000","海南" );
            locationMap.put("500000","重庆" );
            locationMap.put("510000","四川" );
            locationMap.put("520000","贵州" );
            locationMap.put("530000","云南" );
            locationMap.put("540000","西藏" );
            locationMap.put("610000","陕西" );
            locationMap.put("620000","甘肃" );
            locationMap.put("630000","青海" );
            locationMap.put("640000","宁夏" );
            locationMap.put("650000","新疆" );
            locationMap.put("710000","台湾" );
            locationMap.put("810000","香港" );
            locationMap.put("820000","澳门" );
        }

        // Unknown codes return an empty string instead of the null that get would return.
        if(!locationMap.containsKey(locationCode)){
            return "";
        }

        return locationMap.get(locationCode);

    }


}

package com.ixtavio.cmn.strings;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtils {

    public static final String EMPTY = "";

    /**
     * 判断字符串是否为 null 或去掉首尾空白后为 ""。
     * @param str 待判断的字符串
     * @return 如果为 null 或去掉首尾空白后为 "" 返回 true，否则返回 false
     */
    public static boolean isNullOrEmpty(String str) {
        return null == str || EMPTY.equals(str.trim());
    }

    /**
     * 将字符串按照分隔符分割，生成 List 对象
     * @param str 待分割的字符串
     * @param separator 分隔符
     * @return 成功，返回 List 对象，失败返回 null
     */
    public static List<String> parseBySeparator(String str, String separator) {
        if(isNullOrEmpty(str) || isNullOrEmpty(separator)){
            return null;
        }
        List<String> list = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(str, separator);
        while (st.hasMoreTokens()) {
            list.add(st.nextToken());
        }
        return list;
    }
}

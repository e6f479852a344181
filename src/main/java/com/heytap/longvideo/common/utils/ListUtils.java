package com.heytap.longvideo.common.utils;

import android.text.TextUtils;

import java.util.List;

public class ListUtils {

    private ListUtils() {
    }

    /** The items joined with the separator; "" for a null list. */
    public static String list2String(List<String> list, String separator) {
        return list == null ? "" : TextUtils.join(separator, list);
    }
}

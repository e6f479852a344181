/*
 * Holds user profile values as raw bytes keyed by the field-name strings declared here, such as
 * "nick" or "yyno". The uid constant's key is the string "id". A null map given to the constructor
 * becomes an empty HashMap, so getValues never returns null.
 */
package com.yy.mobile.bizmodel.protocol;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class UserProfileFields {

    public static final String uid = "id";
    public static final String yyno = "yyno";
    public static final String nick = "nick";
    public static final String SEX = "sex";
    public static final String city = "city";
    public static final String BIRTHDAY = "birthday";
    public static final String province = "province";
    public static final String AREA = "area";
    public static final String INTRO = "intro";
    public static final String JIFEN = "jifen";
    public static final String LOGO_INDEX = "logo_index";
    public static final String CUSTOM_LOGO = "custom_logo";
    public static final String HD_LOGO_100 = "hd_logo_100";
    public static final String HD_LOGO_144 = "hd_logo_144";
    public static final String HD_LOGO_640 = "hd_logo_640";
    public static final String sign = "sign";
    public static final String STAGE_NAME = "stage_name";

    private Map<String, byte[]> values;

    public UserProfileFields(Map<String, byte[]> values) {
        // A non-null map is kept as given, so later changes by the caller show through getValues
        // and getBytes.
        if (null != values) {
            this.values = values;
        } else {
            this.values = new HashMap<>();
        }
    }

    @NonNull
    public Map<String, byte[]> getValues() {
        return values;
    }

    /**
     * Unlike the sparse-array holders, a missing key returns null rather than an empty array, so
     * callers must check the result.
     */
    public byte[] getBytes(String key) {
        return values.get(key);
    }

}

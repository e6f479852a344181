/*
 * Holds a user's profile as byte values keyed by strings, with the key names given by the static
 * constants. A null map is replaced by an empty HashMap, so getProps never returns null. getStrVal
 * returns null for a missing key, unlike the empty-array default in UserProps.
 */
package com.yy.mobile.bizmodel.info;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class UserProfile {

    /**
     * The constant named uid holds the key "id", not "uid".
     */
    public static final String uid = "id";

    public static final String nick = "nick";

    public static final String yyno = "yyno";

    public static final String SEX = "sex";

    public static final String sign = "sign";

    public static final String BIRTHDAY = "birthday";

    public static final String INTRO = "intro";

    public static final String JIFEN = "jifen";

    public static final String LOGO_INDEX = "logo_index";

    public static final String CUSTOM_LOGO = "custom_logo";

    public static final String HD_LOGO_100 = "hd_logo_100";

    public static final String HD_LOGO_144 = "hd_logo_144";

    public static final String HD_LOGO_640 = "hd_logo_640";

    public static final String area = "area";

    public static final String province = "province";

    public static final String city = "city";

    public static final String STAGE_NAME = "stage_name";

    private Map<String, byte[]> props;

    public UserProfile(Map<String, byte[]> props){
        if(null != props){
            this.props = props;
        }else {
            this.props = new HashMap<>();
        }
    }

    public @NonNull Map<String, byte[]> getProps() {
        return props;
    }

    public byte[] getStrVal(String key){
        return props.get(key);
    }
}

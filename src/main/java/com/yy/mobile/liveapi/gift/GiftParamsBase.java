/*
 * Shared base for gift parameter objects: sender and receiver names, gift id, receiver id, type,
 * count, and a string map for extra values. ComboGiftParams, ComboNotifyParams and PaidGiftParams
 * extend it. Its constants are fixed key strings plus the type codes "1", "6" and "7" held as
 * strings.
 */
package com.yy.mobile.liveapi.gift;

import java.util.HashMap;
import java.util.Map;

public class GiftParamsBase {
    public static final String SLOGAN_PREFIX = "slogan_prefix";
    public static final String SLOGAN_SUFFIX = "slogan_suffix";
    public static final String TO_NAME_SUBFIX = "to_name_subfix";
    public static final String GIFT_ICON_SUBFIX = "gift_icon_subfix";
    public static final String GIFT_TEMPLATE_TYPE = "gift_template_type";
    public static final String ARENAPK_SUPPORT = "arenapk_support";

    public static final String STREAM_TO_NAME_KEY = "KEY_STREAM_TO_NAME";
    public static final String STREAM_TO_NAME_PREFIX_KEY = "KEY_STREAM_TO_NAME_PREFIX";
    public static final String STREAM_TO_NAME_SUFFIX_KEY = "KEY_STREAM_TO_NAME_SUFFIX";
    public static final String FROM_NAME_COLOR_KEY = "KEY_FROM_NAME_COLOR" ;
    public static final String TO_NAME_COLOR_KEY = "KEY_TO_NAME_COLOR" ;
    public static final String SEND_GIFT_MSG_KEY = "KEY_SEND_GIFTMSG" ;
    public static final String DISPLAY_TYPE_KEY = "KEY_DISPLAY_TYPE";

    public static final String CLIENT_SHOW_STYLE_TAG = "client_show_style_tag";

    public static final String TYPE_1 = "1";
    public static final String TYPE_6 = "6";
    public static final String TYPE_7 = "7";

    /**
     * Names default to empty strings rather than null, so a fresh instance can be read without
     * null checks on them.
     */
    public String fromName = "";
    public long giftId;
    public String toName = "";
    public long toId;
    public int type;
    public int num;
    /**
     * Created per instance and mutable; subclasses write into it, as ComboNotifyParams does in its
     * constructor, so a new object never has a null map unless the field is reassigned.
     */
    public Map<String, String> extend = new HashMap<>();
}

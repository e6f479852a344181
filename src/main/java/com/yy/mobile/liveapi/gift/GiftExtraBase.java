/*
 * Shared base for gift extras. It holds sender and receiver names and ids, gift id, count, top and
 * sub sid, a type, and an extend map of string entries.
 */
package com.yy.mobile.liveapi.gift;

import java.util.HashMap;
import java.util.Map;

public class GiftExtraBase {
    /**
     * Key names for entries in extend; the subclasses add further key sets of their own.
     */
    public static final String GIFT_TEMPLATE_TYPE_KEY = "gift_template_type";
    public static final String ARENAPK_SUPPORT_KEY = "arenapk_support";

    public static final String STREAM_TO_NAME_KEY = "KEY_STREAM_TO_NAME";
    public static final String STREAM_TO_NAME_PREFIX_KEY = "KEY_STREAM_TO_NAME_PREFIX";
    public static final String STREAM_TO_NAME_SUFFIX_KEY = "KEY_STREAM_TO_NAME_SUFFIX";
    public static final String FROM_NAME_COLOR_KEY = "KEY_FROM_NAME_COLOR";
    public static final String TO_NAME_COLOR_KEY = "KEY_TO_NAME_COLOR";
    public static final String SEND_GIFT_MSG_KEY = "KEY_SEND_GIFTMSG";
    public static final String DISPLAY_TYPE_KEY = "KEY_DISPLAY_TYPE";
    public static final String CLIENT_SHOW_STYLE_TAG_KEY = "client_show_style_tag";
    /**
     * String constants, matching the string-only values that extend holds.
     */
    public static final String STYLE_ONE = "1";
    public static final String STYLE_SIX = "6";
    public static final String STYLE_SEVEN = "7";

    public static final String SLOGAN_PREFIX_KEY = "slogan_prefix";
    public static final String SLOGAN_SUFFIX_KEY = "slogan_suffix";
    public static final String TO_NAME_SUBFIX_KEY = "to_name_subfix";
    public static final String GIFT_ICON_SUBFIX_KEY = "gift_icon_subfix";

    /**
     * Names start as empty strings rather than null, so they can be concatenated before they are
     * set.
     */
    public String fromName = "";
    public String toName = "";
    /**
     * All numeric fields start at 0 until a caller sets them.
     */
    public long giftId;
    public int num;
    public long toId;
    public long fromId;
    public long topSid;
    public long subSid;
    /**
     * Below, extend starts as an empty HashMap. A subclass constructor can therefore write into it
     * straight away, as ChannelGiftExtra does.
     */
    public int type;

    /**
     * 扩展字段
     */
    public Map<String, String> extend = new HashMap<>();

}

/*
 * Gathers string and int constants for the IM code: action and target names in the outer class,
 * and argument key names in the nested interface.
 */
package com.garvato.core.im;

/**
 * 常量类
 *
 */
public class ImConstants {
    /**
     * Start and stop action names for adding a friend; both values carry the START_ACTION_IM
     * prefix.
     */
    public static final String ACTION_ADD_FRIEND_START = "START_ACTION_IM_ADD_FRIEND_START";
    public static final String ACTION_ADD_FRIEND_STOP = "START_ACTION_IM_ADD_FRIEND_STOP";
    
    public static final String PRIVACY_SETTING_ACTIVITY = "IM_TO_PRIVACY_SETTING_ACTIVITY";
    public static final String GREETING_SETTING_ACTIVITY = "IM_TO_GREETING_SETTING_ACTIVITY";
    public static final String CHAT_MSG_NOTICE_SWITCH = "CHAT_MSG_NOTICE_SETTING_SWITCH";
    public static final String NOTICE_SHOW_CONTENT_SWITCH = "NOTICE_SHOW_CONTENT_SETTING_SWITCH";
    public static final String SAY_HELLO_NOTICE_SWITCH = "SAY_HELLO_MSG_NOTICE_SETTING_SWITCH";

    public static final String ENV_SETTINGS_PREF_KEY = "IM_ENV_SETTINGS_PREF_KEY";
    /**
     * TYPE_FIRST to TYPE_THIRD are 1, 2 and 3, the same values TextMessageArgs defines under the
     * same names.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public static final String ATTENTION_NOTIFY = "IM_ATTENTION_NOTIFY";
    public static final String PK_NOTIFY = "IM_PK_NOTIFY";
    public static final String COMMENT = "IM_COMMENT";
    public static final String LIKE = "IM_LIKE";
    /**
     * From here on the target values carry the IM_TO_ prefix, except NOTIFY_BY_LOGIN, whose value
     * starts with IM_ only.
     */
    public static final String MY_CHAT_ACTIVITY             = "IM_TO_MY_CHAT_ACTIVITY";
    public static final String PERSONAL_CHAT_ACTIVITY       = "IM_TO_PERSONAL_CHAT_ACTIVITY";
    public static final String GROUP_CHAT_ACTIVITY          = "IM_TO_GROUP_CHAT_ACTIVITY";
    public static final String REPORT_ACTIVITY              = "IM_TO_REPORT_ACTIVITY";
    public static final String MSG_NOTICE_ACTIVITY          = "IM_TO_MSG_NOTICE_ACTIVITY";
    public static final String ADD_FRIENDS_SETTING_ACTIVITY = "IM_TO_ADD_FRIENDS_SETTING_ACTIVITY";
    /**
     * The value spells ORIDINAL while the constant name spells ORDINAL, so code matching this
     * target must use the constant rather than retyped text.
     */
    public static final String WEB_VIEW_ORDINAL_ACTIVITY    = "IM_TO_WEB_VIEW_ORIDINAL_ACTIVITY";
    public static final String BLACK_LIST_SETTING_ACTIVITY  = "IM_TO_BLACK_LIST_SETTING_ACTIVITY";
    public static final String NOTIFY_BY_LOGIN              = "IM_NOTIFY_BY_LOGIN";
    public static final String UPDATE_CHANNEL_INFO          = "IM_TO_UPDATE_CHANNEL_INFO";

    
    /**
     * Fields of an interface are implicitly public, static and final, so these keys act as
     * constants reachable as ImConstants.ImArgKeys followed by the name.
     */
    public interface ImArgKeys {
        /**
         * Key values are lower snake case except TO_MY_CHAT_TAB and TO_MY_MESSAGE, which are camel
         * case, and the two TO_MY_CHAT_ACTIVITY keys, which mix camel and snake case.
         */
        String MY_CHAT_TAB_ID               = "my_chat_tab_id";
        String MY_CHAT_MAKE_FRIEND          = "my_chat_make_friend";
        String MY_CHAT_IS_SHARE             = "my_chat_is_share";
        String MY_CHAT_SID                  = "my_chat_sid";
        String MY_CHAT_SSID                 = "my_chat_ssid";
        String MY_CHAT_NAV_ID               = "my_chat_nav_id";
        String MY_CHAT_METHOD_NAME          = "my_chat_method_name";
        String TO_MY_CHAT_TAB               = "toMyChatTab";
        String TO_MY_CHAT_ACTIVITY_WITH_CHANNEL = "toMyChatActivity_with_channel";   //进入IM首页。（频道IM）
        String TO_MY_CHAT_ACTIVITY_WITH_NAVID = "toMyChatActivity_with_navid";//进入IM首页。（频道导航）
        String TO_MY_MESSAGE                = "toMyMessage";//入参类型 String

        /**
         * Keys for group details; each value starts with group_info_.
         */
        String GROUP_INFO_GROUP_ID          = "group_info_group_id";
        String GROUP_INFO_FOLDER_ID         = "group_info_folder_id";
        String GROUP_INFO_ALIAS_ID          = "group_info_alias_id";
        String GROUP_INFO_INVITER_UID       = "group_info_inviter_uid";
        String GROUP_INFO_CHECK_SUM         = "group_info_check_sum";
        String GROUP_INFO_TYPE              = "group_info_type";
        String GROUP_INFO_STATUS            = "group_info_status";
        String GROUP_INFO_LIST              = "group_info_list";
        String GROUP_INFO_OPTION_SURFACE    = "group_info_option_surface";

        //入参类型 long[](1,2), long(1)
        String PERSONAL_CHAT_UID        = "personal_chat_uid";

        //入参类型 long(1)
        String REPORT_MINE_UID          = "report_mine_uid";
        String REPORT_USER_UID          = "report_user_uid";
        String REPORT_FILE_PATH         = "report_file_path";

        //入参类型 String(1)
        String ORDINAL_URL              = "ordinal_url";
        
        //入参类型 long(1)
        String NOTIFY_BY_LOGIN_UID      = "notify_by_login_uid";
        
        //频道导航跳转IM聊天页面的入参
        String CHANNEL_INFO_TOPSID = "channel_info_topsid";
        /**
         * The remaining channel keys share the channel_info_ prefix; DATA1 to DATA3 carry no type
         * note.
         */
        String CHANNEL_INFO_TOPASID = "channel_info_topasid";
        String CHANNEL_INFO_DATA1 = "channel_info_data1";
        String CHANNEL_INFO_DATA2 = "channel_info_data2";
        String CHANNEL_INFO_DATA3 = "channel_info_data3";
    }
}

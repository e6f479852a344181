/*
 * Shared key strings for passing replay room data (title, id, anchor uid, URLs, VR flag) and a
 * path key, plus a fragment tag and numeric KIND values. A value stored under one of these keys
 * can only be read back with the same constant.
 */
package com.garvato.core.mobilelive;

public class ReplayConstants {
    public static final String PERSONAL_REPLAY_UID_KEY = "mobile_live_personal_replay_uid";
    public static final String REPLAY_TITLE_KEY = "data_replay_title";//回播间标题
    public static final String REPLAY_ID_KEY = "data_replay_id";//回播间ID
    public static final String REPLAY_UID_KEY = "data_replay_uid";//回播主播UID
    public static final String REPLAY_URL_KEY = "data_replay_url";//回播url
    public static final String REPLAY_IMG_URL_KEY = "data_replay_imgurl";//回播间 图片URL
    public static final String REPLAY_IS_VR_KEY = "data_replay_isvr";//回播间 是否VR直播间

    /**
     * Uses a different prefix from the data_replay_ keys, so it is kept apart from them.
     */
    public static final String REPLAY_PATH_KEY = "to_mobile_live_replay_path";

    //点击喜欢
    public static final String LIKE_FRAGMENT_TAG = "FRAGMENT_TAG_LIKE";
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
}

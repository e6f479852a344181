/*
 * Declares the lookup keys for video data. JsonFieldNames holds the literal JSON field names.
 * ExtendKeys holds the numeric keys used to read and write entries in a record's extend map, which
 * ShenquDetailMarshall's accessors use. Several ExtendKeys constants share a number: the *_ALT
 * group repeats 1001 to 1020, and ALT_VALUE_1021 and ALT_VALUE_1022 equal WECHAT_SNAPSHOT_URL and
 * ORIGINAL_SNAPSHOT_URL. Because of this, different names can address the same map entry. Keys
 * 1219 and 1220 are not declared here; ShenquDetailMarshall builds them inline.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Uint32;

public class ShenquKeys {

    /**
     * These names are matched exactly, including case. Some are camelCase ("watchCount") and
     * others lowercase ("islike"), so each must be copied as written rather than normalised.
     */
    public static class JsonFieldNames {
        public static final String DURATION = "duration";

        // Video information json node names
        public static final String SEQ_ID_FIELD = "seqid";
        public static final String RES_ID_FIELD = "resid";
        public static final String OWNER_UID_FIELD = "owneruid";
        public static final String RES_DESC_FIELD = "resdesc";
        public static final String RES_NAME_FIELD = "resname";
        public static final String RES_URL_FIELD = "resurl";
        public static final String SONG_NAME_FIELD = "songname";
        public static final String SNAPSHOT_URL_FIELD = "snapshoturl";
        public static final String ADD_TIME_FIELD = "addtime";
        public static final String RECOMMEND_FIELD = "recommend";
        public static final String RESERVED_FIELD = "reserved";
        public static final String WATCH_COUNT_FIELD = "watchCount";
        public static final String LIKE_COUNT_FIELD = "likeCount";
        public static final String SHARE_COUNT_FIELD = "shareCount";
        public static final String FAVOR_COUNT_FIELD = "favorCount";
        public static final String IS_LIKE_FIELD = "islike";
        public static final String IS_SHARE_FIELD = "isshare";
        public static final String IS_COMMENT_FIELD = "iscomment";
        public static final String NOW_TIMESTAMP_SECOND_FIELD = "now_timestamp_second";
    }

    /**
     * The constants are compared with map keys by numeric value. Two constants with the same
     * number therefore read and write one shared entry, whatever their names.
     */
    public static class ExtendKeys {
        public static final Uint32 SEQ_ID = new Uint32(1001);
        public static final Uint32 RECOMMEND = new Uint32(1002);
        public static final Uint32 RANK_CHANGE = new Uint32(1003);
        public static final Uint32 WATCH_COUNT = new Uint32(1004);
        public static final Uint32 LIKE_COUNT = new Uint32(1005);
        public static final Uint32 SHARE_COUNT = new Uint32(1006);
        public static final Uint32 FAVOR_COUNT = new Uint32(1007);
        public static final Uint32 IS_I_LIKED = new Uint32(1008);
        public static final Uint32 SOURCE_TYPE = new Uint32(1009);
        public static final Uint32 ANCHOR_LOGO_URL = new Uint32(1010);
        public static final Uint32 TAG_ID = new Uint32(1011);
        public static final Uint32 TAG_NAME = new Uint32(1012);

        public static final Uint32 HOT_DEGREE = new Uint32(1013);
        public static final Uint32 LAST_RANK = new Uint32(1014);
        public static final Uint32 CURR_RANK = new Uint32(1015);
        public static final Uint32 VOTE_COUNT = new Uint32(1016);
        public static final Uint32 TODAY_RANK = new Uint32(1017);
        public static final Uint32 YESTDAY_RANK = new Uint32(1018);
        public static final Uint32 BEST_HOT_RANK = new Uint32(1019);
        public static final Uint32 BEST_HOT_RANK_LAST = new Uint32(1020);
        /**
         * 视频类型，为空时按 15 处理
         * */
        public static final Uint32 VIDEO_TYPE = new Uint32(1200);
        /**
         * Its value is a comma-separated list that isOrig scans for an exact "10031" element.
         */
        public static final Uint32 ORIG_TAG_LIST = new Uint32(1212);
        public static final Uint32 VIDEO_ONE_WORD = new Uint32(1213);
        /**
         * Read by getUserRole with Integer.parseInt, so a non-numeric value there yields role 0.
         */
        public static final Uint32 	USER_ROLE	=  new Uint32(1215);

        // Same key values as the group above, under separate names.
        public static final Uint32 SEQ_ID_ALT = new Uint32(1001);
        /**
         * Each *_ALT key has the same number as its counterpart above. A value put through either
         * name is returned by the other.
         */
        public static final Uint32 RECOMMEND_ALT = new Uint32(1002);

        public static final Uint32 TAG_ID_ALT = new Uint32(1011);
        public static final Uint32 TAG_NAME_ALT = new Uint32(1012);

        public static final Uint32 HOT_DEGREE_ALT = new Uint32(1013);
        public static final Uint32 LAST_RANK_ALT = new Uint32(1014);
        public static final Uint32 CURR_RANK_ALT = new Uint32(1015);
        public static final Uint32 VOTE_COUNT_ALT = new Uint32(1016);
        public static final Uint32 TODAY_RANK_ALT = new Uint32(1017);
        public static final Uint32 YESTDAY_RANK_ALT = new Uint32(1018);
        public static final Uint32 BEST_HOT_RANK_ALT = new Uint32(1019);
        public static final Uint32 BEST_HOT_RANK_LAST_ALT = new Uint32(1020);
        /**
         * ALT_VALUE_1021 and ALT_VALUE_1022 collide with WECHAT_SNAPSHOT_URL and
         * ORIGINAL_SNAPSHOT_URL below. For example, setWechatSnapShotUrl writes an entry that is
         * also read through ALT_VALUE_1021.
         */
        public static final Uint32 ALT_VALUE_1021 = new Uint32(1021);
        public static final Uint32 ALT_VALUE_1022 = new Uint32(1022);
        public static final Uint32 ALT_VALUE_1023 = new Uint32(1023);
        public static final Uint32 ALT_VALUE_1024 = new Uint32(1024);
        public static final Uint32 ALT_VALUE_1025 = new Uint32(1025);
        public static final Uint32 ALT_VALUE_1026 = new Uint32(1026);
        public static final Uint32 ALT_VALUE_1030 = new Uint32(1030);
        public static final Uint32 ALT_VALUE_1031 = new Uint32(1031);
        /**
         * The logo URL (1100) is returned as raw text. The index (1101) is parsed to an int, with
         * -1 when it is missing or not numeric.
         */
        public static final Uint32 CUSTOM_USER_LOGO_URL = new Uint32(1100);
        public static final Uint32 CUSTOM_USER_LOGO_INDEX = new Uint32(1101);
        /**
         * Read by getHeightRatio and handed as text to ShenquUtils.getRatio.
         */
        public static final Uint32 HEIGHT_RATIO = new Uint32(1214);
        
        public static final Uint32 WECHAT_SNAPSHOT_URL	= new Uint32(1021);
        /**
         * When this entry is absent, getOriginalSnapshotUrl falls back to the record's own
         * snapshoturl field.
         */
        public static final Uint32 ORIGINAL_SNAPSHOT_URL	= new Uint32(1022);

        /**
         * 视频标签类型
         */
        public static final Uint32 VIDEO_LABEL_TYPE = new Uint32(1217);

        /**
         * 标签名字
         */
        public static final Uint32 VIDEO_LABEL_NAME = new Uint32(1218);

    }
}

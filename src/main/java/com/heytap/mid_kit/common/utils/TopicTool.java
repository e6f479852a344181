/*
 * Helpers for topic pages: a plain holder for topic fields, an enum of entry sources with numeric
 * codes and statistics labels, a pass-through that opens the topic screen, and a builder for the
 * signed JSON body of a topic list request. The builder puts every request field first, then
 * converts the object to a map, signs it and stores the result under "sign", so any new field must
 * be added before that last step.
 */
package com.heytap.mid_kit.common.utils;

import android.app.Activity;

import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.utils.SignUtil;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicTool {

    public static final String COME_FROM_KEY = "come_from";
    public static final String SOURCE_PAGE_INFO_KEY = "source_pageinfo";

    public static final String ID_KEY = "id";
    public static final String FROM_ID_KEY = "fromid";

    /**
     * One Random shared by every call supplies the request's random field.
     */
    private static Random random = new Random();

    public static class TopicInfo {
        public String topicTitle;
        public String mTopicId;
        public String topicCover;
        public String mTopicDesc;
        public String topicTag;
        public String topicLink;
        public String topicSource;
        public String topicFrom;
        /**
         * Not set by the constructor, so it starts at 0.
         */
        public int mVideoListLen;

        public TopicInfo(String topicTitle, String topicId, String topicCover, String topicDesc,
                         String topicTag, String topicLink, String topicSource, String topicFrom) {
            this.topicTitle = topicTitle;
            this.mTopicId = topicId;
            this.topicCover = topicCover;
            this.mTopicDesc = topicDesc;
            this.topicTag = topicTag;
            this.topicLink = topicLink;
            this.topicSource = topicSource;
            this.topicFrom = topicFrom;
        }
    }

    public enum ComfromTypeTopic {
        COMEFROMTYPES_LIST(0),
        COMEFROMTYPES_JUMP(1),
        COMEFROMTYPES_BOTTOMBUTTON(2),
        COMEFROMTYPES_VARIETYBANNER(3),
        COMEFROMTYPES_VARIETYITEM(4),
        COMEFROMTYPES_LISTBANNER(5),
        COMEFROMTYPES_PUSH(6);

        // 定义私有变量
        private int mNum;
        // 构造函数，枚举类型只能为私有
        private ComfromTypeTopic(int nNum) {
            this.mNum = nNum;
        }

        /**
         * Maps a numeric code back to its constant by a linear search; unknown codes give
         * COMEFROMTYPES_LIST, so 6 gives PUSH and 9 gives LIST.
         */
        public static ComfromTypeTopic getPlaybackModeFromInt(int playbackMode) {
            for (ComfromTypeTopic mode : ComfromTypeTopic.values()) {
                if(mode.getNum() == playbackMode){
                    return mode;
                }
            }

            return COMEFROMTYPES_LIST;
        }

        public int getNum() {

            return mNum;
        }

        /**
         * Gives the label used in statistics; note that BOTTOMBUTTON maps to "TABList".
         */
        public static String getStatStr(ComfromTypeTopic ComeFrom) {
            String ComeFrom_str ;
            switch (ComeFrom)
            {
                case COMEFROMTYPES_LIST:
                    ComeFrom_str = "list";
                    break;
                case COMEFROMTYPES_JUMP:
                    ComeFrom_str = "jump";
                    break;
                case COMEFROMTYPES_LISTBANNER:
                    ComeFrom_str = "ListBanner";
                    break;
                case COMEFROMTYPES_VARIETYITEM:
                    ComeFrom_str = "VarietyItem";
                    break;
                case COMEFROMTYPES_BOTTOMBUTTON:
                    ComeFrom_str = "TABList";
                    break;
                case COMEFROMTYPES_VARIETYBANNER:
                    ComeFrom_str = "VarietyBanner";
                    break;
                case COMEFROMTYPES_PUSH:
                    ComeFrom_str = "push";
                    break;
                default:
                    ComeFrom_str = "topic";
            }
            return ComeFrom_str;
        }
    };

    public static void jumpToTopicActivity(Activity activity, ComfromTypeTopic ComeFrom, String id, String fromid, SourcePageInfo sourcePageInfo) {
        ActivityJumpUtils.jumpToTopicActivity(activity, ComeFrom, id, fromid, sourcePageInfo);
    }

    public static JSONObject getTopicRequestStruct(String topicId, int offset, long enterTime, int page) {
        Random random = TopicTool.random;

        JSONObject jsonObject6 = new JSONObject();
        try {
            jsonObject6.put("specialTopicId",topicId);
            jsonObject6.put("clientTime", System.currentTimeMillis());
            // A string holding a number from 0 to 9999.
            jsonObject6.put("random", "" + random.nextInt(10000));
            jsonObject6.put("session", LoginManager.getInstance().getSession());
            jsonObject6.put("feedssession", LoginManager.getInstance().getFeedsession());
            jsonObject6.put("offset", offset);
            jsonObject6.put("enterTime", enterTime);
            jsonObject6.put("page", page);
            // The signature covers every field put above, so this put has to stay last. On a
            // JSONException the partly filled object is still returned.
            jsonObject6.put("sign", SignUtil.makeSign(AlbumTool.jsonToMap(jsonObject6)));
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        return jsonObject6;
    }
}

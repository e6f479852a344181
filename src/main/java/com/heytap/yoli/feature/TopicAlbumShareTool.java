/*
 * Builds the ShareInfo used to share an album or topic, either from album or topic details or from
 * the share node of a JSON payload. The converters only copy fields across, while parseHtmlJson
 * returns null when the data is incomplete or cannot be parsed.
 */
package com.heytap.yoli.feature;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.utils.TopicTool;

import java.io.Serializable;

import org.json.JSONObject;

public class TopicAlbumShareTool {


    public static TopicAlbumShareTool.ShareInfo albumInfo2ShareInfo(AlbumTool.AlbumShareInfo albumInfo) {
        return new TopicAlbumShareTool.ShareInfo(albumInfo.mAlbumId, albumInfo.shareTitle, albumInfo.shareDesc, albumInfo.shareUrl, albumInfo.sharePic, albumInfo.mVideoListLen);
    }

    public static TopicAlbumShareTool.ShareInfo topicInfo2ShareInfo(TopicTool.TopicInfo topicInfo) {
        // Arguments are positional: topicCover becomes the title, topicLink the URL and
        // topicSource the picture.
        return new TopicAlbumShareTool.ShareInfo(topicInfo.mTopicId, topicInfo.topicCover, topicInfo.mTopicDesc, topicInfo.topicLink, topicInfo.topicSource, topicInfo.mVideoListLen);
    }

    /**
     * 从json字符串的share节点中解析出ShareInfo
     *
     * @return 成功返回ShareInfo,失败返回null
     */
    public static ShareInfo parseHtmlJson(String html) {
        try {
            // fastjson first decodes html as one JSON string value, whose contents are then parsed
            // as an object by org.json.
            String jsonString = com.alibaba.fastjson.JSON.parseObject(html, new TypeReference<String>() {

            });
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing share node or key throws, and the catch below turns that into null.
            jsonObject = jsonObject.getJSONObject("share");
            String shareTitle = jsonObject.getString("title");
            String shareUrl = jsonObject.getString("link");
            String shareDesc = jsonObject.getString("desc");
            String sharePcit = jsonObject.getString("icon");
            // All four fields must be non-empty; otherwise no partial ShareInfo is returned.
            if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareDesc) && !TextUtils.isEmpty(sharePcit)
            ) {
                // There is no id in this source, so the id is empty and the video count is fixed
                // at 1.
                return new ShareInfo("", shareTitle, shareDesc, shareUrl, sharePcit, 1);
            } else {
                return null;

            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static class ShareInfo implements Serializable {
        public String mId; //album id or topic id
        public int mVideoListLen;
        public String mTitle;
        public String mTopicDesc;
        public String sharePic;
        public String shareUrl;

        /**
         * Parameter order (id, title, description, URL, picture, count) differs from the field
         * order, so callers must pass values by position.
         */
        public ShareInfo(String mId, String mTitle, String mTopicDesc, String shareUrl,
                         String sharePic, int mVideoListLen) {
            this.mId = mId;
            this.mTitle = mTitle;
            this.mTopicDesc = mTopicDesc;
            this.shareUrl = shareUrl;
            this.sharePic = sharePic;
            this.mVideoListLen = mVideoListLen;
        }
    }
}

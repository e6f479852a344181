/*
 * Carries the details of a play start and converts them into a FeedsVideoInterestInfo for URL
 * building and reporting.
 */
package com.heytap.mid_kit.common.playreport;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.io.Serializable;

public class StartPlayDetailDesc implements Serializable {
    public String title;
    public String contentPageMeta;
    public String articleId;
    public String mediaNo;
    public String videoUrl;
    public String pageUrl;
    public long startPlayPosition;
    // 点击UI 的行为ID
    public String actionId;
    // 列表的位置
    public int listPosition;
    // 播放的来源
    public String playSource;
    // 播放模式
    public String playMode ;


    /**
     * Always returns a new info, with startPlayPosition as the continue position. contentPageMeta
     * is parsed into the parameter only when non-empty. actionId, listPosition, playSource and
     * playMode are not copied, so callers read them from this object.
     */
    public FeedsVideoInterestInfo convert() {
        FeedsVideoInterestInfo info = new FeedsVideoInterestInfo();
        info.setArticleId(articleId);
        info.setTitle(title);
        info.setMediaNo(mediaNo);
        info.setVideoUrl(videoUrl);
        info.setUrl(pageUrl);

        info.setmContinuePosition(startPlayPosition);
        /**
         * H5 视频详情参数
         */
        if(contentPageMeta!=null&&contentPageMeta.length()>0){
            info.parameter =H5ContentPageMetaData.parse(contentPageMeta);
        }
        return info;
    }
}

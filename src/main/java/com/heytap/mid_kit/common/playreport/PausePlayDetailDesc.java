/*
 * Describes a paused play: the start details plus duration, position, speed and error info. The
 * start part can be converted into a FeedsVideoInterestInfo for reporting.
 */
package com.heytap.mid_kit.common.playreport;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.io.Serializable;

public class PausePlayDetailDesc  implements Serializable {

    public StartPlayDetailDesc startInfo;
    public long duration;
    public long curPosition;
    public String speed;

    public String errorMsg;
    public String errorCode;

    /**
     * Returns null when startInfo is null. Otherwise copies the same fields as
     * StartPlayDetailDesc.convert, parsing H5 metadata only from a non-empty contentPageMeta.
     * Duration, curPosition, speed and the error fields are not carried over.
     */
    public FeedsVideoInterestInfo convert() {
        FeedsVideoInterestInfo info = null;
        if (startInfo != null) {
            info = new FeedsVideoInterestInfo();
            info.setArticleId(startInfo.articleId);
            info.setTitle(startInfo.title);
            info.setMediaNo(startInfo.mediaNo);
            info.setVideoUrl(startInfo.videoUrl);
            info.setUrl(startInfo.pageUrl);
            info.setmContinuePosition(startInfo.startPlayPosition);
            /**
             * H5 视频详情参数
             */
            if (startInfo.contentPageMeta != null && startInfo.contentPageMeta.length() > 0) {
                info.parameter = H5ContentPageMetaData.parse(startInfo.contentPageMeta);
            }
        }
        return info;
    }
}

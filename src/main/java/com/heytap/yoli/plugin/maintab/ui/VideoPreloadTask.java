/*
 * Preloads the videos of a feed list when the network is up and the player config enables
 * preloading for the current article source. For each item it asks PlaybackHelper to preload the
 * size that the config gives for that source and the current quality. setArticleSource changes the
 * source, and both isEnabled and startPreloading read it at call time.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.content.Context;

import com.heytap.mid_kit.common.config.PlayerConfigManager;
import com.heytap.mid_kit.common.j.PreloadStrategy;
import com.heytap.mid_kit.common.j.PreloadTask;
import com.heytap.mid_kit.common.playback2.QualityManager;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.utils.ListUtils;
import com.utils.NetworkUtils;

import java.util.List;

public class VideoPreloadTask extends PreloadTask<FeedsVideoInterestInfo> {
    private static final String TAG = "c";
    private String articleSource;

    public VideoPreloadTask(Context context, String articleSource, PreloadStrategy<FeedsVideoInterestInfo> strategy) {
        super(context, strategy);
        this.articleSource = articleSource;
    }

    @Override
    protected void startPreloading(List<FeedsVideoInterestInfo> dataList) {
        // An empty list returns at once, without any config lookup.
        if (ListUtils.isListEmpty(dataList)) {
            return;
        }
        for (FeedsVideoInterestInfo videoBean : dataList) {

            CommonLog.d(TAG, "preload: start preload id=%s", videoBean.getId());
            // The preload size is looked up again for each item, using the article source and
            // quality current at that moment.
            PlaybackHelper.preload(videoBean, PlayerConfigManager.get(mContext).getPreloadSize(getArticleSource(), QualityManager.INSTANCE.getCurrentQuality()));
        }
    }

    @Override
    protected boolean isEnabled() {
        String source = getArticleSource();
        return NetworkUtils.isNetworkAvailable(mContext) && PlayerConfigManager.get(mContext).isEnablePreload(source);
    }

    public void setArticleSource(String articleSource) {
        this.articleSource = articleSource;
    }

    public String getArticleSource() {
        return articleSource;
    }
}

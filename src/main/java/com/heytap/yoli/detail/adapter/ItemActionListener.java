/*
 * Callback contract through which list items report a tap on an article or on its publisher.
 */
package com.heytap.yoli.detail.adapter;

import android.view.View;

import com.heytap.mid_kit.common.exposure.realtime.ExposureArticle;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public interface ItemActionListener {
    /**
     * Passes the tapped view and its list position along with the article.
     */
    void onItemClick(ExposureArticle article, View view, int position);

    void onPublisherClick(PublisherInfo publisher);
}

/*
 * Callback contract for taps in article lists: one method gets the tapped article's info, view and
 * position, the other a tapped publisher.
 */
package com.heytap.yoli.detail.adapter;

import android.view.View;

import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public interface ArticleClickListener {
    void onClick(ArticleInfo model, View view, int position);

    void onPublisherInfoClicked(PublisherInfo info);
}

/*
 * Base callbacks for feed item events such as binding, showing and clicks on the card, avatar,
 * title, buttons, image and icons. Most of the methods do nothing. The title, brand-name,
 * view-button, download-button, image and icon handlers write a debug line with the item and its
 * position under one tag. Subclasses must override a method to act on any of these events.
 */
package com.heytap.mid_kit.common.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public class FeedsClickLogger {
    /**
     * Tag shared by every CommonLog.d call in this class.
     */
    private static final String TAG = "d";

    public void onItemBound(View v, FeedsVideoInterestInfo info, int position, ViewDataBinding binding) {
    }

    public void onItemShown(FeedsVideoInterestInfo info, int position) {
    }

    public void onCardClicked(View v, FeedsVideoInterestInfo info, int position) {
    }

    public void onAvatarClicked(View v, FeedsVideoInterestInfo info, int position) {
    }

    public void onPublisherShown(PublisherInfo info) {
    }

    public void onTitleClicked(View v, FeedsVideoInterestInfo info, int position) {
        // The arguments are filled into the %s and %d placeholders in order.
        CommonLog.d(TAG, "onTitleClicked.info=%s,position=%d", info, position);
    }

    public void onAnnounceShown(View v, AnnounceInfo info) {
    }

    public void onBrandNameClicked(View v, FeedsVideoInterestInfo info, int position) {
        CommonLog.d(TAG, "onBranNameClicked.info=%s,position=%d", info, position);
    }

    public void onCommentClicked(View v, FeedsVideoInterestInfo info, int position) {
    }

    public void onShareClicked(View v, FeedsVideoInterestInfo info, int position) {
    }

    public void onViewButtonClicked(View v, FeedsVideoInterestInfo info, int position) {
        CommonLog.d(TAG, "onViewButtonClicked.info=%s,position=%d", info, position);
    }

    public void onDownloadButtonClicked(View v, FeedsVideoInterestInfo info, int position) {
        CommonLog.d(TAG, "onDownloadButtonClicked.info=%s,position=%d", info, position);
    }

    public void onImageClicked(View v, FeedsVideoInterestInfo info, int position) {
        CommonLog.d(TAG, "onImageClicked.info=%s,position=%d", info, position);
    }

    public void onIconClicked(IconGroup.IconItem item, int iconPosition, int position) {
        // iconPosition fills the "position" slot and the list position fills "listPos".
        CommonLog.d(TAG, "onIconClick.info=%s,position=%d,listPos=%d", item, iconPosition, position);
    }
}

/*
 * Collects the click callbacks a feed item binding can invoke for a video interest item, its
 * publisher, icons, ads and announcements. It holds no state. Some handlers log their arguments
 * through CommonLog under a fixed tag, and the rest have empty bodies. Behaviour beyond logging
 * therefore comes only from overriding these methods.
 */
package com.heytap.mid_kit.common.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public class FeedClickHandler {
    private static final String TAG = "d";


    public void onCommentClicked(View view, FeedsVideoInterestInfo info, int position) {
    }

    public void onTransmitClicked(View view, FeedsVideoInterestInfo info, int position) {
    }

    /**
     * Unlike the other item handlers, this one also receives the item's binding, so a handler can
     * update that row's views directly.
     */
    public void onFavoriteClicked(View view, FeedsVideoInterestInfo info, int position, ViewDataBinding viewDataBinding) {
    }

    public void onPlayClicked(View view, FeedsVideoInterestInfo info, final int position) {
    }

    public void onClick(FeedsVideoInterestInfo info, int position) {
    }

    /**
     * Logs only the info and position, which are formatted with %s and %d.
     */
    public void onImageClicked(View view, FeedsVideoInterestInfo info, int position){
        CommonLog.d(TAG, "onImageClicked.info=%s,position=%d",info,position);
    }

    public void onDownloadButtonClicked(View view, FeedsVideoInterestInfo info, int position){
        CommonLog.d(TAG, "onDownloadButtonClicked.info=%s,position=%d",info,position);
    }

    public void onViewButtonClicked(View view, FeedsVideoInterestInfo info, int position){
        CommonLog.d(TAG, "onViewButtonClicked.info=%s,position=%d",info,position);
    }

    public void onBannerClicked(View view, FeedsVideoInterestInfo info, int position){

    }

    public void onBranNameClicked(View view,FeedsVideoInterestInfo info, int position){
        CommonLog.d(TAG, "onBranNameClicked.info=%s,position=%d",info,position);
    }

    public void onTitleClicked(View view,FeedsVideoInterestInfo info, int position){
        CommonLog.d(TAG, "onTitleClicked.info=%s,position=%d",info,position);
    }

    /**
     * Both publisher handlers receive only the publisher, with no view or position, and do nothing
     * here.
     */
    public void onPublisherInfoClicked(PublisherInfo publisherInfo){

    }

    public void clickPublisherInfo(PublisherInfo publisherInfo){

    }

    /**
     * Gets two indexes: position and listPosition, which are logged separately.
     */
    public void onIconClick(IconGroup.IconItem info, int position, int listPosition) {
        CommonLog.d(TAG, "onIconClick.info=%s,position=%d,listPos=%d",info,position,listPosition);
    }

    /**
     * Takes no arguments, so nothing identifies which ad or row triggered the close.
     */
    public void onCloseAds(){

    }

    public void onAnnounceInfoClicked(View view, AnnounceInfo announceInfo){

    }


}

/*
 * Loads an online video's metadata over the network and turns it into a list of playable paths
 * keyed by definition. loadInfo must succeed first: it stores the VideoInfo, and loadPath then
 * copies its ids into the inherited PlayItem fields and rebuilds mPathList from its URLs.
 * getPathItem and getSupportDefinitions read that list, and getAdParams reads the copied fields,
 * so before loadPath they see empty or default values.
 */
package com.sohu.sohuvideo.sdk.playmanager.datasource;

import android.text.TextUtils;
import android.util.Log;

import com.sohu.sohuvideo.sdk.advert.AdParamsItem;
import com.sohu.sohuvideo.sdk.config.ContextManager;
import com.sohu.sohuvideo.sdk.net.entity.VideoInfo;
import com.sohu.sohuvideo.sdk.net.protocol.VideoInfoProtocol;
import com.sohu.sohuvideo.sdk.playmanager.datasource.path.PathItem;
import com.sohu.sohuvideo.sdk.playmanager.datasource.path.PathList;
import com.sohu.sohuvideo.sdk.solib.SoLibManager;
import com.sohu.player.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;

public class OnlinePlayItem extends PlayItem {

    private static final String TAG = "OnlinePlayItem";
    
    /**
     * Set only by a successful loadInfo; while it is null, loadPath leaves the path list empty.
     */
    private VideoInfo mVideoInfo;
    
    /**
     * Only vid and site are known at construction; every other field is filled by loadPath.
     */
    public OnlinePlayItem(long vid, int site) {
        this.type = PLAYITEM_TYPE_ONLINE;
        this.vid = vid;
        this.site = site;
    }
    
    @Override
    public int loadInfo() {
        // Non-positive ids are rejected with 4006 before any request is made.
        if (this.vid <= 0 || this.site <= 0) {
            Log.d(TAG, "loadInfo(), error, vid=" + vid + ", site=" + site);
            return 4006;
        }
        
        VideoInfoProtocol videoInfoProtocol = new VideoInfoProtocol(this.vid, this.site);
        VideoInfo videoInfo = videoInfoProtocol.request(ContextManager.getAppContext());

        Log.d(TAG, "loadInfo(), videoInfoProtocol.responseCode=" + videoInfoProtocol.responseCode);
        // Response codes from 200 through 300 inclusive pass. Checks run in order: status (4002),
        // null body (4003), server error code above 0 (4004); only when all pass is mVideoInfo
        // replaced and 4001 returned, so a failure keeps any earlier VideoInfo.
        if (videoInfoProtocol.responseCode < 200 || videoInfoProtocol.responseCode > 300) {
            return 4002;
        }

        if (videoInfo == null) {
            Log.d(TAG, "loadInfo(), error, videoInfo is null");
            return 4003;
        }

        if (videoInfo.getErrorCode() > 0) {
            Log.d(TAG, "loadInfo(), error, ErrorCode=" + videoInfo.getErrorCode());
            return 4004;
        }

        this.mVideoInfo = videoInfo;
        
        return 4001;
    }

    @Override
    public void loadPath() {
        DebugLog.d(TAG, "loadPath()");
        // Emptied first so a reload never mixes old paths with new ones, even when no VideoInfo is
        // available.
        if (mPathList == null) {
            mPathList = new PathList<PathItem>();
        } else {
            mPathList.clear();
        }

        if (mVideoInfo == null) {
            return;
        }

        // Replaces vid and site with the values the server returned, along with the other metadata
        // used by getAdParams and doPlay.
        this.vid = mVideoInfo.getVid();
        this.aid = mVideoInfo.getAid();
        this.site = mVideoInfo.getSite();
        this.total_duration = mVideoInfo.getTotal_duration();
        this.start_time = mVideoInfo.getStart_time();
        this.end_time = mVideoInfo.getEnd_time();
        this.url_html5 = mVideoInfo.getUrl_html5();
        this.tv_id = mVideoInfo.getTv_id();
        this.cate_code = mVideoInfo.getCate_code();
        this.area_id = mVideoInfo.getArea_id();
        this.cid = mVideoInfo.getCid();

        // With native player support, each non-empty stream URL becomes an M3U8 path tagged with
        // definition 1, 2, 4, 8 or 16 in that order; without it only the MP4 download URL is used,
        // tagged as definition 2.
        if (SoLibManager.getInstance().isSupportSohuPlayer()) {
            if (!TextUtils.isEmpty(mVideoInfo.getUrl_nor())) {
                mPathList.addUrl(mVideoInfo.getUrl_nor(), 1, PathItem.PathType.M3U8_H264, PathItem.VideoType.ONLINE, mVideoInfo.getFile_size_nor());
            }
            if (!TextUtils.isEmpty(mVideoInfo.getUrl_high())) {
                mPathList.addUrl(mVideoInfo.getUrl_high(), 2, PathItem.PathType.M3U8_H264, PathItem.VideoType.ONLINE, mVideoInfo.getFile_size_high());
            }
            if (!TextUtils.isEmpty(mVideoInfo.getUrl_super())) {
                mPathList.addUrl(mVideoInfo.getUrl_super(), 4, PathItem.PathType.M3U8_H264, PathItem.VideoType.ONLINE, mVideoInfo.getFile_size_super());
            }
            if (!TextUtils.isEmpty(mVideoInfo.getUrl_original())) {
                mPathList.addUrl(mVideoInfo.getUrl_original(), 8, PathItem.PathType.M3U8_H264, PathItem.VideoType.ONLINE, mVideoInfo.getFile_size_original());
            }
            if (!TextUtils.isEmpty(mVideoInfo.getUrl_4k())) {
                mPathList.addUrl(mVideoInfo.getUrl_4k(), 16, PathItem.PathType.M3U8_H264, PathItem.VideoType.ONLINE, mVideoInfo.getFile_size_4k());
            }
        } else {
            // 不支持搜狐播放器时只有mp4
            if (!TextUtils.isEmpty(mVideoInfo.getDownload_url())) {
                mPathList.addUrl(mVideoInfo.getDownload_url(), 2, PathItem.PathType.MP4, PathItem.VideoType.ONLINE, mVideoInfo.getFile_size_mobile());
            }
        }
    }

    @Override
    public HashMap<String, String> getAdParams(boolean isOAd) {
        DebugLog.d(TAG, "getAdParams(), isOAd=" + isOAd);
        // Numeric fields become strings via + "", so values not yet loaded appear as "0";
        // cate_code is passed as is and may be null.
        HashMap<String, String> adParams = new AdParamsItem(isOAd, true, true)
                .setVid(vid + "")
                .setAid(aid + "")
                .setSite(site + "")
                .setTvId(tv_id + "")
                .setCateCode(cate_code)
                .setArea(area_id + "")
                .setDuration(total_duration + "")
                .creat();

        DebugLog.d(TAG, "getAdParams(), isOAd=" + isOAd);
        DebugLog.d(TAG, "getAdParams(), map=" + adParams);

        return adParams;
    }

    @Override
    public PathItem getPathItem(int preferDefinition) {
        DebugLog.d(TAG, "getPathItem(), preferDefinition=" + preferDefinition);
        // Returns null when loadPath has not run or found no URLs.
        if (mPathList == null || mPathList.isEmpty()) {
            return null;
        }

        // 通过foreach方式寻找最适合的
        for (int i = 0; i < mPathList.size(); i ++) {
            PathItem pathItem = mPathList.get(i);
            if (pathItem != null && pathItem.getDefinition() == preferDefinition) {
                DebugLog.d(TAG, "getPathItem(), forearch-->" + pathItem);
                return pathItem;
            }
        }

        // 没有匹配的清晰度时返回最后一项
        return mPathList.get(mPathList.size() - 1);
    }

    @Override
    public ArrayList<Integer> getSupportDefinitions() {
        DebugLog.d(TAG, "getSupportDefinitions()");
        if (mPathList == null || mPathList.isEmpty()) {
            // Returns null rather than an empty list when there are no paths; otherwise the
            // definitions in list order.
            return null;
        }
        
        ArrayList<Integer> supportDefinitionList = new ArrayList<Integer>();
        for (int i = 0; i < mPathList.size(); i ++) {
            supportDefinitionList.add(mPathList.get(i).getDefinition());
        }
        
        return supportDefinitionList;
    }

}

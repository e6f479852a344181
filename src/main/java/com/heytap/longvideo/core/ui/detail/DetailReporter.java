/*
 * Builds a string map of detail-page reporting fields and hands it to the DataReportUtils instance
 * obtained from the application context. reportData reads the first video entry and the detail
 * metadata, then adds page id, click scene and related video fields. For event "2702008" it also
 * saves a copy as the play content map. It then adds the page id and reports the event.
 * setReportData starts from an existing play content map and overwrites the type and source fields
 * from one play entry. It only stores a copy as the play content map and sends no event.
 */
package com.heytap.longvideo.core.ui.detail;

import android.content.Context;
import android.os.Build;
import android.util.ArrayMap;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.utils.CollectionUtils;
import com.heytap.longvideo.core.entity.VideoDetailBean;

import java.util.HashMap;
import java.util.List;

public class DetailReporter {

    /**
     * 作为数据上报的公共方法
     */
    public static void reportData(Context view, String pageId, int clickScene, VideoDetailBean upBean, String reportEventId) {
        // With no context there is nothing to get the reporter from, so the call returns; a null
        // bean also sends nothing.
        if (view == null) return;
        if (upBean != null) {
            VideoDetailBean.MetadataBean metadata = upBean.getMetadata();
            List<VideoDetailBean.VideosBean> videos = upBean.getVideos();
            HashMap map = new HashMap<String, String>();
            if (!CollectionUtils.isEmpty(videos)) {
                // Only the first video entry decides videoType, the short or long video ids,
                // classID and source; any later entries are ignored.
                VideoDetailBean.VideosBean videosBean = videos.get(0);
                if (videosBean != null) {
                    if (videosBean.getMetadata() != null) { //sourceVideoType>=1时上报videoType为1,否则videoType为0
                        map.put("videoType", videosBean.getMetadata().getSourceVideoType() >= 1 ? "1" : "0");
                        // Example: sourceVideoType 2 gives videoType "1" with shortVideoID and
                        // shortTitle from the entry, while sourceVideoType 0 gives videoType "0"
                        // with videoID from the detail metadata and classID from the entry.
                        if (videosBean.getMetadata().getSourceVideoType() >= 1) {
                            map.put("shortVideoID", videosBean.getMetadata().getVid());//sourceVideoType非0时该字段放videos.metadata.vid
                            map.put("shortTitle", videosBean.getMetadata().getTitle());
                        } else {
                            if (metadata != null) map.put("videoID", metadata.getParentSid());//sourceVideoType=0时该字段放metadata.parentSid主片id
                            map.put("classID", videosBean.getMetadata().getContentType());//videos.contentType 视频文件类型
                        }
                    }
                    if (videosBean.getMediaFile() != null) {
                        // Example: a source of "sohu" is sent as "1", and any name other than
                        // "oppo" or "sohu" is sent as "2".
                        switch (videosBean.getMediaFile().getSource()) {//视频源 oppo sohu 其他
                            case "oppo":
                                map.put("source", "0");
                                break;
                            case "sohu":
                                map.put("source", "1");
                                break;
                            default:
                                map.put("source", "2");
                                break;
                        }
                    }
                }

            }

            if (metadata != null) {
                map.put("partVideoID", metadata.getEid());//metadata.getEid 分集视频ID  eid
                map.put("name", metadata.getTitle());//title 片名
                // algorithm is fixed at "0" and is only written when the detail metadata is
                // present.
                map.put("algorithm", "0");
            }
            if (pageId != null) {
                map.put("relatedVideoID", pageId);//原视频id
            }
            // -1 means there is no click scene, so the key is left out rather than sent as "-1".
            if (clickScene != -1 ) {
                map.put("clickScene", String.valueOf(clickScene));
            }
            // For event "2702008" only, the map is saved as the play content map. Copying it
            // before pageID is added keeps that key out of the saved map, and later puts cannot
            // change the copy.
            if("2702008".equals(reportEventId)){
                HashMap copy = new HashMap(map);
                DataReportUtils.getInstance(view.getApplicationContext()).setPlayContentMap(copy);
            }
            //每个事件都添加页面id
            map.put("pageID", "100004");
            // Every reported event carries pageID "100004", added just before sending.
            DataReportUtils.getInstance(view.getApplicationContext()).reportDetailData(reportEventId, map);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void setReportData(Context context, @Nullable SignContentEntity.VideosBean playUrl, ArrayMap<String, String> playContentMap) {
        if (context == null) return;
        // The entries of playContentMap seed the new map, so keys not set below keep their earlier
        // values; with a null playUrl the seed is stored unchanged.
        HashMap map = new HashMap<String, String>(playContentMap);
        if (playUrl != null) {

            if (playUrl.getMetadata() != null) { //sourceVideoType>=1时上报videoType为1,否则videoType为0
                map.put("videoType", playUrl.getMetadata().getSourceVideoType() >= 1 ? "1" : "0");
                // There is no else branch, so with sourceVideoType 0 any shortVideoID or
                // shortTitle already in the seed map stays.
                if (playUrl.getMetadata().getSourceVideoType() >= 1) {
                    map.put("shortVideoID", playUrl.getMetadata().getVid());//sourceVideoType非0时该字段放videos.metadata.vid
                    map.put("shortTitle", playUrl.getMetadata().getTitle());
                }
            }
            if (playUrl.getMediaFile() != null) {
                switch (playUrl.getMediaFile().getSource()) {//视频源 oppo sohu 其他
                    case "oppo":
                        map.put("source", "0");
                        break;
                    case "sohu":
                        map.put("source", "1");
                        break;
                    default:
                        map.put("source", "2");
                        break;
                }
            }
        }
        // The reporter receives its own copy, so this method's map is not shared with it.
        HashMap copy = new HashMap(map);
        DataReportUtils.getInstance(context.getApplicationContext()).setPlayContentMap(copy);
    }

}

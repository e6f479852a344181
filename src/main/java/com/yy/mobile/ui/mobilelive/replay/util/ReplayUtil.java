/*
 * Helpers for the replay screen. They turn segment maps from a Bundle into ReplayUrlInfo play
 * items, choose a 1200 kps URL for vr segments from a JSON list, and write a Bitmap as JPEG to
 * external storage. parseReplayMapToList relies on get1200KpsVideoPlayUrl, while
 * saveBitmapToSdCard stands alone.
 */
package com.yy.mobile.ui.mobilelive.replay.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.yy.mobile.ui.mobilelive.replay.model.ReplayUrlInfo;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayUtil {

    private static final String TAG = "ReplayUtil";

    /**
     * Builds one ReplayUrlInfo per map, in list order. Numeric fields are set only when their key
     * is present and otherwise keep their defaults. exViewers becomes ex_viewer plus
     * ex_record_viewer only when both exist; for example, 10 and 5 give 15. The list must be
     * non-null, since its size is read before the try.
     */
    public static List<ReplayUrlInfo> parseReplayMapToList(List<Map<String, String>> list, String string) {
        MLog.info(TAG, "[parseReplayUrlToBean] size =" + list.size());
        // Any parse failure, such as a non-numeric value or a null map, returns null instead of a
        // partial list; the presenter treats null as a data error.
        try {
            List<ReplayUrlInfo> urlInfoList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ReplayUrlInfo urlInfo = new ReplayUrlInfo();
                Map<String, String> replayMap = list.get(i);
                if (replayMap.containsKey("cid")) {
                    urlInfo.cid = Long.valueOf(replayMap.get("cid"));
                }
                if (replayMap.containsKey("sid")) {
                    urlInfo.sid = Long.valueOf(replayMap.get("sid"));
                }
                if (replayMap.containsKey("t_begin")) {
                    urlInfo.tBegin = Long.valueOf(replayMap.get("t_begin"));
                }
                if (replayMap.containsKey("flowflag")) {
                    urlInfo.flowFlag = Integer.valueOf(replayMap.get("flowflag"));
                }
                if (replayMap.containsKey("ex_viewer") && replayMap.containsKey("ex_record_viewer")) {
                    urlInfo.exViewers = Long.valueOf(replayMap.get("ex_viewer")) +
                            Long.valueOf(replayMap.get("ex_record_viewer"));
                }
                if (replayMap.containsKey("true_uid")) {
                    urlInfo.trueUid = Long.valueOf(replayMap.get("true_uid"));
                }
                if (replayMap.containsKey("uid")) {
                    urlInfo.ownerId = Long.valueOf(replayMap.get("uid"));
                }
                if (replayMap.containsKey("store_reason")) {
                    urlInfo.storeReason = replayMap.get("store_reason");
                }
                urlInfo.mPlayUrl = replayMap.get("video_url");

                // The caller's program id is used only for maps without live_id.
                if (replayMap.containsKey("live_id")) {
                    urlInfo.programId = replayMap.get("live_id");
                } else {
                    urlInfo.programId = string;
                }

                if(replayMap.containsKey("title")){
                    urlInfo.title = String.valueOf(replayMap.get("title"));
                }

                // Only the exact string "1" marks a vr item; a missing key or any other value
                // gives false.
                if (replayMap.get("vr") != null && replayMap.get("vr").equals("1"))
                    urlInfo.squareFlag = true;
                else
                    urlInfo.squareFlag = false;

                // For vr items, a 1200 kps URL from vr_pids replaces video_url; an empty result
                // keeps video_url.
                if (urlInfo.squareFlag && replayMap.containsKey("vr_pids")) {
                    String playUrl = get1200KpsVideoPlayUrl(replayMap.get("vr_pids"));
                    if (!StringUtils.isEmpty(playUrl))
                        urlInfo.mPlayUrl = playUrl;
                }

                urlInfoList.add(urlInfo);
            }
            return urlInfoList;
        } catch (Throwable e) {
            MLog.error(TAG, "ex =" + e);
            return null;
        }
    }


    // default vr play 1200 Kps
    private static String get1200KpsVideoPlayUrl(String jsonArray) {
        // Returns the url of the first element whose kps is 1200; for example,
        // [{"kps":800},{"kps":1200,"url":"u"}] gives "u". Empty input, no match or a parse error
        // give an empty string.
        if (StringUtils.isEmpty(jsonArray)) {
            MLog.info(TAG, "get1200KpsVideoPlayUrl jsonArray is empty");
            return "";
        }

        String url = "";
        int kps = 0;

        try {
            JSONArray array = new JSONArray(jsonArray);
            int length = array.length();
            MLog.info(TAG, "get1200KpsVideoPlayUrl array.length():%d", length);
            for (int i = 0; i < length; i++) {
                JSONObject object = array.getJSONObject(i);
                // An element without an int kps throws, which ends the scan with url still empty
                // even if a later element would match.
                kps = object.getInt("kps");
                MLog.info(TAG, "get1200KpsVideoPlayUrl i:%d, kps:%d", i, kps);
                if (kps == 1200) {
                    url = object.getString("url");
                    break;
                }
            }
        } catch (Exception e) {
            MLog.info(TAG, "get1200KpsVideoPlayUrl exception, jsonArray:%s, exception:%s", jsonArray, e.toString());
        }

        MLog.info(TAG, "get1200KpsVideoPlayUrl ret:%s", url);
        return url;
    }

    /**
     * @param bitmap   bitmap
     * @param filePath file path
     * @return save bitmap result
     */
    public static boolean saveBitmapToSdCard(Bitmap bitmap, String filePath) {
        MLog.info(TAG, "[saveBitmapToSdCard],filePath:" + filePath);
        if (bitmap == null) {
            MLog.info(TAG, "[saveBitmapToSdCard],bitmap == null");
            return false;
        }

        // Becomes true only after compress, flush and close finish without an exception. Unmounted
        // external storage leaves it false.
        boolean result = false;
        File bitmapFile = new File(filePath);
        // Any existing file is deleted first, even when storage turns out not to be mounted and
        // nothing is written.
        if (bitmapFile.exists()) {
            bitmapFile.delete();
        }
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                FileOutputStream fos = new FileOutputStream(bitmapFile);
                try {
                    // JPEG at quality 100; the stream is closed in finally, so it is released even
                    // if compress or flush throws, and that exception then skips setting result.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                result = true;
            } else {
                MLog.error(TAG, "[saveBitmapToSdCard] can not find sdcard!");
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }

        return result;
    }

}

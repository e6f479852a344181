/*
 * Base type for a playable video source: subclasses load metadata (loadInfo), build mPathList
 * (loadPath) and pick a path by definition, while this class holds the shared metadata fields and
 * their getters. transformJson is the factory that picks a subclass from a JSON description,
 * returning an offline item, an online item or null. Fields start at Java defaults and are filled
 * by subclass code, so getters can return 0 or null before loading.
 */
package com.sohu.sohuvideo.sdk.playmanager.datasource;

import android.text.TextUtils;

import com.sohu.sohuvideo.sdk.playmanager.datasource.path.PathItem;
import com.sohu.sohuvideo.sdk.playmanager.datasource.path.PathList;
import com.sohu.player.DebugLog;
import com.sohu.sohuvideo.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlayItem {
    private static final String TAG = "PlayItem";
    
    /**
     * True both before any path list exists and when one was built with no entries.
     */
    public boolean isEmpty() {
        return (mPathList == null || mPathList.isEmpty());
    }
    
    public final static int PLAYITEM_TYPE_ONLINE = 1; // 在线点播
    public final static int PLAYITEM_TYPE_OFFLINE = 2; // 离线播放
    
    /**
     * In OnlinePlayItem this returns a numeric status code and must succeed before loadPath has
     * data to work with.
     */
    abstract public int loadInfo();

    abstract public void loadPath();

    abstract public HashMap<String, String> getAdParams(boolean isOAd);
    
    abstract public PathItem getPathItem(int preferDefinition);

    abstract public ArrayList<Integer> getSupportDefinitions();

    protected int type;
    protected long vid;
    protected long aid;
    protected int site;
    protected long cid;
    protected double total_duration;
    protected long start_time;
    protected long end_time;
    protected String url_html5;
    protected int tv_id;
    protected String cate_code;
    protected long area_id;
    protected String contentId;
    protected String localPath;
    protected int downloadType;
    protected int definition;
    
    protected String url_nor;
    protected String url_high;
    protected String url_super;
    protected String url_original;
    
    protected String url_nor_h265;
    protected String url_high_h265;
    protected String url_super_h265;
    protected String url_original_h265;
    
    protected String download_url;

    protected String id;

    /**
     * Null until a subclass's loadPath creates it.
     */
    protected PathList<PathItem> mPathList;

    public PathList<PathItem> getPathList() {
        return mPathList;
    }
    
    public int getType() {
        return type;
    }

    public long getVid() {
        return vid;
    }

    public long getAid() {
        return aid;
    }

    public int getSite() {
        return site;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public double getTotal_duration() {
        return total_duration;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getUrl_html5() {
        return url_html5;
    }

    public int getTv_id() {
        return tv_id;
    }

    public String getCate_code() {
        return cate_code;
    }

    public long getArea_id() {
        return area_id;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public int getDownloadType() {
        return this.downloadType;
    }

    public int getDefinition() {
        return definition;
    }

    /**
     * Chooses the subclass by the exact, case-sensitive type value: "offline" builds a
     * DownloadPlayItem from contentId, and "online" builds an OnlinePlayItem from vid and site
     * parsed through StringUtil. A missing or other type, or malformed JSON, logs a warning and
     * returns null, so callers must check for null.
     */
    public static PlayItem transformJson(String videoJson) {
        DebugLog.d(TAG, "transformJson(), videoJson=" + videoJson);
        try {
            JSONObject jsonObject = new JSONObject(videoJson);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals("offline")) { // type == "offline"
                // This local named cid holds the contentId string, not the numeric cid field.
                String cid = jsonObject.optString("contentId");
                return new DownloadPlayItem(cid);
            } else if (!TextUtils.isEmpty(type) && type.equals("online")) {  // type == "online"
                // optString also accepts numeric JSON values and returns them as text, so vid and
                // site may be given as numbers or strings.
                long vid = StringUtil.stringToLong(jsonObject.optString("vid"));
                int site = StringUtil.stringToInt(jsonObject.optString("site"));
                DebugLog.d(TAG, "vid=" + vid);
                return new OnlinePlayItem(vid, site);
            } else {
                // 不包含type或type非法
                DebugLog.w(TAG, "transformJson(), but no type");
            }
        } catch (JSONException e) {
            // Json解析错误时异常处理
            DebugLog.w(TAG, "transformJson(), json resolve error" + e.getMessage());
        }
        return null;
    }
}

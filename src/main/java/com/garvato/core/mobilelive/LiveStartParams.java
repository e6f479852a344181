/*
 * Holds the parameters for starting a live room in public fields: title, cover photo URL, channel
 * ids, control flags and where the start came from. The constructor stamps startTimeTag from the
 * boot clock. The chained setters return this, so a caller can build a whole request in one
 * expression. setTitle is the only setter that returns void, and it turns an empty or null title
 * into "".
 */
package com.garvato.core.mobilelive;

import android.os.SystemClock;
import android.text.TextUtils;

public class LiveStartParams {
    //-------房间基本信息-------
    public String title = "";
    //频道启动标签
    public String startTimeTag = "";
    public String photoUrl = "";
    public String recentLiveId = "";

    //-------房间控制信息-------
    public boolean createAndBind = false;
    public int continueFlag = 0;
    public boolean enableLocation = false;
    public long cType = 0;

    //-------房间主副sid-------
    public long topSid = 0;
    public long subSid = 0;

    //-------房间服务标志-------
    public boolean multiMic = false;
    //是否是直播回放，默认为false
    public boolean isRecord = false;
    public boolean hasExtraFlag = false;

    //-------房间多人啦生sid-------
    public long descantTopSid = 0;
    public long descantSubSid = 0;

    //-------房间来源-------
    public String fromSource;
    public String fromExtra;

    /**
     * The constructor stores title unchanged, so a null title stays null here; only setTitle
     * normalizes it.
     */
    public LiveStartParams(String title, String photoUrl) {
        this.title = title;
        // elapsedRealtime counts milliseconds since boot, including deep sleep, and is unaffected
        // by wall-clock changes, so the tag orders starts within one boot, e.g. "123456789".
        startTimeTag = String.valueOf(SystemClock.elapsedRealtime());
        this.photoUrl = photoUrl;
    }

    public LiveStartParams setRecentLiveId(String recentLiveId) {
        this.recentLiveId = recentLiveId;
        return this;
    }

    public LiveStartParams setCreateAndBind(boolean createAndBind) {
        this.createAndBind = createAndBind;
        return this;
    }

    public LiveStartParams setContinueFlag(int continueFlag) {
        this.continueFlag = continueFlag;
        return this;
    }

    public LiveStartParams setEnableLocation(boolean enableLocation) {
        this.enableLocation = enableLocation;
        return this;
    }

    public LiveStartParams setCType(long cType) {
        this.cType = cType;
        return this;
    }

    /**
     * The main and sub ids are always set together, so a caller cannot update one and leave a
     * stale value in the other.
     */
    public LiveStartParams setSid(long topSid, long subSid) {
        this.topSid = topSid;
        this.subSid = subSid;
        return this;
    }

    public LiveStartParams setMultiMic(boolean multiMic) {
        this.multiMic = multiMic;
        return this;
    }

    /**
     * Sets the descant pair the same way setSid sets the main pair; both default to 0 until this
     * is called.
     */
    public LiveStartParams setDescantSid(long descantTopSid, long descantSubSid) {
        this.descantTopSid = descantTopSid;
        this.descantSubSid = descantSubSid;
        return this;
    }

    public LiveStartParams setFrom(String source, String extra) {
        this.fromSource = source;
        this.fromExtra = extra;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Unlike the builder-style setters this returns void and cannot be chained; TextUtils.isEmpty
     * treats both null and "" as empty.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        this.title = title;
    }
}

/*
 * Play item for one replay segment, extending PlayerPlayInfo with channel ids, viewer counts,
 * program id and display fields.
 */
package com.yy.mobile.ui.mobilelive.replay.model;

import com.yy.mobile.sdkwrapper.player.vod.PlayerPlayInfo;

public class ReplayUrlInfo extends PlayerPlayInfo {
    public String title;
    public String bgImgUrl;
    public long cid;
    public long sid;
    public long tBegin;
    public int flowFlag;
    /**
     * -1 marks the viewer count as not provided; ReplayUtil sets it only when both counts are
     * present.
     */
    public long exViewers = -1;
    public long trueUid;
    public String storeReason;
    public String programId;
    public long startTime;

}

/*
 * Mutable holder for one talent-scout pairing: status, the scout's and the talent's uid, name,
 * channel ids and url, a gift total, remaining seconds and a signature. The no-arg constructor
 * leaves every field at 0 or null, which TalentScoutCoreImpl uses as its reset state. updateInfo
 * assigns all fourteen fields in the same order as the full constructor, so one instance can be
 * reused across notifications.
 */
package com.garvato.core.talentscout;

/**
 * @Path: com.garvato.core.talentscout.TalentScoutInfo
 * @Description: 星探模型
 */
public class TalentScoutInfo {
    /**
     * TalentScoutCoreImpl treats only 1 as active; any other value, including the default 0, makes
     * its checks false.
     */
    public int status;
    public long scoutUid;
    public String scoutName;
    public long scoutTopId;
    public long scoutSubId;
    public String scoutUrl;
    public long talentUid;
    public String talentName;
    public long talentTopId;
    public long talentSubId;
    public String talentUrl;
    /**
     * Filled from the notify's Uint64 through longValue.
     */
    public long totalGiftNum;
    public int leftSec;
    public String signature;

    public TalentScoutInfo() {
    }

    public TalentScoutInfo(int status, long scoutUid, String scoutName, long scoutTopId, long scoutSubId, String scoutUrl, long talentUid, String talentName, long talentTopId, long talentSubId, String talentUrl, long totalGiftNum, int leftSec, String signature) {
        this.status = status;
        this.scoutUid = scoutUid;
        this.scoutName = scoutName;
        this.scoutTopId = scoutTopId;
        this.scoutSubId = scoutSubId;
        this.scoutUrl = scoutUrl;
        this.talentUid = talentUid;
        this.talentName = talentName;
        this.talentTopId = talentTopId;
        this.talentSubId = talentSubId;
        this.talentUrl = talentUrl;
        this.totalGiftNum = totalGiftNum;
        this.leftSec = leftSec;
        this.signature = signature;
    }

    /**
     * Overwrites every field unconditionally, so a null name, url or signature in the input clears
     * the old value instead of keeping it.
     */
    public void updateInfo(int status, long scoutUid, String scoutName, long scoutTopId, long scoutSubId, String scoutUrl, long talentUid, String talentName, long talentTopId, long talentSubId, String talentUrl, long totalGiftNum, int leftSec, String signature) {
        this.status = status;
        this.scoutUid = scoutUid;
        this.scoutName = scoutName;
        this.scoutTopId = scoutTopId;
        this.scoutSubId = scoutSubId;
        this.scoutUrl = scoutUrl;
        this.talentUid = talentUid;
        this.talentName = talentName;
        this.talentTopId = talentTopId;
        this.talentSubId = talentSubId;
        this.talentUrl = talentUrl;
        this.totalGiftNum = totalGiftNum;
        this.leftSec = leftSec;
        this.signature = signature;
    }

    @Override
    public String toString() {
        // signature is not included, so logged notifications leave it out; labels use snake_case,
        // unlike the field names.
        return "TalentScoutInfo{" +
                "status=" + status +
                ", scout_uid=" + scoutUid +
                ", scout_name='" + scoutName + '\'' +
                ", scout_topid=" + scoutTopId +
                ", scout_subid=" + scoutSubId +
                ", scout_url='" + scoutUrl + '\'' +
                ", talent_uid=" + talentUid +
                ", talent_name='" + talentName + '\'' +
                ", talent_topid=" + talentTopId +
                ", talent_subid=" + talentSubId +
                ", talent_url='" + talentUrl + '\'' +
                ", total_gift_num=" + totalGiftNum +
                ", left_sec=" + leftSec +
                '}';
    }
}

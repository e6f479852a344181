/*
 * Decodes one video record from a protocol packet. unmarshall pops fixed fields in a fixed order,
 * trims three of the strings, then fills a map from unsigned 32-bit keys to strings. Most
 * accessors read typed values out of that map by the keys declared in ShenquKeys.ExtendKeys.
 * Numeric values are parsed with fallbacks (0, -1 or 15) when the key is missing or the text is
 * not a number, and the setters write back into the same map. Equality and hashing depend on the
 * resource id alone.
 */
package com.garvato.core.shenqu;

import android.text.TextUtils;

import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.Validator;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShenquDetailMarshall implements Marshallable, ShenquDetailConstants, Serializable {
    public static final String ORIG_TAG = "10031";
    private static final String TAG = "ShenquDetailMarshall";

    /**
     * The only field that equals and hashCode compare, by its long value.
     */
    public Int64 resId = new Int64(0);//视频资源ID
    public Uint32 ownerId = new Uint32(0);//视频主人ID
    public String resname = "";//视频名称
    public String ownername = "";
    public String resdesc = "";//视频描述
    public String resurl = "";//原始视频URL
    public String songname = "";//视频歌曲名称
    public String snapshoturl = "";//ugc 视频的缩略图;
    public float dpi;
    public Uint32 duration = new Uint32(0);//视频时长
    public Uint32 margin = new Uint32(0);
    public String time = "";//视频时间
    /**
     * Holds every extra property read from the packet. Lookups through the ShenquKeys constants
     * find entries only because Uint32 keys are matched by value: the map is filled with instances
     * the reader creates, not with the constants themselves.
     */
    public Map<Uint32, String> extend = new HashMap<Uint32, String>();
    /**
     * unmarshall sets this to the trimmed resurl, so after decoding the two fields hold the same
     * string.
     */
    public String videoUrl = "";

    @Override
    public void marshall(PacketWriter packetWriter) {

    }

    @Override
    public void unmarshall(PacketReader pr) {
        resId = pr.popInt64();
        ownerId = pr.popUint32();
        resname = pr.popString();
        ownername = pr.popString();
        resdesc = pr.popString();
        resurl = pr.popString();
        // Trims only when StringUtils2 reports the string non-empty. An empty string is kept as
        // is.
        if (!StringUtils2.empty(resurl)) {
            resurl = resurl.trim();
        }
        // Copies the URL after trimming, so videoUrl never carries the surrounding whitespace that
        // resurl had on the wire.
        videoUrl = resurl;
        songname = pr.popString();
        if (!StringUtils2.empty(songname)) {
            songname = songname.trim();
        }
        snapshoturl = pr.popString();
        if (!StringUtils2.empty(snapshoturl)) {
            snapshoturl = snapshoturl.trim();
        }
        duration = pr.popUint32();
        margin = pr.popUint32();
        time = pr.popString();
        // The trailing map is read into the existing extend instance rather than into a new map.
        ProtoUnmarshaller.unmarshalMapUint32String(pr, extend);
    }

    public String getVideoOneWord() {
        return extend.get(ShenquKeys.ExtendKeys.VIDEO_ONE_WORD);
    }


    /**
     * Integer.parseInt throws for a missing (null) or non-numeric value. The exception is logged
     * and the method returns 0, so "absent" and "role 0" look the same to callers.
     */
    public int getUserRole() {
        String value = extend.get(ShenquKeys.ExtendKeys.USER_ROLE);
        int videoType = 0;
        try {
            videoType = Integer.parseInt(value);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return videoType;
    }

    public String getCustomUserLogoUrl() {
        return extend.get(ShenquKeys.ExtendKeys.CUSTOM_USER_LOGO_URL);
    }

    public String getWechatSnapShotUrl() {
        return extend.get(ShenquKeys.ExtendKeys.WECHAT_SNAPSHOT_URL);
    }
    public void setWechatSnapShotUrl(String url) {
        extend.put(ShenquKeys.ExtendKeys.WECHAT_SNAPSHOT_URL,url);
    }

    /**
     * Uses containsKey rather than a null check. A key that is present but mapped to null returns
     * null instead of falling back to snapshoturl.
     */
    public String getOriginalSnapshotUrl() {
        if (extend.containsKey(ShenquKeys.ExtendKeys.ORIGINAL_SNAPSHOT_URL)) {
            return extend.get(ShenquKeys.ExtendKeys.ORIGINAL_SNAPSHOT_URL);
        }
        return snapshoturl;
    }

    /**
     * Defaults to -1 rather than 0, so a stored index of 0 can be told apart from a missing or
     * unparsable one.
     */
    public int getCustomUserLogoIndex() {
        String value = extend.get(ShenquKeys.ExtendKeys.CUSTOM_USER_LOGO_INDEX);
        int index = -1;
        try {
            index = Integer.parseInt(value);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return index;
    }

    /**
     * Passes the raw string, which may be null when the key is absent, straight to
     * ShenquUtils.getRatio.
     */
    public float getHeightRatio() {
        String value = extend.get(ShenquKeys.ExtendKeys.HEIGHT_RATIO);
        return ShenquUtils.getRatio(value);
    }

    /**
     * Splits the stored list on commas and looks for an exact match with ORIG_TAG. For "5,10031"
     * the second element matches and the method returns true. For "5, 10031" the element is "
     * 10031" with a leading space, so it does not match and the method returns false.
     */
    public boolean isOrig() {
        boolean isOrig = false;
        String orig_tags = extend.get(ShenquKeys.ExtendKeys.ORIG_TAG_LIST);
        if (!TextUtils.isEmpty(orig_tags)) {
            String[] tagFormats = orig_tags.split(",");
            if (tagFormats != null && tagFormats.length > 0) {
                for (int i = 0; i < tagFormats.length; i++) {
                    if (tagFormats[i].equals(ORIG_TAG)) {
                        isOrig = true;
                        break;
                    }
                }
            }
        }
        return isOrig;
    }

    /**
     * An empty or missing value gives 0. A non-empty value that is not a number makes Long.valueOf
     * throw NumberFormatException, which is not caught here and reaches the caller. The other
     * three rank getters below behave the same way.
     */
    public long getTodayRank() {
        String todayRank = extend.get(ShenquKeys.ExtendKeys.TODAY_RANK);
        if (!TextUtils.isEmpty(todayRank))
            return Long.valueOf(todayRank);
        return 0L;
    }

    public long getYestdayRank() {
        String yestdayRank = extend.get(ShenquKeys.ExtendKeys.YESTDAY_RANK);
        if (!TextUtils.isEmpty(yestdayRank))
            return Long.valueOf(yestdayRank);
        return 0L;
    }

    public long getBestHotRank() {
        String bestHotRank = extend.get(ShenquKeys.ExtendKeys.BEST_HOT_RANK);
        if (!TextUtils.isEmpty(bestHotRank))
            return Long.valueOf(bestHotRank);
        return 0L;
    }

    public long getBestHotRankLast() {
        String bestHotRankLast = extend.get(ShenquKeys.ExtendKeys.BEST_HOT_RANK_LAST);
        if (!TextUtils.isEmpty(bestHotRankLast))
            return Long.valueOf(bestHotRankLast);
        return 0L;
    }

    /**
     * Truncates both dates to midnight in the default time zone, then divides the millisecond gap
     * by 86,400,000. For example, 23:50 on one day to 00:10 on the next gives 1, not 0. The result
     * is negative when endDate is earlier than startDate.
     */
    public static Long getDaysBetween(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        return (toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24);
    }

    /**
     * Parses the time field with the "yyyy-MM-dd HH:mm:ss" pattern. The argument goes to
     * setTimeInMillis, so it is used as epoch milliseconds. Both instants are truncated to
     * midnight before the whole days are counted, and the test is strictly greater than 7: a
     * record from day D checked on day D+7 gives false, and on D+8 gives true. A parse failure is
     * logged and returns false.
     */
    public boolean isTimeMoreThanSevenDays(long timestampSecond) {
        SimpleDateFormat dateFormat = DateUtils2.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar fromCalendar = Calendar.getInstance();
            fromCalendar.setTime(dateFormat.parse(time));
            fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
            fromCalendar.set(Calendar.MINUTE, 0);
            fromCalendar.set(Calendar.SECOND, 0);
            fromCalendar.set(Calendar.MILLISECOND, 0);

            Calendar toCalendar = Calendar.getInstance();
            toCalendar.setTimeInMillis(timestampSecond);
            toCalendar.set(Calendar.HOUR_OF_DAY, 0);
            toCalendar.set(Calendar.MINUTE, 0);
            toCalendar.set(Calendar.SECOND, 0);
            toCalendar.set(Calendar.MILLISECOND, 0);

            long days = (toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24);
            return days > 7;
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }

        return false;
    }

    public String getSeqId() {
        return extend.get(ShenquKeys.ExtendKeys.SEQ_ID);
    }

    public String getRecommend() {
        return extend.get(ShenquKeys.ExtendKeys.RECOMMEND);
    }

    public String getRankChange() {
        return extend.get(ShenquKeys.ExtendKeys.RANK_CHANGE);
    }

    public String getHotDegree() {
        return extend.get(ShenquKeys.ExtendKeys.HOT_DEGREE);
    }

    public String getLastRank() {
        return extend.get(ShenquKeys.ExtendKeys.LAST_RANK);
    }

    public String getCurrRank() {
        return extend.get(ShenquKeys.ExtendKeys.CURR_RANK);
    }

    public String getVoteCount() {
        return extend.get(ShenquKeys.ExtendKeys.VOTE_COUNT);
    }

    /**
     * Missing or empty counts come back as "0", unlike getVoteCount and the rank string getters,
     * which return null when the key is absent.
     */
    public String getWatchCount() {
        String watch = extend.get(ShenquKeys.ExtendKeys.WATCH_COUNT);
        if (TextUtils.isEmpty(watch)) {
            return "0";
        }
        return watch;
    }

    public String getLikeCount() {
        String like = extend.get(ShenquKeys.ExtendKeys.LIKE_COUNT);
        if (TextUtils.isEmpty(like)) {
            return "0";
        }
        return like;
    }

    public String getShareCount() {
        String share = extend.get(ShenquKeys.ExtendKeys.SHARE_COUNT);
        if (TextUtils.isEmpty(share)) {
            return "0";
        }
        return share;
    }

    public String getFavorCount() {
        String favor = extend.get(ShenquKeys.ExtendKeys.FAVOR_COUNT);
        if (TextUtils.isEmpty(favor)) {
            return "0";
        }
        return favor;
    }

    public String getIsILiked() {
        return extend.get(ShenquKeys.ExtendKeys.IS_I_LIKED);
    }

    /**
     * Setters write into extend, so later getters and toString see the new value immediately.
     */
    public void setIsILiked(String isILiked) {
        extend.put(ShenquKeys.ExtendKeys.IS_I_LIKED, isILiked);
    }

    public String getSourceType() {
        return extend.get(ShenquKeys.ExtendKeys.SOURCE_TYPE);
    }

    public String getAnchorLogoUrl() {
        return extend.get(ShenquKeys.ExtendKeys.ANCHOR_LOGO_URL);
    }

    public void setShareCount(String shareCount) {
        extend.put(ShenquKeys.ExtendKeys.SHARE_COUNT, shareCount);
    }

    public void setLikeCount(String likeCount) {
        extend.put(ShenquKeys.ExtendKeys.LIKE_COUNT, likeCount);
    }

    public String getTagId() {
        return extend.get(ShenquKeys.ExtendKeys.TAG_ID);
    }

    public String getTagName() {
        return extend.get(ShenquKeys.ExtendKeys.TAG_NAME);
    }

    public String getVideoLabelName() {
        return extend.containsKey(ShenquKeys.ExtendKeys.VIDEO_LABEL_NAME) ? extend.get(ShenquKeys.ExtendKeys.VIDEO_LABEL_NAME) : null;
    }

    /**
     * An empty or missing value gives 0, and unparsable text is logged and also gives 0. Callers
     * cannot tell these cases from a real label type 0.
     */
    public long getVideoLabelType() {
        try {
            String videoLabelTypeString = extend.get(ShenquKeys.ExtendKeys.VIDEO_LABEL_TYPE);
            if(!TextUtils.isEmpty(videoLabelTypeString)){
                return Long.parseLong(videoLabelTypeString);
            }
            return 0;
        } catch (Throwable e) {
           MLog.error(TAG,e);
        }
        return 0;
    }

    /**
     * Falls back to 15 in two cases: when Validator.isBlank reports the value blank, and when
     * parsing fails. For example, an absent key gives 15, "3" gives 3, and "abc" is logged and
     * gives 15.
     */
    public int getVideoType() {
        String value = extend.get(ShenquKeys.ExtendKeys.VIDEO_TYPE);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "getVideoType =%s", value);
        }
        if (Validator.isBlank(value)) {
            return 15;
        }
        int videoType = 0;
        try {
            videoType = Integer.parseInt(value);
        } catch (Throwable e) {
            MLog.error(TAG, e);
            videoType = 15;
        }
        return videoType;
    }

    /**
     * Reads entry 1219 as a JSON object and returns its "owners" array serialised back to a
     * string. An absent entry gives null. Malformed JSON or a missing "owners" field is logged and
     * also gives null.
     */
    public String getOwnersInfoJson() {
        String ownersInfoJson = null;
        Uint32 pushKey = new Uint32(1219);
        try {
            String ownersInfo = extend.get(pushKey);
            if (null != ownersInfo) {
                ownersInfoJson = new JSONObject(ownersInfo).getJSONArray("owners").toString();
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return ownersInfoJson;
    }

    /**
     * Entry 1220 enables co-starring only when it parses to exactly 1. A missing or non-numeric
     * value is logged and treated as 0, which gives false, and "2" also gives false.
     */
    public boolean canCoStar() {
        boolean canCoStar = false;
        Uint32 pushKey = new Uint32(1220);
        int supportCoStar = 0;
        try {
            String supportCoStarStr = extend.get(pushKey);
            supportCoStar = Integer.parseInt(supportCoStarStr);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        if (supportCoStar == 1) {
            canCoStar = true;
        }
        return canCoStar;
    }

    public void setVideoType(int videoType) {
        extend.put(ShenquKeys.ExtendKeys.VIDEO_TYPE, String.valueOf(videoType));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShenquDetailMarshall that = (ShenquDetailMarshall) o;
        return resId.longValue() == that.resId.longValue();
    }

    @Override
    public int hashCode() {
        return String.valueOf(resId.longValue()).hashCode();
    }

    @Override
    public String toString() {
        return "ShenquDetailMarshall{" +
                "resId=" + resId +
                ", ownerId=" + ownerId +
                ", resname='" + resname + '\'' +
                ", ownername='" + ownername + '\'' +
                ", resdesc='" + resdesc + '\'' +
                ", resurl='" + resurl + '\'' +
                ", songname='" + songname + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", snapshoturl='" + snapshoturl + '\'' +
                ", duration=" + duration +
                ", margin=" + margin +
                ", time='" + time + '\'' +
                ", extend=" + extend +
                '}';
    }
}

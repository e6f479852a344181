/*
 * Gathers the true-love feature's shared client state and data types. TrueLoveHelper answers
 * membership and level checks from a static map of TrueLoveUserData keyed by Uint32 uid, matching
 * each entry's roomId or channelId against the current channel. It also keeps in CommonPref a
 * per-login-user JSON map of the date zan was last recorded for each anchor. TrueLoveUserData is
 * decoded from a protocol packet; TreasureGroupData, TreasureGroupRankInfo and
 * TreasureUserRankInfo are built from string maps, and TreasureGroupData also travels as a
 * Parcelable. The outer static methods compare the current top mic uid with the logged-in uid, the
 * mic core's anchor flag and the cached profile's room id.
 */
package com.garvato.core.truelove;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TrueLoveInfo {

    public static Map<Long, Boolean> loveFlagMap = new HashMap<>();
    public static Map<Long, Boolean> loveFlagMapSecond = new HashMap<>();

    /**
     * Static-only helpers over shared mutable fields and global cores, so every answer reflects
     * whatever trueLoveUsers and the current channel hold at the moment of the call; no method in
     * this class fills trueLoveUsers.
     */
    public static class TrueLoveHelper {

        /**
         * Lookups here build new Uint32 keys from raw uids (see isTrueLoveUserAutoFlower), so hits
         * depend on Uint32 comparing by value rather than by identity.
         */
        public static Map<Uint32, TrueLoveUserData> trueLoveUsers = new HashMap<>();
        public static Map<Long, Long> autoFlowerCache = new HashMap<>();
        public static String currentDateCache = "";
        /**
         * The full pref key appends the logged-in uid; for example, uid 123 gives
         * TRUE_LOVE_CURRENT_DATE_SHOW_ZAN_123. Each account therefore keeps its own map of anchor
         * uid to date, and switching accounts reads a different map.
         */
        public final static String ZAN_DATE_KEY_PREFIX = "TRUE_LOVE_CURRENT_DATE_SHOW_ZAN_";

        public static ArrayMap<String, TreasureGroupData> groupInfoCache = new ArrayMap<>();
        public static ArrayMap<String, TreasureGroupData> groupInfoCacheSecond = new ArrayMap<>();

        /**
         * The null and size guards make an empty map answer false before any lookup; otherwise any
         * non-null entry for uid counts, whatever its level or room.
         */
        public static boolean isTrueLoveUser(Uint32 uid) {
            if (trueLoveUsers != null && trueLoveUsers.size() > 0) {
                return trueLoveUsers.get(uid) != null ? true : false;
            }
            return false;
        }

        /**
         * Returns true only if this account's stored map has an entry for anchorUid whose text
         * equals today formatted as yyyy-MM-dd. An entry written on an earlier day, an absent
         * anchor or an absent pref all give false. Pairs with setTodayShowZan, which writes the
         * same key and format.
         */
        public static boolean isTodayShowZan(long anchorUid) {

            String zanDateKey = ZAN_DATE_KEY_PREFIX +
                    String.valueOf(LoginUtil.getUid());
            String zanDateJson = CommonPref.getInstance().getString(zanDateKey);

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("TrueLoveInfo",
                        "isTodayShowZan " + zanDateJson);
            }

            Map<String, String> anchorDates = null;

            // A null pref string means nothing has been stored for this account yet.
            if (zanDateJson != null) {
                anchorDates = (Map<String, String>) JsonParser.parseJsonMap(zanDateJson, String.class, String.class);
                String currentDate = DateUtils2.getSimpleDateFormat("yyyy-MM-dd").format(new Date());
                // Keys are anchor uids as decimal strings; for example, anchor 42 is looked up as
                // "42", matching what setTodayShowZan stores.
                String zanDate = anchorDates.get(String.valueOf(anchorUid));
                if (zanDate != null) {
                    // Plain string comparison, so both sides must be formatted with the same
                    // yyyy-MM-dd pattern.
                    return zanDate.equals(currentDate);
                }
                return false;
            }
            return false;
        }

        /**
         * Read-modify-write: parses the existing map, or starts an empty one when no pref exists,
         * sets anchorUid to today's date and saves the whole map back as JSON. Entries for other
         * anchors are kept, and a second call on the same day rewrites the same value.
         */
        public static void setTodayShowZan(long anchorUid) {

            String zanDateKey = ZAN_DATE_KEY_PREFIX +
                    String.valueOf(LoginUtil.getUid());
            String zanDateJson = CommonPref.getInstance().getString(zanDateKey);

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("TrueLoveInfo",
                        "setTodayShowZan " + zanDateJson);
            }

            Map<String, String> anchorDates = null;

            if (zanDateJson != null) {
                anchorDates = (Map<String, String>) JsonParser.parseJsonMap(zanDateJson, String.class, String.class);
            } else {
                anchorDates = new HashMap<>();
            }

            // This is the pattern isTodayShowZan compares against; changing one without the other
            // makes every check false.
            String currentDate = DateUtils2.getSimpleDateFormat("yyyy-MM-dd").format(new Date());
            anchorDates.put(String.valueOf(anchorUid), currentDate);
            CommonPref.getInstance().put(zanDateKey, JsonParser.toJson(anchorDates));
        }

        /**
         * Takes topSid and subSid from the current channel and delegates to the three-argument
         * overload. With no channel link core or no current channel, it returns false without
         * touching trueLoveUsers.
         */
        public static boolean isTrueLoveUserLv(Uint32 uid) {
            boolean isLv = false;
            if (CoreManagerBase.getChannelLinkCore() != null && CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null) {
                long sid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                long ssid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
                isLv = isTrueLoveUserLv(uid, sid, ssid);
            }
            return isLv;
        }

        /**
         * Answers whether uid has a true-love entry whose stored room or channel matches the given
         * ids; an empty map or an absent uid gives false.
         */
        public static boolean isTrueLoveUserLv(Uint32 uid, long sid, long ssid) {
            if (trueLoveUsers != null && trueLoveUsers.size() > 0) {

                TrueLoveUserData tloveData = trueLoveUsers.get(uid);
                if (tloveData != null) {

                    // Logging only; it repeats the map lookups and has no effect on the result.
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("hsj",
                                "isTrueLoveUserLv anchorUid=" + uid
                                        + " sid=" + sid
                                        + " roomid=" + trueLoveUsers.get(uid).roomId.longValue()
                                        + " ssid=" + ssid
                                        + " cid=" + trueLoveUsers.get(uid).channelId.longValue());
                    }
                    // Either match suffices. With stored roomId 100 and channelId 200, sid 100
                    // with ssid 5 gives true, sid 7 with ssid 200 gives true, and sid 7 with ssid
                    // 5 gives false.
                    if (sid == trueLoveUsers.get(uid).roomId.longValue() ||
                            ssid == trueLoveUsers.get(uid).channelId.longValue()) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Returns null when the map is empty or uid has no entry; the isTrueLoveUser guard means
         * an empty map is never searched.
         */
        public static TrueLoveUserData getTrueLoveUserData(Uint32 uid) {
            if (isTrueLoveUser(uid)) {
                return trueLoveUsers.get(uid);
            }
            return null;
        }

        /**
         * True when the current top mic user has TrueLoveUserData and that data's roomId or
         * channelId matches the current channel. Each lookup wraps getCurrentTopMicId() in a new
         * Uint32. The result of getChannelLinkCore() is used directly here, so a channel link core
         * must exist before calling.
         */
        public static boolean isTrueLoveUserAutoFlower() {
            boolean isShow = false;
            if (TrueLoveInfo.TrueLoveHelper.getTrueLoveUserData(new Uint32(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId())) != null &&
                    TrueLoveInfo.TrueLoveHelper.isTrueLoveUserLv(new Uint32(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()))) {
                isShow = true;
            }
            return isShow;
        }
    }

    /**
     * One true-love record as received on the wire. Each Uint32 field starts at 0 and extraInfo
     * starts as an empty HashMap until unmarshall replaces or fills them.
     */
    public static class TrueLoveUserData implements Marshallable {
        public static final String EXPIRE_DATE_KEY = "expire_date";
        public Uint32 level = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        public Uint32 ssid = new Uint32(0);
        public Uint32 roomId = new Uint32(0);
        public Uint32 channelId = new Uint32(0);
        public Map<String, String> extraInfo = new HashMap<>();

        @Override
        public void marshall(PacketWriter pw) {

        }

        /**
         * Reads five Uint32 values in fixed wire order (level, sid, ssid, roomId, channelId), then
         * a string-to-string map; swapping any two reads would put wrong values in the fields. The
         * map is read into the existing extraInfo instance rather than a new one.
         */
        @Override
        public void unmarshall(PacketReader pr) {
            level = pr.popUint32();
            sid = pr.popUint32();
            ssid = pr.popUint32();
            roomId = pr.popUint32();
            channelId = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extraInfo);
        }
    }

    /**
     * Chains getTopMicInfo().isAnchor() on ChannelMicCore with no null checks, so the mic core and
     * its top mic info must be present when this is called.
     */
    public static boolean isTopMicAndAnchor() {
        return CoreManagerBase.getCore(ChannelMicCore.class)
                .getTopMicInfo()
                .isAnchor();
    }

    /**
     * Group and user fields for one anchor's treasure group. The map constructor fills most fields
     * from string values, but only the eighteen fields from result through usrRank go into a
     * Parcel. After a Parcel round trip, the rest are back at their initializers.
     */
    public static class TreasureGroupData implements Parcelable {
        public long result; //成功与否
        public long uid; //主播UID
        public String groupNick = ""; //群名称
        public int groupLevel; //群等级/徽章等级/魅力等级
        public String groupMedalName = ""; //魅力徽章
        public long vitality; //群活力
        public long nextLevel; //下一等级
        public long maxLevel; //是否最大等级，0 : 未达到满级 1：满级
        public long numb; //群人数
        public long aid; //展示房间ID
        public String notice; //群公告
        public String groupPic; // 群图标
        public long score; //用户本周累计积分
        public long groupRank; //热门群本周排名
        public String joinTime;
        public long scoreRank; //我的本周积分榜排名
        public String endTime; //活动截止时间
        public long usrRank; //用户等级排名
        public String fstLogin;//当前用户首次登录领取金币
        public String fstGift; //当前用户首次点灯送出金币
        public String bgLevel = ""; //背景等级
        public String actualMedal = "";//用户佩戴等级
        public String actualFansLevel = "";//用户粉丝等级 主播时与背景等级相同
        public String dressAnchorid;//魅力总等级所在主播ID
        public boolean isCBA = false;//是否为主播
        public String v5fansLv = "";//主播粉丝团等级
        public String v5fallscore = "";//主播成就值
        public String v5FansMURLM = "";//用户粉丝团男性图标url16*16
        public String v5FansMURLP = "";//用户粉丝团女性图标url16*16
        public String v5duanweiLv = "";//孵化空间主播段位等级 当前孵化段位等级
        public String showDuanweiLevel = "";//孵化空间主播段位展示等级
        public String pcDwAnMedalUrl = "";//孵化空间段位小版本徽章url
        public String pcDwAnBkPicUrl = "";//孵化空间段位大版本背景url
        public String nick = "";

        /**
         * Parcelable factory: createFromParcel delegates to the Parcel constructor, and newArray
         * allocates an array of the requested size.
         */
        public static final Creator<TreasureGroupData> CREATOR = new Creator<TreasureGroupData>() {
            @Override
            public TreasureGroupData createFromParcel(Parcel in) {
                return new TreasureGroupData(in);
            }

            @Override
            public TreasureGroupData[] newArray(int size) {
                return new TreasureGroupData[size];
            }
        };

        /**
         * Reads the eighteen parceled fields in exactly the order writeToParcel writes them;
         * adding, removing or reordering a field on one side only shifts every later value. Fields
         * not read keep their initializers, so fstLogin and dressAnchorid come back null and isCBA
         * comes back false.
         */
        protected TreasureGroupData(Parcel in) {
            result = in.readLong();
            uid = in.readLong();
            groupNick = in.readString();
            groupLevel = in.readInt();
            groupMedalName = in.readString();
            vitality = in.readLong();
            nextLevel = in.readLong();
            maxLevel = in.readLong();
            numb = in.readLong();
            aid = in.readLong();
            notice = in.readString();
            groupPic = in.readString();
            score = in.readLong();
            groupRank = in.readLong();
            joinTime = in.readString();
            scoreRank = in.readLong();
            endTime = in.readString();
            usrRank = in.readLong();
        }

        /**
         * Copies each known key only when its value is non-null, so a missing key leaves the field
         * at its initializer. result and uid are not read from the map and stay 0 unless set
         * afterwards. When StringUtils2.empty reports the map empty, no field is touched. Numbers
         * go through StringUtils.safeParseInt or safeParseLong.
         */
        public TreasureGroupData(Map<String, String> extendinfo) {
            if (!StringUtils2.empty(extendinfo)) {
                if (extendinfo.get("groupNick") != null) {
                    groupNick = extendinfo.get("groupNick");
                }
                if (extendinfo.get("groupLevel") != null) {
                    groupLevel = StringUtils.safeParseInt(extendinfo.get("groupLevel"));
                }

                if (extendinfo.get("groupMedalName") != null) {
                    groupMedalName = extendinfo.get("groupMedalName");
                }

                if (extendinfo.get("vitality") != null) {
                    vitality = StringUtils.safeParseLong(extendinfo.get("vitality"));
                }

                if (extendinfo.get("nextLevel") != null) {
                    nextLevel = StringUtils.safeParseLong(extendinfo.get("nextLevel"));
                }

                if (extendinfo.get("maxLevel") != null) {
                    maxLevel = StringUtils.safeParseLong(extendinfo.get("maxLevel"));
                }

                if (extendinfo.get("notice") != null) {
                    notice = extendinfo.get("notice");
                }

                if (extendinfo.get("groupPic") != null) {
                    groupPic = extendinfo.get("groupPic");
                }

                if (extendinfo.get("groupRank") != null) {
                    groupRank = StringUtils.safeParseLong(extendinfo.get("groupRank"));
                }

                if (extendinfo.get("joinTime") != null) {
                    joinTime = extendinfo.get("joinTime");
                }

                if (extendinfo.get("scoreRank") != null) {
                    scoreRank = StringUtils.safeParseLong(extendinfo.get("scoreRank"));
                }

                if (extendinfo.get("endTime") != null) {
                    endTime = extendinfo.get("endTime");
                }

                if (extendinfo.get("aid") != null) {
                    aid = StringUtils.safeParseLong(extendinfo.get("aid"));
                }

                if (extendinfo.get("numb") != null) {
                    numb = StringUtils.safeParseLong(extendinfo.get("numb"));
                }

                if (extendinfo.get("score") != null) {
                    score = StringUtils.safeParseLong(extendinfo.get("score"));
                }

                if (extendinfo.get("usrRank") != null) {
                    usrRank = StringUtils.safeParseLong(extendinfo.get("usrRank"));
                }

                // The map keys fstlogin, fstgift and bglevel are lower case while their fields are
                // camel case, so renaming a field must not change these keys.
                if (extendinfo.get("fstlogin") != null) {
                    fstLogin = extendinfo.get("fstlogin");
                }

                if (extendinfo.get("fstgift") != null) {
                    fstGift = extendinfo.get("fstgift");
                }

                if (extendinfo.get("bglevel") != null) {
                    bgLevel = extendinfo.get("bglevel");
                }

                if (extendinfo.get("actualMedal") != null) {
                    actualMedal = extendinfo.get("actualMedal");
                }

                if (extendinfo.get("actualFansLevel") != null) {
                    actualFansLevel = extendinfo.get("actualFansLevel");
                }

                // isCBA becomes true only when anchor_type parses to exactly 1; for example, "1"
                // gives true and "2" gives false. An absent key leaves it false.
                if (extendinfo.get("anchor_type") != null) {
                    isCBA = 1 == StringUtils.safeParseInt(extendinfo.get("anchor_type")) ? true : false;
                }

                if (extendinfo.get("v5fansLv") != null) {
                    v5fansLv = extendinfo.get("v5fansLv");
                }

                if (extendinfo.get("v5FansMURLM") != null) {
                    v5FansMURLM = extendinfo.get("v5FansMURLM");
                }

                if (extendinfo.get("v5FansMURLP") != null) {
                    v5FansMURLP = extendinfo.get("v5FansMURLP");
                }

                if (extendinfo.get("v5duanweiLv") != null) {
                    v5duanweiLv = extendinfo.get("v5duanweiLv");
                }

                if (extendinfo.get("showDuanweiLevel") != null) {
                    showDuanweiLevel = extendinfo.get("showDuanweiLevel");
                }

                if (extendinfo.get("pcDwAnMedalUrl") != null) {
                    pcDwAnMedalUrl = extendinfo.get("pcDwAnMedalUrl");
                }


                if (extendinfo.get("pcDwAnBkPicUrl") != null) {
                    pcDwAnBkPicUrl = extendinfo.get("pcDwAnBkPicUrl");
                }

                if (extendinfo.get("nick") != null) {
                    nick = extendinfo.get("nick");
                }

                if (extendinfo.get("dressAnchorid") != null) {
                    dressAnchorid = extendinfo.get("dressAnchorid");
                }

            }

        }


        /**
         * No file descriptors are written, so no special content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same eighteen fields the Parcel constructor reads, in the same order. flags
         * is not consulted, and fields after usrRank are not written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(result);
            dest.writeLong(uid);
            dest.writeString(groupNick);
            dest.writeInt(groupLevel);
            dest.writeString(groupMedalName);
            dest.writeLong(vitality);
            dest.writeLong(nextLevel);
            dest.writeLong(maxLevel);
            dest.writeLong(numb);
            dest.writeLong(aid);
            dest.writeString(notice);
            dest.writeString(groupPic);
            dest.writeLong(score);
            dest.writeLong(groupRank);
            dest.writeString(joinTime);
            dest.writeLong(scoreRank);
            dest.writeString(endTime);
            dest.writeLong(usrRank);
        }

        /**
         * Builds a one-line dump of most fields, quoting string values; isCBA appears under the
         * label type.
         */
        @Override
        public String toString() {
            return "TreasureGroupData{" +
                    "result=" + result +
                    ", uid=" + uid +
                    ", groupNick='" + groupNick + '\'' +
                    ", groupLevel=" + groupLevel +
                    ", groupMedalName='" + groupMedalName + '\'' +
                    ", vitality=" + vitality +
                    ", nextLevel=" + nextLevel +
                    ", maxLevel=" + maxLevel +
                    ", numb=" + numb +
                    ", aid=" + aid +
                    ", notice='" + notice + '\'' +
                    ", groupPic='" + groupPic + '\'' +
                    ", score=" + score +
                    ", groupRank=" + groupRank +
                    ", joinTime='" + joinTime + '\'' +
                    ", scoreRank=" + scoreRank +
                    ", endTime='" + endTime + '\'' +
                    ", usrRank=" + usrRank +
                    ", fstLogin='" + fstLogin + '\'' +
                    ", fstGift='" + fstGift + '\'' +
                    ", bgLevel='" + bgLevel + '\'' +
                    ", actualMedal='" + actualMedal + '\'' +
                    ", actualFansLevel='" + actualFansLevel + '\'' +
                    ", type='" + isCBA + '\'' +
                    ", v5fansLv='" + v5fansLv + '\'' +
                    ", v5FansMURLM='" + v5FansMURLM + '\'' +
                    ", v5FansMURLP='" + v5FansMURLP + '\'' +
                    ", v5duanweiLv='" + v5duanweiLv + '\'' +
                    ", showDuanweiLevel='" + showDuanweiLevel + '\'' +
                    ", v5duanweiLv='" + v5duanweiLv + '\'' +
                    ", v5duanweiLv='" + v5duanweiLv + '\'' +
                    ", nick='" + nick + '\'' +
                    '}';
        }
    }

    /**
     * One row of a group ranking list built from a string map; the no-arg constructor leaves every
     * String null and every number 0.
     */
    public static class TreasureGroupRankInfo{
        public String key; //第几名
        public String rank; //榜单类型
        public String groupName; //群组名称
        public String medalId; //徽章ID
        public String medalName; //徽章名称
        public long numb; //群组成员人数
        public long vitality; //群组活力值
        public int level; //群组等级
        public long anchorid; //群主播ID
        public String anchorNick; //主播昵称
        public String cardPic; //卡片展示图片URL

        public TreasureGroupRankInfo(){

        }

        /**
         * Most keys are lower case (groupname, medalid, medalname, cardpic, anchorid), while key,
         * rank and anchorNick match their field names. Absent or null values leave the field null
         * or 0, and numbers go through StringUtils safeParse methods.
         */
        public TreasureGroupRankInfo(Map<String,String> extendMap){
            if (!StringUtils2.empty(extendMap)){
                if (extendMap.get("key") != null){
                    key = extendMap.get("key");
                }

                if (extendMap.get("rank") != null){
                    rank = extendMap.get("rank");
                }

                if (extendMap.get("groupname") != null){
                    groupName = extendMap.get("groupname");
                }

                if (extendMap.get("medalid") != null){
                    medalId = extendMap.get("medalid");
                }

                if (extendMap.get("medalname") != null){
                    medalName = extendMap.get("medalname");
                }

                if (extendMap.get("numb") != null){
                    numb = StringUtils.safeParseLong(extendMap.get("numb"));
                }

                if (extendMap.get("vitality") != null){
                    vitality = StringUtils.safeParseLong(extendMap.get("vitality"));
                }

                if (extendMap.get("level") != null){
                    level = StringUtils.safeParseInt(extendMap.get("level"));
                }

                if (extendMap.get("cardpic") != null){
                    cardPic = extendMap.get("cardpic");
                }

                if (extendMap.get("anchorid") != null){
                    anchorid = StringUtils.safeParseLong(extendMap.get("anchorid"));
                }

                if (extendMap.get("anchorNick") != null){
                    anchorNick = extendMap.get("anchorNick");
                }
            }
        }

        @Override
        public String toString() {
            return "TreasureGroupRankInfo{" +
                    "key='" + key + '\'' +
                    ", rank='" + rank + '\'' +
                    ", groupname='" + groupName + '\'' +
                    ", medalid='" + medalId + '\'' +
                    ", medalname='" + medalName + '\'' +
                    ", numb=" + numb +
                    ", vitality='" + vitality + '\'' +
                    ", level='" + level + '\'' +
                    ", anchorid=" + anchorid +
                    ", anchorNick=" + anchorNick +
                    ", cardpic='" + cardPic + '\'' +
                    '}';
        }
    }

    /**
     * One row of a user ranking list; score is kept as the received string, while uid is parsed to
     * long.
     */
    public static class TreasureUserRankInfo{
        public String key; //第几名
        public String rank; //榜单类型
        public long uid; //用户ID
        public String nick; //用户昵称
        public String score; //活力值
        public String icon; //用户头像链接

        public TreasureUserRankInfo(){

        }

        /**
         * Each key matches its field name. An absent or null value leaves the field null or 0, and
         * a map that StringUtils2.empty reports empty sets nothing.
         */
        public TreasureUserRankInfo(Map<String,String> extendMap){

            if (!StringUtils2.empty(extendMap)){
                if (extendMap.get("key") != null){
                    key = extendMap.get("key");
                }

                if (extendMap.get("rank") != null){
                    rank = extendMap.get("rank");
                }

                if (extendMap.get("uid") != null){
                    uid = StringUtils.safeParseLong(extendMap.get("uid"));
                }

                if (extendMap.get("nick") != null){
                    nick = extendMap.get("nick");
                }

                if (extendMap.get("score") != null){
                    score = extendMap.get("score");
                }

                if (extendMap.get("icon") != null){
                    icon = extendMap.get("icon");
                }
            }
        }

        @Override
        public String toString() {
            return "TreasureGroupRankInfo{" +
                    "key='" + key + '\'' +
                    ", rank='" + rank + '\'' +
                    ", uid=" + uid +
                    ", nick='" + nick + '\'' +
                    ", score='" + score + '\'' +
                    ", icon='" + icon + '\'' +
                    '}';
        }
    }

    /**
     * Compares only the current top mic uid with the logged-in uid; unlike
     * isMyselfTopMicAndAnchor, it does not ask whether that mic holder is an anchor.
     */
    public static boolean isMyselfAnchor() {
        return CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == LoginUtil.getUid();
    }

    /**
     * Fetches the cached profile of the current top mic user and returns true only when its
     * roomIdLong equals the current channel's topSid; for example, profile room 300 while in top
     * channel 300 gives true. A missing profile or no current channel gives false.
     */
    public static boolean isShowTrueLoveAtChannel(){
        EntUserInfo entUserInfo = CoreFactory.getCore(ProfileCore.class)
                .getCachedProfileInfo(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId());
        if (entUserInfo != null && CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null && entUserInfo.roomIdLong == CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid){
            return true;
        }
        return false;
    }

    /**
     * The && runs isTopMicAndAnchor first, so its mic-core lookup and preconditions apply even
     * when the uid would not match. The uid comparison runs only when the top mic holder is an
     * anchor.
     */
    public static boolean isMyselfTopMicAndAnchor() {
        return isTopMicAndAnchor() && CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == LoginUtil.getUid();
    }
}

/*
 * Turns a grab-red-packet protocol response into typed fields and carries them between Android
 * components as a Parcelable. The response constructor reads string maps key by key, defaulting
 * each absent key to 0 or "". It also maps the result code to a message, builds an entry for the
 * current user and one per grabber, and adds promotional gift data when the response has it. The
 * Parcel constructor and writeToParcel must keep the same field order. The error table and
 * treasureErrorTips are not written to the Parcel.
 */
package com.garvato.core.redpacket;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: GrabRedPacketInfo
 * @Description: 抢红包接口返回的数据封装
 */

public class GrabRedPacketInfo implements Parcelable {


    /**
     * 0 means success; any other value is a code that the response constructor looks up in errers.
     */
    public int result;//大于0表示错误，表示错误信息内容
    /**
     * Kept for codes that errers does not contain, for example 4.
     */
    public String errorMsg = "系统错误";
    public RedPacketUser grabUser;//抢的用户信息

    //以下为红包详情
    public long owerUid;
    public String owerNick;
    public String owerIcon;
    public String redPacketId = "";
    public long total;//总额度
    public String createtime = "";
    public long diamond;//贝壳数量
    public long toUId;//主播ID
    public boolean isAnchor;//是否主播
    public long gold;//金币数
    public long remain;//剩余数量
    public int sendnum;//拆分个数
    public int grabnum;//已抢个数
    public int moneyType;//礼物的类型
    public long yesterdayUid;//昨日冠军UID
    public String yesterdayNick = "";//昨日冠军用户
    public long yesterdayMoney;//昨日冠军贝壳数量

    public ArrayList<RedPacketUser> grabUserList;

    //运营推广红包(抢到赠送礼物时,会有这个类)
    public AdRedPacketResult adRedPacketResult;

    //回填抢红包结果的固定语
    public String treasureErrorTips = "哎呀，没抢到，下次手速\n在快一点哦！";

    /**
     * Maps result codes to messages. It is filled only by the public constructors; an object
     * rebuilt from a Parcel has it empty.
     */
    private Map<Integer, String> errers = new HashMap<>();

    /**
     * Loads the fixed messages for codes 1, 2, 3 and 5. Code 3 is overwritten by the response
     * constructor when that code comes back.
     */
    public GrabRedPacketInfo() {
        errers.clear();
        errers.put(1, "系统错误");
        errers.put(2, "您已抢过该红包");
        errers.put(3, "其他错误");
        errers.put(5, "本轮已结束");
    }

    /**
     * Uses this() first so that errers is filled before the result code is looked up.
     */
    public GrabRedPacketInfo(RedPacketProtocols.GrabRedPacketRsp rsp) {
        this();
        result = rsp.result.intValue();
        if (result != 0) {
            // For code 3 the server's ERROR text replaces the table entry, so the lookup below
            // returns it. For example, result 2 gives the fixed "already grabbed" message, while
            // result 3 gives the server's text.
            if (result == 3) {
                errorMsg = rsp.extend.get("ERROR");
                errers.put(3, errorMsg);
            }
            if (errers.containsKey(result)) {
                errorMsg = errers.get(result);
            }
        }
        // Every field read from redPacketInfo follows the same rule: an absent key leaves "" for
        // strings and 0 for numbers. Numbers are parsed with StringUtils.
        redPacketId = rsp.redPacketInfo.get("ID") != null ? rsp.redPacketInfo.get("ID") : "";
        total = rsp.redPacketInfo.get("TOTAL") != null ? StringUtils.safeParseLong(rsp.redPacketInfo.get("TOTAL")) : 0;
        diamond = rsp.redPacketInfo.get("DIAMOND") != null ? StringUtils.safeParseLong(rsp.redPacketInfo.get("DIAMOND")) : 0;
        gold = rsp.redPacketInfo.get("GOLD") != null ? StringUtils.safeParseLong(rsp.redPacketInfo.get("GOLD")) : 0;
        remain = rsp.redPacketInfo.get("REMAIN") != null ? StringUtils.safeParseLong(rsp.redPacketInfo.get("REMAIN")) : 0;
        sendnum = rsp.redPacketInfo.get("SENDNUM") != null ? StringUtils.safeParseInt(rsp.redPacketInfo.get("SENDNUM")) : 0;
        grabnum = rsp.redPacketInfo.get("GRABNUM") != null ? StringUtils.safeParseInt(rsp.redPacketInfo.get("GRABNUM")) : 0;
        moneyType = rsp.redPacketInfo.get("TYPE") != null ? StringUtils.safeParseInt(rsp.redPacketInfo.get("TYPE")) : 0;
        createtime = rsp.redPacketInfo.get("CREATETIME") != null ? rsp.redPacketInfo.get("CREATETIME") : "";

        //主播
        toUId = rsp.toUid.longValue();
        isAnchor = rsp.isAnchor;

        //昨日冠军
        yesterdayUid = rsp.lastMaxUserInfo.get("UID") != null ? StringUtils.safeParseLong(rsp.lastMaxUserInfo.get("UID")) : 0;
        yesterdayMoney = rsp.lastMaxUserInfo.get("MONEY") != null ? StringUtils.safeParseLong(rsp.lastMaxUserInfo.get("MONEY")) : 0;
        yesterdayNick = rsp.lastMaxUserInfo.get("NICK") != null ? rsp.lastMaxUserInfo.get("NICK") : "";

        //抢具体红包的用户
        grabUser = new RedPacketUser();
        // True only when a user is logged in (uid > 0) and that user is the packet's anchor.
        grabUser.isAnchor = LoginUtil.getUid() > 0 && toUId == LoginUtil.getUid();
        grabUser.totalgold = rsp.totalGold.longValue();
        grabUser.redPacketId = redPacketId;
        grabUser.money = rsp.money.longValue();
        // grabUser stands for the logged-in user, so uid and money come from the session and the
        // response, not from grabUserList.
        grabUser.uid = LoginUtil.getUid();

        //红包群主
        owerUid = rsp.ownerInfo.get("UID") != null ? StringUtils.safeParseLong(rsp.ownerInfo.get("UID")) : 0;
        owerNick = rsp.ownerInfo.get("NICK") != null ? rsp.ownerInfo.get("NICK") : "";
        owerIcon = rsp.ownerInfo.get("ICON") != null ? rsp.ownerInfo.get("ICON") : "";

        grabUserList = new ArrayList<>();
        // Builds one RedPacketUser per map. Each gets this packet's redPacketId, and absent keys
        // fall back to 0 or "".
        for (Map<String, String> map : rsp.grabUserList) {
            RedPacketUser user = new RedPacketUser();
            user.uid = map.get("UID") != null ? StringUtils.safeParseLong(map.get("UID")) : 0;
            user.money = map.get("MONEY") != null ? StringUtils.safeParseLong(map.get("MONEY")) : 0;
            user.totalgold = map.get("TOTALGOLD") != null ? StringUtils.safeParseLong(map.get("TOTALGOLD")) : 0;
            user.icon = map.get("ICON") != null ? map.get("ICON") : "";
            user.nick = map.get("NICK") != null ? map.get("NICK") : "";
            // Only the exact string "1" marks an anchor; any other value, or a missing value,
            // gives false.
            user.isAnchor = "1".equals(map.get("USERTYPE"));
            user.redPacketId = redPacketId;

            grabUserList.add(user);
        }

        //推广红包
        if (rsp.extend.get("AD_GIFT_ID") != null) {
            adRedPacketResult = new AdRedPacketResult();
            adRedPacketResult.giftId = rsp.extend.get("AD_GIFT_ID");
            adRedPacketResult.giftName = rsp.extend.get("AD_GIFT_NAME");
            adRedPacketResult.giftAwardUrl = rsp.extend.get("AD_GIFT_GRAB_INFO_URL");
            adRedPacketResult.giftGrabRediamond = StringUtils.safeParseLong(rsp.extend.get("AD_GIFT_GRAB_REDDIAMOND"));
            adRedPacketResult.giftIconUrl = rsp.extend.get("AD_GIFT_ICON_URL");
            adRedPacketResult.giftTicket = rsp.extend.get("AD_GIFT_TICKET");
            adRedPacketResult.giftType = StringUtils.safeParseInt(rsp.extend.get("AD_GIFT_TYPE"));
        }

        // Uses the same ERROR key as code 3, but this tip changes only when the text is non-empty;
        // otherwise the default line stays.
        if (!StringUtils2.empty(rsp.extend.get("ERROR"))) {
            treasureErrorTips = rsp.extend.get("ERROR");
            MLog.info("GrabRedPacketInfo", "  ERROR:" + treasureErrorTips);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. Because this() is not called, errers stays
     * empty and treasureErrorTips returns to its default text.
     */
    protected GrabRedPacketInfo(Parcel in) {
        result = in.readInt();
        errorMsg = in.readString();
        grabUser = in.readParcelable(RedPacketUser.class.getClassLoader());

        owerUid = in.readLong();
        owerNick = in.readString();
        owerIcon = in.readString();
        redPacketId = in.readString();
        total = in.readLong();
        createtime = in.readString();
        diamond = in.readLong();
        toUId = in.readLong();
        // The boolean travels as a byte, 1 or 0, matching writeToParcel.
        isAnchor = in.readByte() != 0;
        gold = in.readLong();

        remain = in.readLong();
        sendnum = in.readInt();
        grabnum = in.readInt();
        moneyType = in.readInt();
        yesterdayUid = in.readLong();
        yesterdayNick = in.readString();
        yesterdayMoney = in.readLong();
        // Built with RedPacketUser.CREATOR, so each element is read in RedPacketUser's own field
        // order.
        grabUserList = in.createTypedArrayList(RedPacketUser.CREATOR);
        adRedPacketResult = in.readParcelable(AdRedPacketResult.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<GrabRedPacketInfo> CREATOR = new Creator<GrabRedPacketInfo>() {
        @Override
        public GrabRedPacketInfo createFromParcel(Parcel in) {
            return new GrabRedPacketInfo(in);
        }

        @Override
        public GrabRedPacketInfo[] newArray(int size) {
            return new GrabRedPacketInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(errorMsg);
        dest.writeParcelable(grabUser, flags);

        dest.writeLong(owerUid);
        dest.writeString(owerNick);
        dest.writeString(owerIcon);
        dest.writeString(redPacketId);
        dest.writeLong(total);
        dest.writeString(createtime);
        dest.writeLong(diamond);
        dest.writeLong(toUId);
        dest.writeByte((byte) (isAnchor ? 1 : 0));
        dest.writeLong(gold);

        dest.writeLong(remain);
        dest.writeInt(sendnum);
        dest.writeInt(grabnum);
        dest.writeInt(moneyType);
        dest.writeLong(yesterdayUid);
        dest.writeString(yesterdayNick);
        dest.writeLong(yesterdayMoney);
        dest.writeTypedList(grabUserList);
        // Written last, so it is also read last; a null value is allowed.
        dest.writeParcelable(adRedPacketResult, flags);
    }

    @Override
    public String toString() {
        return "GrabRedPacketInfo{" +
                "result=" + result +
                ", errorMsg='" + errorMsg + '\'' +
                ", grabUser=" + grabUser +
                ", owerUid=" + owerUid +
                ", owerNick='" + owerNick + '\'' +
                ", owerIcon='" + owerIcon + '\'' +
                ", redPacketId='" + redPacketId + '\'' +
                ", total=" + total +
                ", createtime='" + createtime + '\'' +
                ", diamond=" + diamond +
                ", toUId=" + toUId +
                ", isAnchor=" + isAnchor +
                ", gold=" + gold +
                ", remain=" + remain +
                ", sendnum=" + sendnum +
                ", grabnum=" + grabnum +
                ", moneyType=" + moneyType +
                ", yesterdayUid=" + yesterdayUid +
                ", yesterdayNick='" + yesterdayNick + '\'' +
                ", yesterdayMoney=" + yesterdayMoney +
                ", grabUserList=" + grabUserList +
                ", adRedPacketResult=" + adRedPacketResult +
                '}';
    }

    /**
     * One user entry, either the current grabber or a row of the grab list; it is parcelled on its
     * own and inside the outer list.
     */
    public static class RedPacketUser implements Parcelable {
        public long uid;
        public String redPacketId = "";
        public String nick = "";
        public String icon = "";
        public long money;
        public boolean isAnchor;//是否主播
        public long totalgold;

        public RedPacketUser() {
        }

        /**
         * Field order must match writeToParcel below; isAnchor is stored as a byte.
         */
        protected RedPacketUser(Parcel in) {
            uid = in.readLong();
            redPacketId = in.readString();
            nick = in.readString();
            icon = in.readString();
            money = in.readLong();
            isAnchor = in.readByte() != 0;
            totalgold = in.readLong();
        }

        @Override
        public String toString() {
            return "{" +
                    "uid=" + uid +
                    ", nick='" + nick + '\'' +
                    ", icon='" + icon + '\'' +
                    ", money=" + money +
                    ", redPacketId=" + redPacketId +
                    ", isAnchor=" + isAnchor +
                    ", totalgold=" + totalgold +
                    '}';
        }

        public static final Creator<RedPacketUser> CREATOR = new Creator<RedPacketUser>() {
            @Override
            public RedPacketUser createFromParcel(Parcel in) {
                return new RedPacketUser(in);
            }

            @Override
            public RedPacketUser[] newArray(int size) {
                return new RedPacketUser[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uid);
            dest.writeString(redPacketId);
            dest.writeString(nick);
            dest.writeString(icon);
            dest.writeLong(money);
            dest.writeByte((byte) (isAnchor ? 1 : 0));
            dest.writeLong(totalgold);
        }
    }
}

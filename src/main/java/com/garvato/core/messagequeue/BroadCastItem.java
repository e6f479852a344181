/*
 * Holds one channel-wide broadcast: sender and receiver nicknames, counts, level, room sid,
 * broadcast type, text and an extension map, plus a styled-text field this class never sets. The
 * full constructor copies every argument and then derives ssid from the map's "subch" entry. The
 * no-argument constructor leaves ssid at 0 and fromNick empty. As a BroadCastEntity it can be
 * queued, and its inherited time decides how long it is shown.
 */
package com.garvato.core.messagequeue;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.Map;

/**
 * 全频道广播对象，继承了BroadCastEntity
 *
 */
public class BroadCastItem extends BroadCastEntity {

    /** 发送者昵称 */
    public String fromNick = "";
    public int type;
    public int num;
    public int comboNum;
    public int level;
    /** 直播房间 */
    public long sid;
    /** 广播类型 */
    public int bcType;
    public String toNick;
    /** 广播内容 */
    public String desc;
    /** 扩展信息 */
    public Map<String, String> extendInfo;
    public long topAsid;
    /** 解析extendInfo.get("subch")而来
     * 此为子频道subsid.
     */
    public long ssid;
    public SpannableStringBuilder spannableContent;

    public BroadCastItem() {}

    public BroadCastItem(String mFromNick, int mType, int mNum, int mComboNum, int mLevel, long mSid, int mBcType,
            String mToNick, String mDesc, Map<String, String> mExtendInfo) {
        super();
        fromNick = mFromNick;
        type = mType;
        num = mNum;
        comboNum = mComboNum;
        level = mLevel;
        sid = mSid;
        bcType = mBcType;
        toNick = mToNick;
        desc = mDesc;
        extendInfo = mExtendInfo;

        // ssid stays 0 unless extendInfo holds a non-empty, digits-only "subch". For example,
        // "2345" gives 2345, while "-5" or "12a" gives 0 because '-' and 'a' are not digits. A
        // digit run beyond the long range makes parseLong throw NumberFormatException.
        ssid = 0;
        if (extendInfo != null) {
            if (extendInfo.containsKey("subch")) {
                String subuchStr = extendInfo.get("subch");
                if (!TextUtils.isEmpty(subuchStr) && TextUtils.isDigitsOnly(subuchStr)) {
                    ssid = Long.parseLong(subuchStr);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "BCItem { "
                + ", time = "
                + time
                + ", fromNick = "
                + fromNick
                + ", type = "
                + type
                + ", num = "
                + num
                + ", comboNum = "
                + comboNum
                + ", level = "
                + level
                + ", sid = "
                + sid
                + ", bcType = "
                + bcType
                + ", toNick = "
                + toNick
                + ", desc = "
                + desc
                + ", extendInfo = "
                + extendInfo
                + " }";
    }

}

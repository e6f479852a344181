/*
 * A process-wide singleton, created lazily with double-checked locking, holds the channels allowed
 * to take song requests. Each entry is a map with the keys sid, ssid and expireTime. Callers
 * replace the whole list with setSongChooseTailList, and isSongPrivilegeChannel checks the channel
 * currently joined against it.
 */
package com.yy.mobile.ui.publicchat;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TailManager {

    private static final String TAG = "TailManager";
    private static TailManager instance;
    /**
     * 存放可点歌频道的集合，字段有sid, ssid, expireTime
     */
    private List<Map<String, String>> songChooseTailList = new ArrayList<Map<String, String>>();

    private TailManager() {
    }

    public static TailManager getInstatnce() {
        if (instance == null) {
            synchronized (TailManager.class) {
                if (instance == null) {
                    instance = new TailManager();
                }
            }
        }
        return instance;
    }

    public List<Map<String, String>> getSongChooseTailList() {
        return songChooseTailList;
    }

    public void setSongChooseTailList(List<Map<String, String>> list) {
        // Keeps the caller's list reference itself, so later changes the caller makes to that list
        // are seen here.
        songChooseTailList = list;

        MLog.info(TAG, "setSongChooseTailList list" + songChooseTailList);
    }

    /**
     * 判断当前频道是否支持点歌
     *
     * @return 当前频道在列表中且未过期时返回true
     */
    public boolean isSongPrivilegeChannel() {
        long nowTime = System.currentTimeMillis();
        boolean isOwner = false;
        //如果特权频道列表为空则认为自己不是特权频道里面的用户
        if (songChooseTailList.isEmpty()) {
            return isOwner;
        }
        //判断当前频道是否在列表中,并且在有效期限内
        for (Map<String, String> map : songChooseTailList) {
            String psid = map.get("sid");
            String pssid = map.get("ssid");
            long expireTime = StringUtils.safeParseLong(map.get("expireTime"));
            String sid = String.valueOf(CoreManager.getChannelLinkCore().getCurrentChannelInfo().topASid);
            String ssid = String.valueOf(CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid);
            MLog.info(TAG, "psid = " + psid + ",sid = " + sid + ",pssid = " + pssid + ",ssid =" + ssid + ",uid = " + LoginUtil.getUid());
            // An entry matches only when both ids equal the current channel's topASid and subSid
            // as decimal strings, and expireTime, read as epoch milliseconds, is still ahead. For
            // example, sid "100", ssid "200" and an expireTime one hour ahead give true while in
            // channel 100/200.
            if (psid.equals(sid) && pssid.equals(ssid) && expireTime > nowTime) {
                isOwner = true;
                break;
            }
        }
        return isOwner;
    }
}

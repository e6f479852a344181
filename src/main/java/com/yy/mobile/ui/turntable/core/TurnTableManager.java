/*
 * Holds static turntable state: the last seen config version and the entry info parsed from a
 * server extendinfo map. parseTurnTableEntryInfo compares the incoming "cfg_version" with the
 * stored one to choose between a full reparse and a free-count update only. It also builds the
 * diamond exchange page URL from two ids.
 */
package com.yy.mobile.ui.turntable.core;

import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

public class TurnTableManager {

    public static final String DIAMOND_URL = "https://web.liveapp.example/lottery_exchange_hz/index.html";

    public static final String RULE_URL = "https://m.liveapp.example/act/carousel/rule.html?tabId=1";

    public static String cfgVersion = "0";
    public static TurnTableEntryInfo entryInfo = new TurnTableEntryInfo();

    public static void parseTurnTableEntryInfo(Map<String, String> extendinfo) {
        if (extendinfo == null) {
            MLog.error("TurnTableManager", "extendinfo is null");
            return;
        }

        String tempVersion =  extendinfo.get("cfg_version");
        MLog.info("TurnTableManager", "tempVersion" + tempVersion);
        // Example: cfgVersion "0" and incoming "3" clears and reparses and stores "3"; a later map
        // with "3" or no version only refreshes the free lottery counts.
        if (tempVersion == null || tempVersion.equals(cfgVersion)) {//资源相同，只更新免费次数
            TurnTableEntryInfo.updateFreeLottery(extendinfo, entryInfo);
        } else {
            cfgVersion = tempVersion;
            TurnTableEntryInfo.clear(entryInfo);
            TurnTableEntryInfo.parseEntryInfo(extendinfo, entryInfo);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("TurnTableManager", "mTurnTableEntryInfo=" + entryInfo.toString());
        }
    }

    public static void clearAccountInfo() {
        TurnTableEntryInfo.clearAccountInfo(entryInfo);
    }

    public static String getDiamondUrl(String sid, String uid) {
        // sid is placed under piUid and uid under chId, exactly as the parameters arrive.
        return DIAMOND_URL + "?piUid=" + sid + "&chId=" + uid;
    }


}

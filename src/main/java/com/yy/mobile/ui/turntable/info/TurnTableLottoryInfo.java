package com.yy.mobile.ui.turntable.info;

import com.yy.mobile.util.StringUtils;

import java.util.Map;

/**
 * A treasure (big gift) that a sender started in the channel: the grab-start reply of the
 * turntable, or a combo notice that MagicCrystalBallController turns into one. It rides the
 * "ballon_biggift" queue to the balloon, magic hat and heat ball controllers.
 */
public class TurnTableLottoryInfo {
    public String giftId = "";
    public String treasureId = "";
    public String fromName = "";
    public String noble = "";
    public String comboCnt = "";
    public String numPerCombo = "";
    public int level;

    public TurnTableLottoryInfo() {
    }

    public TurnTableLottoryInfo(Map<String, String> extendInfo) {
        if (extendInfo == null) {
            return;
        }
        giftId = text(extendInfo.get("gift_id"));
        treasureId = text(extendInfo.get("treasure_id"));
        fromName = text(extendInfo.get("from_name"));
        noble = text(extendInfo.get("noble"));
        comboCnt = text(extendInfo.get("combo_cnt"));
        numPerCombo = text(extendInfo.get("num_per_combo"));
        level = StringUtils.safeParseInt(extendInfo.get("level"));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    public String toString() {
        return "TurnTableLottoryInfo{giftId=" + giftId + ", treasureId=" + treasureId + ", fromName=" + fromName
                + ", level=" + level + "}";
    }
}

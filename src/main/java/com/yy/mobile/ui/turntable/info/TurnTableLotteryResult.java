/*
 * Builds one lottery reply from the result code and the reply's string map. The scalar fields go
 * through safeParseInt, the banner falls back to empty, and parseCounts turns the two id=count
 * strings into maps. A null map leaves every field except result at its default.
 */
package com.yy.mobile.ui.turntable.info;

import com.yy.mobile.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The reply to one turn of the wheel. result 0 is a win; other codes index StateCode's messages.
 * "reward" and "added_gift" come as comma-separated id=count pairs, the form of item_info_v1.
 */
public class TurnTableLotteryResult {
    public int result;
    public int costType;
    public int showId;
    public int luckyGift;
    public int luckyGiftNum;
    public String banner = "";
    public Map<Integer, Integer> rewardMap = new HashMap<>();
    public Map<Integer, Integer> addedGiftMap = new HashMap<>();

    public static TurnTableLotteryResult parseLotteryResult(int result, Map<String, String> extendInfo) {
        TurnTableLotteryResult lotteryResult = new TurnTableLotteryResult();
        lotteryResult.result = result;
        if (extendInfo == null) {
            return lotteryResult;
        }
        lotteryResult.costType = StringUtils.safeParseInt(extendInfo.get("cost_type"));
        lotteryResult.showId = StringUtils.safeParseInt(extendInfo.get("show_id"));
        lotteryResult.luckyGift = StringUtils.safeParseInt(extendInfo.get("lucky_gift"));
        lotteryResult.luckyGiftNum = StringUtils.safeParseInt(extendInfo.get("lucky_gift_num"));
        String banner = extendInfo.get("banner");
        lotteryResult.banner = banner == null ? "" : banner;
        parseCounts(extendInfo.get("reward"), lotteryResult.rewardMap);
        parseCounts(extendInfo.get("added_gift"), lotteryResult.addedGiftMap);
        return lotteryResult;
    }

    /**
     * Splits on commas, then on "=". For example, "101=2,102=5" gives {101=2, 102=5}. A piece
     * without exactly one "=", such as "103" or "1=2=3", is skipped. A repeated id keeps its last
     * count.
     */
    private static void parseCounts(String pairs, Map<Integer, Integer> into) {
        // Null or empty input leaves the map as it was.
        if (StringUtils.isEmpty(pairs)) {
            return;
        }
        for (String pair : pairs.split(",")) {
            String[] idAndCount = pair.split("=");
            if (idAndCount.length == 2) {
                into.put(StringUtils.safeParseInt(idAndCount[0]), StringUtils.safeParseInt(idAndCount[1]));
            }
        }
    }

    @Override
    public String toString() {
        return "TurnTableLotteryResult{result=" + result + ", costType=" + costType + ", showId=" + showId
                + ", rewardMap=" + rewardMap + ", addedGiftMap=" + addedGiftMap + "}";
    }
}

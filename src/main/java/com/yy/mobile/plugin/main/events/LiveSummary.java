/*
 * Holder of live totals with final fields: three Uint32 figures for live count, total time and
 * total watchers, two int figures, two preformatted text lines, a share id and an extension map.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public final class LiveSummary {
    /**
     * These three totals use the protocol library's Uint32 rather than Java ints, so they are
     * returned as those objects and any conversion is left to the caller.
     */
    private final Uint32 liveCountNum;
    private final Uint32 liveTotalTimeNum;
    private final Uint32 liveTotalWatcherNum;

    private final int liveIncreaseFansNum; // 涨粉数

    /**
     * A plain int, unlike the Uint32 totals above.
     */
    private final int liveBlueDiamond;
    /**
     * The two display strings are stored already formatted; nothing here builds them from the
     * numeric fields.
     */
    private final String formatLine1;
    private final String formatLine2;
    private final String sharedId; // 分享id
    private final Map<String, String> extendMap;

    /**
     * All nine values are stored as passed with no null checks; the extendMap reference is shared
     * with the caller, not copied.
     */
    public LiveSummary(Uint32 liveCountNum, Uint32 liveTotalTimeNum, Uint32 liveTotalWatcherNum, int liveIncreaseFansNum,
                       int liveBlueDiamond, String formatLine1, String formatLine2, String sharedId,
                       Map<String, String> extendMap) {
        this.liveCountNum = liveCountNum;
        this.liveTotalTimeNum = liveTotalTimeNum;
        this.liveTotalWatcherNum = liveTotalWatcherNum;
        this.liveIncreaseFansNum = liveIncreaseFansNum;
        this.liveBlueDiamond = liveBlueDiamond;
        this.formatLine1 = formatLine1;
        this.formatLine2 = formatLine2;
        this.sharedId = sharedId;
        this.extendMap = extendMap;
    }

    public Uint32 getLiveCountNum() {
        return liveCountNum;
    }

    public Uint32 getLiveTotalTimeNum() {
        return liveTotalTimeNum;
    }

    public Uint32 getLiveTotalWatcherNum() {
        return liveTotalWatcherNum;
    }

    public int getLiveIncreaseFansNum() {
        return liveIncreaseFansNum;
    }

    public int getLiveBlueDiamond() {
        return liveBlueDiamond;
    }

    public String getFormatLine1() {
        return formatLine1;
    }

    public String getFormatLine2() {
        return formatLine2;
    }

    public String getSharedId() {
        return sharedId;
    }

    public Map<String, String> getExtendMap() {
        return extendMap;
    }
}

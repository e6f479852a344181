// Stand-in for DanmakuFlameMaster's DanmakuFactory (com.github.ctiao:DanmakuFlameMaster, not
// served): makes danmaku of a type with the scroll or fixed duration of the current viewport.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Duration;
import master.flame.danmaku.danmaku.model.FTDanmaku;
import master.flame.danmaku.danmaku.model.R2LDanmaku;

public class DanmakuFactory {
    public static final long MIN_DANMAKU_DURATION = 4000;
    public static final long COMMON_DANMAKU_DURATION = 3800;

    public Duration MAX_Duration_Scroll_Danmaku;
    public Duration MAX_Duration_Fix_Danmaku;
    public int CURRENT_DISP_WIDTH;
    public int CURRENT_DISP_HEIGHT;
    private float scrollSpeedFactor = 1.0f;

    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        if (context != null) {
            scrollSpeedFactor = context.scrollSpeedFactor;
        }
        ensureDurations();
        switch (type) {
            case BaseDanmaku.TYPE_FIX_TOP:
                return new FTDanmaku(MAX_Duration_Fix_Danmaku);
            case BaseDanmaku.TYPE_SCROLL_RL:
                return new R2LDanmaku(MAX_Duration_Scroll_Danmaku);
            // DanmakuFlameMaster also builds left-to-right and bottom-fixed danmaku; this stub
            // gives null for every type but fixed-top and right-to-left scroll.
            default:
                return null;
        }
    }

    /**
     * Unlike DanmakuFlameMaster, the size does not rescale the durations, and viewportSizeFactor
     * is ignored.
     */
    public void updateViewportState(int width, int height, float viewportSizeFactor) {
        CURRENT_DISP_WIDTH = width;
        CURRENT_DISP_HEIGHT = height;
        ensureDurations();
    }

    public void updateMaxDanmakuDuration() {
        ensureDurations();
        MAX_Duration_Scroll_Danmaku.setFactor(scrollSpeedFactor);
    }

    public void resetDurationsData() {
        MAX_Duration_Scroll_Danmaku = null;
        MAX_Duration_Fix_Danmaku = null;
    }

    void setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        updateMaxDanmakuDuration();
    }

    private void ensureDurations() {
        if (MAX_Duration_Scroll_Danmaku == null) {
            MAX_Duration_Scroll_Danmaku = new Duration(COMMON_DANMAKU_DURATION);
            MAX_Duration_Scroll_Danmaku.setFactor(scrollSpeedFactor);
        }
        if (MAX_Duration_Fix_Danmaku == null) {
            MAX_Duration_Fix_Danmaku = new Duration(MIN_DANMAKU_DURATION);
        }
    }
}

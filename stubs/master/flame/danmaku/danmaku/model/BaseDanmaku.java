// Stand-in for DanmakuFlameMaster's BaseDanmaku (com.github.ctiao:DanmakuFlameMaster, not served):
// one comment to be shown at a time for a duration, with its measured size and draw state.
package master.flame.danmaku.danmaku.model;

public abstract class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_SCROLL_LR = 6;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    private long time;
    public CharSequence text;
    public Duration duration;
    public int textColor = 0xFFFFFFFF;
    public float textSize = -1;
    public int textShadowColor;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float paintWidth = -1;
    public float paintHeight = -1;
    public Object cache;
    public Object tag;
    public int userId;
    /** The line the view placed this danmaku on, or -1 before it shows. */
    public int line = -1;
    public boolean shown;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDuration() {
        return duration != null ? duration.value : 0;
    }

    public abstract int getType();

    public boolean isMeasured() {
        return paintWidth > -1 && paintHeight > -1;
    }

    /** Whether the clock is inside this danmaku's time on screen. */
    public boolean isTimeIn(long now) {
        return now >= time && now < time + getDuration();
    }

    public boolean isTimeOut(long now) {
        return now >= time + getDuration();
    }
}

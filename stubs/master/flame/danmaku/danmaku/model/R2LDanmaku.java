// Stand-in for DanmakuFlameMaster's R2LDanmaku (com.github.ctiao:DanmakuFlameMaster, not served): a
// danmaku that scrolls from the right edge to the left.
package master.flame.danmaku.danmaku.model;

public class R2LDanmaku extends BaseDanmaku {
    public R2LDanmaku(Duration duration) {
        this.duration = duration;
    }

    @Override
    public int getType() {
        return TYPE_SCROLL_RL;
    }
}

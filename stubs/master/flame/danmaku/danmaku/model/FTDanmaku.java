// Stand-in for DanmakuFlameMaster's FTDanmaku (com.github.ctiao:DanmakuFlameMaster, not served): a
// danmaku fixed, centred, at the top.
package master.flame.danmaku.danmaku.model;

public class FTDanmaku extends BaseDanmaku {
    public FTDanmaku(Duration duration) {
        this.duration = duration;
    }

    @Override
    public int getType() {
        return TYPE_FIX_TOP;
    }
}

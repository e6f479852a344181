// Stand-in for DanmakuFlameMaster's DrawHandler (com.github.ctiao:DanmakuFlameMaster, not served):
// here only its Callback, which DanmakuView calls as it prepares, ticks, shows and finishes.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}

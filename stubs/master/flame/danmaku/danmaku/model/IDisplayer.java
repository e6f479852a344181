// Stand-in for DanmakuFlameMaster's IDisplayer (com.github.ctiao:DanmakuFlameMaster, not served):
// the size and density of the surface danmaku are drawn on.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int getWidth();

    int getHeight();

    float getDensity();

    float getScaledDensity();
}

// Stand-in for DanmakuFlameMaster's Duration (com.github.ctiao:DanmakuFlameMaster, not served): how
// long a danmaku stays on screen, a base length times a speed factor.
package master.flame.danmaku.danmaku.model;

public class Duration implements Cloneable {
    private long mInitialDuration;
    private float factor = 1.0f;
    public long value;

    public Duration(long initialDuration) {
        mInitialDuration = initialDuration;
        value = initialDuration;
    }

    public void setValue(long initialDuration) {
        mInitialDuration = initialDuration;
        value = (long) (mInitialDuration * factor);
    }

    public void setFactor(float f) {
        if (factor != f) {
            factor = f;
            value = (long) (mInitialDuration * f);
        }
    }
}

/*
 * Item that moves left by the width argument on each layout call and is bottom-aligned in its band
 * the first time it is laid out while not shown.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

import com.yy.mobile.ui.basicgunview.danmucanvas.core.DanmakuDisplayer;

public class ScrollDanmaku extends DanmakuItem {
    protected static final long  MIN_SPEED = 40;
    protected static final long DEFAULT_SPEED = 100;

    protected float x = 0;
    protected float y = -1;


    public ScrollDanmaku() {

    }

    public ScrollDanmaku(ScaledLong duration) {

    }

    @Override
    public void layout(DanmakuDisplayer disp, float left, float top, float width, float height) {
        x = calculateLeft(disp, width);
        // y is set only while not shown, to top + height - this.height; setVisibility(true) then
        // keeps it fixed until config.shownState changes.
        if (!isShown()){
            y = top + height - this.height;
            setVisibility(true);
        }
    }

    /**
     * An x of exactly 0 starts from the right edge: display 1080 and step 3 give 1077, then 1074.
     */
    protected float calculateLeft(DanmakuDisplayer disp, float width) {
        if (x == 0) {
            return disp.getWidth() - width;
        }
        return x - width;
    }

    @Override
    public float getLeft() {
        return x;
    }

    @Override
    public float getTop() {
        return y;
    }

    @Override
    public void setTop(float top) {
        y = top;
    }

    @Override
    public float getRight() {
        return x + width;
    }

    @Override
    public float getBottom() {
        return y + height;
    }

    @Override
    public void measure(DanmakuDisplayer disp, boolean fromWorkerThread) {
        super.measure(disp, fromWorkerThread);
    }

}

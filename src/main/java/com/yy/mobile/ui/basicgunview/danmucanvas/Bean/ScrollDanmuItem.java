/*
 * Horizontally scrolling item. Each layout pass moves x left by the scroll offset, starting from
 * the Displayer's right edge, and sets y once per draw round relative to the given top.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

import com.yy.mobile.ui.basicgunview.danmucanvas.container.Displayer;

public class ScrollDanmuItem extends BaseDanmuItem {

    protected static final long DURATION_MIN = 40;
    protected static final long DURATION_MAX = 100;

    /**
     * An x of 0 means the item has not been laid out yet.
     */
    protected float x = 0, y = -1;//x,y初始值

    public ScrollDanmuItem() {
        super();
    }

    public ScrollDanmuItem(ScaledValue width) {
        super();
    }

    @Override
    public void layoutItem(Displayer disp, float left, float viewTop, float totalScrollOffset, float initTopOffset) {
        x = calculateX(disp, totalScrollOffset);
        // Only the first layout in a draw round sets y, placing the bottom at viewTop +
        // initTopOffset, and then marks the item visible for that round.
        if (!isShown()) {
            y = viewTop + initTopOffset - danmuHeight;
            setVisibility(true);
        }
    }

    protected float calculateX(Displayer disp, float totalScrollOffset) {
        // Example: width 1080 and offset 3 give x = 1077 on the first layout; later calls subtract
        // the offset from that.
        if (x == 0) {
            return disp.getWidth() - totalScrollOffset;
        }
        return x - totalScrollOffset;
    }

    @Override
    public float getLeft() {
        return x;
    }

    @Override
    public float getYPosition() {
        return y;
    }

    @Override
    public void setYPosition(float yPos) {
        y = yPos;
    }

    @Override
    public float getRight() {
        return x + danmuWidth;
    }

    @Override
    public float getBottom() {
        return y + danmuHeight;
    }

    @Override
    public void attachToCanvas(Displayer disp, boolean forceUpdate) {
        super.attachToCanvas(disp, forceUpdate);
    }
}

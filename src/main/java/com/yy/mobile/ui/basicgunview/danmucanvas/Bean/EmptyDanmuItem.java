/*
 * Placeholder item with zero position and bounds that ignores its text and does nothing on layout.
 * Its width stays -1, so isOffLeftOrUnsized reports true for it.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

import com.yy.mobile.ui.basicgunview.danmucanvas.container.Displayer;

public class EmptyDanmuItem extends BaseDanmuItem {
    @Override
    public float getLeft() {
        return 0;
    }

    public EmptyDanmuItem(CharSequence text) {
    }

    @Override
    public float getYPosition() {
        return 0;
    }

    @Override
    public void setYPosition(float yPos) {

    }

    @Override
    public float getRight() {
        return 0;
    }

    @Override
    public float getBottom() {
        return 0;
    }

    @Override
    public void layoutItem(Displayer disp, float left, float viewTop, float totalScrollOffset, float initTopOffset) {

    }

    public int getType() {
        return 0;
    }

    @Override
    public boolean isShown() {
        // Never shown, and because it does not check the draw round, config is never read here.
        return false;
    }
}

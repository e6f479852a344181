/*
 * Placeholder item: it ignores its text, does nothing in layout, reports every edge as 0 and is
 * never shown. Its width stays at the inherited -1, so isOutside returns true for it.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

import com.yy.mobile.ui.basicgunview.danmucanvas.core.DanmakuDisplayer;

public class BlankDanmaku extends DanmakuItem {

    public BlankDanmaku(CharSequence text) {

    }

    @Override
    public void layout(DanmakuDisplayer disp, float left, float top, float width, float height) {

    }

    @Override
    public float getLeft() {
        return 0;
    }

    @Override
    public void setTop(float top) {

    }

    @Override
    public float getTop() {
        return 0;
    }

    @Override
    public float getRight() {
        return 0;
    }

    @Override
    public float getBottom() {
        return 0;
    }

    public int getType() {
        return 0;
    }

    @Override
    public boolean isShown() {
        return false;
    }
}

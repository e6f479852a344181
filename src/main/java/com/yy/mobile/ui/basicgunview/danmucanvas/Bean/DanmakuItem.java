/*
 * Base for positioned danmaku items: draw and measure hand the item to a DanmakuDisplayer, and
 * subclasses supply edges and layout. An item counts as shown only while its shownState matches
 * its config's.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

import android.graphics.Bitmap;

import com.yy.mobile.ui.basicgunview.danmucanvas.core.DanmakuConfig;
import com.yy.mobile.ui.basicgunview.danmucanvas.core.DanmakuDisplayer;

public abstract class DanmakuItem {

    public static final int VISIBLE = 1;
    public static final int INVISIBLE = 0;
    public static final String LINE_BREAK = "/n";

    public long startTime;
    public long time;
    public int index;
    public int yPos = 0;
    public String content = "";
    public int padding = 0;
    public float width = -1;
    public float height = -1;
    public Bitmap cache;
    public int cachePos = -1;
    public int layoutMode = 0;
    public DanmakuConfig config = null;
    public int visibility;
    private int shownState = 0;

    public int draw(DanmakuDisplayer displayer) {
        return displayer.draw(this);
    }


    public abstract void layout(DanmakuDisplayer disp, float left, float top, float width, float height);

    /**
     * config must be set before measuring, since its layoutMode is copied afterwards.
     */
    public void measure(DanmakuDisplayer disp, boolean fromWorkerThread) {
        disp.measure(this, fromWorkerThread);
        layoutMode = config.layoutMode;
    }

    /**
     * Changing config.shownState hides every item until setVisibility(true) stamps the new value.
     */
    public boolean isShown() {
        return visibility == VISIBLE && shownState == config.shownState;
    }

    /**
     * True once the item is more than its width left of 0: width 100 at left -101 is timed out, at
     * -100 it is not.
     */
    public boolean isTimeOut() {
        return getLeft() < 0 && Math.abs(getLeft()) > width;
    }

    /**
     * Also true while width is negative, as with the unmeasured default -1.
     */
    public boolean isOutside() {
        return width < 0 || getLeft() < 0 && Math.abs(getLeft()) > width;
    }

    public abstract float getLeft();

    public abstract float getTop();

    public abstract void setTop(float top);

    public abstract float getRight();

    public abstract float getBottom();

    public void setVisibility(boolean visible) {
        if (visible) {
            shownState = config.shownState;
            visibility = VISIBLE;
        }else {
            visibility = INVISIBLE;
        }
    }


    public void setYPos(int pos){
        yPos = pos;
    }

    /**
     * Row index times scale times 26: row 2 at scale 1.5 gives 78.
     */
    public float getYByPos (float scale){
        return yPos * scale * 26F;
    }
}

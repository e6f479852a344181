/*
 * Base model for one scrolling comment item. Subclasses supply position and layout, while this
 * class holds the shared size, speed, cache and track fields and hands measuring and track lookup
 * to a Displayer. Visibility is tied to a draw round: setVisibility(true) records
 * config.drawCount, and isShown stays true only while that count is unchanged. config must
 * therefore be set before attachToCanvas, isShown or setVisibility is called.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

import android.graphics.Bitmap;

import com.yy.mobile.ui.basicgunview.danmucanvas.container.DanmakuStats;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.Displayer;

public abstract class BaseDanmuItem {

    public static final String NEWLINE = "/n";

    public static final int INVISIBLE = 0;//表示该弹幕被隐藏

    public static final int VISIBLE = 1;//表示该弹幕不被隐藏

    public int visibility;


    public int speedLevel = 0;//移动速度

    public String content = "";//内容

    public long time;//时间

    public int bitmapPosition = -1;//图片位置

    public Bitmap cache;//图片缓存

    public int padding = 0;//与背景的间距

    public int index;//序号


    public long lastUpdateTime;

    /*该弹幕的宽度*/
    public float danmuWidth = -1;
    /*该弹幕的高度*/
    public float danmuHeight = -1;
    public int trackIndex = 0;

    public DanmakuStats config = null;

    /**
     * Draw round in which the item was last made visible, so visibility lapses on its own when
     * config.drawCount moves on.
     */
    private int visibleRound = 0;

    /**
     * @return 当前滚动的距离
     */
    public abstract float getLeft();

    /**
     * @return 当前滚动的高度
     */
    public abstract float getYPosition();

    /**
     * 设定当前滚动的高度
     */
    public abstract void setYPosition(float yPos);

    public abstract float getRight();

    public abstract float getBottom();

    public abstract void layoutItem(Displayer disp, float left, float viewTop, float totalScrollOffset, float initTopOffset);

    public int findTrack(Displayer disp) {
        return disp.drawDanmaku(this);
    }

    /**
     * 开始测量整体
     * 将弹幕item添加到画布中
     **/
    public void attachToCanvas(Displayer disp, boolean forceUpdate) {
        disp.measure(this, forceUpdate);
        // Copied from config right after measure runs, so config must not be null here.
        trackIndex = config.retainCount;//缓存一下，后面用
    }

    /**
     * 是否处于可见状态，且可见标记属于当前绘制轮次
     */
    public boolean isShown() {
        return visibility == VISIBLE && visibleRound == config.drawCount;
    }

    public boolean isCompletelyOffLeft() {
        // True only once the item has moved past the left edge by more than its width, e.g. left
        // -150 with width 100.
        return getLeft() < 0 && Math.abs(getLeft()) > danmuWidth;
    }

    public boolean isOffLeftOrUnsized() {
        // Also true while danmuWidth still holds the unmeasured default of -1.
        return danmuWidth < 0 || (getLeft() < 0 && Math.abs(getLeft()) > danmuWidth);
    }

    public void setVisibility(boolean visibility) {
        if (visibility) {
            visibleRound = config.drawCount;
            this.visibility = VISIBLE;
        } else {
            // visibleRound is left as is, because the INVISIBLE flag alone already makes isShown
            // false.
            this.visibility = INVISIBLE;
        }
    }

    public void setSpeedLevel(int speedLevel) {
        this.speedLevel = speedLevel;
    }

    public float calculateOffset(float ratio) {
        // Linear in both inputs: speedLevel 2 and ratio 0.5 give 2 * 0.5 * 26 = 26.
        return speedLevel * ratio * 26;
    }

}

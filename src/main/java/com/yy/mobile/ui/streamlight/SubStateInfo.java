/*
 * Tracks the on-screen state of the stream-light block: which of two slots are locked or occupied,
 * the margins for each orientation, and a few layout flags. A Point holds one lock position per
 * axis, x for portrait and y for landscape. setPoint, onOrientationChanges and isLock each turn
 * the value on the active axis into marks in the two-entry areaStateArray. baseMargin aliases
 * whichever margin Rect was assigned last, so writes through it change that Rect. reset returns
 * everything to POSITION_RESET and zero margins by changing the existing objects in place.
 */
package com.yy.mobile.ui.streamlight;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * 用来记录就免流光block整体的状态
 */
public class SubStateInfo {
    public static final int POSITION_MAX = 10;
    /**
     * POSITION_FIRST and POSITION_SECOND name slots 1 and 2, which map to array indexes 0 and 1.
     * POSITION_RESET means the axis locks no slot.
     */
    public static final int POSITION_RESET = 3;
    public static final int POSITION_FIRST = 1;
    public static final int POSITION_SECOND = 2;
    /**
     * 礼物区域的UI下移
     */
    private boolean giftUIShowNeedOffset = false;
    /**
     * 流光区域是否反向排列
     */
    private boolean reverseOrderStreamlightPos = false;
    /**
     * 免费礼物流光数据精简策略 true：直接设置冠军 false： 正常逻辑
     */
    private boolean cancleFreeGiftStreamLightLimit = false;

    private boolean topPannel = false;

    /**
     * 手机底部手势和wap普通模式，height取Origin
     **/
    private boolean phoneBottomOrigin = false;

    /**
     * point 根据传入的位置更新bit的位置状态
     * offsetMarginLandscape 横屏状态，传进去的margin值
     * offsetMarginPortrait 竖屏状态，传进去的margin值
     * baseMargin targetView计算layoutParams的父布局margin，
     * Point 静态参数集合
     * point.x pointY参数获取的值
     */
    private Point point = new Point(POSITION_RESET, POSITION_RESET);
    /**
     * The setters store the caller's Rect objects, and reset zeroes whichever objects are held at
     * that time, including ones a caller passed in.
     */
    private Rect offsetMarginLandscape = new Rect (0, 0, 0, 0);
    private Rect offsetMarginPortrait = new Rect(0 , 0, 0, 0);
    private boolean isLandspace = false;

    //index (0 , 1) values 0为empty, 1为占用
    private int[] areaStateArray = {0,0};

    /**
     * Starts as an alias of the portrait Rect rather than a separate object.
     */
    private Rect baseMargin = offsetMarginPortrait;

    /**
     * Returns the live array, so a caller's writes change this state directly.
     */
    public int[] getAreaStateArray () {
        return areaStateArray;
    }

    /**
     * The Point is kept by reference, and only its active-axis value is applied. For example, in
     * portrait with (2, 3), index 1 is marked. A value such as POSITION_MAX changes no marks.
     */
    public void setPoint(final Point point) {
        if (point == null) {
            return;
        }
        this.point = point;
        if (isLandspace) {
            setAreaStateArray(point.y);
        } else {
            setAreaStateArray(point.x);
        }
    }

    /**
     * Slot values set one mark, and POSITION_RESET clears both marks. Any other value leaves the
     * array as it is.
     */
    private void setAreaStateArray(int pos) {
        if (pos == POSITION_FIRST) {
            areaStateArray[0] = 1;
        } else if (pos == POSITION_SECOND) {
            areaStateArray[1] = 1;
        } else if (pos == POSITION_RESET) {
            areaStateArray[0] = 0;
            areaStateArray[1] = 0;
        }
    }

    /**
     * isLandspace, topPannel and phoneBottomOrigin are not reset. The held Point is changed in
     * place, so a Point passed to setPoint is reset as well.
     */
    public void reset() {
        areaStateArray[0] = 0;
        areaStateArray[1] = 0;
        offsetMarginLandscape.left = 0;
        offsetMarginLandscape.top = 0;
        offsetMarginLandscape.bottom = 0;
        offsetMarginLandscape.right = 0;
        offsetMarginPortrait.left = 0;
        offsetMarginPortrait.top =0;
        offsetMarginPortrait.bottom = 0;
        offsetMarginPortrait.right = 0;
        point.x = POSITION_RESET;
        point.y = POSITION_RESET;
        if (baseMargin != null) {
            baseMargin.left = 0;
            baseMargin.top = 0;
            baseMargin.right = 0;
            baseMargin.bottom = 0;
        }
        giftUIShowNeedOffset = false;
        reverseOrderStreamlightPos = false;
        cancleFreeGiftStreamLightLimit = false;
    }

    public void onOrientationChanges(boolean isLand) {
        // The slot locked by the old axis is freed. No light runs in a locked slot, so the running
        // marks in the shared array stay.
        int oldPos = isLandspace ? point.y : point.x;
        // Example: in portrait with point (1, 2), switching to landscape clears index 0 and then
        // marks index 1. If the orientation is unchanged, nothing is cleared and the same axis is
        // only re-marked.
        if (isLandspace != isLand && (oldPos == POSITION_FIRST || oldPos == POSITION_SECOND)) {
            areaStateArray[oldPos - 1] = 0;
        }
        this.isLandspace = isLand;
        if (isLand) {
            baseMargin = offsetMarginLandscape;
            setAreaStateArray(point.y);
        } else {
            baseMargin = offsetMarginPortrait;
            setAreaStateArray(point.x);
        }
    }

    /**
     * Either margin setter also makes its Rect the baseMargin, whatever the current orientation.
     * The later call wins until onOrientationChanges reassigns it.
     */
    public void setOffsetMarginLandscape(final Rect offsetMarginLandscape) {
        this.offsetMarginLandscape = offsetMarginLandscape;
        baseMargin = offsetMarginLandscape;
    }

    /**
     * A null portrait Rect is ignored, and the old Rect and baseMargin are kept.
     */
    public void setOffsetMarginPortrait(final Rect offsetMarginPortrait) {
        if (offsetMarginPortrait == null) {
            return;
        }
        this.offsetMarginPortrait = offsetMarginPortrait;
        baseMargin = offsetMarginPortrait;
    }

    public Rect getBaseMargin() {
        return baseMargin;
    }

    /**
     * Returns true only when the active axis locks exactly pos, and in that case it also marks
     * that slot as occupied. Example: portrait with (1, 3): isLock(1) marks index 0 and returns
     * true, while isLock(2) returns false and changes nothing.
     */
    public boolean isLock(int pos) {
        if (point == null) {
            return false;
        }

        // When the active axis is unlocked, pos 2 clears index 1. Pos 1 never clears index 0 here
        // because of the pos > POSITION_FIRST test.
        if ((point.x == POSITION_RESET && !isLandspace) ||
                (point.y == POSITION_RESET && isLandspace)) {
            if (pos > POSITION_FIRST
                && pos <= areaStateArray.length) {
                areaStateArray[pos - 1] = 0;
            }
            return false;
        }

        // Only the axis of the current orientation is checked.
        if ((isLandspace ? point.y : point.x) == POSITION_FIRST) {
            if (pos == POSITION_FIRST) {
                areaStateArray[POSITION_FIRST - 1] = 1;
                return true;
            }

        }
        if ((isLandspace ? point.y : point.x) == POSITION_SECOND)  {
            if (pos == POSITION_SECOND) {
                areaStateArray[POSITION_SECOND - 1] = 1;
                return true;
            }
        }
        return false;
    }

    public boolean isGiftUIShowNeedOffset() {
        return giftUIShowNeedOffset;
    }

    public void setGiftUIShowNeedOffset(boolean giftUIShowNeedOffset) {
        this.giftUIShowNeedOffset = giftUIShowNeedOffset;
    }

    public boolean isReverseOrderStreamlightPos() {
        return reverseOrderStreamlightPos;
    }

    public void setReverseOrderStreamlightPos(boolean reverseOrderStreamlightPos) {
        this.reverseOrderStreamlightPos = reverseOrderStreamlightPos;
    }

    public boolean isCancleFreeGiftStreamLightLimit() {
        return cancleFreeGiftStreamLightLimit;
    }

    public void setCancleFreeGiftStreamLightLimit(boolean cancleFreeGiftStreamLightLimit) {
        this.cancleFreeGiftStreamLightLimit = cancleFreeGiftStreamLightLimit;
    }

    public boolean isTopPannel() {
        return topPannel;
    }

    public void setTopPannel(boolean topPannel) {
        this.topPannel = topPannel;
    }

    public boolean isPhoneBottomOrigin() {
        return phoneBottomOrigin;
    }

    public void setPhoneBottomOrigin(boolean phoneBottomOrigin) {
        this.phoneBottomOrigin = phoneBottomOrigin;
    }
}

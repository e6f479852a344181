/*
 * Holds, unchangeably, whether the gift panel is shown; the value is fixed at construction.
 */
package com.yy.mobile.ui.gift.visibility;

/**
 * <p>
 * 描述：
 * 礼物面板的显示状态
 */
public class GiftShowState {
    private boolean isShow;

    public GiftShowState(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}

package com.yy.mobile.ui.gift.core;

import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.garvato.core.CoreService;

/**
 * <p>
 * 礼物控件相关UI组件的接口暴露类
 * </p>
 */
public interface GiftUI extends CoreService {

    //开播任务
    RelativeLayout getStarTaskLayout();

    //开播任务
    void setStarTaskLayout(RelativeLayout taskLayout);

    /**
     * In GiftUIImpl this reflects only the last setGiftIconVisible value; showGiftIcon and
     * hideGiftIcon do not update it.
     */
    boolean isGiftIconVisible();

    /**
     * gift icon visible controller.
     */
    void setGiftIconVisible(boolean visible);
    //显示礼物按钮
    void showGiftIcon();
    //隐藏礼物按钮
    void hideGiftIcon();

    /**
     * return global screen coordinate of gift-icon.
     */
    Rect getGiftIconPosition();

    /**
     * update global screen coordinate of gift-icon.
     */
    void setGiftIconPosition(Rect rect);

    /**
     * whether gift level up anim has started.
     */
    boolean isGiftLevelUpAnimStart();

    /**
     * set gift level up anim play start.
     */
    void setGiftLevelUpAnimStart(boolean giftLevelUpAnimStart);

    /**
     * Requests the gift bag by posting an event.
     */
    void showGiftBag();

    /**
     * gift component show or hide.
     */
    boolean isGiftComponentShow();

    /**
     * In GiftUIImpl this is only a stored flag; hideGiftComponent does not clear it.
     */
    void setGiftComponentShow(boolean giftComponentShow);

    /**
     * Whether the buy-noble animation has started.
     */
    boolean isBuyNobleAnimStart();

    /**
     * set buy noble anim play start.
     */
    void setBuyNobleAnimStart(boolean buyNobleAnimStart);

    /**
     * gift redhot show.
     */
    void showFirstChargeRedhot(int giftType);

    /**
     * gift redhot hide.
     */
    void hideFirstChargeRedhot(int giftType);

    /**
     * 关闭礼物面板
     */
    void hideGiftComponent();

    /**
     * 光效背景的起点
     */
    int getStreamLightBaseOffsetY();

    /**
     * set 光效背景的起点
     */
    void setStreamLightBaseOffsetY(int streamLightBaseOffsetY);

}

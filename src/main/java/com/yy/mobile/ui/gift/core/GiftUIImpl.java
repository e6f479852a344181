/*
 * Keeps the gift panel's UI state in plain fields and turns show and hide requests into events
 * posted on the default EventBus, so callers never touch the views themselves. Getters and setters
 * only read or write fields and post nothing. The action methods only post an event and change no
 * field. For example, showGiftIcon leaves the visible flag alone, so whoever handles the icon
 * events must call setGiftIconVisible to keep isGiftIconVisible in step.
 */
package com.yy.mobile.ui.gift.core;

import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.TypeEvent2;
import com.yy.mobile.plugin.main.events.HideGiftComponentEvent;
import com.yy.mobile.plugin.main.events.HideGiftIconEvent;
import com.yy.mobile.plugin.main.events.TypeChangeEvent;
import com.yy.mobile.plugin.main.events.ShowGiftIconEvent;
import com.yy.mobile.plugin.main.events.ShowGiftBagEvent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;

import java.lang.ref.WeakReference;

/**
 *<p>
 * 礼物控件相关UI组件的接口实现类
 * </p>
 */
@DartsRegister(dependent = GiftUI.class)
public class GiftUIImpl extends AbstractBaseCore implements GiftUI {

    private static final String TAG = "GiftUIImpl";
    //开播任务
    WeakReference<RelativeLayout> starTaskLayoutRef;

    //是否显示礼物按钮
    boolean visible = false;

    //礼物按钮的屏幕坐标
    Rect giftIconPosition;

    //礼物等级动画是否开始
    boolean giftLevelUpAnimStart = false;

    boolean buyNobleAnimStart = false;
    //默认为true
    boolean enabled = true;
    //礼物面板是否在显示状态
    boolean giftComponentShow = false;
    //光效背景所对应的和流光移动标志点
    int streamLightBaseOffsetY = 17;

    @Override
    public RelativeLayout getStarTaskLayout() {
        // Returns null both before any layout was set and after the referenced layout has been
        // garbage-collected.
        return starTaskLayoutRef == null ? null : starTaskLayoutRef.get();
    }

    @Override
    public void setStarTaskLayout(RelativeLayout taskLayout) {
        // A null argument is wrapped too, and the getter then returns null.
        this.starTaskLayoutRef = new WeakReference<>(taskLayout);
    }

    @Override
    public boolean isGiftIconVisible() {
        return visible;
    }

    @Override
    public void setGiftIconVisible(boolean visible) {
        this.visible = visible;
        // Each change is logged, which makes it possible to trace who toggled the icon state.
        MLog.info(TAG, "setGiftIconVisible visible=" + visible);
    }

    @Override
    public void showGiftIcon() {
        // Fire-and-forget: the receiver of ShowGiftIconEvent does the showing, on the bus's terms.
        EventBus.getDefault().post(new ShowGiftIconEvent());
    }

    @Override
    public void hideGiftIcon() {
        EventBus.getDefault().post(new HideGiftIconEvent());
    }

    @Override
    public Rect getGiftIconPosition() {
        // Null until setGiftIconPosition is first called; returns the stored instance itself.
        return giftIconPosition;
    }

    @Override
    public void setGiftIconPosition(Rect giftIconPosition) {
        // Stores a copy, so later changes the caller makes to its own Rect do not move the stored
        // position.
        this.giftIconPosition = new Rect(giftIconPosition);
    }

    @Override
    public boolean isGiftLevelUpAnimStart() {
        return giftLevelUpAnimStart;
    }

    @Override
    public void setGiftLevelUpAnimStart(boolean giftLevelUpAnimStart) {
        this.giftLevelUpAnimStart = giftLevelUpAnimStart;
    }

    @Override
    public void showGiftBag() {
        EventBus.getDefault().post(new ShowGiftBagEvent());
    }

    @Override
    public boolean isGiftComponentShow() {
        return giftComponentShow;
    }

    @Override
    public void setGiftComponentShow(boolean giftComponentShow) {
        this.giftComponentShow = giftComponentShow;
    }

    @Override
    public boolean isBuyNobleAnimStart() {
        return buyNobleAnimStart;
    }

    @Override
    public void setBuyNobleAnimStart(boolean buyNobleAnimStart) {
        this.buyNobleAnimStart = buyNobleAnimStart;
    }

    @Override
    public void showFirstChargeRedhot(int giftType) {
        // Posts the gift type unchanged; the subscriber decides which redhot to show for it.
        EventBus.getDefault().post(new TypeChangeEvent(giftType));
    }

    @Override
    public void hideFirstChargeRedhot(int giftType) {
        // The hide counterpart uses a separate event class carrying the same gift type.
        EventBus.getDefault().post(new TypeEvent2(giftType));
    }

    @Override
    public void hideGiftComponent() {
        EventBus.getDefault().post(new HideGiftComponentEvent());
    }

    @Override
    public int getStreamLightBaseOffsetY() {
        // Starts at 17 until setStreamLightBaseOffsetY replaces it.
        return streamLightBaseOffsetY;
    }

    @Override
    public void setStreamLightBaseOffsetY(int streamLightBaseOffsetY) {
        this.streamLightBaseOffsetY = streamLightBaseOffsetY;
    }
}

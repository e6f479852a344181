/*
 * Adapts the base model to the gift container owned by GiftCore. Every getter and operation looks
 * the container up through CoreManagerBase on each call, so results follow the container that is
 * current at that moment. The base class's own collections are never returned here. The listener
 * is kept both locally and in the container, and the two are cleared together.
 */
package com.yy.mobile.ui.streamlight.model;

import com.garvato.core.CoreManagerBase;
import com.garvato.core.gift.GiftContainer;
import com.garvato.core.gift.GiftCore;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public class StreamLightGiftModel extends BaseStreamLightModel{

    /**
     * Overrides the base getter, so callers see the container's small-gift map instead of the
     * inherited field.
     */
    @Override
    public LinkedHashMap<String, GiftContainer.GiftItem> getSmallGiftHashMap() {
        return CoreManagerBase.getCore(GiftCore.class).getGiftContainer().getSmallGiftHashMap();
    }

    @Override
    public LinkedHashMap<String, GiftContainer.GiftItem> getSmallGiftSelfHashMap() {
        return CoreManagerBase.getCore(GiftCore.class).getGiftContainer().getSmallGiftSelfHashMap();
    }

    @Override
    public LinkedList<GiftContainer.GiftItem> getBigGifts() {
        return CoreManagerBase.getCore(GiftCore.class).getGiftContainer().getBigGifts();
    }

    @Override
    public LinkedList<GiftContainer.GiftItem> getMyBigGifts() {
        return CoreManagerBase.getCore(GiftCore.class).getGiftContainer().getMyBigGifts();
    }

    /**
     * Empty on purpose for this model: the container's queues and listener are left untouched, and
     * destoryGiftFlashListener clears the listener.
     */
    @Override
    public void destory() {
    }

    @Override
    public void runingStateChange(String sid, boolean success, boolean fail) {
        CoreManagerBase.getCore(GiftCore.class).getGiftContainer().runingStateChange(sid,success,fail);
    }

    @Override
    public void endStreamLight(String giftId, boolean isfinish) {
        CoreManagerBase.getCore(GiftCore.class).getGiftContainer().endStreamLight(giftId,isfinish);
    }

    /**
     * Forwards straight to the container; the NoClear variant below goes to a separate container
     * method.
     */
    public void setIsNeedPutGift(boolean isNeedPutGift) {
        CoreManagerBase.getCore(GiftCore.class).getGiftContainer().setIsNeedPutGift(isNeedPutGift);
    }

    public void setIsNeedPutGiftNoClear(boolean isNeedPutGift) {
        CoreManagerBase.getCore(GiftCore.class).getGiftContainer().setIsNeedPutGiftNoClear(isNeedPutGift);
    }

    @Override
    public void destoryGiftFlashListener() {
        // Clears the local reference first, then the container's listener, so neither keeps the
        // old callback.
        super.destoryGiftFlashListener();
        CoreManagerBase.getCore(GiftCore.class).getGiftContainer().destoryGiftFlashListener();
    }

    @Override
    public void setOnSmallGiftChangeListener(GiftContainer.GiftFlashChangeListener giftFlashChangeListener) {
        super.setOnSmallGiftChangeListener(giftFlashChangeListener);
        // A null argument clears only the local copy, while the container keeps its previous
        // listener. Use destoryGiftFlashListener to clear both.
        if(giftFlashChangeListener != null) {
            CoreManagerBase.getCore(GiftCore.class).getGiftContainer().setOnSmallGiftChangeListener(giftFlashChangeListener);
        }
    }
}

/*
 * Holds the gift queues for the stream-light display: two lists of big gifts (everyone's and the
 * user's own), two maps of small gifts, and one small-gift change listener. Subclasses must supply
 * teardown, running-state and end handling, and may override the getters to serve other
 * collections. The getters return these fields themselves, so callers that change a returned list
 * or map change this model's state.
 */
package com.yy.mobile.ui.streamlight.model;

import com.garvato.core.gift.GiftContainer;
import com.garvato.core.gift.LimitPutLinkHashMap;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public abstract class BaseStreamLightModel{

    protected GiftContainer.GiftFlashChangeListener onSmallGiftChangeListener;
    /**
     * 会放特效的大礼物队列
     */
    protected LinkedList<GiftContainer.GiftItem> bigGifts = new LinkedList<GiftContainer.GiftItem>();
    /**
     * 自己的会放特效的大礼物队列
     */
    protected LinkedList<GiftContainer.GiftItem> myBigGifts = new LinkedList<GiftContainer.GiftItem>();
    /**
     * 假如进入礼物放置区的小礼物的队列
     */
    protected LimitPutLinkHashMap<String,GiftContainer.GiftItem> smallGiftHashMap = new LimitPutLinkHashMap<String,
            GiftContainer
            .GiftItem>(100L);

    /**
     * 假如进入礼物放置区的小礼物的队列(自己的)
     */
    protected LinkedHashMap<String,GiftContainer.GiftItem> smallGiftSelfHashMap = new LinkedHashMap<String,GiftContainer.GiftItem>();

    /**
     * 设置小礼物改变的监听
     * @param giftFlashChangeListener
     */
    public void setOnSmallGiftChangeListener(GiftContainer.GiftFlashChangeListener giftFlashChangeListener) {
        this.onSmallGiftChangeListener = giftFlashChangeListener;
    }

    public LinkedHashMap<String, GiftContainer.GiftItem> getSmallGiftSelfHashMap(){
        return smallGiftSelfHashMap;
    }

    public LinkedHashMap<String, GiftContainer.GiftItem> getSmallGiftHashMap(){
        return smallGiftHashMap;
    }

    public LinkedList<GiftContainer.GiftItem> getMyBigGifts(){
        return myBigGifts;
    }

    public LinkedList<GiftContainer.GiftItem> getBigGifts(){
        return bigGifts;
    }

    public abstract void destory();

    public abstract void runingStateChange(String s, boolean b, boolean b1);

    public abstract void endStreamLight(String s, boolean b);

    /**
     * Only drops the listener reference; none of the four collections is cleared.
     */
    public void destoryGiftFlashListener() {
        onSmallGiftChangeListener = null;
    }
}

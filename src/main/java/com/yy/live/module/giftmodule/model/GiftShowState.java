/*
 * Holds four booleans fixed at construction (talentScout, isShow, animation, loadBagFirst) and
 * exposes them through getters; there are no setters, so each instance keeps the values it was
 * built with.
 */
package com.yy.live.module.giftmodule.model;

public class GiftShowState {
    private boolean talentScout;
    private boolean isShow;
    private boolean animation;
    private boolean loadBagFirst;

    public GiftShowState(boolean talentScout, boolean isShow, boolean animation, boolean loadBagFirst) {
        this.talentScout = talentScout;
        this.isShow = isShow;
        this.animation = animation;
        this.loadBagFirst = loadBagFirst;
    }

    public boolean isTalentScout() {
        return talentScout;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isAnimation() {
        return animation;
    }

    public boolean isLoadBagFirst() {
        return loadBagFirst;
    }
}

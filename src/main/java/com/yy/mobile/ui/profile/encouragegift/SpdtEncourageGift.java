package com.yy.mobile.ui.profile.encouragegift;

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect;

import java.util.List;

import io.reactivex.Flowable;

/**
 * What a flavour supplies for the encourage gift: the view model that drives it, where its gift
 * configs come from, and how many seconds a shown gift stays before it hides.
 */
@SpdtExpect
public interface SpdtEncourageGift {

    Class<? extends EncourageGiftViewModule> getModelClass();

    Flowable<List<GiftConfigRepository.EncourageGiftInfo>> getEncourageGiftConfig();

    long getViewShowTime();
}

/*
 * Factory for the social play type: newTemplate wraps the channel info in a ParamDelegate, and
 * containerClass maps every template to SocialComponentContainer, whose view is the inflated
 * social layout.
 */
package com.duowan.mobile.basemedia.watchlive.template.handler;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.BundleParam;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.ParamDelegate;
import com.duowan.mobile.basemedia.watchlive.template.container.SocialComponentContainer;

/**
 * 社交玩法容器工厂
 */
public class SocialFactory extends ContainerFactory<ParamDelegate> {

    @Override
    public Class containerClass(Object variant) {
        // The cast rejects non-ParamDelegate values with ClassCastException; after that,
        // socialContainerClass ignores the param.
        ParamDelegate param = (ParamDelegate) variant;
        return socialContainerClass(param);
    }

    /**
     * SocialComponentContainer 玩法为social(社交类型),的容器
     */
    public Class<? extends AbstractComponentContainer> socialContainerClass(ParamDelegate paramDelegate)
    {
        return SocialComponentContainer.class;
    }

    @NonNull
    @Override
    protected ParamDelegate newTemplate(@NonNull ChannelParam channelParam) {
        // Same template shape as the other plain factories: the channel info is saved into a new
        // Bundle, which is then wrapped in a BundleParam and a ParamDelegate.
        return new ParamDelegate(new BundleParam(channelParam.saveInfoToBundle(new Bundle())));
    }
}

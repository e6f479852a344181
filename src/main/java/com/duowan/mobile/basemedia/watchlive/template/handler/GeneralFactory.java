/*
 * Factory for the general play type: the template is a plain ParamDelegate built from the channel
 * info, and the container class is always GeneralComponentContainer, whatever the template holds.
 */
package com.duowan.mobile.basemedia.watchlive.template.handler;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.BundleParam;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.ParamDelegate;
import com.duowan.mobile.basemedia.watchlive.template.container.GeneralComponentContainer;

/**
 * 通用玩法容器工厂
 */
public class GeneralFactory extends ContainerFactory<ParamDelegate> {

    @Override
    public Class containerClass(Object variant) {
        // This cast fails with ClassCastException for anything that is not a ParamDelegate, such
        // as a raw ChannelParam.
        ParamDelegate param = (ParamDelegate) variant;
        return generalContainerClass(param);
    }

    /**
     * GeneralComponentContainer 玩法为general(通用类),的容器
     */
    public Class<? extends AbstractComponentContainer> generalContainerClass(ParamDelegate paramDelegate)
    {
        return GeneralComponentContainer.class;
    }
    @NonNull
    @Override
    protected ParamDelegate newTemplate(@NonNull ChannelParam channelParam)
    {
        // The channel info is saved into a fresh Bundle, and the result is wrapped first in a
        // BundleParam and then in a ParamDelegate.
        return new ParamDelegate(new BundleParam(channelParam.saveInfoToBundle(new Bundle())));
    }

}

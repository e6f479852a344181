/*
 * Factory for the prepare stage: the template is a plain ParamDelegate over the channel info, and
 * containerClass always names PrepareContainer, ignoring the template's contents.
 */
package com.duowan.mobile.basemedia.watchlive.template.handler;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.BundleParam;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.ParamDelegate;
import com.duowan.mobile.basemedia.watchlive.template.container.PrepareContainer;

/**
 * 准备阶段容器工厂
 */
public class PrepareFactory extends ContainerFactory<ParamDelegate> {

    @Override
    public Class containerClass(Object variant) {
        // Any value that is not a ParamDelegate fails this cast with ClassCastException before a
        // class is returned.
        ParamDelegate param = (ParamDelegate) variant;
        return prepareContainerClass(param);
    }

    /**
     * PrepareContainer 玩法为prepare(准备类型),的容器
     */
    public Class<? extends AbstractComponentContainer> prepareContainerClass(ParamDelegate paramDelegate)
    {
        return PrepareContainer.class;
    }

    @NonNull
    @Override
    protected ParamDelegate newTemplate(@NonNull ChannelParam channelParam) {
        // Each call passes a fresh Bundle to saveInfoToBundle and wraps the result in a
        // BundleParam and then a ParamDelegate.
        return new ParamDelegate(new BundleParam(channelParam.saveInfoToBundle(new Bundle())));
    }
}

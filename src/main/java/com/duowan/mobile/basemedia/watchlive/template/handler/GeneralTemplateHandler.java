/*
 * Maps every channel param to GeneralComponentContainer, wrapping the param unchanged in a
 * WrappedChannelParam. The param's content never affects the choice, so a Scene2 using this
 * handler always targets the same container class.
 */
package com.duowan.mobile.basemedia.watchlive.template.handler;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.WrappedChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.container.GeneralComponentContainer;

public class GeneralTemplateHandler extends BaseTemplateHandler<WrappedChannelParam> {
    @NonNull
    @Override
    protected WrappedChannelParam createTemplateData(@NonNull ChannelParam channelParam) {
        return new WrappedChannelParam(channelParam);
    }

    @Override
    public Class<? extends AbstractComponentContainer> getContainerClz(WrappedChannelParam data) {
        // Returned for all data, so once this container is shown, Scene2.applyTo can only reload
        // it.
        return GeneralComponentContainer.class;
    }
}

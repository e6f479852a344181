/*
 * Contract that Scene2 drives to turn a channel param into a container: convertParam builds the
 * handler's own data, which getContainerClz and createContainer then take. Scene2 creates handlers
 * by reflection, so they need a no-argument constructor.
 */
package com.duowan.mobile.basemedia.watchlive.template.handler;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;

public interface TemplateHandler<PARAM> {

    String KEY = "functionName";
    String DEFAULT = "default";

    String FUNCTION_LIANMAI = "lianmai";

    @NonNull
    PARAM convertParam(ChannelParam data);

    Class<? extends AbstractComponentContainer> getContainerClz(PARAM data);

    AbstractComponentContainer createContainer(PARAM data);

    boolean isSessMicTuoren();

    boolean unShowPrivateChatView();

}

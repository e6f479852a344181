/*
 * Contract for a play-type factory: createParam turns channel info into a PARAM, containerClass
 * picks a container class from that PARAM, and createContainer builds the container; two flags
 * report whether a container is reusable and whether its data is kept.
 */
package com.duowan.mobile.basemedia.watchlive.template.handler;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;

/**
 * Component 持有类接口。
 */
public interface ComponentFactory<PARAM> {
    /**
     * 分发key
     */
    String KEY = "functionName";

    /**
     * 其他容器标识
     */
    String DEFAULT = "default";


    /**
     * 連麥容器标识
     */
    String LIANMAI = "lianmai";

    /**
     * Container 是否可复用
     */
    boolean isReusable();

    /**
     * 模版类选择
     */
    Class<? extends AbstractComponentContainer> containerClass(PARAM bean);

    /**
     * Implementations must not return null.
     */
    @NonNull
    PARAM createParam(ChannelParam channelParam);

    /**
     * 是否需要保存Container中数据
     */
    boolean isPersistent();

    AbstractComponentContainer createContainer(PARAM type);
}

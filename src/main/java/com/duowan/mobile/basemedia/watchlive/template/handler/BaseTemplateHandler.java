/*
 * Supplies the shared part of TemplateHandler. convertParam delegates to createTemplateData, and
 * createContainer instantiates whatever class getContainerClz picks; both are final, so subclasses
 * only choose the data wrapper and the container class.
 */
package com.duowan.mobile.basemedia.watchlive.template.handler;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.WrappedChannelParam;

import org.jetbrains.annotations.NotNull;

public abstract class BaseTemplateHandler<T extends WrappedChannelParam> implements TemplateHandler<T> {

    /**
     * 通过 getContainerClz 方法
     * 分发容器Class
     * 这里采用反射创建
     *
     */
    @Override
    public final AbstractComponentContainer createContainer(T data) {
        try {
            // The chosen class needs an accessible no-argument constructor; on either reflection
            // failure the trace is printed and null is returned, which Scene2 treats as no
            // container.
            return getContainerClz(data).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    @Override
    public final T convertParam(ChannelParam channelParam) {
        return createTemplateData(channelParam);
    }

    /**
     * channelParameter 数据分发到具体的容器内
     */
    @NonNull
    protected abstract T createTemplateData(@NotNull ChannelParam channellParam);

    /**
     * Default answers, which subclasses may override.
     */
    @Override
    public boolean isSessMicTuoren() {
        return true;
    }

    @Override
    public boolean unShowPrivateChatView() {
        return false;
    }
}

/*
 * Base for the play-type factories. createParam delegates to buildTemplate, which calls the
 * subclass's newTemplate, and createContainer casts that template back and reflectively
 * instantiates whatever class containerClass names. It implements the raw ComponentFactory, so
 * PARAM is Object and every override takes or returns Object. Subclasses supply only newTemplate
 * and containerClass; by default containers are not reusable and their data is kept.
 */
package com.duowan.mobile.basemedia.watchlive.template.handler;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.ParamDelegate;

import org.jetbrains.annotations.NotNull;

/**
 * component 容器工厂
 */
public abstract class ContainerFactory<T extends ParamDelegate> implements ComponentFactory {

    /**
     * 模板参数
     *
     * @param live 直播间参数
     */
    @Override
    @NonNull
    public Object createParam(ChannelParam live) {
       return buildTemplate(live);
    }

    /**
     * 创建容器
     *
     * @param param 直播间模版参数
     */
    @Override
    public AbstractComponentContainer createContainer(Object param) {
        // The unchecked cast erases to ParamDelegate, so a param that is not a ParamDelegate
        // throws ClassCastException here; pass the value returned by createParam.
        T template = (T) param;
        AbstractComponentContainer container = instantiate(template);
        return container;
    }

    /**
     * 通过反射的方式，实例化容器
     *
     * @param template template
     * @return Container
     */
    public final AbstractComponentContainer instantiate(T template) {
        //noinspection unchecked
        try {
            // newInstance needs an accessible no-arg constructor on the chosen class; if that
            // constructor is missing or inaccessible, the exception is printed and null is
            // returned to createContainer.
            return ((Class<AbstractComponentContainer>) containerClass(template)).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * build 模板类
     *
     * @param channel 直播间参数
     */
    @NonNull
    public final T buildTemplate(ChannelParam channel) {
        T template = newTemplate(channel);
        return template;
    }

    /**
     * new出 一个模板类，供子类实现
     *
     * @param channelParam 直播间参数
     */
    @NonNull
    protected abstract T newTemplate(@NotNull ChannelParam channelParam);

    /**
     * 默认不可复用
     */
    @Override
    public boolean isReusable()
    {
        return false;
    }

    /**
     * 默认保存Container中数据
     */
    @Override
    public boolean isPersistent()
    {
        return true;
    }
}

/*
 * Describes one template switch through a TemplateHandler class. On each call the handler is
 * created fresh by reflection; it converts a channel param into its own data, picks the container
 * class and creates the container. applyTo compares that class with the root's current container.
 * It swaps in a new container when the class changes, or reloads the current one when a reload was
 * requested.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

import androidx.annotation.IdRes;

import com.duowan.mobile.basemedia.R;
import com.duowan.mobile.basemedia.watchlive.template.handler.TemplateHandler;
import com.yy.mobile.util.log.MLog;

/**
 * 每个化入化出都可以作为一个Scene
 */
public class Scene2<PARAM extends ChannelParam> {

    private static final String TAG = "Scene";

    /**
     * Must name a class with an accessible no-argument constructor; if it is null or cannot be
     * instantiated, every lookup returns null.
     */
    private final Class<? extends TemplateHandler<? extends PARAM>> handlerClz;

    public Scene2(Class<? extends TemplateHandler<? extends PARAM>> handlerClz) {
        this.handlerClz = handlerClz;
    }

    public Class<? extends AbstractComponentContainer> getRootContainerClz(PARAM param) {
        return getContainerClz(createTemplateHandler(), param);
    }

    /**
     * The type parameter captures the handler's wildcard, so its converted param can be passed
     * back to the same handler.
     */
    private <ExtendParam> Class<? extends AbstractComponentContainer> getContainerClz(TemplateHandler<ExtendParam> handler, PARAM param) {
        if (handler != null) {
            return handler.getContainerClz(handler.convertParam(param));
        }
        return null;
    }

    public AbstractComponentContainer createContainer(PARAM param) {
        return createContainer(createTemplateHandler(), param);
    }

    private <ExtendParam> AbstractComponentContainer createContainer(TemplateHandler<ExtendParam> handler, PARAM param) {
        if (handler != null) {
            AbstractComponentContainer container = handler.createContainer(handler.convertParam(param));
            if (container != null) {
                // The arguments come from the original param, not from the handler's converted
                // data.
                container.setArguments(param.saveInfoToBundle(new Bundle()));
            }
            return container;
        }
        return null;
    }

    public TemplateHandler<? extends PARAM> createTemplateHandler() {
        if (handlerClz != null) {
            try {
                return handlerClz.newInstance();
            } catch (InstantiationException e) {
                MLog.error(TAG, e);
            } catch (IllegalAccessException e) {
                MLog.error(TAG, e);
            }
        }
        return null;
    }

    public void applyTo(ComponentRoot root, PARAM data, @IdRes int containerId, int transition) {
        //当前是否有模版在请求reload
        boolean reloadByRequestReload = root.requestFlag;
        // The flag is cleared before the comparison, so a pending reload request is used up even
        // when the container is replaced instead of reloaded.
        root.requestFlag = false;
        // Class identity decides the branch. For example, a root showing
        // GeneralComponentContainer, given data whose handler picks SocialComponentContainer, gets
        // a new container. With the same class and no request, the root is left untouched. A
        // handler that fails to instantiate yields null here; createContainer then also returns
        // null, so nothing is applied.
        if (root.getContainerClz() != getRootContainerClz(data)) {
            MLog.info(TAG, "applyTo: applyContainer");
            AbstractComponentContainer container = createContainer(data);
            if (container != null) {
                container.setTransition(transition);
                root.applyContainer(containerId, container);
            }
        } else {
            //如果没有切换模版,并且有请求applyReload
            if (reloadByRequestReload) {
                AbstractComponentContainer container = root.getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        }
    }

}

/*
 * Adds what a named scene needs to container creation: plugin id, alias, handler factory, plugin
 * check and applying to a ComponentRoot.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import com.duowan.mobile.basemedia.watchlive.template.handler.TemplateHandler;

public interface TemplateScene<Param> extends ContainerFactory<Param> {
    String getPluginId();
    String getAlias();
    String getName();
    TemplateHandler<? extends Param> createTemplateHandler();
    boolean checkTemplatePluginActived();
    void applyTo(ComponentRoot root, Param param, int flag);
}

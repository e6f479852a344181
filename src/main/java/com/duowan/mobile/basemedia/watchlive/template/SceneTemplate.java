/*
 * Describes a scene template. On top of the inherited container factory methods, it supplies
 * identity strings, a plugin-active check and a component handler factory. It also applies a
 * container onto a ComponentRoot using a parameter and a transition value.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import com.duowan.mobile.basemedia.watchlive.template.handler.ComponentFactory;

/**
 * 场景模版
 */
public interface SceneTemplate<Param> extends ContainerFactory<Param> {


    String getPluginId();

    String getName();

    String getAlias();

    boolean checkTemplatePluginActived();

    /**
     * 创建对应场景的handler
     *
     * @return 场景handler
     */
    ComponentFactory<? extends Param> createTemplateHandler();


    /**
     * 将容器应用到容器根部上
     *
     * @param root：提供容器容纳槽位
     * @param param：提供场景构建的实例参数
     */
    void applyTo(ComponentRoot root, Param param, int transition);
}

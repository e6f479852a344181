/*
 * Lists the channel template scenes, each tying a template handler class to an optional plugin id
 * and display alias. Container creation, handler creation and applying a container to a
 * ComponentRoot are passed to a Scene2 built from the handler class, and applyTo always targets
 * the channel_template view id. A scene with a plugin id counts as available only while that
 * plugin is active.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.text.TextUtils;

import com.duowan.mobile.basemedia.R;
import com.duowan.mobile.basemedia.watchlive.template.handler.FunctionTemplateHandler;
import com.duowan.mobile.basemedia.watchlive.template.handler.GeneralTemplateHandler;
import com.duowan.mobile.basemedia.watchlive.template.handler.PrepareTemplateHandler;
import com.duowan.mobile.basemedia.watchlive.template.handler.SocialTemplateHandler;
import com.duowan.mobile.basemedia.watchlive.template.handler.TemplateHandler;
import com.yy.mobile.plugin.manager.CustomPluginManager;

public enum Scene implements TemplateScene<ChannelParam> {

    /**
     * Only SOCIAL sets a plugin id and an alias; the others get empty strings for both through the
     * shorter constructors.
     */
    GENERAL(GeneralTemplateHandler.class)
    , PREPARE(PrepareTemplateHandler.class)
    , ENTERTAINMENT(FunctionTemplateHandler.class)
    , SOCIAL(SocialTemplateHandler.class, "5", "\u4ea4\u53cb\u623f\u95f4")
    ;

    private static final String TAG = "Scene";

    private final String pluginId;
    private final String alias;
    private final Class<? extends TemplateHandler<? extends ChannelParam>> handlerClz;
    private final Scene2<ChannelParam> impl;

    Scene(Class<? extends TemplateHandler<? extends ChannelParam>> handler){
        this(handler, "");
    }

    Scene(Class<? extends TemplateHandler<? extends ChannelParam>> handler, String pluginId){
        this(handler, pluginId, "");
    }

    Scene(Class<? extends TemplateHandler<? extends ChannelParam>> handler, String pluginId, String alias){
        this.pluginId = pluginId;
        this.alias = alias;
        this.handlerClz = handler;

        impl = new Scene2<>(handler);
    }

    @Override
    public Class<? extends AbstractComponentContainer> getRootContainerClz(ChannelParam param) {
        return impl.getRootContainerClz(param);
    }

    @Override
    public AbstractComponentContainer createContainer(ChannelParam param) {
        return impl.createContainer(param);
    }

    @Override
    public String getPluginId() {
        return pluginId;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public String getName() {
        // name() gives the constant's name, such as "SOCIAL", which SceneRegistry.findScene
        // accepts back in any letter case.
        return name();
    }

    @Override
    public TemplateHandler<? extends ChannelParam> createTemplateHandler() {
        return impl.createTemplateHandler();
    }

    @Override
    public boolean checkTemplatePluginActived() {
        // An empty plugin id means no plugin is needed, so the scene is always treated as active.
        if(!TextUtils.isEmpty(pluginId)){
            return CustomPluginManager.INSTANCE.checkPluginIsActive(pluginId, true, true);
        }
        return true;
    }

    @Override
    public void applyTo(ComponentRoot root, ChannelParam param, int flag) {
        impl.applyTo(root, param, R.id.channel_template,flag);
    }

    @Override
    public ContainerFactory<ChannelParam> getDefaultScene(){
        // Every scene reports GENERAL as its fallback, GENERAL included.
        return GENERAL;
    }

}

/*
 * Presenter for the audience live-room template. It builds a component manager over a new
 * container registry, creates each viewing room with a scene strategy fetched once from the
 * service locator, and takes its room manager from the processor singleton. On create it runs the
 * base setup first. Then, depending on the current flavor, it mounts a touch component fragment
 * into its layout slot, refreshes the login token, or both.
 */
package com.yy.mobile.ui.ylink;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.factory.ViewingRoomManager;
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy;
import com.duowan.mobile.basemedia.watchlive.template.LiveTemplatePresenter;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentManager;
import com.duowan.mobile.entlive.ContainerClassRegistry;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.teldafen.mobile.spdt.annotation.Flavor236Op;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.spdt.SpdtTouchComponent;

public class AudienceLiveTemplate extends LiveTemplatePresenter<LiveTemplateActivity> {

    /**
     * Looked up once in the constructor and handed to every viewing room this presenter creates.
     */
    private FindSceneStrategy sceneStrategy;

    public AudienceLiveTemplate() {
        sceneStrategy = ServiceLocator.of(FindSceneStrategy.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base setup runs first so the view and component root exist before the touch
        // component is attached.
        super.onCreate(savedInstanceState);
        if(ServiceLocator.currentFlavor() instanceof Flavor236Op){
            // Only this flavor mounts a touch component; under other flavors this class adds no
            // touch fragment.
            initTouchComponent();
        }

        if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt) {
            // 初始化的时候刷新token
            LoginUtil.refreshToken();
        }
    }

    private void initTouchComponent() {
        SpdtTouchComponent triggerStartLive = ServiceLocator.of(SpdtTouchComponent.class);
        TouchComponent touchComponent = triggerStartLive.getTouchComponent();
        // Without a view there is no fragment manager, so the component is neither added nor given
        // the template root.
        if (getView() != null) {
            // Committed at once, so that the viewing room finds it by its tag when the room's
            // components are done and hands it the swipe listener. It does not throw when state
            // is already saved, but the transaction can be lost on restore.
            getView().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.basic_live_touch_component, touchComponent, "SpdtTouchComponent")
                    .commitNowAllowingStateLoss();
            // Runs only after the fragment has been placed, and only when a view exists.
            touchComponent.setTemplate(getRoot());
        }
    }

    @Override
    protected ComponentManager createConfig() {
        // Each call builds a fresh manager over a new container registry.
        return new ComponentManager(new ContainerClassRegistry());
    }

    @Override
    protected IViewingRoom<ChannelParam> createViewingRoom2(@NonNull ComponentRoot root, @NonNull Bundle bundle) {
        // Every room gets the same scene strategy instance that was fetched in the constructor.
        return new AudienceBaseViewingRoom(root, bundle, sceneStrategy);
    }

    @Override
    protected ViewingRoomManager<ChannelParam> getViewingRoomFactory() {
        return ViewingRoomProcessor.getInstance();
    }
}

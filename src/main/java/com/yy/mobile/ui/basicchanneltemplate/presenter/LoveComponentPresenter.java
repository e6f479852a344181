/*
 * Presenter proxy for a container that launches a plugin action through Small when created and
 * another when destroyed. It disables swiping to the right once the container finishes
 * initialising, if a TouchComponent is present. Back presses not consumed by the wrapped presenter
 * post a ToggleStateEvent, and true is always returned.
 */
package com.yy.mobile.ui.basicchanneltemplate.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.duowan.mobile.basemedia.factory.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenter;
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenterProxy;
import com.duowan.mobile.entlive.events.ToggleStateEvent;
import com.yy.android.small.Small;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.touch.TouchComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoveComponentPresenter<V extends AbstractComponentContainer> extends ContainerPresenterProxy<V> {
    /**
     * Factory handed to the template so it can wrap any container presenter in this proxy.
     */
    public static final ComponentFactory FACTORY = new ComponentFactory() {
        @NotNull
        @Override
        public <V extends AbstractComponentContainer> ContainerPresenterProxy<V> create(@Nullable ContainerPresenter<V> presenter) {
            return new LoveComponentPresenter<V>(presenter);
        }
    };


    public LoveComponentPresenter(ContainerPresenter presenter) {
        super(presenter);
    }

    @Override
    public void onContainerInitDone() {
        super.onContainerInitDone();
        // The lookup runs after init is done so the components exist. A missing TouchComponent is
        // skipped.
        TouchComponent touchComponent = this.getView().getComponent(TouchComponent.class);
        if (touchComponent != null) {
            touchComponent.disableSwipeToRight();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fired after the base onCreate, using the view's activity as the context for the action.
        Intent intent = new Intent("START_ACTION_LOVE_MAIN");
        Small.startAction(intent, this.getView().getActivity());
    }

    @Override
    public void onDestroy() {
        // Fired before the base onDestroy, while the view and its activity are still reachable.
        Intent intent = new Intent("START_ACTION_LOVE_DESTROY");
        Small.startAction(intent, this.getView().getActivity());
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // A press the wrapped presenter declines posts ToggleStateEvent(true). True is returned in
        // both cases.
        if (!super.onBackPressed()) {
            PluginBus.INSTANCE.get().post(new ToggleStateEvent(true));
        }
        return true;
    }
}

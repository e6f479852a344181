/*
 * Presenter proxy wrapping a ContainerPresenter. Instances come only from FACTORY, because the
 * constructor is private. Event binding covers the span from view creation to view destruction.
 * Back presses are always reported as handled: when the wrapped presenter declines one, a
 * ToggleStateEvent is posted on the plugin bus.
 */
package com.yy.mobile.ui.basicchanneltemplate.presenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.factory.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenter;
import com.duowan.mobile.basemedia.watchlive.template.ContainerPresenterProxy;
import com.duowan.mobile.entlive.events.ToggleStateEvent;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;

import org.jetbrains.annotations.NotNull;

public class EntertainmentComponentPresenter<V extends AbstractComponentContainer> extends ContainerPresenterProxy<V> implements EventCompat {

    private static final String TAG = "EntertainmentComponentPresenter";
    /**
     * Factory handed to the template so it can wrap any container presenter in this proxy.
     */
    public static final ComponentFactory FACTORY = new ComponentFactory() {
        @NotNull
        @Override
        public <V extends AbstractComponentContainer> ContainerPresenterProxy<V> create(@Nullable ContainerPresenter<V> presenter) {
            return new EntertainmentComponentPresenter<V>(presenter);
        }
    };

    private EntertainmentComponentPresenter(ContainerPresenter<V> presenter) {
        super(presenter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MLog.debug(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // Binding after the base call and unbinding after the base teardown keeps events limited
        // to the time the view exists.
        onEventBind();
    }

    @Override
    public void onDestroyView() {
        MLog.debug(TAG, "onDestroyView");
        super.onDestroyView();
        onEventUnBind();
    }

    @Override
    public boolean onBackPressed() {
        // If the wrapped presenter does not consume the press, ToggleStateEvent(true) is posted.
        // True is returned either way, so the press never propagates further.
        if (!super.onBackPressed()) {
            PluginBus.INSTANCE.get().post(new ToggleStateEvent(true));
        }
        return true;
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }
}

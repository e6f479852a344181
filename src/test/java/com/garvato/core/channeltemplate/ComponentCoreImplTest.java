/*
 * Checks that the hide, show and remove calls of ComponentCoreImpl reach listeners over the event
 * bus. A container bound by its generated event binder gets each request in its matching method. A
 * live presenter bound the same way turns only a remove request into a RemoveModuleEvent on
 * PluginBus.
 */
package com.garvato.core.channeltemplate;

import static org.junit.Assert.assertEquals;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer$$EventBinder;
import com.yy.live.basic.module.management.RemoveModuleEvent;
import com.yy.live.livetemplate.ILiveComponentMvpView;
import com.yy.live.livetemplate.LiveComponentPresenter;
import com.yy.live.livetemplate.LiveComponentPresenter$$EventBinder;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Component requests posted through the controller reach the matching action of the container and
 * of the live module presenter: a hide request hides and never removes.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentCoreImplTest {

    @Test
    public void containerHidesShowsAndRemovesAsAsked() {
        List<String> calls = new ArrayList<>();
        // This anonymous container records each request as "action name", in arrival order,
        // instead of touching views.
        AbstractComponentContainer container = new AbstractComponentContainer() {
            @Override
            protected void removeComponent(String name) {
                calls.add("remove " + name);
            }

            @Override
            protected void hideComponent(String name) {
                calls.add("hide " + name);
            }

            @Override
            protected boolean showComponent(String name) {
                // List.add returns true here, so the show request is also reported as succeeding.
                return calls.add("show " + name);
            }
        };
        AbstractComponentContainer$$EventBinder binder = new AbstractComponentContainer$$EventBinder();
        // The container only gets requests while it is bound. unBindEvent after the calls drops
        // that subscription again.
        binder.bindEvent(container);
        ComponentCoreImpl core = new ComponentCoreImpl();
        // A detached container's activity context is 0.
        core.hideComponent(0, "a");
        core.showComponent(0, "b");
        core.removeComponent(0, "c");
        binder.unBindEvent();

        // A single list in this order shows that each request reached its own action once, and in
        // the order it was sent.
        assertEquals(Arrays.asList("hide a", "show b", "remove c"), calls);
    }

    @Test
    public void liveModuleIsRemovedOnlyOnRemoveRequest() {
        // A proxy answers each view call with 0, which lets the presenter run without a real view.
        ILiveComponentMvpView view = (ILiveComponentMvpView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ILiveComponentMvpView.class}, (p, m, a) -> 0);
        LiveComponentPresenter presenter = new LiveComponentPresenter() {
            @Override
            protected ILiveComponentMvpView getView() {
                return view;
            }
        };
        List<String> removed = new ArrayList<>();
        // Captures the module name of each RemoveModuleEvent the presenter posts.
        Disposable sub = PluginBus.INSTANCE.get().register(RemoveModuleEvent.class).subscribe(e -> removed.add(e.getModule()));
        LiveComponentPresenter$$EventBinder binder = new LiveComponentPresenter$$EventBinder();
        binder.bindEvent(presenter);
        ComponentCoreImpl core = new ComponentCoreImpl();
        // This hide request must post nothing, so the list should hold only the remove request
        // below.
        core.hideComponent(0, "GiftModule");
        core.removeComponent(0, "ChatModule");
        binder.unBindEvent();
        sub.dispose();

        // The short name "ChatModule" is expected to arrive as its full class name.
        assertEquals(Arrays.asList("com.yy.live.module.chatmodule.ChatModule"), removed);
    }
}

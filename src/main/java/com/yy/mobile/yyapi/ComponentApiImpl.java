/*
 * Hands out live-room UI components by delegating to each component class's own factory method or
 * constructor. Nothing is cached here, so every getter call produces whatever that factory returns
 * at that moment.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.LiveComponentApi;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.webview.ActWebViewComponent;
import com.yy.social.ui.GiftNotifyAllComponent;
import com.yy.social.ui.GiftStreamComponent;
import com.yy.social.ui.MarqueeComponent;
import com.yy.social.ui.NoFaceComponent;
import com.yy.social.ui.NobleEffectComponent;
import com.yy.social.ui.NobleSeatComponent;

public class ComponentApiImpl extends LiveComponentApi {
    @Override
    public Component getNobleSeatComponent() {
        return NobleSeatComponent.newInstance();
    }

    @Override
    public Component getGiftStreamComponent() {
        return GiftStreamComponent.newInstance();
    }

    @Override
    public Component getGiftNotifyAllComponent() {
        return GiftNotifyAllComponent.newInstance();
    }

    @Override
    public Component getNoFaceComponent() {
        return NoFaceComponent.newInstance();
    }

    @Override
    public Component getNobleEffectComponent() {
        // Unlike the other getters, this one uses the constructor directly rather than a
        // newInstance factory.
        return new NobleEffectComponent();
    }

    @Override
    public Component getActWebviewComponent() {
        ActWebViewComponent component = new ActWebViewComponent();
        return ActWebViewComponent.newInstance();
    }

    @Override
    public Component getMarqueeComponent() {
        return MarqueeComponent.newInstance();
    }
}

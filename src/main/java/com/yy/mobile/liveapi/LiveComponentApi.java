/*
 * Abstract BaseApi contract with seven getters, each returning a Component, such as the marquee,
 * gift stream or activity web view component. Implementations decide which instance is handed out.
 */
package com.yy.mobile.liveapi;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class LiveComponentApi  extends BaseApi {
    public abstract Component getMarqueeComponent();

    public abstract Component getNoFaceComponent();

    public abstract Component getGiftNotifyAllComponent();

    public abstract Component getNobleSeatComponent();

    public abstract Component getNobleEffectComponent();

    public abstract Component getGiftStreamComponent();

    public abstract Component getActWebviewComponent();
}

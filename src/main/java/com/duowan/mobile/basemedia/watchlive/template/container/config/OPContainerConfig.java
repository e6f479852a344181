package com.duowan.mobile.basemedia.watchlive.template.container.config;

import android.os.Bundle;

import com.duowan.mobile.basemedia.factory.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.presenter.OppoAudiencePresenter;

/**
 * Config bound to OPComponentContainer: a portrait root with no-op lifecycle hooks, whose container
 * presenter starts the OP audience room.
 */
public class OPContainerConfig extends TrunkContainerConfig {

    @Override
    public void onContainerInit(Bundle arguments) {
    }

    @Override
    public void onContainerUninit() {
    }

    @Override
    public void onInitDone() {
    }

    @Override
    public int getOrientationWhenAsRoot() {
        return 1;
    }

    @Override
    public ComponentFactory getDLContainerPresenter() {
        return OppoAudiencePresenter.FACTORY;
    }
}

package com.yy.mobile.ui.plugincenter.component;

import com.yy.android.sniper.api.mvp.PresenterBinder;
import com.yy.mobile.ui.plugincenter.presenter.PluginCenterPresenter;

/**
 * The binder that MvpApi finds for PluginCenterComponent: it creates the PluginCenterPresenter
 * that the component's @DelegateBind names.
 */
public class PluginCenterComponent$$PresenterBinder
        implements PresenterBinder<PluginCenterPresenter, PluginCenterComponent> {

    private PluginCenterPresenter presenter;

    @Override
    public PluginCenterPresenter bindPresenter(PluginCenterComponent view) {
        presenter = new PluginCenterPresenter();
        return presenter;
    }

    @Override
    public void unbindPresenter() {
        presenter = null;
    }
}

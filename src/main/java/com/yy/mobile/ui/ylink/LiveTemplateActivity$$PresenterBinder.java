package com.yy.mobile.ui.ylink;

import com.yy.android.sniper.api.mvp.PresenterBinder;

/**
 * The binder that MvpApi finds for LiveTemplateActivity: it creates the AudienceLiveTemplate that
 * the activity's @DelegateBind names.
 */
public class LiveTemplateActivity$$PresenterBinder
        implements PresenterBinder<AudienceLiveTemplate, LiveTemplateActivity> {

    private AudienceLiveTemplate presenter;

    @Override
    public AudienceLiveTemplate bindPresenter(LiveTemplateActivity view) {
        presenter = new AudienceLiveTemplate();
        return presenter;
    }

    @Override
    public void unbindPresenter() {
        presenter = null;
    }
}

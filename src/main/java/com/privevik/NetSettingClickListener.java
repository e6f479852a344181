package com.privevik;

import android.view.View;

import com.heytap.uccreditlib.widget.ErrorLoadingView;

/**
 * The setting button of ErrorLoadingView: opens the system's network settings.
 */
public class NetSettingClickListener implements View.OnClickListener {

    public final ErrorLoadingView view;

    public NetSettingClickListener(ErrorLoadingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openNetworkSettings(ErrorLoadingView.getViewContext(view));
    }
}

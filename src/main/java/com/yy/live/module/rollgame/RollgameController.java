/*
 * Builds the view of a plugin-backed controller and hands the controller to the plugin render API.
 * The constructor passes a fixed plugin id and task id to BasePluginViewController, and
 * onCreateView inflates pk_layout, runs the base init on it and registers this controller with
 * PluginRenderApiImpl.
 */
package com.yy.live.module.rollgame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.liveapi.plugins.IPluginRenderApi;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.plugins.BasePluginViewController;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyapi.PluginRenderApiImpl;

public class RollgameController extends BasePluginViewController {
    private static final String pluginId = "7";
    private static final long taskId = -1;
    private static final String TAG = "BasketballController";
    /**
     * Kept so that onCreateView can turn it into the boolean that addPluginController receives.
     */
    private int type;


    public RollgameController(int type) {
        super(type, pluginId, taskId);
        this.type = type;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout  mRootView  = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.pk_layout, container, false);
        init(getActivity(), mRootView, savedInstanceState);
        PluginRenderApiImpl pluginRenderApi= (PluginRenderApiImpl) CoreApiManager.getInstance().getApi(IPluginRenderApi.class);
        // Registration is skipped when no render API is available, but the view is still returned.
        // RollgameModule builds this controller with type 0, so it passes false.
        if(pluginRenderApi!=null){
            pluginRenderApi.addPluginController(type==1,this);
        }
        return mRootView;
    }
}

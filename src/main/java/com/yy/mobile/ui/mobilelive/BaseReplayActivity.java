/*
 * Plugin live activity that hosts replay playback and only sets its own layout on creation. Its
 * further behaviour comes from BasePluginEntLiveActivity and the layout's components.
 */
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
import com.yy.mobile.util.log.MLog;

public class BaseReplayActivity extends BasePluginEntLiveActivity {
    private static final String TAG = "BaseReplayActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MLog.info(TAG, "ql BaseReplayActivity onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_replay_component_structure);
    }
}

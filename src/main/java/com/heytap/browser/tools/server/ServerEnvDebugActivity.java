/*
 * Hosts ServerEnvDebugFragment as the whole window and puts a custom action bar above it, with a
 * title and a switch that turns environment overrides on or off through the fragment. When leaving
 * with the back button, it shows a toast if the config recorded a change, saying that app data
 * must be cleared for it to apply. Both the action bar and the toast require that
 * ServerEnvConfig.getInstance has already run; otherwise the default action bar stays and no toast
 * appears.
 */
package com.heytap.browser.tools.server;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.heytap.browser.common.tools.R;

public class ServerEnvDebugActivity extends PreferenceActivity {

    /**
     * Kept so that the switch listener can forward its changes to the fragment.
     */
    private ServerEnvDebugFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCustomActionBar();

        // The fragment's class name serves both as the class to instantiate and as its transaction
        // tag.
        String title = ServerEnvDebugFragment.class.getName();
        mFragment = (ServerEnvDebugFragment) Fragment.instantiate(this, title, null);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        // Replacing android.R.id.content makes the fragment fill the activity's content area.
        t.replace(android.R.id.content, mFragment, title);
        t.commit();
    }

    private void initCustomActionBar() {
        // Without an existing config, the switch would have no state to read, so the standard
        // action bar is left as is.
        if (ServerEnvConfig.getExistingInstance() == null) return;
        ActionBar actionBar = getActionBar();
        ViewGroup scrollContentView = (ViewGroup)View.inflate(this, R.layout.browser_tools_server_env_activity_action_bar_layout, null);
        ActionBar.LayoutParams scrollContentLayoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the custom view is shown, which hides the default title and home affordance.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(scrollContentView, scrollContentLayoutParams);

        TextView titleTextView = (TextView)scrollContentView.findViewById(R.id.title);
        titleTextView.setText(R.string.browser_tools_server_env_debug_title);

        Switch switcher = ((Switch)scrollContentView.findViewById(R.id.switcher));
        // The switch starts from the stored master flag.
        switcher.setChecked(ServerEnvConfig.getExistingInstance().isEnabled());
        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The fragment greys out its items and also stores the flag through
                // ServerEnvConfig.setEnabled.
                mFragment.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The super call comes first, so the toast shows as the activity closes; isUpdated is true
        // only in debuggable builds after a stored change.
        super.onBackPressed();
        if (ServerEnvConfig.getExistingInstance() == null) return;
        if (ServerEnvConfig.getExistingInstance().isUpdated()) {
            Toast.makeText(this, "配置已修改，需要清除应用数据才能生效。", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Debug screen for the server environment configuration. onCreate puts a ServerEnvDebugFragment in
 * place of the activity's content. It also installs a custom action bar whose title and switch
 * reflect DebugEnvConfig's enabled state. Flipping the switch forwards the new state to the
 * fragment. On back, if DebugEnvConfig reports an update, a toast says the configuration changed
 * and the app's data must be cleared before it takes effect.
 */
package com.oppo.browser.tools.server;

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

import com.oppo.browser.tools.ResourceIds;

public class ServerEnvDebugActivity extends PreferenceActivity {
    /**
     * Assigned in onCreate after setupActionBar returns; the switch listener reads it only when
     * the user toggles, which is later.
     */
    private ServerEnvDebugFragment debugFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();

        // The class name serves both as the name Fragment.instantiate loads and as the transaction
        // tag.
        final String className = ServerEnvDebugFragment.class.getName();
        debugFragment = (ServerEnvDebugFragment) Fragment.instantiate(this, className, null);
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replacing android.R.id.content puts the fragment where the PreferenceActivity's own
        // content would be.
        transaction.replace(android.R.id.content, debugFragment, className);
        transaction.commit();
    }

    private void setupActionBar() {
        DebugEnvConfig inst = DebugEnvConfig.getInstance();
        // Without a config instance, the default action bar stays and no switch is shown.
        if (inst == null) return;
        ActionBar actionBar = getActionBar();
        ViewGroup v = (ViewGroup)View.inflate(this,
                ResourceIds.LayoutRes.browser_tools_server_env_activity_action_bar_layout, null);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // DISPLAY_SHOW_CUSTOM alone hides the default title and home views, so only the inflated
        // layout shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(v, lp);
        TextView text = (TextView) v.findViewById(ResourceIds.IdRes.title);
        text.setText(ResourceIds.StringRes.browser_tools_server_env_debug_title);
        Switch switcher = (Switch) v.findViewById(ResourceIds.IdRes.switcher);
        // The switch starts from the config's current state, so reopening the screen shows the
        // stored value.
        switcher.setChecked(inst.isEnabled());
        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the fragment is told; this listener does not write DebugEnvConfig itself.
                debugFragment.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the toast still uses this activity as its context.
        super.onBackPressed();
        DebugEnvConfig inst = DebugEnvConfig.getInstance();
        if (inst == null) return;

        if (inst.isUpdated()) {
            Toast.makeText(this, "配置已修改，需要清除应用数据才能生效。",
                    Toast.LENGTH_SHORT).show();
        }
    }

}

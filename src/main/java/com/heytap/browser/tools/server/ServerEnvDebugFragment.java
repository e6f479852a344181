/*
 * Builds the debug preference screen from the keys registered in ServerEnvConfig: under each
 * group, a disabled header, then one list per key for choosing its server environment. Each choice
 * is written through ServerEnvConfig.writeConfig, and the preferences themselves are not
 * persisted, so every value shown is read back from the config. A top "one key" item applies a
 * single environment to every key after a confirmation dialog. setEnabled greys the items and
 * stores the master flag; the host activity calls it from its action-bar switch.
 */
package com.heytap.browser.tools.server;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.util.Pair;

import com.heytap.browser.common.tools.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerEnvDebugFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    /**
     * Key of the one-key pseudo item; the OK handler also writes this key, so after reopening, the
     * item shows the last bulk choice.
     */
    private static final String ONE_KEY_SWITCH_KEY = "special_one_key_switch";
    private static final String ONE_KEY_SWITCH_GROUP = "置顶";
    private static final String ONE_KEY_SWITCH_TITLE = "一键切换";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.browser_tools_server_env_prefrence);
        initPreferences(getPreferenceScreen());
    }

    private void initPreferences(PreferenceScreen screen) {
        Activity activity = getActivity();
        // Backed by HashMaps, so neither the order of groups nor the order of keys within a group
        // is fixed.
        Map<String, Map<String, String>> groupMaps = new HashMap<>(); // <group, list<key, text>>
        ServerEnvConfig config = ServerEnvConfig.getExistingInstance();
        // With no config, only the items from the XML resource remain.
        if (config == null) return;

        List<Pair<String, String>> supportEnvList = ServerEnvConfig.getSupportEnvList();
        // Parallel arrays: labels shown to the user, and environment numbers as strings that come
        // back as newValue in onPreferenceChange.
        String[] entries = new String[supportEnvList.size()];
        String[] entryValues = new String[supportEnvList.size()];
        for (int i = 0; i < supportEnvList.size(); i++) {
            Pair<String, String> pair = supportEnvList.get(i);
            entries[i] = pair.first;
            entryValues[i] = pair.second;
        }

        Map<String, ServerEnvConfig.UrlEntry> map = config.getUrlMap();
        for (String key : map.keySet()) {
            ServerEnvConfig.UrlEntry entry = map.get(key);
            // Null entries are skipped and do not create a group.
            if (entry == null) continue;

            Map<String, String> group = groupMaps.get(entry.mGroup);
            if (group == null) {
                group = new HashMap<>();
                groupMaps.put(entry.mGroup, group);
            }
            group.put(key, entry.mName);
        }

        // 一键切换是置顶的
        addGroup(activity, screen, getOneKeySwitchGroupName(), getOneKeySwitchItems(), entries, entryValues, config);

        // These groups are added after the one-key group, so that group stays first among the
        // generated items.
        for (String groupName : groupMaps.keySet()) {
            Map<String, String> group = groupMaps.get(groupName);
            // Empty groups get no header.
            if (group == null || group.isEmpty()) continue;

            addGroup(activity, screen, groupName, group, entries, entryValues, config);
        }

        // Applies the stored master flag to the items, and also writes the flag back through
        // config.setEnabled.
        setEnabled(config.isEnabled());
    }

    /**
     * A single-entry map, so the one-key group is built by the same addGroup path as the real
     * groups.
     */
    private Map<String, String> getOneKeySwitchItems() {
        HashMap<String, String> oneKey = new HashMap<>();
        oneKey.put(ONE_KEY_SWITCH_KEY, ONE_KEY_SWITCH_TITLE);
        return oneKey;
    }

    /**
     * Adds a header item for the group, then one environment list per key in the group map.
     */
    private void addGroup(Context context, PreferenceScreen screen,
                          String groupName, Map<String, String> group,
                          String[] entries, String[] entryValues,
                          ServerEnvConfig config) {
        ListPreference groupPref = new ListPreference(context);
        // The "group-" prefix lets setEnabled and the one-key handler skip headers.
        groupPref.setKey("group-" + groupName);
        groupPref.setTitle(groupName);
        groupPref.setPersistent(false);
        groupPref.setLayoutResource(R.layout.browser_tools_pref_category_divide_30dp);
        screen.addPreference(groupPref);
        // Headers stay disabled so they cannot open a choice dialog.
        groupPref.setEnabled(false);

        for (String key : group.keySet()) {
            ListPreference pref = new ListPreference(context);
            pref.setKey(key);
            pref.setEntries(entries);
            pref.setEntryValues(entryValues);

            int env = config.getConfigEnv(key);
            // The stored env is used as the list index. Example: with the default supported list,
            // env 2 selects index 2, the dev entry.
            pref.setValueIndex(env);
            // Not saved to shared preferences, so the config remains the only stored copy.
            pref.setPersistent(false);
            // Title example: name "Search" and key "search_host" give "Search  (search_host)".
            pref.setTitle(String.format("%s  (%s)", group.get(key), key));
            pref.setSummary(ServerEnvConfig.getTextForEnv(env));
            pref.setLayoutResource(R.layout.browser_tools_pref_list_item_no_arrow);
            pref.setOnPreferenceChangeListener(this);
            screen.addPreference(pref);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ServerEnvConfig config = ServerEnvConfig.getExistingInstance();
        if (config == null) return false;

        if (preference instanceof ListPreference) {
            ListPreference pref = (ListPreference)preference;
            // newValue is one of entryValues, so it parses to an environment number.
            int env = Integer.valueOf((String)newValue);
            String key = pref.getKey();
            if (TextUtils.equals(key, ONE_KEY_SWITCH_KEY)) {
                // The handler still returns true, so the item shows the new choice before the
                // dialog is answered; Cancel resets it.
                oneKeySwitch(config, preference, newValue, env);
            } else {
                pref.setSummary(ServerEnvConfig.getTextForEnv(env));
                config.writeConfig(key, env);
            }
            return true;
        }

        return false;
    }

    private void oneKeySwitch(ServerEnvConfig config, Preference preference, Object newValue, int env) {
        // 需要提示
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.browser_tools_server_env_one_key_switch_dialog)
            .setNegativeButton("Cancel", (dialog, which) -> {
                // Cancel restores the index from the value stored under the one-key key, which is
                // ENV_ONLINE if it was never written.
                if (preference instanceof ListPreference) ((ListPreference)preference).setValueIndex(config.getConfigEnv(preference.getKey()));
                dialog.dismiss();
            }).setPositiveButton("OK", (dialog, which) -> {
                PreferenceScreen screen = ServerEnvDebugFragment.this.getPreferenceScreen();
                // Every non-header list, including the one-key item itself, is set to env and
                // written; each write is a separate file-thread task.
                for (int i = 0; i < screen.getPreferenceCount(); i++) {
                    Preference pre = screen.getPreference(i);
                    if (pre instanceof ListPreference) {
                        ListPreference listPreference = (ListPreference) pre;
                        String preKey = listPreference.getKey();
                        if (preKey != null && preKey.startsWith("group-")) continue;

                        listPreference.setValueIndex(env);
                        listPreference.setSummary(ServerEnvConfig.getTextForEnv(env));
                        config.writeConfig(preKey, env);
                    }
                }
            }).show();
    }

    /**
     * Also invoked by the activity's action-bar switch, and stores the flag when a config exists.
     */
    void setEnabled(boolean enabled) {
        PreferenceScreen screen = getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            String key = preference.getKey();
            // Headers are skipped so that they stay disabled whatever the flag is.
            if (key != null && key.startsWith("group-")) continue;
            preference.setEnabled(enabled);
        }
        ServerEnvConfig config = ServerEnvConfig.getExistingInstance();
        if (config != null) config.setEnabled(enabled);
    }

    private String getOneKeySwitchGroupName() { return ONE_KEY_SWITCH_GROUP; }
}

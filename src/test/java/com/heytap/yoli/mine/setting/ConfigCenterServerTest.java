/*
 * Drives the started app from the main tab into the mine tab's settings row, then the settings
 * page's developer item, then the developer page's config-centre row. Each next activity is built
 * from the intent the previous one started. On the config centre the test taps Reload, then polls
 * until every key of the catalogue's serverConfig object is shown as a row, in the same text form
 * the screen uses.
 */
package com.heytap.yoli.mine.setting;

import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.mine.setting.developer.ConfigCenterActivity;
import com.heytap.yoli.mine.ui.R;
import com.heytap.yoli.mine.ui.databinding.ActivitySettingBinding;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The developer config centre of a debug install, opened from the started app's settings: its
 * Reload asks the stand-in server for the server config, and it lists the catalogue's keys.
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class ConfigCenterServerTest {

    @Test
    public void reloadListsTheCataloguesConfig() throws Exception {
        MainTabActivity main = AppStart.toMainTab().get();
        // a debug install, whose settings have the developer row
        main.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        RecyclerView mine = ScreenSteps.openTab(main, "myentry").getView()
                .findViewById(com.heytap.yoli.R.id.mine_list);
        String settings = main.getString(com.heytap.yoli.R.string.mine_tab_mine_setting);
        // The mine list fills in after startup, so the test waits for the settings row, found by
        // its label text, before tapping it.
        AppStart.idleUntil("the settings row", () -> ScreenSteps.row(mine, settings) != null);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                ScreenSteps.tapRowToOpen(main, mine, settings)).setup().get();
        ActivitySettingBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(0));
        page.developerItem.performClick();
        // Only create() is run on the developer page, not a full setup; that is enough to find and
        // click its config_center row.
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class,
                ScreenSteps.nextStarted(setting)).create().get();
        developer.findViewById(R.id.config_center).performClick();
        ConfigCenterActivity centre = Robolectric.buildActivity(ConfigCenterActivity.class,
                ScreenSteps.nextStarted(developer)).setup().get();

        ScreenSteps.find(centre.getWindow().getDecorView(), "Reload").performClick();
        // each key as its row shows it: "key : value", or "key ->" for a JSON value
        List<String> rows = new ArrayList<>();
        for (Map.Entry<String, JsonElement> config : AppStart.catalogue().getAsJsonObject("serverConfig").entrySet()) {
            // For example, a key whose value is the string "on" becomes "key : on", while a key
            // holding an object or an array becomes "key ->" with no value text.
            rows.add(config.getValue().isJsonPrimitive() ? config.getKey() + " : " + config.getValue().getAsString()
                    : config.getKey() + " ->");
        }
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        // The rows appear only after the reload's answer comes back, so the test polls until every
        // expected text is found instead of checking once.
        AppStart.idleUntil("the catalogue's config", () -> rows.stream().allMatch(row -> ScreenSteps.row(list, row) != null));
    }
}

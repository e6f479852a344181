/*
 * Builds the settings screen: back, about, a version row that starts an update check, a
 * clear-cache row and a developer entry. onClickClearCache and onVersionClick are public handlers
 * that take a View, and each reports its setting event through EventReporter. The version label
 * comes from getVersionName, and the developer entry appears only when the app is debuggable.
 */
package com.coloros.yoli.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.coloros.mid_kit.common.utils.StringUtils;
import com.coloros.yoli.R;
import com.coloros.yoli.analytics.EventReporter;
import com.coloros.yoli.databinding.SettingBinding;
import com.coloros.yoli.maintab.ui.BaseActivity;
import com.coloros.yoli.utils.StatusBarUtils;
import com.coloros.yoli.utils.UpdateHelper;
import com.oppo.browser.tools.util.AppUtils;

import java.util.Locale;

public class SettingActivity extends BaseActivity {

    private UpdateHelper updateHelper;
    private SettingBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.applyStatusBar(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // The back button only finishes this activity.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The label is set once at creation and is not refreshed afterwards.
        binding.setVersionName(getVersionName(this));
        updateHelper = new UpdateHelper(this);
        binding.aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the entry as "aboutBrowser" before opening AboutPrivacyActivity.
                EventReporter.reportSettingEntry(SettingActivity.this, "aboutBrowser");
                Intent intent = new Intent(SettingActivity.this, AboutPrivacyActivity.class);
                startActivity(intent);
            }
        });
        // Visibility and the click listener depend on the FLAG_DEBUGGABLE bit, so a release build
        // has no way into DeveloperActivity from here.
        if (isDebuggable(this)){
            binding.developerButton.setVisibility(View.VISIBLE);
            binding.developerButton.setOnClickListener(v -> {
                Intent intent = new Intent(this,DeveloperActivity.class);
                startActivity(intent);
            });
        }else{
            binding.developerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a toast and reports the "clearCache" setting event.
     */
    public void onClickClearCache(View view) {
        Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
        EventReporter.reportSettingEvent(this, "clearCache");
    }

    public void onVersionClick(View view) {
        checkVersionUpdate();
    }

    private void checkVersionUpdate() {
        // The update check runs through the UpdateHelper created in onCreate, so this must not be
        // called before onCreate.
        updateHelper.checkUpdate(true);
        EventReporter.reportSettingEvent(this, "appVersion");
    }

    /**
     * Joins the installed version name from AppUtils with two fixed tokens, separated by
     * underscores.
     */
    public static String getVersionName(Context context) {
        if (AppUtils.isDevelopBuild(context)) {
            if (StringUtils.isEmpty("")) {
                return String.format(Locale.US, "%s_%s_%s_%s",
                        AppUtils.getVersionName(context), "3dfdd98", "20181101", "");
            }
            return String.format(Locale.US, "%s_%s_%s",
                    AppUtils.getVersionName(context), "3dfdd98", "20181101");
        }
        return String.format(Locale.US, "%s_%s_%s",
                AppUtils.getVersionName(context), "3dfdd98", "20181101");
    }

    /**
     * Any exception while reading the flags leaves the result false, so the developer entry stays
     * hidden.
     */
    private boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            // Treated as not debuggable
        }
        return debuggable;
    }
}

/*
 * A singleton push strategy registered under the rule "video_rule_change_icon", and it accepts
 * every push message without looking at it. Its two private helpers switch launcher components
 * (activity aliases) on or off through PackageManager with DONT_KILL_APP, so the running process
 * survives the change. Enabling a component also saves iconIndex in AppPrefs and writes the
 * current badge count back through PushConfigManager. The manager is given the count it just
 * returned, with both flags false.
 */
package com.heytap.yoli.push.strategy.imp;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.heytap.mid_kit.common.bean.VideoPushMessage;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.push.strategy.PushConfigManager;
import com.heytap.yoli.push.strategy.PushStrategy;

import org.jetbrains.annotations.NotNull;

public class ChangeAppIconStrategy implements PushStrategy {
    private static final String TAG = "ChangeAppIconStrategy";

    private String iconIndex;

    /**
     * Holder idiom: the JVM initialises InstanceHolder only when getInstance first touches it, so
     * the single instance is created lazily, and class loading makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final ChangeAppIconStrategy INSTANCE = new ChangeAppIconStrategy();
    }

    public static ChangeAppIconStrategy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private ChangeAppIconStrategy() {

    }

    @Override
    public boolean processPuhMessage(@NotNull VideoPushMessage videoPushMessage) {
        // Returns true for every message; the message is never read.
        return true;
    }

    @NotNull
    @Override
    public String rule() {
        return "video_rule_change_icon";
    }

    public void changeAppIcon(String value) {
    }

    /**
     * 让桌面显示指定Activity,如果此Activity已经显示，则会保持原样
     * PackageManager.DONT_KILL_APP代表不杀应用
     */
    private void enableActivityAlias(ComponentName componentName) {
        PackageManager packageManager = AppContextHolder.getInstance().getAppContext().getPackageManager();
        // COMPONENT_ENABLED_STATE_DEFAULT also differs from ENABLED, so a component left at its
        // manifest default is still rewritten. A component that is already explicitly enabled
        // skips the write, the icon-index save and the badge update.
        if (packageManager.getComponentEnabledSetting(componentName) !=
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            packageManager.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            AppPrefs.putAppIconIndex(iconIndex);
            int badgeCount = PushConfigManager.INSTANCE.getCurrentBadgeCount();
            PushConfigManager.INSTANCE.setCurrentBadgeCount(
                    AppContextHolder.getInstance().getAppContext(),
                    badgeCount, false, false);
        }
    }

    /**
     * 让桌面隐藏指定Activity 如果此Activity已经隐藏，则会保持原样
     */
    private void disableActivityAlias(ComponentName... componentName) {
        PackageManager packageManager = AppContextHolder.getInstance().getAppContext().getPackageManager();
        // Each component is checked on its own; an empty varargs array does nothing.
        for (ComponentName compo : componentName) {
            if (packageManager.getComponentEnabledSetting(compo) !=
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                packageManager.setComponentEnabledSetting(compo,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
    }
}

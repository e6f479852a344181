/*
 * Builds an account and security settings screen from three SettingGroups, each holding a
 * DisturbSetting and a MobPushSetting. Each group is wrapped in a SettingItemGroup view and
 * appended to content in order. Item taps arrive as string tags and are routed to navigation
 * screens.
 */
package com.yy.mobile.ui.setting;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.setting.item.SettingItemGroup;
import com.yy.mobile.ui.setting.model.msgnotice.DisturbSetting;
import com.yy.mobile.ui.setting.model.msgnotice.MobPushSetting;
import com.yy.mobile.ui.setting.widget.BaseSettingActivity;
import com.yy.mobile.ui.setting.widget.ItemClickListener;
import com.yy.mobile.ui.setting.widget.SettingGroup;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.garvato.core.CoreManager;
import com.garvato.core.UriProvider;
import com.garvato.core.statistic.StatisticReporter2;

public class AccountSafeCenterActivity extends BaseSettingActivity implements ItemClickListener {
    @Override
    protected String title() {
        return "账号与安全";
    }

    @Override
    protected void initContent() {
        // Groups appear in the order they are added to content; the three blocks here are
        // identical.
        SettingGroup group = new SettingGroup();
        group.addItem(new DisturbSetting());
        group.addItem(new MobPushSetting());
        SettingItemGroup groupView = SettingItemGroup.newInstance(this);
        groupView.setData(group);
        content.addView(groupView);

        group = new SettingGroup();
        group.addItem(new DisturbSetting());
        group.addItem(new MobPushSetting());
        SettingItemGroup groupView1 = SettingItemGroup.newInstance(this);
        groupView1.setData(group);
        content.addView(groupView1);

        group = new SettingGroup();
        group.addItem(new DisturbSetting());
        group.addItem(new MobPushSetting());
        SettingItemGroup groupView2 = SettingItemGroup.newInstance(this);
        groupView2.setData(group);
        content.addView(groupView2);
    }

    @Override
    public void onItemClick(String tag) {
        // Tags that match no case are ignored; a null tag would throw, as a String switch does.
        switch (tag) {
            case "bindPhone":   //绑定手机号
                NavigationHelper.toBindPhoneNumberActivity(this);
                break;
            case "AuthSetting": //实名认证
                // The real-name page is opened for the current uid whatever the login state.
                NavigationHelper.toRealNameCertificateWebView(this, LoginUtil.getUid());
                break;
            case "RPSetting":
                // Only logged-in users get the statistic event and the web page; others are sent
                // to login instead.
                if (LoginUtil.isLogined()) {
                    CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51408", "0001");
                    NavigationHelper.toJSSupportedWebView(this, UriProvider.ZoneRpInfoUrl);
                } else {
                    NavigationHelper.toLogin(this, true, false);
                }
                break;
        }
    }
}

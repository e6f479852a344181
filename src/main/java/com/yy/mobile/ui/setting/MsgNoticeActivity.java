/*
 * Builds the message-notice settings screen as a vertical stack of SettingItemGroup views, one per
 * SettingGroup, in a fixed order. The order is greeting, then a group only for logged-in users
 * (broadcast reminder, moment-publish push, do-not-disturb), then notice show and detail, say-hi,
 * and finally voice and vibrate. Two groups carry bottom tip text from string resources.
 */
package com.yy.mobile.ui.setting;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.setting.item.SettingItemGroup;
import com.yy.mobile.ui.setting.model.msgnotice.BroadcastRemindSettingItem;
import com.yy.mobile.ui.setting.model.msgnotice.DisturbSetting;
import com.yy.mobile.ui.setting.model.msgnotice.GreetingSettingItem;
import com.yy.mobile.ui.setting.model.msgnotice.NoticeDetailSetting;
import com.yy.mobile.ui.setting.model.msgnotice.NoticeShowSetting;
import com.yy.mobile.ui.setting.model.msgnotice.PublishMomentPushSetting;
import com.yy.mobile.ui.setting.model.msgnotice.SayHiSetting;
import com.yy.mobile.ui.setting.model.msgnotice.VibrateSetting;
import com.yy.mobile.ui.setting.model.msgnotice.VoiceSetting;
import com.yy.mobile.ui.setting.widget.BaseSettingActivity;
import com.yy.mobile.ui.setting.widget.SettingGroup;

//消息提醒
public class MsgNoticeActivity extends BaseSettingActivity {
    private static final String TAG = "MsgNoticeActivity";

    @Override
    protected String title() {
        return getString(R.string.str_msg_notice);
    }

    @Override
    protected void initContent() {
        SettingGroup topGroup = new SettingGroup();
        topGroup.addItem(new GreetingSettingItem());

        SettingItemGroup welGroup = SettingItemGroup.newInstance(this);
        welGroup.setData(topGroup);
        content.addView(welGroup);

        // Login state is read once, when initContent runs, to decide whether this group is built
        // at all.
        if (isLogined()) {
            SettingGroup midGroup = new SettingGroup();
            midGroup.addItem(new BroadcastRemindSettingItem());
            midGroup.addItem(new PublishMomentPushSetting());
            midGroup.addItem(new DisturbSetting());
            // The tip belongs to the group as a whole, not to the disturb item.
            midGroup.setBottomTips(getString(R.string.str_setting_disturb_msg_off));
            SettingItemGroup midItem = SettingItemGroup.newInstance(this);
            midItem.setData(midGroup);
            content.addView(midItem);
        }

        SettingGroup group3 = new SettingGroup();
        group3.addItem(new NoticeShowSetting());
        group3.addItem(new NoticeDetailSetting());

        SettingItemGroup item3 = SettingItemGroup.newInstance(this);
        item3.setData(group3);
        content.addView(item3);

        SettingGroup group4 = new SettingGroup();
        group4.addItem(new SayHiSetting());

        SettingItemGroup item4 = SettingItemGroup.newInstance(this);
        item4.setData(group4);
        content.addView(item4);

        SettingGroup group5 = new SettingGroup();
        group5.addItem(new VoiceSetting());
        group5.addItem(new VibrateSetting());
        // This tip is attached to the voice and vibrate group, which is added last and so sits at
        // the bottom of the screen.
        group5.setBottomTips(getString(R.string.im_msg_notice_tip));

        SettingItemGroup item5 = SettingItemGroup.newInstance(this);
        item5.setData(group5);

        content.addView(item5);
    }

}

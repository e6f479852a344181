/*
 * Does what startup does before a screen opens: sets the app context and ApplicationHolder and
 * runs two StartupManager steps. It then opens MsgNoticeActivity from the intent that
 * NavigationHelper.toMsgNotice starts from a plain activity. The first test checks the group
 * layout and the voice group's tip. The second posts three settings replies for the logged-out uid
 * and checks the say-hi switch afterwards.
 */
package com.yy.mobile.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvato.core.im.event.MsgSettingsArgs;
import com.yy.mobile.ApplicationHolder;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.startup.StartupManager;
import com.yy.mobile.ui.setting.item.SettingItemGroup;
import com.yy.mobile.ui.setting.widget.SwitchButton;
import com.yy.mobile.ui.utils.NavigationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

/**
 * The message-notice settings page, opened through NavigationHelper as the settings screen does:
 * one row group per setting kind, the voice and vibrate group carrying its tip beneath.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgNoticeActivityTest {

    @Test
    public void noticeSettingsShowTheirGroupsAndTheVoiceTip() {
        Application app = RuntimeEnvironment.getApplication();
        // What the SDK's start and the main plug-in's start set before any of its screens opens.
        BasicConfig.getInstance().setAppContext(app);
        ApplicationHolder.application = app;
        // Only these two steps are run, not the full startup sequence.
        new StartupManager.HostStoreStep().doAction();
        new StartupManager.AppIdStep().doAction();
        // The plain activity is only the caller; getNextStartedActivity gives back the intent that
        // toMsgNotice started, so the screen opens with the same extras the settings screen would
        // pass.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.toMsgNotice(from);
        MsgNoticeActivity notice = Robolectric.buildActivity(MsgNoticeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        LinearLayout content = notice.findViewById(R.id.setting_content);
        // Not logged in: greeting, notices, say-hi, voice and vibrate.
        assertEquals(4, content.getChildCount());
        // Index 3 is the last of the four groups, the voice and vibrate one.
        SettingItemGroup voice = (SettingItemGroup) content.getChildAt(3);
        // The voice group holds two rows.
        assertEquals(2, ((LinearLayout) voice.findViewById(R.id.setting_group_content)).getChildCount());
        // Only the bottom text is used: it is visible with the notice tip, while the top text
        // stays gone.
        TextView tip = voice.findViewById(R.id.setting_group_bottom_text);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(notice.getString(R.string.im_msg_notice_tip), tip.getText().toString());
        assertEquals(View.GONE, voice.findViewById(R.id.setting_group_top_text).getVisibility());
    }

    @Test
    public void theSayHiSwitchFollowsAReplyAfterOneWithoutItsKey() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        ApplicationHolder.application = app;
        new StartupManager.HostStoreStep().doAction();
        new StartupManager.AppIdStep().doAction();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.toMsgNotice(from);
        MsgNoticeActivity notice = Robolectric.buildActivity(MsgNoticeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        LinearLayout content = notice.findViewById(R.id.setting_content);
        // Child 2 is the say-hi group, and its switch is found by the mobpush_switch id.
        SwitchButton sayHi = content.getChildAt(2).findViewById(R.id.mobpush_switch);

        // Replies for the logged-out uid: off, one without the say-hi key, then on.
        for (byte value : new byte[]{0, -1, 1}) {
            // A value of 0 sends the key as 0, -1 sends an empty map and 1 sends the key as 1.
            // Each reply is for LoginUtil.getUid(), so it matches the current user.
            EventBus.getDefault().post(new MsgSettingsArgs(0, LoginUtil.getUid(), 0, value < 0
                    ? new HashMap<String, Byte>()
                    : Collections.singletonMap("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH", value)));
        }
        // Only the final state is checked: after the keyless reply, the later reply with 1 still
        // turns the switch on.
        assertTrue(sayHi.isChecked());
    }
}

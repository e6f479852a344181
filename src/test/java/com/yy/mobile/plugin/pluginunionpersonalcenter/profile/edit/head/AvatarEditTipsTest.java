/*
 * Feeds AvatarEditTips.presenter.showTips two refusal payloads: a JSON body carrying an
 * until_timestamp, and an empty string. Each test then reads the message view of the latest toast
 * through Robolectric's ShadowToast and checks the remaining time it shows.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.head;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AvatarEditTipsTest {

    @Test
    public void aBlockedAvatarUpdateToastsTheTimeLeft() {
        // 3725 seconds ahead is 1 h 2 min 5 s. The assertion checks only the hour and minute part,
        // so a second ticking over before the toast is built still passes.
        long until = System.currentTimeMillis() / 1000 + 3725;
        // As EditHeadActivity does when the server refuses the new avatar.
        AvatarEditTips.presenter.showTips(RuntimeEnvironment.getApplication(),
                "{\"code\":1,\"msg\":\"blocked\",\"until_timestamp\":\"" + until + "\"}");

        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("请于1小时2分"));
    }

    @Test
    public void aRefusalWithoutMessageToastsTheDefaultTimeLeft() {
        // A 401 without an Echo-Msg header hands over an empty string.
        AvatarEditTips.presenter.showTips(RuntimeEnvironment.getApplication(), "");

        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // The expected default of 71 h 58 min 45 s comes to 259125 seconds.
        assertTrue(message.getText().toString(), message.getText().toString().contains("请于71小时58分45秒"));
    }
}

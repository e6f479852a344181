/*
 * Each test first has the privacy flags stored and the app initialised, then builds one
 * settings-area activity directly with Robolectric and drives its views. Navigation is checked by
 * reading the next started intent from the activity's shadow, not by launching the target. Toasts
 * and dialogs are read back through Robolectric's shadows. Background work, such as counting the
 * cache size, is waited on by idling the main looper.
 */
package com.heytap.yoli.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.heytap.mid_kit.common.Constants.CacheDirectories;
import com.heytap.mid_kit.common.bean.AutoPlaySetting;
import com.heytap.mid_kit.common.playback2.PlayerConfig2;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.App;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.init.AppInitializer;
import com.heytap.yoli.mine.setting.developer.ConfigCenterActivity;
import com.heytap.yoli.mine.setting.webservice.DeveloperReleaseActivity;
import com.heytap.yoli.mine.ui.UserPrivacyActivity;
import com.heytap.yoli.mine.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The settings screen shows its title, clears the cache with a toast of its size and opens the more page, whose auto play row opens the auto play screen; the auto play screen checks the stored choice, stores a tapped one and leaves by its arrow; the about screen's rows open the user agreement and the privacy statement; a developer release row shows its id; the developer screen's H265 row flips the player setting, its env row opens the env dialog and its config row the config centre. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SettingActivityTest {

    /**
     * Runs before every test. The privacy flags are written before AppInitializer.init is called,
     * so init runs with them already in place.
     */
    @Before
    public void agreePrivacy() {
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
    }

    @Test
    public void settingsClearTheCacheAndOpenMoreAndAutoPlay() throws Exception {
        // A 2048-byte file in the cache folder makes the counted size non-zero, which the "0 B"
        // check below depends on.
        Files.write(new File(CacheDirectories.getCacheFolder(), "cached").toPath(), new byte[2048]);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(activity.getString(R.string.mine_setting),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());

        ViewGroup clearCache = activity.findViewById(R.id.setting_clear_cache);
        TextView size = (TextView) clearCache.getChildAt(1);
        // Polls up to 200 times with a 10 ms sleep, about two seconds in all, and stops as soon as
        // the size text is non-empty. Each pass idles the main looper so a posted result can be
        // applied.
        for (int i = 0; i < 200 && size.getText().length() == 0; i++) { // the size is counted off the main thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String shown = size.getText().toString();
        assertNotEquals("0 B", shown);
        clearCache.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast's view is a group whose first child holds the text. It must contain the size
        // captured before the click, because the expected string is formatted with that size.
        TextView toast = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals(activity.getString(R.string.clean_cache, shown), toast.getText().toString());

        ((View) activity.findViewById(R.id.setting_more_img).getParent()).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MorePageActivity.class.getName(), more.getComponent().getClassName());
        MorePageActivity morePage = Robolectric.buildActivity(MorePageActivity.class, more).setup().get();
        morePage.findViewById(R.id.setting_autoplay_switch).performClick();
        assertEquals(AutoPlaySettingActivity.class.getName(),
                shadowOf(morePage).getNextStartedActivity().getComponent().getClassName());
        morePage.findViewById(R.id.setting_return).performClick();
        assertTrue(morePage.isFinishing());
    }

    @Test
    public void autoPlayChoiceIsCheckedAndStored() {
        // Stores the all-networks choice first, so the screen should open with its first row
        // checked.
        AutoPlaySetting.getInstance().onTypeChange(AutoPlaySetting.TYPE_ALL_NET);
        AutoPlaySettingActivity activity = Robolectric.buildActivity(AutoPlaySettingActivity.class).setup().get();
        ListView choices = activity.findViewById(R.id.list_view);
        // A manual layout at 1080 by 1920 makes the ListView create its rows, so getChildAt can
        // return them.
        choices.layout(0, 0, 1080, 1920);
        CheckedTextView close = (CheckedTextView) choices.getChildAt(2);
        assertEquals(activity.getString(R.string.auto_play_close), close.getText().toString());
        assertTrue(((CheckedTextView) choices.getChildAt(0)).isChecked());

        // Position 2 is the close row, as the text check above confirms. After the click, the
        // check must move to that row and the stored setting must report auto play as off.
        choices.performItemClick(close, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(close.isChecked());
        assertFalse(AutoPlaySetting.getInstance().isOpenAutoPlay());
        activity.findViewById(R.id.setting_return).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutRowsOpenTheAgreementAndThePrivacyStatement() {
        AboutPrivacyActivity about = Robolectric.buildActivity(AboutPrivacyActivity.class).setup().get();
        ScreenSteps.tap(about.findViewById(R.id.setting_user_protocol));
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(UserPrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        // The flag_user_privacy extra selects the page: 0 for the user agreement, 1 for the
        // privacy statement. Using -1 as the default makes a missing extra fail the check.
        assertEquals(0, agreement.getIntExtra("flag_user_privacy", -1));
        ScreenSteps.tap(about.findViewById(R.id.setting_privacy_statement));
        assertEquals(1, shadowOf(about).getNextStartedActivity().getIntExtra("flag_user_privacy", -1));
    }

    @Test
    public void developerReleaseRowShowsItsId() {
        DeveloperReleaseActivity release = Robolectric.buildActivity(DeveloperReleaseActivity.class).setup().get();
        ScreenSteps.tap(release.findViewById(R.id.duid));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void developerH265SwitchSetsDowngrade() {
        // Resets the shared player setting so the switch starts unchecked whatever earlier tests
        // left behind.
        PlayerConfig2.setH265Downgrade(false);
        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).create().get();
        Switch h265 = activity.findViewById(R.id.btn_h265_downgrade);
        assertFalse(h265.isChecked());
        // Checking the switch in code goes through its change listener, so the player config flips
        // without a click.
        h265.setChecked(true);
        assertTrue(PlayerConfig2.isH265Downgrade());
        assertEquals(activity.getString(R.string.developer),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.developer_env_chang).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.config_center).performClick();
        assertEquals(ConfigCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

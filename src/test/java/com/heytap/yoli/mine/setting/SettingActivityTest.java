package com.heytap.yoli.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.heytap.mid_kit.common.bean.AutoPlaySetting;
import com.heytap.mid_kit.common.playback2.PlayerConfig2;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.mine.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen shows its title and its back button leaves; the auto play screen checks the stored choice and stores a tapped one; the developer screen's H265 row flips the player setting. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingsShowTitleAndReturnLeaves() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).create().get();
        assertEquals(activity.getString(R.string.mine_setting),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());
        activity.findViewById(R.id.setting_return).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void autoPlayChoiceIsCheckedAndStored() {
        AutoPlaySetting.getInstance().onTypeChange(AutoPlaySetting.TYPE_ALL_NET);
        AutoPlaySettingActivity activity = Robolectric.buildActivity(AutoPlaySettingActivity.class).setup().get();
        ListView choices = activity.findViewById(R.id.list_view);
        choices.layout(0, 0, 1080, 1920);
        CheckedTextView close = (CheckedTextView) choices.getChildAt(2);
        assertEquals(activity.getString(R.string.auto_play_close), close.getText().toString());
        assertTrue(((CheckedTextView) choices.getChildAt(0)).isChecked());

        choices.performItemClick(close, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(close.isChecked());
        assertFalse(AutoPlaySetting.getInstance().isOpenAutoPlay());
    }

    @Test
    public void developerH265SwitchSetsDowngrade() {
        PlayerConfig2.setH265Downgrade(false);
        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).create().get();
        Switch h265 = activity.findViewById(R.id.btn_h265_downgrade);
        assertFalse(h265.isChecked());
        h265.setChecked(true);
        assertTrue(PlayerConfig2.isH265Downgrade());
        assertEquals(activity.getString(R.string.developer),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}

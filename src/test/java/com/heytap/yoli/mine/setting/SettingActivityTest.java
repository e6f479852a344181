package com.heytap.yoli.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
import android.widget.TextView;

import com.heytap.mid_kit.common.playback2.PlayerConfig2;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.mine.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen shows its title and its back button leaves; the developer screen's H265 row flips the player setting. */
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

package com.yy.mobile.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garvato.core.im.ImConstants;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.garvato_core$$$DartsFactory$$$proxy;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.widget.SimpleTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user report screen, opened with the reporting and reported uids, shows its title bar and
 * starts its pager on the report-type page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void reportOpensOnTheTypePage() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // The core services that the main plug-in hands to Darts at its start.
        DartsApi.init(new DartsFactory[]{new garvato_core$$$DartsFactory$$$proxy()});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra(ImConstants.ImArgKeys.REPORT_MINE_UID, 1L).putExtra(ImConstants.ImArgKeys.REPORT_USER_UID, 2L);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SimpleTitleBar title = report.findViewById(R.id.im_report_title_bar);
        assertEquals(report.getString(R.string.str_report_type), title.getCenterTitleTextView().getText().toString());
        ReportViewPager pager = report.findViewById(R.id.im_report_fragment_pager);
        assertEquals(0, pager.getCurrentItem());
        // The type list is filled from the config server, which isn't reached here.
        assertNotNull(report.findViewById(R.id.lv_im_report_types));
    }
}

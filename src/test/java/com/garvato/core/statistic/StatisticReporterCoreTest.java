/*
 * Captures HiidoSDK's log output in a list and checks that statistics from the cores reach it.
 * setUp sets the app context, initialises DartsApi with the module's generated factory and
 * installs a log writer that keeps every line. tearDown removes the writer. One test sends the
 * terminal app report core to the background, and the other sends legacy events through two
 * statistic cores and looks for each event's exact line.
 */
package com.garvato.core.statistic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvato.core.CoreManagerBase;
import com.garvato.core.pcu.ITerminalAPPReportCore;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.garvato_core$$$DartsFactory$$$proxy;
import com.yy.hiidostatis.api.HiidoLogWriter;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.AppToBackgroundEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StatisticReporterCoreTest {
    /**
     * This list allows adds from other threads while the test iterates it, since the writer's
     * calls need not come from the test thread.
     */
    private final List<String> hiidoLines = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        DartsApi.init(new DartsFactory[]{new garvato_core$$$DartsFactory$$$proxy()});
        HiidoSDK.instance().setLogWriter(new HiidoLogWriter() {
            @Override
            public boolean outputDebug() {
                return true;
            }

            @Override
            public void write(int level, String content) {
                hiidoLines.add(content);
            }
        });
    }

    @After
    public void tearDown() {
        HiidoSDK.instance().setLogWriter(null);
    }

    @Test
    public void appReportCoreGoingToBackgroundReachesHiido() {
        // The core is fetched first so that it exists when the background event is posted.
        CoreManagerBase.getCore(ITerminalAPPReportCore.class);
        EventBus.getDefault().post(new AppToBackgroundEvent());
        // Idling the main looper runs the work the event queued there before the log is searched.
        shadowOf(Looper.getMainLooper()).idle();

        boolean reported = false;
        for (String line : hiidoLines) {
            // Each line is tested on its own, so a match needs both the appdo prefix and type=4 in
            // the same line.
            reported |= line.startsWith("content appdo") && line.contains("type=4");
        }
        assertTrue(hiidoLines.toString(), reported);
    }

    @Test
    public void legacyEventsOfBothCoresCarryTheirUid() {
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(42L, "51001", "0001");
        CoreManagerBase.getCore(StatisticApi.class).reportLegacyEvent(43L, "53301", "0002");

        // Each core's line is matched whole, so its uid and both event codes must appear in
        // exactly this form.
        assertTrue(hiidoLines.toString(), hiidoLines.contains("event uid=42 51001/0001"));
        assertTrue(hiidoLines.toString(), hiidoLines.contains("event uid=43 53301/0002"));
    }
}

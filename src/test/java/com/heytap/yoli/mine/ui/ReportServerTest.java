/*
 * Starts the app at its main tab and opens the report screen for catalogue video v01 through
 * go2ReportAct. The test checks the first reason and submits. It then waits for the screen to
 * finish itself and checks for the success toast, so finishing and the toast together show the
 * report was accepted.
 */
package com.heytap.yoli.mine.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.databinding.ActivityReportBinding;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AccuseArg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Reporting a catalogue video from the started app: the stand-in server takes the report. */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class ReportServerTest {

    @Test
    public void aReportedVideoIsTaken() {
        MainTabActivity main = AppStart.toMainTab().get();
        AccuseArg video = new AccuseArg(); // as a video's page hands it on
        video.setDocid("v01");
        video.setSource("contentserver");
        video.setStyleType("48");
        ReportActivity.go2ReportAct(main, video);
        Intent open = ScreenSteps.nextStarted(main);
        ReportActivity page = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
        // A frame is drawn before the binding is read, so the screen's views are laid out and
        // accept taps.
        AppStart.drawFrame();
        ActivityReportBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));

        binding.reportItem1.checkBox.performClick();
        page.findViewById(R.id.submit).performClick();
        // Polls until the activity is finishing; the label names what is being waited for.
        AppStart.idleUntil("the report to be taken", page::isFinishing);
        assertEquals(page.getString(R.string.submit_success), ScreenSteps.latestToast());
    }
}

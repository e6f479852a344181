/*
 * Both tests start the report screen the way a caller does. The privacy flags are stored, the app
 * is initialised, go2ReportAct is called from a plain activity, and the report activity is built
 * from the intent that call started. The binding is taken from the content view's first child, so
 * the test can press the reasons' check boxes and read the reason list and the progress bar
 * directly.
 */
package com.heytap.yoli.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.App;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ActivityReportBinding;
import com.heytap.yoli.init.AppInitializer;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AccuseArg;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The report screen refuses a submit with no reason and submits a chosen one for a video with no formId; a submit leaves the free-text reason as it was. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ReportActivityTest {

    @Test
    public void submitRefusesNoReasonAndSendsAChosenOne() {
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        AccuseArg video = new AccuseArg(); // as rebuilt from history: no formId
        video.setDocid("doc-1");
        video.setStyleType("48");
        ReportActivity.go2ReportAct(feed, video);
        ReportActivity page = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        View submit = page.findViewById(R.id.submit);

        // With no box checked, this first submit must only raise the choose-a-reason toast.
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.pls_choose_report_reason), toast());

        ActivityReportBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        binding.reportItem1.checkBox.performClick();
        submit.performClick();
        binding.executePendingBindings(); // loading until the answer comes back
        // The progress bar showing after the second submit is the sign that the report was sent.
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());
    }

    @Test
    public void aSubmitLeavesTheOtherReasonAsItWasForTheNextSubmit() {
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        AccuseArg video = new AccuseArg();
        video.setDocid("doc-1");
        video.setStyleType("48");
        ReportActivity.go2ReportAct(feed, video);
        ReportActivity page = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        ActivityReportBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        // Index 7 is the eighth reason, the same one reportItem8 checks below. Its label is saved
        // before submitting so it can be compared afterwards.
        ReportInfo other = binding.getReportList().getList().get(7); // the free-text reason
        String label = other.getReportText();

        binding.reportItem8.checkBox.performClick();
        // The text is typed while that reason is checked, so the submit has free text that it
        // could merge into the reason's label.
        binding.editText.setText("too loud");
        page.findViewById(R.id.submit).performClick();

        // a submit that fails is sent again with the same reason, not with the text added twice
        assertEquals(label, other.getReportText());
    }

    /**
     * Reads the latest toast's message from the first child of the toast's view group. If no toast
     * was shown, this fails with an exception.
     */
    private static String toast() {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }
}

/*
 * Checks the generated report-row binding end to end: it inflates the row layout with no parent,
 * binds a listener and a reason to it, applies the bindings, then taps the row's check box and
 * compares what the listener got.
 */
package com.heytap.yoli.databinding;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.heytap.yoli.R;
import com.heytap.yoli.maintab.ui.ReportCheckListener;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ticking a reason row on the report screen reaches the screen's check callback with that row's
 * reason, which is how the screen enables its text input.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportItemBindingImplTest {

    @Test
    public void tickingARowHandsItsReasonToTheCheckCallback() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(app).inflate(R.layout.report_item, null, false);
        ReportItemBinding row = new ReportItemBindingImpl(null, root);
        ReportInfo reason = new ReportInfo("spam", 1);
        // A one-element array lets the anonymous listener store the reason it receives, because a
        // local captured by an inner class must be effectively final.
        ReportInfo[] checked = new ReportInfo[1];
        row.setClickHandler(new ReportCheckListener() {
            @Override
            public void onCheck(View view, ReportInfo report) {
                checked[0] = report;
            }
        });
        row.setReportInfo(reason);
        // Puts the pending variable values onto the views now, so the click below finds the
        // handler and the reason already bound.
        row.executePendingBindings();

        row.checkBox.performClick();

        // Compares identity, not equality: the callback must get the very object bound to the row.
        assertSame(reason, checked[0]);
    }
}

package com.yy.mobile.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.mobile.plugin.pluginunionmain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A start tap while the channel id fields are still empty does not crash the test screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTestFragmentTest {

    @Test
    public void startTapsWithEmptyIdsAreIgnored() {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_live_text, null);
        new LiveTestFragment().onViewCreated(view, null);

        view.findViewById(R.id.live_test_start_bt1).performClick();
        view.findViewById(R.id.live_test_start_bt2).performClick();
    }
}

/*
 * Inflates the notices layout through DataBindingUtil and checks that the result is the generated
 * Impl class. It then sets a LoadingState and runs the pending bindings so the views show that
 * state at once.
 */
package com.heytap.yoli.mine.ui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.yoli.mine.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataBindingUtil finds the notices page's binding through the mine module's mapper. */
@RunWith(RobolectricTestRunner.class)
public class FragmentNoticesBindingTest {

    @Test
    public void inflatedNoticesPageGetsItsBindingAndShowsLoading() {
        FragmentNoticesBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.fragment_notices, null, false);
        assertTrue(binding instanceof FragmentNoticesBindingImpl);
        // These four LoadingState flags must make the loading view visible and hide the no-message
        // layout. executePendingBindings applies them now instead of on the next frame.
        binding.setState(new LoadingState(true, false, true, false));
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.loadingView.getVisibility());
        assertEquals(View.GONE, binding.noMsgLayout.getVisibility());
    }
}

package com.heytap.browser.video.common.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.heytap.browser.video.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataBindingUtil finds the detail header's binding through the video common module's mapper. */
@RunWith(RobolectricTestRunner.class)
public class DetailBackBindingTest {

    @Test
    public void inflatedDetailHeaderGetsItsBinding() {
        DetailBackBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.detail_back, null, false);
        assertTrue(binding instanceof DetailBackBindingImpl);
        assertSame(binding.getRoot().findViewById(R.id.detail_title), binding.detailTitle);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}

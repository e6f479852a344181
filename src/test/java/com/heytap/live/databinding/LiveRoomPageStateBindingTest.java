package com.heytap.live.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.heytap.live.R;
import com.heytap.live.view.LoadingState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataBindingUtil finds the live room's page-state binding through the live module's mapper. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPageStateBindingTest {

    @Test
    public void inflatedLiveRoomStateGetsItsBindingAndShowsLoading() {
        LiveRoomPageStateBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.live_room_page_state, null, false);
        assertTrue(binding instanceof LiveRoomPageStateBindingImpl);
        binding.setViewState(new LoadingState(true, true, false, false, false));
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.loadingProgress.getVisibility());
        assertEquals(View.GONE, binding.noContent.getVisibility());
    }
}

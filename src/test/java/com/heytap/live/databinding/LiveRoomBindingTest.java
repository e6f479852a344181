/*
 * Inflates the live room layout through DataBindingUtil and checks that the root and its included
 * bottom layout come back as generated Impl bindings. It then sets a LoadingState view model and
 * reads the nested state view's progress visibility.
 */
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

/** The live room screen's layout binds through the live module's mapper, its includes with it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomBindingTest {

    @Test
    public void liveRoomBindsItsIncludesAndPassesTheStateOn() {
        LiveActivityLiveRoomBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.live_activity_live_room, null, false);
        assertTrue(binding instanceof LiveActivityLiveRoomBindingImpl);
        assertTrue(binding.bottom instanceof LiveRoomContentBottomBindingImpl);
        binding.setViewModel(new LoadingState(true, true, false, false, false));
        // Binding updates otherwise wait for the next frame; this call applies the view model now,
        // before the visibility is read.
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.stateView.loadingProgress.getVisibility());
    }
}

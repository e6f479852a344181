/*
 * Binds the favourites layout onto a bare activity and feeds it two loading states. After each
 * state it checks which of the empty layout, retry button and progress are visible.
 */
package com.heytap.yoli.plugin.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityCollectBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The favorites screen's layout, bound the way CollectActivity binds it: offline it offers a
 * retry in place of the list, and while loading it shows only the progress.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectScreenLayoutTest {

    @Test
    public void offlineOffersRetryAndLoadingShowsOnlyProgress() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineTabActivityCollectBinding binding =
                DataBindingUtil.setContentView(activity, R.layout.mine_tab_activity_collect);

        // With every flag false, the layout is expected to show the empty layout with its retry
        // button and hide the progress.
        binding.setState(new LoadingState(false, false, false, false));
        // Data binding applies a new state only on its next pass; this flush makes the visibility
        // checks see the state just set.
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.retryButton.getVisibility());
        assertEquals(View.GONE, binding.loadingProgress.getVisibility());
        // The included header's edit button keeps the edit_history id inside this layout.
        assertEquals(R.id.edit_history, binding.header.editHistory.getId());

        // With the first and third flags set, the progress shows and the empty layout is hidden.
        binding.setState(new LoadingState(true, false, true, false));
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.loadingProgress.getVisibility());
        assertEquals(View.GONE, binding.emptyLayout.getVisibility());
    }
}

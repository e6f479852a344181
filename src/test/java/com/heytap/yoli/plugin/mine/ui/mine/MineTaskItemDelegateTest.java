/*
 * Builds one task row outside any list. With Fresco and the app context holder set up, a
 * MineTaskItemDelegate with no-op callbacks creates a holder on a bare FragmentActivity, and the
 * test binds that holder twice with one TaskInfo. The first bind, at progress 2 with the default
 * status, must show the title, the reward text, "name   progress/target" and an enabled row with
 * its action. The second, at progress 5 with the received status, must hide the action and disable
 * the row.
 */
package com.heytap.yoli.plugin.mine.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.heytap.mid_kit.common.integration.IntegrationHelper;
import com.heytap.mid_kit.common.integration.task.TaskEntity;
import com.heytap.mid_kit.common.integration.task.TaskState;
import com.heytap.mid_kit.common.integration.task.TaskStatus;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.mine.databinding.MineTabLayoutIntegrationTaskItemBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

/**
 * An integration task row, made and bound by its delegate: the mine plug-in's binding mapper
 * hands out the row's binding, which shows the task with its reward and progress, and hides the
 * action once the reward is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTaskItemDelegateTest {

    @Test
    public void rowShowsTaskAndDropsActionOnceRewardTaken() {
        // The row's icon is a Fresco view; as on a device, Fresco's loader has a native library folder.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getFilesDir().getPath();
        // Fresco must be initialised before the delegate inflates a layout that holds a Fresco
        // view, or inflating it fails.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each lambda returns Unit.INSTANCE because the delegate takes Kotlin function types,
        // which a Java lambda satisfies only with a Unit result.
        MineTaskItemDelegate delegate = new MineTaskItemDelegate(v -> Unit.INSTANCE,
                (v, mode, i) -> Unit.INSTANCE, (info, holder, i) -> Unit.INSTANCE,
                (v, list, i) -> Unit.INSTANCE, activity);
        MineItemViewHolder holder = delegate.onCreateViewHolder(new FrameLayout(activity), 0);
        MineTabLayoutIntegrationTaskItemBinding binding =
                (MineTabLayoutIntegrationTaskItemBinding) holder.getBinding();

        // The title, the "Watch" name and the reward of 20 are the values the checks below look
        // for.
        TaskInfo info = new TaskInfo(7, "Watch videos", "Watch", "", 20, 1, 5, 0, 0, 0L, 0L, 1,
                "", "", "", 0);
        // The same holder is bound again below, as a recycled row would be, so the second bind
        // must undo what the first one showed.
        delegate.onBindViewHolder(holder, 0, new ItemEntry(2,
                new TaskEntity(info, new TaskState(1, 2, "", 1, 7, 5, TaskStatus.DEFAULT.getStatus())), 0));
        assertEquals("Watch videos", binding.title.getText().toString());
        assertEquals(IntegrationHelper.getScoreText(20), binding.rewardView.getText().toString());
        // The expected name joins the task name, three spaces, and progress over target: at 2 of 5
        // it reads "Watch   2/5".
        assertEquals("Watch   2/5", binding.nameView.getText().toString());
        assertEquals(View.VISIBLE, binding.actionButton.getVisibility());
        assertTrue(binding.getRoot().isEnabled());

        // Progress 5 of 5 with the received status means the reward is already taken; the row then
        // drops its action and is disabled.
        delegate.onBindViewHolder(holder, 0, new ItemEntry(2,
                new TaskEntity(info, new TaskState(1, 5, "", 1, 7, 5, TaskStatus.RECEIVED.getStatus())), 0));
        assertEquals(View.GONE, binding.actionButton.getVisibility());
        assertFalse(binding.getRoot().isEnabled());
    }
}

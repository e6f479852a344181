package com.yy.mobile.ui.startask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.RelativeLayout;

import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The task effect puts its strong effect view (the "grab" tip) into the given layout; a tap on it
 * reaches the task manager's click listener and ends the playing state.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskEffectControllerTest {

    @Test
    public void theStrongEffectIsAttachedAndATapOnItReachesTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(context);
        RelativeLayout layout = new RelativeLayout(context);
        final boolean[] clicked = {false};
        TaskEffectController controller = new TaskEffectController(context, layout, false,
                new TaskEffectController.TaskViewClickListener() {
                    @Override
                    public void clicked() {
                        clicked[0] = true;
                    }
                });

        controller.initUseByInChannel();
        assertEquals(1, layout.getChildCount());

        layout.getChildAt(0).performClick();
        assertTrue(clicked[0]);
        assertFalse(controller.isPlaying());
    }
}

/*
 * Builds a SeekOverlay from a laid-out parent and a root holding the four views it looks up by id.
 * It then runs two drags of the same distance from different starting positions. addWithId gives
 * each child the id by which the overlay finds it.
 */
package com.heytap.player.feature.gesture;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.heytap.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A horizontal drag seeks relative to where the video was when the drag began.
 */
@RunWith(RobolectricTestRunner.class)
public class SeekOverlayTest {

    @Test
    public void eachDragMovesFromItsOwnStartPosition() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        // Laying the parent out gives it a real 1060 by 100 size; an unlaid view has width 0.
        parent.layout(0, 0, 1060, 100);
        FrameLayout root = new FrameLayout(context);
        addWithId(root, new ImageView(context), R.id.seek_img);
        addWithId(root, new TextView(context), R.id.seek_position);
        addWithId(root, new TextView(context), R.id.seek_duration);
        addWithId(root, new ProgressBar(context), R.id.seek_lenth);
        SeekOverlay overlay = new SeekOverlay(parent, root);

        overlay.setPositionAndDuration(30000, 60000);
        // A quarter of the track width moves a quarter of the 60000 ms duration: 30000 + 15000 =
        // 45000.
        overlay.seekByDistance(overlay.getTrackWidth() / 4f);
        assertEquals(45000, overlay.getPosition());

        overlay.setPositionAndDuration(10000, 60000);
        // The same distance from 10000 gives 10000 + 15000 = 25000, not 45000 + 15000, so the
        // second drag starts from the newly set position.
        overlay.seekByDistance(overlay.getTrackWidth() / 4f);
        assertEquals(25000, overlay.getPosition());
    }

    private static void addWithId(FrameLayout root, View view, int id) {
        view.setId(id);
        root.addView(view);
    }
}

/*
 * Feeds two PanoramaControllers the same 1080 by 1920 projection and a synthetic two-finger pinch.
 * The pinch goes from 100 to 200 px, once split into moves at 150 and 200 and once as a single
 * move. pinch sends the down, the second finger's down and then one move per distance, all built
 * by event. Matching final MVP matrices mean the zoom depends on the total spread, not on how many
 * steps it took.
 */
package com.sohu.player;

import static org.junit.Assert.assertArrayEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A two-finger pinch in the 360 view zooms by how far the fingers moved in total, however many
 * move events the gesture is split into.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaControllerTest {

    @Test
    public void aPinchInSeveralStepsZoomsAsMuchAsTheSamePinchInOneStep() {
        PanoramaController stepwise = new PanoramaController(false);
        stepwise.updateProjection(1080, 1920);
        pinch(stepwise, 100f, 150f, 200f);

        PanoramaController direct = new PanoramaController(false);
        direct.updateProjection(1080, 1920);
        pinch(direct, 100f, 200f);

        // A copy of one matrix is compared with the other, and the 1e-4 tolerance absorbs float
        // rounding between the 100→150→200 path and the 100→200 path.
        assertArrayEquals(direct.getfinalMVPMatrix().clone(), stepwise.getfinalMVPMatrix(), 1e-4f);
    }

    /** Puts two fingers down this far apart, then moves them to each following distance. */
    private static void pinch(PanoramaController controller, float start, float... distances) {
        controller.handleTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 0f));
        // Pointer index 1 is packed into the action's upper bits, marking the second finger as the
        // one going down.
        controller.handleTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, start));
        for (float distance : distances) {
            controller.handleTouchEvent(event(MotionEvent.ACTION_MOVE, 2, distance));
        }
    }

    private static MotionEvent event(int action, int pointers, float distance) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Finger 0 stays at x 300 and finger 1 sits at 300 + distance, e.g. 400 for 100, so
            // the spacing equals the distance. y is fixed, so only the spread changes between
            // events.
            coords[i].x = 300f + i * distance;
            coords[i].y = 500f;
        }
        // Times, meta and button state, device, edge flags and source are left at 0, and precision
        // at 1. Only the action, the pointer count and the positions differ between events.
        return MotionEvent.obtain(0L, 0L, action, pointers, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}

// Stand-in for TouchEventBus's MotionUtils (the touch event bus library, not served): distances of
// touch points and moving an event into a view's own coordinates.
package mobile.yy.com.toucheventbus;

import android.view.MotionEvent;
import android.view.View;

public final class MotionUtils {

    private MotionUtils() {
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Moves an event given in window coordinates into the coordinates of the view. */
    public static void reviseToView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        event.offsetLocation(-location[0], -location[1]);
    }
}

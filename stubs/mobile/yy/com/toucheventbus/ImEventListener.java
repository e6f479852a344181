// Stand-in for TouchEventBus's ImEventListener (the touch event bus library, not served): one
// handler class of the bus, called with an attached view for each touch event of its activity.
package mobile.yy.com.toucheventbus;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class ImEventListener<VIEW extends View> {

    /** True when the handler consumed the event; the base handler consumes nothing. */
    public boolean onTouch(@NonNull VIEW view, @NonNull MotionEvent event, boolean intercept) {
        return false;
    }

    @NonNull
    protected abstract String name();
}

// Stand-in for TouchEventBus (the touch event bus library, not served): each handler class has one
// bus; views attach to it, and an activity hands each touch event to the handlers of its attached
// views, in attach order, until one consumes it.
package mobile.yy.com.toucheventbus;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TouchEventBus<VIEW extends View> {

    private static final Map<Class<?>, TouchEventBus<?>> BUSES = new LinkedHashMap<>();

    private final ImEventListener<VIEW> handler;
    private final List<VIEW> views = new ArrayList<>();

    private TouchEventBus(ImEventListener<VIEW> handler) {
        this.handler = handler;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <VIEW extends View> TouchEventBus<VIEW> of(
            Class<? extends ImEventListener<VIEW>> handlerClass) {
        TouchEventBus<VIEW> bus = (TouchEventBus<VIEW>) BUSES.get(handlerClass);
        if (bus == null) {
            try {
                bus = new TouchEventBus<>(handlerClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + handlerClass.getName(), e);
            }
            BUSES.put(handlerClass, bus);
        }
        return bus;
    }

    public synchronized void attach(VIEW view) {
        if (view != null && !views.contains(view)) {
            views.add(view);
        }
    }

    public synchronized void dettach(VIEW view) {
        views.remove(view);
    }

    /** True when a handler of a view in this activity's window consumed the event. */
    public static boolean dispatchTouchEvent(MotionEvent event, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<TouchEventBus<?>> buses;
        synchronized (TouchEventBus.class) {
            buses = new ArrayList<>(BUSES.values());
        }
        for (TouchEventBus<?> bus : buses) {
            if (bus.dispatch(event, decor)) {
                return true;
            }
        }
        return false;
    }

    private boolean dispatch(MotionEvent event, View decor) {
        List<VIEW> attached;
        synchronized (this) {
            attached = new ArrayList<>(views);
        }
        for (VIEW view : attached) {
            if (view.getRootView() != decor) {
                continue;
            }
            MotionEvent copy = MotionEvent.obtain(event);
            try {
                if (handler.onTouch(view, copy, false)) {
                    return true;
                }
            } finally {
                copy.recycle();
            }
        }
        return false;
    }
}

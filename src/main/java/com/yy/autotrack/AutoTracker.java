/*
 * Records UI activity in an Android app and hands each event to an EventBatcher. startAutoTrack
 * creates one shared instance and registers activity lifecycle callbacks, so resumed and paused
 * activities produce show and hide events. The constructor also submits a task that calls
 * batcher.onTimer and resubmits itself. The static send methods do nothing until that instance
 * exists. A view event is identified by a path built by walking the view's parents, and it carries
 * the view's text or state.
 */
package com.yy.autotrack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.Checkable;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.yy.b.a.event.ViewEvent;
import com.yy.b.a.viewpath.IdNameResolver;
import com.yy.b.a.viewpath.ViewPath;
import com.yy.autotrack.viewpath.ViewPathResolvers;

import com.yy.hiidostatis.defs.controller.i_2;
import com.yy.hiidostatis.inner.util.b.d_2;
import com.yy.hiidostatis.inner.util.b.g_2;
import com.yy.hiidostatis.inner.util.j_2;
import com.yy.hiidostatis.inner.util.k_2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AutoTracker {
    /**
     * Activity使用
     * sendActivityShow(this);
     * sendActivityHide(this);
     * <p/>
     * Fragment使用
     * sendFragmentShow(this);
     * sendFragmentHide(this);
     * <p/>
     * 其他控件事件，放在控件onClick方法里或者if方法的ture条件里。
     * sendViewEvent(this, EventNames.CLICK);
     */

    public static volatile AutoTracker instance;

    /**
     * 60000 ms, one minute, passed along with timerTask each time it is submitted.
     */
    public static final int TIMER_PERIOD_MS = 60000;

    private EventBatcher batcher;

    private IdNameResolver resolver;

    // flushes pending events, then posts itself to the pool again
    private j_2 timerTask = new j_2() {
        @Override
        public void run() {
            batcher.onTimer();
            // This resubmission is what keeps the cycle going; if onTimer throws, this line is
            // skipped and no further flushes are scheduled.
            k_2.getPool().execute(this, TIMER_PERIOD_MS);
        }
    };

    /**
     * Only resume and pause are handled: resume queues ActShow and pause queues ActHide, so
     * leaving an activity and coming back yields a hide then a show event.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            sendActivityShow(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            sendActivityHide(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }
    };

    /**
     * Submitting timerTask here starts the periodic flush as soon as the instance exists, before
     * startAutoTrack registers the lifecycle callbacks.
     */
    private AutoTracker(EventBatcher batcher, Context context) {
        resolver = new ViewPathResolvers.ContextIdNameResolver(context.getPackageName(), context);
        this.batcher = batcher;
        k_2.getPool().execute(timerTask, TIMER_PERIOD_MS);
    }

    /**
     * The first null check skips locking once tracking is running, and the second, under the lock,
     * stops two racing callers from both creating an instance. Any Context works, because a
     * non-Application context is replaced by its application context.
     */
    public static void startAutoTrack(final Context context, String appKey, String versionName, String sdkVersion,
                                      String url, String[] urls, String testServer) {
        if (instance != null) {
            return;
        }
        synchronized (AutoTracker.class) {
            if (instance != null) {
                return;
            }
            final Application application = context instanceof Application ? (Application) context
                    : (Application) context.getApplicationContext();

            // A null worker means createAutoTrackWorker caught a Throwable; instance stays null,
            // every send call stays a no-op, and a later call to startAutoTrack can try again.
            EventBatcher worker = createAutoTrackWorker(context, appKey, versionName, sdkVersion, url, urls, testServer);
            if (worker == null) {
                return;
            }
            instance = new AutoTracker(worker, context);
            application.registerActivityLifecycleCallbacks(instance.lifecycleCallbacks);
        }
    }

    /**
     * Builds the sending chain: a cache subdirectory for the sender, then the URL provider, the
     * sender and the batcher. Any Throwable along the way yields null instead of propagating.
     */
    private static EventBatcher createAutoTrackWorker(Context context, String appKey, String ver, String sdkver,
                                                      String url, String[] urls, String testServer) {
        EventBatcher worker = null;
        try {
            String hiidoMetricsCacheDir = context.getCacheDir().getAbsolutePath() + "/hiido_metrics";
            File cacheDir = new File(hiidoMetricsCacheDir);
            cacheDir.mkdirs();

            d_2 urlProvider = new g_2(url, urls);
            urlProvider.setTestServer(testServer);
            i_2 sender = new i_2(urlProvider, cacheDir, 20, 2);
            // A maxCount of 10 makes every tenth queued event trigger a send; 108000L becomes the
            // expire value handed to sender.send with each batch.
            worker = new EventBatcher(context, 10, sender, 108000L, appKey, ver, sdkver);
        } catch (Throwable t) {
        }
        return worker;
    }

    /**
     * Recurses up the parent chain, so the depth equals the view's nesting depth. Each level
     * records its index among siblings, id, hashCode, content description and a CharSequence tag.
     * A root, meaning a view whose parent is null or not a ViewGroup, gets index 0 and no parent.
     * Example: a button that is the third child of a LinearLayout gets index 2, with the
     * LinearLayout's own path as its parent.
     */
    private ViewPath getViewPath(View view) {
        int id = view.getId();
        // An id of -1 (no id) gets no resolved name, so the resolver is not asked about it.
        String idName = (-1 == id) ? null : resolver.nameForId(id);
        int hashCode = view.hashCode();
        CharSequence cs = view.getContentDescription();
        String contentDescription = null == cs ? null : cs.toString();
        Object obj = view.getTag();
        String tag = obj instanceof CharSequence ? obj.toString() : null;
        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ViewPath parent = getViewPath((ViewGroup) view.getParent());

            int index = ((ViewGroup) view.getParent()).indexOfChild(view);

            return new ViewPath(index, id, hashCode, idName, contentDescription, tag, parent);
        } else {
            return new ViewPath(0, id, hashCode, idName, contentDescription, tag, null);
        }
    }

    /**
     * Entry point for view events such as clicks; calls made before a successful startAutoTrack
     * are dropped.
     */
    public static void sendViewEvent(View view, String eventName) {
        if (instance == null) {
            return;
        }
        instance.sendEvent(view, eventName);
    }

    public static void sendActivityShow(Activity activity) {
        if (instance == null) {
            return;
        }
        // Activity events carry the class name and title, with no event id or view path.
        instance.batcher.addTrackEvent(new ViewEvent(activity.getClass().getName(),//
                null,//
                EventNames.ACT_SHOW,//
                activity.getTitle().toString(),//
                false, null));
    }

    public static void sendActivityHide(Activity activity) {
        if (instance == null) {
            return;
        }
        instance.batcher.addTrackEvent(new ViewEvent(activity.getClass().getName(),//
                null,//
                EventNames.ACT_HIDE,//
                activity.getTitle().toString(),//
                false, null));
    }

    /**
     * Takes Object so any fragment class can be passed; only its class name is recorded.
     */
    public static void sendFragmentShow(Object fragment) {
        if (instance == null) {
            return;
        }
        instance.batcher.addTrackEvent(new ViewEvent(fragment.getClass().getName(),//
                null,//
                EventNames.FMG_SHOW,//
                null,//
                false, null));
    }

    public static void sendFragmentHide(Object fragment) {
        if (instance == null) {
            return;
        }
        instance.batcher.addTrackEvent(new ViewEvent(fragment.getClass().getName(),//
                null,//
                EventNames.FMG_HIDE,//
                null,//
                false, null));
    }

    /**
     * Content is gathered in order: a Checkable sets checked, a CalendarView gives its date in the
     * default date format, and a NumberPicker gives its value as text. A TextView then overwrites
     * content with its text, so a CheckBox reports both checked and its label. A Throwable while
     * reading is logged, and the event is still sent with whatever was gathered.
     */
    public void sendEvent(View view, String eventType) {
        Log.i("Send Event", view.getClass().getName() + ":" + eventType);
        String content = "";
        boolean checked = false;
        try {
            if (view instanceof Checkable) {
                checked = ((Checkable) view).isChecked();
            } else if (view instanceof CalendarView) {
                long current = ((CalendarView) view).getDate();
                content = SimpleDateFormat.getDateInstance().format(new Date(current));
            } else if (view instanceof NumberPicker) {
                int value = ((NumberPicker) view).getValue();
                content = String.valueOf(value);
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                content = textView.getText().toString();
            }
        } catch (Throwable t) {
            com.yy.hiidostatis.inner.util.c.d_2.error(this, t.getMessage());
        }

        // A null path means no event is queued; otherwise the id is encryptMD5 of the path string,
        // and the path itself is sent as well.
        String path = getViewPath(view).toString(resolver);
        if (path != null) {
            try {
                String eventId = com.yy.hiidostatis.inner.util.a.c_2.encryptMD5(path);
                // The first field is the class of the view's Context, not of the view.
                ViewEvent event = new ViewEvent(view.getContext().getClass().getName(),//
                        eventId,//
                        eventType,//
                        content,//
                        checked,//
                        path);
                batcher.addTrackEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses reflection with getMethod, which finds only public methods; returns null when the
     * method is missing or the call fails.
     */
    private View.AccessibilityDelegate getOldDelegate(View view) {
        View.AccessibilityDelegate delegate = null;
        try {
            Method method = view.getClass().getMethod("getAccessibilityDelegate");
            delegate = (View.AccessibilityDelegate) method.invoke(view);
        } catch (NoSuchMethodException e) {
            com.yy.hiidostatis.inner.util.c.d_2.error(this, e.getMessage());
        } catch (IllegalAccessException e) {
            com.yy.hiidostatis.inner.util.c.d_2.error(this, e.getMessage());
        } catch (InvocationTargetException e) {
            com.yy.hiidostatis.inner.util.c.d_2.error(this, e.getMessage());
        }
        return delegate;
    }
}

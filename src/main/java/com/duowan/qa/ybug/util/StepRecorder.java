/*
 * Keeps a log of user steps as ActivityEvent2 entries in a CircularQueue sized by the constructor,
 * and renders the log as text with one event per line. The steps are view taps from TouchTracker
 * and activity and fragment resumes and pauses. Every path ends in addStep(ActivityEvent2), which
 * stamps the time and appends under a lock on the queue; clear and build take the same lock. Taps
 * are logged only after onActivityResumed has stored the current activity. They are skipped when
 * that activity is a TouchTracker.Marker or the view carries the tag checked in chedkTag.
 */
package com.duowan.qa.ybug.util;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.duowan.qa.ybug.bugInterface.TouchTracker;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class StepRecorder implements TouchTracker.StepListener {
    private final CircularQueue<ActivityEvent2> steps;
    /**
     * Set only in onActivityResumed, including for Marker activities, and held weakly so the
     * activity can still be collected; tap handling checks both the reference and its referent for
     * null.
     */
    private WeakReference<Activity> activityWeakReference;

    public StepRecorder(int size) {
        steps = new CircularQueue<>(size);
    }

    public int type() {
        return 1;
    }

    public void clear() {
        clearSteps();
    }

    public String get() {
        return build();
    }

    @Override
    public void addStep(View v) {
        if (activityWeakReference != null
                && activityWeakReference.get() != null
                && !isYBugUI(activityWeakReference.get())) {
            // Taps on views carrying the tag string checked in chedkTag are dropped before any
            // event is built.
            if (chedkTag(v)) {
                return;
            }
            Activity activity = activityWeakReference.get();
            ActivityEvent2 activityEvent = new ActivityEvent2();
            activityEvent.setActivityAction("tap");
            activityEvent.setEvent("click");
            activityEvent.setActivityName(activity.getClass().getName());
            if (v != null) {
                String id;
                try {
                    // Positive ids resolve to the resource entry name, while zero or negative ids,
                    // such as -1, become "resource ID=-1".
                    if (v.getId() > 0) {
                        id = activity.getResources().getResourceEntryName(v.getId());
                    } else {
                        id = String.format("resource ID=%d", v.getId());
                    }
                }catch (Exception e){
                    // Reached when the entry-name lookup throws, for example for an id with no
                    // resource entry, so the numeric form is used instead.
                    try {
                        id = String.format("resource ID=%d", v.getId());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        id= "@null";
                    }
                }
                activityEvent.setViewId(id);
                activityEvent.setType(v.getClass().getName());
            }
            addStep(activityEvent);
        }
    }

    public void onActivityPaused(Activity activity) {
        String activityAction = "pause";
        String activityName = activity.getClass().getName();
        if (isYBugUI(activity)) {
            return;
        }
        ActivityEvent2 activityEvent = new ActivityEvent2();
        activityEvent.setActivityAction(activityAction).setActivityName(activityName);
        addStep(activityEvent);
    }

    public void onActivityResumed(Activity activity) {
        // Stored before the Marker check, so once a Marker activity is resumed, taps stop being
        // logged until a non-Marker activity resumes.
        this.activityWeakReference = new WeakReference<>(activity);
        String activityAction = "resume";
        String activityName = activity.getClass().getName();
        // A resumed Marker activity is still logged, under the fixed action "ybug" and name
        // "@ybug", whereas its pause is skipped entirely.
        if (isYBugUI(activity)) {
            activityAction = "ybug";
            activityName = "@ybug";
        }
        ActivityEvent2 activityEvent = new ActivityEvent2();
        activityEvent.setActivityAction(activityAction).setActivityName(activityName);
        addStep(activityEvent);
    }


    private boolean isYBugUI(Object activity) {
        return activity instanceof TouchTracker.Marker;
    }

    private boolean chedkTag(View view) {
        return view != null && "X-COM-YBUG-FAB-VIEW-TAG".equals(view.getTag());
    }


    private void clearSteps() {
        synchronized (steps) {
            steps.clear();
        }
    }

    public void addStep(ActivityEvent2 event) {
        // Each event gets its timestamp here, outside the lock, just before it is appended.
        event.addDate(System.currentTimeMillis());
        synchronized (steps) {
            this.steps.add(event);
        }
    }

    /**
     * Events append themselves in the queue's iteration order, each followed by a newline; an
     * empty queue yields "".
     */
    private String build() {
        synchronized (steps) {
            StringBuilder builder = new StringBuilder();
            Iterator<ActivityEvent2> iterator = steps.iterator();
            while (iterator.hasNext()) {
                iterator.next().buildString(builder);
                builder.append("\n");
            }
            return builder.toString();
        }
    }

    /**
     * The fragment's class name goes into the activity-name field, and Marker fragments are
     * skipped on both resume and pause.
     */
    public void onResume(Fragment fragment) {
        String activityAction = "resume";
        String activityName = fragment.getClass().getName();
        if (isYBugUI(fragment)) {
            return;
        }
        ActivityEvent2 activityEvent = new ActivityEvent2();
        activityEvent.setActivityAction(activityAction).setActivityName(activityName);
        addStep(activityEvent);
    }

    public void onPause(Fragment fragment) {
        String activityAction = "pause";
        String activityName = fragment.getClass().getName();
        if (isYBugUI(fragment)) {
            return;
        }
        ActivityEvent2 activityEvent = new ActivityEvent2();
        activityEvent.setActivityAction(activityAction).setActivityName(activityName);
        addStep(activityEvent);
    }
}

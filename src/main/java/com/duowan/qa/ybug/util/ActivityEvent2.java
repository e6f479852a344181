/*
 * Formats one recorded app activity event as a single log line. The fluent setters fill the
 * fields, and addDate turns a millisecond timestamp into text. buildString then appends the date,
 * a space and text chosen by activityAction. activityAction must be set before buildString,
 * because it is dereferenced directly and a null value throws NullPointerException. An action
 * other than tap, resume, pause or ybug appends only the date and the space.
 */
package com.duowan.qa.ybug.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityEvent2 {
    /**
     * Protected so a subclass's own buildString can write it; it stays null until addDate is
     * called, and StringBuilder then appends the text "null".
     */
    protected String date = null;
    private String viewId = null;
    private String type;
    private String event = null;
    private String activityName = null;
    private String activityAction = null;

    public void buildString(StringBuilder result) {
        result.append(date);
        result.append(" ");
        // With name "Main", no event, viewId "btn" and no type, a tap yields "<date> Main:
        // ViewId:(btn)"; each optional part is appended only when set.
        if (activityAction.equals("tap")) {
            result.append(activityName);
            result.append(":");
            if (event != null) {
                result.append(" Event:(");
                result.append(event);
                result.append(")");
            }
            if (viewId != null) {
                result.append(" ViewId:(");
                result.append(viewId);
                result.append(")");
            } else {
                result.append(" View");
            }
            if (type != null) {
                result.append(" Type:(");
                result.append(type);
                result.append(")");
            }
        } else if (activityAction.equals("resume")) {
            result.append(activityName);
            result.append(": onResumed");
        } else if (activityAction.equals("pause")) {
            result.append(activityName);
            result.append(": onPaused");
        } else if (activityAction.equals("ybug")) {
            result.append(activityName);
        }
    }

    public ActivityEvent2 setActivityAction(String activityAction) {
        this.activityAction = activityAction;
        return this;
    }

    public ActivityEvent2 setEvent(String event) {
        this.event = event;
        return this;
    }

    public ActivityEvent2 setActivityName(String activityName) {
        this.activityName = activityName;
        return this;
    }

    public ActivityEvent2 setViewId(String viewId) {
        this.viewId = viewId;
        return this;
    }


    public ActivityEvent2 setType(String type) {
        this.type = type;
        return this;
    }

    public ActivityEvent2 addDate(long date) {
        // A new formatter on each call means no formatter state is shared between events; the
        // output has millisecond precision and uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        this.date = sdf.format(new Date(date));
        return this;
    }
}

/*
 * Base for statistics events: a category, a name, a count (default 1), a duration, an optional
 * extra map and an app id. A caller builds the event, may time it with start and then end, and
 * fire passes it to StatisticsSdk.onBaseEvent. Subclasses that set extra call addMsgIdIfAbsent, so
 * every event sent with a map carries a random message id.
 */
package com.heytap.statistics.event;

import android.content.Context;

import com.heytap.statistics.StatisticsSdk;
import com.heytap.statistics.dao.StatKeep;

import java.util.Map;
import java.util.UUID;

@StatKeep
public abstract class BaseEvent {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_COUNT = 1;

    private static final String DEFAULT_CATEGORY = "default";
    private static final long ONE_DAY_SECONDS = 24 * 60 * 60L;
    private static final String MSG_ID_KEY = "dcsMsgId";

    /**
     * Integer.MAX_VALUE is the value while setAppId has not been called.
     */
    private int mAppId = Integer.MAX_VALUE;
    protected String name;
    protected String category = DEFAULT_CATEGORY;
    protected int count = 1;
    protected long duration = 0;
    protected Map extra = null;

    public BaseEvent(String category, String name) {
        this.name = name;
        this.category = category;
    }

    public BaseEvent(String category, String name, int count) {
        this.name = name;
        this.category = category;
        this.count = count;
    }

    public BaseEvent(String category, String name, int count, long duration) {
        this.name = name;
        this.category = category;
        this.count = count;
        this.duration = duration;
    }


    public void fire(Context context) {
        StatisticsSdk.onBaseEvent(context, this);
    }

    public void start() {
        // Stores the negative start time in seconds, so that end only has to add the current
        // seconds to get the elapsed time.
        this.duration = 0 - System.currentTimeMillis() / 1000;
    }

    public void end() {
        // Example: start at epoch second 1000 gives -1000, and end at second 1090 gives 90. A
        // result below zero or above 86400 seconds falls back to 0. Calling end without start adds
        // the whole epoch time, which exceeds one day and so also becomes 0.
        this.duration += System.currentTimeMillis() / 1000;
        if (duration < 0 || duration > ONE_DAY_SECONDS) {
            this.duration = 0;
        }
    }

    /**
     * Returns the string "true" on success and an error message otherwise, so callers must compare
     * strings rather than test a boolean.
     */
    public String isValidData() {
        if (name == null || category == null) {
            return "name or category is null!";
        } else {
            return "true";
        }
    }


    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getAppId() {
        return mAppId;
    }

    public void setAppId(int appId) {
        mAppId = appId;
    }

    // 生成唯一Id
    protected void addMsgIdIfAbsent() {
        // Does nothing when extra is null. An id already in the map is kept, so calling this again
        // never replaces it.
        if (extra != null && !extra.containsKey(MSG_ID_KEY)) {
            UUID uuid = UUID.randomUUID();
            extra.put(MSG_ID_KEY, String.valueOf(uuid));
        }
    }



}

package com.heytap.statistics.event;

import android.content.Context;

import com.heytap.statistics.NearMeStatistics;
import com.heytap.statistics.dao.StatKeep;

import java.util.Map;

/**
 * Event has event name and event parameter
 */
@StatKeep
public class MapEvent extends BaseEvent {

    /**
     * Construction method
     *
     * @param category Event category, the value range is client historically compatible
     * @param name     Event name
     * @param extras   Event parameter
     */
    public MapEvent(String category, String name, Map<String, String> extras) {
        // Single count with zero duration.
        this(category, name, 1, extras);
    }

    /**
     * Construction method
     *
     * @param category Event category, the value range is client historically compatible
     * @param name     Event name
     * @param count    Event number
     * @param extras   Event parameter
     */
    public MapEvent(String category, String name, int count, Map<String, String> extras) {
        this(category, name, count, 0, extras);
    }

    /**
     * Construction method
     *
     * @param category Event category, The value range is client historically compatible
     * @param name     Event name
     * @param count    Event number
     * @param duration Event duration
     * @param extras   Event parameter
     */

    public MapEvent(String category, String name, int count, long duration, Map<String, String> extras) {
        super(category, name, count, duration);
        // The caller's map is kept by reference, so ensureMsgId writes dcsMsgId into it. A null
        // map gets no id and fails checkValid.
        this.extra = extras;
        addMsgIdIfAbsent();
    }

    /**
     * Send Event
     *
     * @param context  Context
     * @param category Event category, the value range is client historically compatible
     * @param name     Event name
     * @param extras   Event parameter
     */
    public void send(Context context, String category, String name, Map<String, String> extras) {
        // These send overloads ignore this instance's fields and report a freshly built event.
        MapEvent mapEvent = new MapEvent(category, name, extras);
        NearMeStatistics.onBaseEvent(context, mapEvent);
    }

    /**
     * Send Event
     *
     * @param context  Context
     * @param category Event category, the value range is client historically compatible
     * @param name     Event name
     * @param count    Event number
     * @param extras   Event parameter
     */
    public void send(Context context, String category, String name, int count, Map<String, String> extras) {
        MapEvent mapEvent = new MapEvent(category, name, count, extras);
        NearMeStatistics.onBaseEvent(context, mapEvent);
    }

    /**
     * Send Event
     *
     * @param context  Context
     * @param category Event category, the value range is client historically compatible
     * @param name     Event name
     * @param count    Event number
     * @param duration Event duration
     * @param extras   Event parameter
     */
    public void send(Context context, String category, String name, int count, long duration, Map<String, String> extras) {
        MapEvent mapEvent = new MapEvent(category, name, count, duration, extras);
        NearMeStatistics.onBaseEvent(context, mapEvent);
    }

    @Override
    public String isValidData() {
        // Unlike the base check, a MapEvent without extras is invalid.
        if (name == null || category == null || extra == null) {
            return "name,category or extra is null!";
        }

        return "true";
    }

    public Map<String, String> getExtras() {
        return extra;
    }

    public void setExtras(Map<String, Object> extras) {
        // Any value type is accepted through the raw field. The new map gets a dcsMsgId unless it
        // already has one; null clears extras and adds no id.
        this.extra = extras;
        addMsgIdIfAbsent();
    }
}

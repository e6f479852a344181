/*
 * An event that carries a caller-supplied string map. The constructors reuse BaseEvent's fields:
 * eventType is stored as the count and eventTime as the duration. The shorter forms default these
 * to TYPE_COUNT (1) and TYPE_NORMAL (0). The map is stored by reference and gets a dcsMsgId entry,
 * so the caller's own map is changed.
 */
package com.heytap.statistics.event;

import android.content.Context;

import com.heytap.statistics.StatisticsSdk;
import com.heytap.statistics.dao.StatKeep;

import java.util.Map;

@StatKeep
public class ExtraEvent extends BaseEvent {

    public ExtraEvent(String eventId, String eventTag, Map<String, String> extra) {
        // Example: new ExtraEvent("id", "tag", map) becomes count 1 and duration 0.
        this(eventId, eventTag, TYPE_COUNT, extra);
    }

    public ExtraEvent(String eventId, String eventTag, int eventType, Map<String, String> extra) {
        this(eventId, eventTag, eventType, TYPE_NORMAL, extra);
    }

    public ExtraEvent(String eventId, String eventTag, int eventType, long eventTime, Map<String, String> extra) {
        super(eventId, eventTag, eventType, eventTime);
        this.extra = extra;
        addMsgIdIfAbsent();
    }

    /**
     * Builds and submits a new event from the arguments only. The fields of the instance it is
     * called on are not used.
     */
    public void fire(Context context, String eventId, String eventTag, Map<String, String> extra) {
        ExtraEvent extraEvent = new ExtraEvent(eventId, eventTag, extra);
        StatisticsSdk.onBaseEvent(context, extraEvent);
    }

    public void fire(Context context, String eventId, String eventTag, int eventType, Map<String, String> extra) {
        ExtraEvent extraEvent = new ExtraEvent(eventId, eventTag, eventType, extra);
        StatisticsSdk.onBaseEvent(context, extraEvent);
    }

    public void fire(Context context, String eventId, String eventTag, int eventType, long eventTime,
                     Map<String, String> extra) {
        ExtraEvent extraEvent = new ExtraEvent(eventId, eventTag, eventType, eventTime, extra);
        StatisticsSdk.onBaseEvent(context, extraEvent);
    }

    @Override
    public String isValidData() {
        // Unlike BaseEvent, this also needs extra to be present, so an event given a null map is
        // reported as invalid.
        if (name != null && category != null && extra != null) {
            return "true";
        } else {
            return "name,category or extra is null!";
        }
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    /**
     * A null map leaves extra null. addMsgIdIfAbsent then does nothing, and isValidData fails
     * afterwards.
     */
    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
        addMsgIdIfAbsent();
    }


}

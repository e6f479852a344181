/*
 * A deprecated event type with no extra map. Its static fire helpers build an event from category,
 * name and optional count and duration, then pass it directly to StatisticsSdk.onBaseEvent.
 * Because extra stays null, these events get no message id.
 */
package com.heytap.statistics.event;

import android.content.Context;

import com.heytap.statistics.StatisticsSdk;
import com.heytap.statistics.dao.StatKeep;

@StatKeep
@Deprecated
public class DeprecatedEvent extends BaseEvent {

    public DeprecatedEvent(String category, String name) {
        super(category, name);
    }

    public DeprecatedEvent(String category, String name, int count) {
        super(category, name, count);
    }

    public DeprecatedEvent(String category, String name, int count, long duration) {
        super(category, name, count, duration);
    }

    public static void fire(Context context, String category, String name) {
        DeprecatedEvent deprecatedEvent = new DeprecatedEvent(category, name);
        // Goes straight to the SDK without calling isValidData, so a null category or name is not
        // caught here.
        StatisticsSdk.onBaseEvent(context, deprecatedEvent);
    }

    public static void fire(Context context, String category, String name, int count) {
        DeprecatedEvent deprecatedEvent = new DeprecatedEvent(category, name, count);
        StatisticsSdk.onBaseEvent(context, deprecatedEvent);
    }

    public static void fire(Context context, String category, String name, int count, long duration) {
        DeprecatedEvent deprecatedEvent = new DeprecatedEvent(category, name, count, duration);
        StatisticsSdk.onBaseEvent(context, deprecatedEvent);
    }
}

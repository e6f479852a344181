package com.heytap.statistics.event;

import android.content.Context;

import com.heytap.statistics.NearMeStatistics;
import com.heytap.statistics.dao.StatKeep;

/**
 * Event without event parameters.
 *
 * @deprecated
 */
@Deprecated
@StatKeep
public class SimpleEvent extends BaseEvent
{
    /**
     * SimpleEvent construction
     *
     * @param category category, Value range is historical client compatible
     * @param name     event name
     */
    public SimpleEvent( String category, String name )
    {
        // Without extras, no dcsMsgId is generated and extras stays null; the base checkValid
        // still accepts the event.
        super( category, name );
    }

    public SimpleEvent( String category, String name, int count )
    {
        super( category, name, count );
    }

    public SimpleEvent( String category, String name, int count, long dura )
    {
        // dura is in seconds, the unit BaseEvent.end() bounds to one day; here it is stored
        // without that check.
        super( category, name, count, dura );
    }

    /**
     * Record the event
     *
     * @param context  Context
     * @param category category, Value range is historical client compatible
     * @param name     event name
     */
    public static void send( Context context, String category, String name )
    {
        // Each send builds a new event and passes it straight to NearMeStatistics.onBaseEvent.
        SimpleEvent event = new SimpleEvent( category, name );
        NearMeStatistics.onBaseEvent( context, event );
    }

    /**
     * Record the event
     *
     * @param context  Context
     * @param category category, Value range is historical client compatible
     * @param name     event name
     * @param count    number of events
     */
    public static void send( Context context, String category,
                             String name, int count )
    {
        SimpleEvent event = new SimpleEvent( category, name, count );
        NearMeStatistics.onBaseEvent( context, event );
    }

    /**
     * Record the event
     *
     * @param context  Context
     * @param category category, Value range is historical client compatible
     * @param name     event name
     * @param count    number of events
     * @param dura     duration of event(units：second)
     */
    public static void send( Context context, String category,
                             String name, int count, long dura )
    {
        SimpleEvent event = new SimpleEvent( category, name, count, dura );
        NearMeStatistics.onBaseEvent( context, event );
    }

}

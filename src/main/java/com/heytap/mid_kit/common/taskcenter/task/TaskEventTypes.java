/*
 * Defines the int event-type codes, from 15 to 31, that task records and the reporter pass around.
 * It also gathers all of them into one static list, in declaration order, which callers read
 * through the getter.
 */
package com.heytap.mid_kit.common.taskcenter.task;

import java.util.ArrayList;
import java.util.List;

public class TaskEventTypes {
    public static final int eventType15 = 15;
    public static final int eventType16 = 16;
    public static final int eventType17 = 17;
    public static final int eventType18 = 18;
    public static final int eventType19 = 19;
    public static final int eventType20 = 20;
    public static final int eventType21 =21;
    public static final int eventType22 =22;
    public static final int eventType23 =23;
    public static final int eventType24 =24;
    public static final int eventType25 =25;
    public static final int eventType26 =26;
    public static final int eventType27 =27;
    public static final int eventType28 =28;
    public static final int eventType30 =30;
    public static final int eventType31 =31;

    /**
     * Filled once by the static block below when the class loads, and holds each constant exactly
     * once.
     */
    private static List<Integer> eventTypes = new ArrayList<>();

    static {
        eventTypes.add(eventType15);
        eventTypes.add(eventType16);
        eventTypes.add(eventType17);
        eventTypes.add(eventType18);
        eventTypes.add(eventType19);
        eventTypes.add(eventType20);
        eventTypes.add(eventType21);
        eventTypes.add(eventType22);
        eventTypes.add(eventType23);
        eventTypes.add(eventType24);
        eventTypes.add(eventType25);
        eventTypes.add(eventType26);
        eventTypes.add(eventType27);
        eventTypes.add(eventType28);
        eventTypes.add(eventType30);
        eventTypes.add(eventType31);
    }

    /**
     * Returns the shared list object itself, so anything a caller adds or removes changes what
     * every later caller sees.
     */
    public static List<Integer> getEventTypes() {
        return eventTypes;
    }
}

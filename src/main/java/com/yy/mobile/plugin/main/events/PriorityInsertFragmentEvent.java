/*
 * Immutable wrapper for a single boolean priority value, set once and read through getIsPriority.
 */
package com.yy.mobile.plugin.main.events;

public final  class PriorityInsertFragmentEvent {
    private final boolean isPriority;

    public PriorityInsertFragmentEvent(boolean priority){
        isPriority=priority;
    }

    public boolean getIsPriority() {
        return isPriority;
    }
}

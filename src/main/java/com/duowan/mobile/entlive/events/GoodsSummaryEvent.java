/*
 * Immutable record of a kind code, a name and a count, set once in the constructor.
 */
package com.duowan.mobile.entlive.events;

public final class GoodsSummaryEvent {
    public final int kind;

    public final String name;

    public final int count;

    public GoodsSummaryEvent(int kind, String name, int count) {
        this.kind = kind;
        this.name = name;
        this.count = count;
    }
}

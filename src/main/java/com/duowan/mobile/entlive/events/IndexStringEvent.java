/*
 * Holds a page, a text and a code.
 */
package com.duowan.mobile.entlive.events;

public final class IndexStringEvent {

    public final int page;

    public final String text;

    public final int code;

    /**
     * The index argument is stored in the field named page.
     */
    public IndexStringEvent(int index, String text, int code) {
        this.page = index;

        this.text = text;

        this.code = code;
    }
}

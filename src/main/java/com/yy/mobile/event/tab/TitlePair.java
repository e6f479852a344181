/*
 * Immutable pair of a title and a subtitle that is set once in the constructor and read through
 * getters.
 */
package com.yy.mobile.event.tab;

public class TitlePair {

    public TitlePair(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}

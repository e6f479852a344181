/*
 * Plain holder for one tab: its id, name, type and description. It has an empty constructor and
 * one that sets all four fields.
 */
package com.garvato.core.artist;

public class ArtistTab {
    public int id;
    public String tabDescription;
    public String tabName;
    public int tabType;

    public ArtistTab() {
    }

    public ArtistTab(int id, String tabName, int tabType, String tabDescription) {
        this.id = id;
        this.tabName = tabName;
        this.tabType = tabType;
        this.tabDescription = tabDescription;
    }
}

/*
 * Plain data holder for one tab entry, with public fields only.
 */
package com.garvato.core.tabs;

public class TabItem {

    public int id;
    public int category;
    public String name;
    public String alias;
    public int news;
    public int selected;
}

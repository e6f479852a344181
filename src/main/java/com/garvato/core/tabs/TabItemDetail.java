/*
 * Plain public-field holder that repeats TabItem's fields and adds description, url and thumb
 * strings.
 */
package com.garvato.core.tabs;

public class TabItemDetail {

    public int id;
    public int category;
    public String name;
    public String alias;
    public String description;
    public String url;
    public String thumb;
    public int news;
    public int selected;
}

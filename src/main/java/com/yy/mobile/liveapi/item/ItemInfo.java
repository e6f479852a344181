/*
 * A mutable holder for an item's id, name, icon string and tags. The tags list starts empty, not
 * null.
 */
package com.yy.mobile.liveapi.item;

import java.util.ArrayList;

public class ItemInfo {
    public int id;
    public String name;
    public String icon;
    public ArrayList<String> tags = new ArrayList<>();
}

/*
 * Plain mutable record of one chest's data, with public fields and no behavior; String fields
 * start as empty strings rather than null, and isOpened starts false.
 */
package com.yy.mobile.ui.common;

public class ChestInfo {

    public static final int TYPE_CHEST_A = 1;
    public static final int TYPE_CHEST_B = 2;

    /**
     * Expected to hold TYPE_CHEST_A or TYPE_CHEST_B, but nothing here enforces that.
     */
    public int type;
    public String url="";
    public String anchorNick="";
    public long anchorid;
    public int lw;
    public int lh;
    //段位
    public int danGrade;
    public int chestLevel;
    public int chestCount;
    public int chestStatus;

    public String chestId = "";
    public boolean isOpened = false;
}

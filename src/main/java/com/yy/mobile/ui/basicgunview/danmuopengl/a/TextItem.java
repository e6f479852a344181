/*
 * Holds a danmu text with its start and end times; content is stored as given, even null.
 */
package com.yy.mobile.ui.basicgunview.danmuopengl.a;

public class TextItem {
    public  long startTime;
    public  long endTime;
    public String content = "";

    public TextItem(long startTime, long endTime, String content) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
    }
}

/*
 * Mutable record of one web dialog, shared by reference between CommonWebDialogCoreImp's tag map
 * and level queue. tagName, priority and uiLevel are fixed at creation, while url, state and data
 * change on updates.
 */
package com.garvato.core.webdialog;

public class WebDialogDataInfo {
    public final String tagName;
    public String url;
    public final int priority;
    public final int uiLevel;
    public int state;
    public String data = "";

    /**
     * These match the state codes onReceive acts on; open is 0 and has no constant here.
     */
    public static int STATE_CLOSE = 1;
    public static int STATE_UPDATE = 2;

    /**
     * The two layers a dialog's uiLevel names: below the room's other popups, or above them.
     */
    public static final int UI_LEVEL_DOWN = 1;
    public static final int UI_LEVEL_TOP = 2;

    public WebDialogDataInfo(String tagName, String url, int priority, int uiLevel, int state, String data) {
        this.tagName = tagName;
        this.url = url;
        this.priority = priority;
        this.uiLevel = uiLevel;
        this.state = state;
        this.data = data;
    }

    @Override
    public String toString() {
        return "WebDialogDataInfo{" +
                "tagName='" + tagName + '\'' +
                ", url='" + url + '\'' +
                ", priority=" + priority +
                ", uiLevel=" + uiLevel +
                ", state=" + state +
                ", data='" + data + '\'' +
                '}';
    }
}

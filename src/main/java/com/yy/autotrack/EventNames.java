/*
 * Event type strings: AutoTracker uses the four show and hide names itself, and CLICK and
 * LONG_CLICK go to sendViewEvent.
 */
package com.yy.autotrack;

public class EventNames {
    public static final String ACT_SHOW = "ActShow";

    public static final String ACT_HIDE = "ActHide";

    public static final String FMG_SHOW = "FmgShow";

    public static final String FMG_HIDE = "FmgHide";

    public static final String CLICK = "Click";

    public static final String LONG_CLICK = "LongClick";
}

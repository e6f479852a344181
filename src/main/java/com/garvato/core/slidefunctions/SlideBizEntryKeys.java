/*
 * String keys naming four slide entries: week task, turntable, atmosphere and week card.
 */
package com.garvato.core.slidefunctions;

public class SlideBizEntryKeys {
    //可通过 SlideBizFunctions.addEntry 注册的入口标识
    public static final String weekTaskEntry = "week_task_entry";
    public static final String turnTableEntry = "turn_table_entry";
    public static final String atmosphereEntry = "atmosphere_entry";
    public static final String weekCardEntry = "week_card_entry";

}

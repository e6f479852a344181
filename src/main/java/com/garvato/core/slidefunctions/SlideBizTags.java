package com.garvato.core.slidefunctions;

/**
 * 侧滑栏moduleFlag
 */
public class SlideBizTags {
    /** 周任务 */
    public static final String weekTaskEntry = "week_task_entry";

    /** 转盘 */
    public static final String turnTableEntry = "turn_table_entry";

    /** 气氛 */
    public static final String atmosphereEntry = "atmosphere_entry";

    /** 周卡 */
    public static final String weekCardEntry= "week_card_entry";
}

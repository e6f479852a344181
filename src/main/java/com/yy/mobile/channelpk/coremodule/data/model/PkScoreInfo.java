/*
 * Plain holder of PK timing values as public longs, read and written directly.
 */
package com.yy.mobile.channelpk.coremodule.data.model;

public class PkScoreInfo {
    public long pkTotalTime;
    public long pkRemainTime;
    public long pkPunishTime;
    public long pkStartTime;
    public long pkEndTime;
    public long pkFinishTime;

}

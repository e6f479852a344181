/*
 * Holds the task progress values that the two task-progress messages in NobleProtocols parse from
 * JSON, with "" and 0 as the defaults for fields not set.
 */
package com.garvato.core.noble;

public class NobleTaskBean {
    public String uid = "";
    public int startFlag;
    public int nobleExists;
    public int level;
    public int treasureValue;
    public int levelMaxTreasure;
    public int levelTreasure;
    public int drawLevel;
    public String dueTime = "";
    /**
     * needPlayIconEffect and upgradeValue are not set by the JSON parsers in NobleProtocols.
     */
    public boolean needPlayIconEffect = false;

    public int upgradeValue;

    public static final int VULGAR_FLAG = 1;

    /**
     * True only when nobleExists is exactly 1; for example, 0 or 2 gives false.
     */
    public boolean isVulgar() {
        return nobleExists == VULGAR_FLAG;//1 有贵族
    }

    @Override
    public String toString() {
        return "NNobleTaskBean{" +
                "drawLevel=" + drawLevel +
                ", uid='" + uid + '\'' +
                ", startFlag=" + startFlag +
                ", nobleExists=" + nobleExists +
                ", level=" + level +
                ", treasureValue=" + treasureValue +
                ", levelMaxTreasure=" + levelMaxTreasure +
                ", levelTreasure=" + levelTreasure +
                ", dueTime='" + dueTime + '\'' +
                ", needPlayIconEffect=" + needPlayIconEffect +
                ", upgradeValue=" + upgradeValue +
                '}';
    }
}

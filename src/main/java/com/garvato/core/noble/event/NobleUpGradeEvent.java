package com.garvato.core.noble.event;

/**
 * The user's noble was lit up or raised: type 1 (growth) or 2 (a new noble type), with the old
 * type and level and the new type; -1 where the notice did not give them.
 */
public class NobleUpGradeEvent {

    public final int type;
    public final int oldType;
    public final int oldLevel;
    public final int newType;

    public NobleUpGradeEvent(int type) {
        this(type, -1, -1, -1);
    }

    public NobleUpGradeEvent(int type, int oldType, int oldLevel, int newType) {
        this.type = type;
        this.oldType = oldType;
        this.oldLevel = oldLevel;
        this.newType = newType;
    }
}

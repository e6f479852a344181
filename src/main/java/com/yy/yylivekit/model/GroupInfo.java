package com.yy.yylivekit.model;

import java.io.Serializable;

/**
 * A stream group of an app that the audience subscribes to: its app id, group name and type
 * (3 or 5; type 5 groups carry the group property). Equal when all three match.
 */
public final class GroupInfo implements Serializable {
    public final int appId;
    public final String name;
    public final int type;

    public GroupInfo(int appId, String name, int type) {
        this.appId = appId;
        this.name = name;
        this.type = type;
    }

    /** A copy with the same values. */
    @Override
    public GroupInfo clone() {
        return new GroupInfo(appId, name, type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupInfo that = (GroupInfo) o;
        if (appId != that.appId || type != that.type) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        int result = appId;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }

    @Override
    public String toString() {
        return "GroupInfo{" +
                "appId=" + appId +
                ", name='" + name + '\'' +
                ", type=" + type +
                '}';
    }
}

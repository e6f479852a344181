/*
 * Maps one user's profile to an OrmLite table row keyed by userId. Fields without a columnName use
 * their field name as the column. String fields start empty and gender starts Unknown, so a fresh
 * record holds no null in those fields until they are assigned. It implements Serializable, so a
 * record can also be written as a whole object.
 */
package com.garvato.core.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A user's profile, filled from the IM profile answer and kept in the core db (UserDb) and the
 * in-memory cache of UserCoreImpl.
 */
@DatabaseTable(tableName = "UserInfo")
public class UserInfo implements Serializable {

    /**
     * The primary key: two records with the same userId name the same row.
     */
    @DatabaseField(id = true, columnName = "userId")
    public long userId;
    @DatabaseField(columnName = "nickName")
    public String nickName = "";
    /**
     * An enum column; OrmLite stores enums by constant name by default, so renaming a constant
     * changes how stored rows are read.
     */
    @DatabaseField(columnName = "gender")
    public Gender gender = Gender.Unknown;
    @DatabaseField
    public int birthday;
    @DatabaseField
    public int area;
    @DatabaseField
    public int province;
    @DatabaseField
    public int city;
    @DatabaseField(columnName = "signature")
    public String signature = "";
    @DatabaseField
    public String description = "";
    @DatabaseField
    public int credits;
    @DatabaseField
    public long yyId;
    @DatabaseField(columnName = "iconIndex")
    public int iconIndex;
    @DatabaseField(columnName = "iconUrl")
    public String iconUrl = "";
    @DatabaseField
    public String iconUrl_100_100 = "";
    @DatabaseField
    public String iconUrl_144_144 = "";
    @DatabaseField
    public String iconUrl_640_640 = "";
    @DatabaseField
    public String reserve1 = "";
    @DatabaseField
    public int flowerNum;
    @DatabaseField
    public long updateTime;

    @Override
    public String toString() {
        // Prints only the identity and icon fields, not the rest of the profile.
        return "UserInfo{userId=" + userId + ", nickName='" + nickName + '\'' + ", gender=" + gender
                + ", yyId=" + yyId + ", iconIndex=" + iconIndex + ", iconUrl='" + iconUrl + '\''
                + ", reserve1='" + reserve1 + '\'' + '}';
    }
}

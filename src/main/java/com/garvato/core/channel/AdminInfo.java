/*
 * Serializable record of one channel member's admin data: current and previous role, gender, user
 * name, uid and change flags. Equality and hash code rest only on uid, so two records with the
 * same uid count as equal in sets and maps whatever their other fields hold.
 */
package com.garvato.core.channel;

import java.io.Serializable;

public class AdminInfo implements Serializable {
    public static final int MAN = 1;
    public static final int WOMAN = 0;

    public int role = 0;

    public boolean isMan() {
        // The default gender of -1 also counts as male, so any value other than MAN or -1 returns
        // false.
        return gender == MAN || gender == -1;
    }

    @Override
    public int hashCode() {
        // Boxing uid to Long and taking its hashCode keeps this consistent with equals, which
        // compares only uid.
        return ((Long) uid).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AdminInfo other = (AdminInfo) obj;
        return this.uid == other.uid;
    }

    public int preRole = 0;

    public int gender = -1;
    public String userName = "";
    public long uid;

    public boolean updateRoleNameAndGender = false;

    public boolean isChange = false;
    public long admin = 0;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("role = ").append(role);
        builder.append("; preRole = ").append(preRole);
        builder.append("; gender = ").append(gender);
        builder.append("; userName = ").append(userName);
        builder.append("; isChange = ").append(isChange);
        builder.append("; updateRoleNameAndGender = ").append(updateRoleNameAndGender);
        builder.append("; uid = ").append(uid);
        builder.append(" ]");

        return builder.toString();
    }

}

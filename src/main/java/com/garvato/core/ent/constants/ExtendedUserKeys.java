/*
 * String keys naming user fields such as id, nick, uid, level, vote and photo URL, plus the isfans
 * flag that UserKeys does not have.
 */
package com.garvato.core.ent.constants;

public interface ExtendedUserKeys {

    public static final String ID = "id";
    public static final String NICK = "nick";
    public static final String UID = "uid";
    public static final String INTIMACY = "qinmidu";
    public static final String LEVEL = "lv";
    public static final String VOTE = "vote";
    public static final String PHOTO_URL = "photoUrl";
    public static final String IS_FANS = "isfans";
}

/*
 * String keys naming user fields; the seven keys and values match the first seven in
 * ExtendedUserKeys, without the fans flag.
 */
package com.garvato.core.ent.constants;

public interface UserKeys {

    public static final String ID = "id";
    public static final String NICK = "nick";
    public static final String UID = "uid";
    public static final String INTIMACY = "qinmidu";
    public static final String LEVEL = "lv";
    public static final String VOTE = "vote";
    public static final String PHOTO_URL = "photoUrl";
}

// Stand-in for the user store of the native signal SDK (com.bratevik.db), the name some callers
// use for ProtoDb.
package com.bratevik.db;

public class UserDb {

    public static long getUserId() {
        return ProtoDb.getUserId();
    }
}

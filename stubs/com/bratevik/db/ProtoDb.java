// Stand-in for the user store of the native signal SDK (com.bratevik.db), which no registry
// serves: without the native library no user has logged in through it, so the id is 0.
package com.bratevik.db;

public class ProtoDb {

    public static long getUserId() {
        return 0;
    }
}

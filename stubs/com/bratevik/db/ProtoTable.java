// Stand-in for the table ids of the native signal SDK's store (com.bratevik.db), which no
// registry serves.
package com.bratevik.db;

public class ProtoTable {

    public enum TABLE_ID {
        E_TBL_LOGINUINFO
    }

    /** Columns of the login user info table. */
    public enum LOGINUINFO {
        dwUid
    }
}

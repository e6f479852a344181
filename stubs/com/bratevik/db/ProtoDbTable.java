// Stand-in for a table of the native signal SDK's store (com.bratevik.db).
package com.bratevik.db;

public class ProtoDbTable {

    /** The row with this key, or null when the table has none. */
    public ProtoDbRow getRow(int key) {
        return null;
    }
}

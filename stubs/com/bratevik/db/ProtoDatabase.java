// Stand-in for a database of the native signal SDK's store (com.bratevik.db): holds no tables,
// since only the native library fills them.
package com.bratevik.db;

public class ProtoDatabase {

    /** The table with this id, or null when the store has none. */
    public ProtoDbTable getTable(int tableId) {
        return null;
    }
}

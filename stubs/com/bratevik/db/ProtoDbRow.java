// Stand-in for a row of the native signal SDK's store (com.bratevik.db).
package com.bratevik.db;

public class ProtoDbRow {

    private final int[] values;

    public ProtoDbRow(int[] values) {
        this.values = values;
    }

    public int getInt32(int column) {
        return values[column];
    }
}

// Stand-in for the store of the native signal SDK (com.bratevik.db), which no registry serves:
// without the native library nothing is stored, so each database is empty.
package com.bratevik.db;

import java.util.HashMap;
import java.util.Map;

public class ProtoDbHelper {

    private static final Map<Integer, ProtoDatabase> DATABASES = new HashMap<>();

    public static synchronized ProtoDatabase openOrCreateDatabase(int id) {
        ProtoDatabase db = DATABASES.get(id);
        if (db == null) {
            db = new ProtoDatabase();
            DATABASES.put(id, db);
        }
        return db;
    }
}

/*
 * Receives the request map together with the result cursor.
 */
package com.fenrenia.oaps.api.callback;

import android.database.Cursor;

import java.util.Map;

public interface ResponseListener {
    void onResponse(Map<String, Object> request, Cursor response);
}

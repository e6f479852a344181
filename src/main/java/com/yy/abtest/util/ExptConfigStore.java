/*
 * Persists a map of ExptConfig in a named private SharedPreferences file, one string per key
 * holding the config's toString(). It reads the map back by parsing each value as JSON into
 * ExptConfig, so a round trip works only if toString yields JSON that the JSONObject constructor
 * accepts.
 */
package com.yy.abtest.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import com.yy.abtest.model.ExptConfig;
import com.yy.abtest.provider.AbTestClient;

public class ExptConfigStore {
    private AbTestClient config = null;
    private SharedPreferences preferences = null;
    private String mTableName = "";
    public ExptConfigStore(AbTestClient config, String tableName) {
        this.config = config;
        // With a null client, preferences stays null and both later methods throw
        // NullPointerException.
        if (config != null) {
            preferences = config.context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
            this.mTableName = tableName;
        }
    }

    public Map<String, ExptConfig> getAllExptConfig() {
        Map<String, ExptConfig> configMap = new ConcurrentHashMap<>();
        Map<String, ?> allkvs = preferences.getAll();
        for (String key : allkvs.keySet()) {
            try {
                // A non-string or non-JSON value throws here; it is logged and that key is skipped
                // rather than failing the whole read.
                JSONObject json = new JSONObject((String) allkvs.get(key));
                configMap.put(key,new ExptConfig(json));
            } catch (Exception e) {
                AbLog.warn(mTableName + " getAllExptConfig() exception " + e.getMessage());
            }
        }
        return configMap;
    }

    public void saveExptConfig(Map<String,ExptConfig> confMap) {
        SharedPreferences.Editor edit = preferences.edit();
        // Applying the clear first leaves the saved file with exactly the keys in confMap, with no
        // stale entries from earlier saves.
        edit.clear().apply();
        for(String key : confMap.keySet()){
            edit.putString(key, confMap.get(key).toString());
        }
        // commit writes synchronously and reports success, but the result is only logged, not
        // returned.
        Boolean commit = edit.commit();
        Log.i("saveExptConfig",String.valueOf(commit));

    }

}

/*
 * Shows each entry of the map from ServerConfigManager.getConfigs as a sorted list, reusing the
 * RecyclerView, adapter and setData path of ConfigListActivity. init registers a change listener
 * and starts a loader whose background task turns the map into ConfigModel items, pretty-printing
 * values that parse as a JSON object or array. Each reported config change restarts the loader
 * under the same id so the list is rebuilt, and the loader callbacks swap the adapter data and set
 * the title text. The listener is unregistered in onDestroy.
 */
package com.heytap.yoli.mine.setting.developer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.heytap.mid_kit.common.config.ServerConfigManager;
import com.heytap.yoli.mine.setting.developer.model.ConfigModel;
import com.heytap.yoli.mine.ui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ConfigCenterActivity extends ConfigListActivity implements LoaderManager.LoaderCallbacks<List<ConfigModel>> {

    private static final String TAG = "ConfigCenterActivity";
    /**
     * Loader id shared by initLoader and restartLoader, so a restart replaces the same loader
     * rather than adding a second one.
     */
    private static final int ID = 10000;
    private LoaderManager mLoaderManager;
    private TextView mTitle;

    /**
     * Only asks ServerConfigManager for an immediate pull; the list is not touched here and is
     * rebuilt only when ConfigReloadListener is notified.
     */
    public void forceReload(View v) {
        ServerConfigManager.getInstance(mContext).pullNow();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.act_developer_config_center;
    }

    @Override
    protected void init() {
        // super.init must run first: it sets mContext and creates the adapter that setData and the
        // loader depend on.
        super.init();
        mTitle = (TextView) findViewById(R.id.title);
        mLoaderManager = LoaderManager.getInstance(this);
        // Kept in a field so onDestroy can unregister the very same instance.
        configChangedListener = new ConfigReloadListener();
        ServerConfigManager.getInstance(mContext).registerConfigChangedListener(configChangedListener);
        loadConfig();
    }

    private void loadConfig() {
        // initLoader reuses a live loader with this id if one exists, and otherwise calls
        // onCreateLoader.
        mLoaderManager.initLoader(ID, null, this);
    }

    private void updateTitle(String title) {
        // findViewById returns null when the layout has no view with id title; titles are then
        // skipped.
        if (mTitle == null) return;
        mTitle.setText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (configChangedListener != null) {
            ServerConfigManager.getInstance(mContext).unregisterConfigChangedListener(configChangedListener);
        }
        configChangedListener = null;
    }

    @NonNull
    @Override
    public Loader<List<ConfigModel>> onCreateLoader(int id, @Nullable Bundle args) {
        // The pretty-printing Gson and the parser are created once per loader and reused for every
        // entry of a load.
        return new AsyncTaskLoader<List<ConfigModel>>(mContext) {
            private Gson mGson = new GsonBuilder()
                    .setPrettyPrinting().create();
            private JsonParser jsonParser = new JsonParser();

            @Override
            protected void onStartLoading() {
                super.onStartLoading();
                // AsyncTaskLoader does nothing on start by default, so without forceLoad
                // loadInBackground would never run; no cached result is kept, so every start
                // reloads the whole map.
                forceLoad();
                updateTitle("Loading...");
            }

            @Nullable
            @Override
            public List<ConfigModel> loadInBackground() {
                Map<String, String> configs = ServerConfigManager.getInstance(mContext).getConfigs();
                if (configs == null || configs.isEmpty()) {
                    // A null result sends onLoadFinished into its empty branch and clears the
                    // adapter.
                    return null;
                }
                List<ConfigModel> models = new ArrayList<>(configs.size());
                for (Map.Entry<String, String> entry : configs.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    boolean isJson = false;
                    // value is replaced only after toJson succeeds, so any failure keeps the raw
                    // text with isJson false. For example "{"a":1}" becomes multi-line JSON with
                    // isJson true, while "abc" or "42" parse to a primitive, getAsJsonObject
                    // throws, and the original text is kept.
                    try {
                        JsonElement jsonElement = jsonParser.parse(value);
                        if (jsonElement.isJsonArray()) {
                            value = mGson.toJson(jsonElement.getAsJsonArray());
                        } else {
                            value = mGson.toJson(jsonParser.parse(value).getAsJsonObject());
                        }
                        isJson = true;
                    } catch (Exception ignore) {
                    }
                    models.add(new ConfigModel(key, value, isJson));
                }
                // Order comes from ConfigModel's own compareTo.
                Collections.sort(models);
                return models;
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<ConfigModel>> loader, List<ConfigModel> data) {
        // A null list makes the adapter report zero rows.
        setData(data);
        if (data == null || data.isEmpty()) {
            updateTitle("Local Config is empty");
        } else {
            updateTitle("All Config:");
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<ConfigModel>> loader) {
        // Drops the reset loader's list so the adapter no longer shows its data.
        setData(null);
        updateTitle("Loading...");
    }

    private ConfigReloadListener configChangedListener;

    /**
     * Ignores which keys changed and rebuilds the whole list; restartLoader drops any load in
     * progress for this id and starts a new one.
     */
    private class ConfigReloadListener implements ServerConfigManager.ConfigChangedListener {

        @Override
        public void onConfigChanged(List<String> updateKeys, ServerConfigManager serverConfigManager) {
            mLoaderManager.restartLoader(ID, null, ConfigCenterActivity.this);
        }
    }
}

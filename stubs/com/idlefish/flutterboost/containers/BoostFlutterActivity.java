// Stand-in for FlutterBoost (com.idlefish.flutterboost): a full-screen Flutter page. With no Flutter engine it shows an empty view;
// its intent carries the page's URL, parameters and background mode.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.interfaces.IFlutterViewContainer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BoostFlutterActivity extends Activity implements IFlutterViewContainer {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";

    public enum BackgroundMode {
        opaque,
        transparent
    }

    public static class SerializableMap implements Serializable {
        private Map<String, Object> map;

        public Map<String, Object> getMap() {
            return map;
        }

        public void setMap(Map<String, Object> map) {
            this.map = map;
        }
    }

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder(BoostFlutterActivity.class);
    }

    public static class NewEngineIntentBuilder {
        private final Class<? extends Activity> activityClass;
        private String url = "";
        private Map<String, Object> params = new HashMap<>();
        private BackgroundMode backgroundMode = BackgroundMode.opaque;

        public NewEngineIntentBuilder(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map<String, ?> params) {
            this.params = new HashMap<>(params);
            return this;
        }

        public NewEngineIntentBuilder backgroundMode(BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public Intent build(Context context) {
            SerializableMap map = new SerializableMap();
            map.setMap(params);
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name())
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_PARAMS, map);
        }
    }

    private final String uniqueId = System.currentTimeMillis() + "-" + hashCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows an empty FrameLayout, where the library's activity displays the Flutter page that
        // the URL names.
        setContentView(new FrameLayout(this));
        FlutterBoost.track(this, true);
    }

    @Override
    protected void onDestroy() {
        FlutterBoost.track(this, false);
        super.onDestroy();
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public Activity getContextActivity() {
        return this;
    }

    @Override
    public String getContainerUrl() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        return url != null ? url : "";
    }

    @Override
    public Map<String, Object> getContainerUrlParams() {
        Serializable extra = getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (extra instanceof SerializableMap && ((SerializableMap) extra).getMap() != null) {
            return ((SerializableMap) extra).getMap();
        }
        return new HashMap<>();
    }
}

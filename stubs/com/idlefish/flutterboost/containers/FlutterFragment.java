// Stand-in for FlutterBoost (com.idlefish.flutterboost): a Flutter page inside a fragment. With no Flutter engine it shows an empty
// view; the host forwards its activity events, and back finishes the host.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.interfaces.IFlutterViewContainer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FlutterFragment extends Fragment implements IFlutterViewContainer {
    static final String ARG_URL = "url";
    static final String ARG_PARAMS = "params";

    public static NewEngineFragmentBuilder withNewEngine() {
        return new NewEngineFragmentBuilder();
    }

    public static class NewEngineFragmentBuilder {
        private String url = "";
        private Map<String, Object> params = new HashMap<>();

        public NewEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineFragmentBuilder params(Map<String, ?> params) {
            this.params = new HashMap<>(params);
            return this;
        }

        public FlutterFragment build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_URL, url);
            BoostFlutterActivity.SerializableMap map = new BoostFlutterActivity.SerializableMap();
            map.setMap(params);
            args.putSerializable(ARG_PARAMS, map);
            fragment.setArguments(args);
            return fragment;
        }
    }

    private final String uniqueId = System.currentTimeMillis() + "-" + hashCode();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns an empty FrameLayout, where the library's fragment returns the Flutter view that
        // renders the page.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterBoost.track(this, true);
    }

    @Override
    public void onDestroy() {
        FlutterBoost.track(this, false);
        super.onDestroy();
    }

    /**
     * Finishes the host activity at once, whereas the library's fragment first passes back to the
     * Flutter page so that it can pop its own route.
     */
    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * This and the next three do nothing here, while the library's fragment hands each event on to
     * its Flutter engine.
     */
    public void onPostResume() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onUserLeaveHint() {
    }

    public void onTrimMemory(int level) {
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public Activity getContextActivity() {
        return getActivity();
    }

    @Override
    public String getContainerUrl() {
        Bundle args = getArguments();
        String url = args != null ? args.getString(ARG_URL) : null;
        return url != null ? url : "";
    }

    @Override
    public Map<String, Object> getContainerUrlParams() {
        Bundle args = getArguments();
        Serializable extra = args != null ? args.getSerializable(ARG_PARAMS) : null;
        if (extra instanceof BoostFlutterActivity.SerializableMap && ((BoostFlutterActivity.SerializableMap) extra).getMap() != null) {
            return ((BoostFlutterActivity.SerializableMap) extra).getMap();
        }
        return new HashMap<>();
    }
}

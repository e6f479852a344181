/*
 * Shows a rule page by hosting the fragment that WebViewFragmentApi creates inside its own
 * FrameLayout. newInstance stores the url. onCreateView gives the layout a view id that survives
 * recreation. onViewCreated adds the web fragment into that id only if nothing is there yet.
 */
package com.yy.mobile.ui.turntable.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;

/**
 * The rules page of the turntable or of the big winner game: the app's web fragment for the
 * given url, shown over the game's panel until the back key takes it off.
 */
public class RuleFragment extends Fragment {
    private static final String KEY_URL = "rule_url";
    private static final String KEY_CONTAINER_ID = "rule_container_id";

    /**
     * Id of the layout that hosts the child web fragment; it stays NO_ID until the first view is
     * made.
     */
    private int containerId = View.NO_ID;

    public static RuleFragment newInstance(String url) {
        RuleFragment fragment = new RuleFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // The id is reused from an earlier view or restored from saved state. A child fragment
        // restored by the fragment manager then finds a container with the id it was added to.
        if (containerId == View.NO_ID) {
            containerId = savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTAINER_ID)
                    ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId();
        }
        layout.setId(containerId);
        // Clickable, so touches on the page are not passed through to the panel underneath.
        layout.setClickable(true);
        return layout;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebViewFragmentApi api = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class);
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        // After a recreation the child is already back in the container, and this check stops a
        // second web fragment being stacked on it. With no api or no url, the frame stays empty.
        if (api != null && url != null && getChildFragmentManager().findFragmentById(view.getId()) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(view.getId(), api.createWebViewFragment(url, false, null, false))
                    .commitAllowingStateLoss();
        }
    }
}

/*
 * newInstance puts the type and the height into the argument bundle, so both survive when the
 * framework recreates the fragment. onCreateView reads only the height and builds the view in
 * code, without a layout file. The class uses the platform android.app.Fragment.
 */
package com.yy.mobile.ui.webviewutil.statusfragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The web view's loading page: a centred spinner. A positive height fixes the page's height;
 * otherwise it fills its container. The type is kept for the page's callers.
 */
public class LoadingFragment extends Fragment {
    private static final String TYPE_PARAM = "TYPE_PARAM";
    private static final String HEIGHT_PARAM = "HEIGHT_PARAM";

    /**
     * The height goes straight into LayoutParams, so it is in pixels. Example: newInstance(t, 300)
     * gives a root 300 px high.
     */
    public static LoadingFragment newInstance(int type, int height) {
        LoadingFragment fragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_PARAM, type);
        args.putInt(HEIGHT_PARAM, height);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments give height 0, which means the page fills its container.
        int height = args == null ? 0 : args.getInt(HEIGHT_PARAM);
        FrameLayout root = new FrameLayout(getActivity());
        // Any value that is not positive, including 0, -1 and -2, becomes MATCH_PARENT.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT));
        // The spinner keeps its own size and sits in the middle through the FrameLayout gravity.
        root.addView(new ProgressBar(getActivity()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }
}

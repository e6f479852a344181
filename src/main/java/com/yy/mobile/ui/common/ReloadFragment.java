/*
 * Builds the load-failed page from LoadingFragment's status layout, adding a default reload tip
 * when the arguments gave no text. A tap while offline shows the network toast; otherwise it goes
 * to the host's load listener.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.sdkwrapper.R;
import com.yy.mobile.util.NetworkUtils2;

/**
 * The load-failed status page: a tap reloads through the host's load listener, or tells that
 * the network is down. Its arguments are read as LoadingFragment's.
 */
public class ReloadFragment extends AbsStatusFragment {

    public static ReloadFragment newInstance(int icon, int text) {
        ReloadFragment fragment = new ReloadFragment();
        // Shares LoadingFragment's bundle keys, so statusPage can read this fragment's arguments.
        fragment.setArguments(LoadingFragment.args(icon, text));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = LoadingFragment.statusPage(this);
        // statusPage adds its text last, and only when the text argument is a string resource. If
        // the last child is not a TextView, the reload tip is added. For example, a drawable icon
        // with text 0 leaves only the image, so the tip is added.
        if (root.getChildCount() == 0 || !(root.getChildAt(root.getChildCount() - 1) instanceof TextView)) {
            TextView tip = new TextView(getContext());
            tip.setText(R.string.click_reload);
            root.addView(tip);
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the tap stops at the toast and never reaches the listener.
                if (!NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
                    checkNetToast();
                    return;
                }
                if (mLoadListener != null) {
                    mLoadListener.onClick(v);
                }
            }
        });
        return root;
    }
}

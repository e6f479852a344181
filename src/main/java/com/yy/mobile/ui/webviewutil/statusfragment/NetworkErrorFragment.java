/*
 * Inflates a network-error view whose click handler has two outcomes. While the network is not
 * strictly available, a click shows a short toast, at most once per two seconds. Once the network
 * is available, the click is passed to the listener given through setListener.
 */
package com.yy.mobile.ui.webviewutil.statusfragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils2;
import com.ixnofen.R;

/**
 * fragment of the error of network
 */

public class NetworkErrorFragment extends Fragment {

    /**
     * May be null, in which case clicks made while the network is up do nothing.
     */
    protected View.OnClickListener mLoadListener;

    private static final long TWO_SECOND = 2000;
    /**
     * Both timestamps are in milliseconds. clickTime holds the time of the last toast and is reset
     * to 0 in onCreateView, so the first offline click on a new view always shows the toast.
     */
    private long now;
    private long clickTime;

    public static NetworkErrorFragment newInstance() {
        NetworkErrorFragment fragment = new NetworkErrorFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        clickTime = 0;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_network_error, container, false);
        // The whole inflated view is the click target, not a specific button.
        view.setOnClickListener(mSelfListener);
        return view;
    }

    private View.OnClickListener mSelfListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
                now = System.currentTimeMillis();
                // Throttle example: a toast at 10000 sets clickTime to 10000. A click at 11500
                // gives 1500, which is not over 2000, so nothing is shown; a click at 12100 gives
                // 2100 and shows the toast again.
                if (now - clickTime > TWO_SECOND) {
                    checkNetToast();
                    clickTime = now;
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onClick(view);
                }
            }
        }
    };

    /**
     * Can be called before or after the view exists, because the click handler reads mLoadListener
     * at click time.
     */
    public void setListener(View.OnClickListener listener) {
        mLoadListener = listener;
    }


    public void checkNetToast() {
        // Uses the application context from BasicConfig rather than getActivity(), so the toast
        // does not depend on the fragment still being attached.
        Context context = BasicConfig.getInstance().getAppContext();
        Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
    }

}

/*
 * Shows a network-error placeholder. It uses either the built-in layout or a data-binding layout
 * whose id is registered in ChannelViewRegisterIdMgr. Only the built-in layout gets the click
 * listener that routes to onLocalClick. When offline, onLocalClick shows the network toast at most
 * once every two seconds; when online, it forwards the tap to the inherited load listener.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.mobile.sdkwrapper.R;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.MLog;

public class NetworkErrorFragment extends AbsStatusFragment {

    private static final long TWO_SECOND = 2*1000;

    /**
     * Time of the latest offline tap; it is compared against clickTime, which holds when the toast
     * was last shown.
     */
    private long now;

    private long clickTime;

    public static NetworkErrorFragment newInstance() {
        return new NetworkErrorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting to 0 means the first offline tap after view creation always shows the toast.
        clickTime = 0;
        try {
            // An id of 0 means no custom layout is registered.
            if (ChannelViewRegisterIdMgr.Companion.getInstance().getMNetworkErrorFragmentViewId() == 0) {
                View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_network_error, container, false);
                rootView.setOnClickListener(mSelfListener);
                return rootView;
            } else {
                ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, ChannelViewRegisterIdMgr.Companion.getInstance().getMNetworkErrorFragmentViewId(), container, false);
                return viewDataBinding.getRoot();
            }
        } catch ( Exception e ) {
            MLog.info("NetworkErrorFragment", "dataBinding is Error");
        }
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_network_error, container, false);
        rootView.setOnClickListener(mSelfListener);
        return rootView;
    }

    public void onLocalClick(View v) {
        MLog.info("NetworkErrorFragment", "onLocalClick");
        if (!NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
            now = System.currentTimeMillis();
            // The check is strictly greater than two seconds. For example, after a toast at t=0, a
            // tap at 1500 ms shows nothing, while a tap at 2100 ms shows the toast and moves
            // clickTime to 2100.
            if (now - clickTime > TWO_SECOND){
                checkNetToast();
                clickTime = now;
            }
            return;
        }
        if (mLoadListener != null) {
            mLoadListener.onClick(v);
        }
    }


    private View.OnClickListener mSelfListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            onLocalClick(v);
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

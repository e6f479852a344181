/*
 * Shows a no-data view for mobile live whose whole root takes clicks. A tap shows the inherited
 * network toast when the network is strictly unavailable, and otherwise passes the click to the
 * load listener inherited from NoDataFragment.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.NetworkUtils2;

public class MobileLiveNoDataFragment extends NoDataFragment implements View.OnClickListener{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mobile_live_no_data, container, false);
        rootView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
            checkNetToast();
            return;
        }
        // If no load listener is set, a tap while online does nothing.
        if (mLoadListener != null) {
            mLoadListener.onClick(v);
        }
    }
}

/*
 * Builds the empty-state page from its arguments, falling back to the default tip and icon when
 * they are missing. A tap while offline only shows the network toast. Otherwise the tap goes to
 * mLoadListener, if one is set.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.sdkwrapper.R;
import com.yy.mobile.util.NetworkUtils2;

/**
 * Empty-state view with an icon and a tip. A tap asks the host to load again, or only shows the
 * no-network toast when the network is down.
 */
public class NoDataFragment extends AbsStatusFragment {
    /**
     * Bundle keys shared with FitLandScapeNoDataFragment, which reuses this bundle.
     */
    protected static final String TIP_PARAM = "TIP_PARAM";
    protected static final String DRAWABLE_PARAM = "DRAWABLE_PARAM";

    /**
     * Sets no arguments, so the page shows the default tip and icon.
     */
    public static NoDataFragment newInstance() {
        return new NoDataFragment();
    }

    public static NoDataFragment newInstance(int resId, CharSequence tip) {
        Bundle args = new Bundle();
        args.putCharSequence(TIP_PARAM, tip);
        args.putInt(DRAWABLE_PARAM, resId);
        NoDataFragment fragment = new NoDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_no_data_layout, container, false);
        CharSequence tip = null;
        int drawable = 0;
        Bundle args = getArguments();
        if (args != null) {
            tip = args.getCharSequence(TIP_PARAM);
            drawable = args.getInt(DRAWABLE_PARAM, 0);
        }
        // A null or empty tip falls back to the no_list_data string.
        if (tip == null || tip.length() <= 0) {
            tip = getString(R.string.no_list_data);
        }
        // A zero or negative drawable id falls back to the default empty-content icon.
        if (drawable <= 0) {
            drawable = R.drawable.icon_neirongkong;
        }
        RecycleImageView icon = (RecycleImageView) rootView.findViewById(R.id.no_data_icon);
        if (icon != null) {
            icon.setImageResource(drawable);
        }
        TextView text = (TextView) rootView.findViewById(R.id.no_data_text);
        if (text != null) {
            text.setText(tip);
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the tap stops at the toast and the listener is not called.
                if (!NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
                    checkNetToast();
                    return;
                }
                // With no listener set, an online tap does nothing.
                if (mLoadListener != null) {
                    mLoadListener.onClick(v);
                }
            }
        });
        return rootView;
    }
}

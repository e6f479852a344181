/*
 * Shows a placeholder image for when there is no mobile live content, and the whole root takes
 * clicks. The drawable comes from the saved state, then the arguments, then a default icon.
 * newInstance sets no arguments and this class writes no saved state, so the default is used
 * unless a caller supplies arguments under DRAWABLE_PARAM. A tap shows the network toast when
 * offline and otherwise forwards to the inherited load listener.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.sdkwrapper.R;
import com.yy.mobile.util.NetworkUtils2;

public class NoMobileLiveFragment extends AbsStatusFragment {
    private static final String DRAWABLE_PARAM = "DRAWABLE_PARAM";
    private int mDrawable;

    public static NoMobileLiveFragment newInstance() {
        return new NoMobileLiveFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nomobile_data, container, false);
        mRootView.setOnClickListener(mSelfListener);

        if (savedInstanceState != null) {
            mDrawable = savedInstanceState.getInt(DRAWABLE_PARAM, R.drawable.icon_no_mobilelive_data);
        } else {
            final Bundle args = getArguments();
            if (args != null) {
                mDrawable = args.getInt(DRAWABLE_PARAM, R.drawable.icon_no_mobilelive_data);
            } else {
                mDrawable = R.drawable.icon_no_mobilelive_data;
            }
        }

        // Non-positive ids, such as 0 read from the arguments, fall back to the default icon.
        if (mDrawable <= 0) {
            mDrawable = R.drawable.icon_no_mobilelive_data;
        }
        // There is no null check here, so the layout must hold a RecycleImageView with id
        // no_data_icon.
        RecycleImageView icon = (RecycleImageView) mRootView.findViewById(R.id.no_data_icon);
        BitmapUtils.loadImageResource(mDrawable, icon, ImageConfigs.fullImageConfig());
        icon.setImageResource(mDrawable);
        return mRootView;
    }

    /**
     * When offline, the tap shows only the toast and never reaches the listener; when online with
     * no listener set, the tap does nothing.
     */
    private View.OnClickListener mSelfListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (!NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
                checkNetToast();
                return;
            }
            if (mLoadListener != null) {
                mLoadListener.onClick(v);
            }
        }
    };


}

/*
 * Status fragment that shows an icon and a tip for an empty list and, on tap, forwards to the
 * inherited load listener when the network is available. The icon and tip come from saved state,
 * then from arguments, then from built-in defaults, and the resolved pair is saved again so it
 * survives recreation.
 */
package com.yy.mobile.creategiftpk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.creategiftpk.R;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.ui.common.AbsStatusFragment;
import com.yy.mobile.util.NetworkUtils2;

public class NoDataSmallFragment extends AbsStatusFragment {

    public static final String TIP_PARAM = "TIP_PARAM";
    public static final String DRAWABLE_PARAM = "DRAWABLE_PARAM";

    private CharSequence mTip;
    private int mDrawable;

    /**
     * Without a strictly available network the tap only shows the toast from checkNetToast, and
     * the load listener is not called.
     */
    private View.OnClickListener mSelfListener = v -> {
        if (!NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
            checkNetToast();
            return;
        }
        if (mLoadListener != null) {
            mLoadListener.onClick(v);
        }
    };

    public static NoDataSmallFragment newInstance() {
        return new NoDataSmallFragment();
    }

    /**
     * Drawable and tip go into the arguments; a drawable of 0 or an empty tip is replaced by the
     * defaults in onCreateView.
     */
    public static NoDataSmallFragment newInstance(int drawable, CharSequence tip) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(TIP_PARAM, tip);
        bundle.putInt(DRAWABLE_PARAM, drawable);
        NoDataSmallFragment fragment = new NoDataSmallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_no_data_layout, container, false);
        mView.setOnClickListener(mSelfListener);

        // Saved state takes precedence over arguments, so values resolved earlier survive
        // recreation; a missing drawable key falls back to the default icon.
        if (null != savedInstanceState) {
            mTip = savedInstanceState.getCharSequence(TIP_PARAM);
            mDrawable = savedInstanceState.getInt(DRAWABLE_PARAM, com.garvato.baseapi.R.drawable.icon_neirongkong);
        } else {
            Bundle bundle = getArguments();
            if (null != bundle) {
                mTip = bundle.getCharSequence(TIP_PARAM);
                mDrawable = bundle.getInt(DRAWABLE_PARAM, com.garvato.baseapi.R.drawable.icon_neirongkong);
            } else {
                //默认内容
                mTip = getString(com.garvato.baseapi.R.string.no_list_data);
                mDrawable = com.garvato.baseapi.R.drawable.icon_neirongkong;
            }
        }

        // Final guard after every source: for example, newInstance(0, null) ends with the default
        // no-data text and the default icon.
        if (null == mTip || mTip.length() <= 0) {
            mTip = getString(com.garvato.baseapi.R.string.no_list_data);
        }

        if (mDrawable <= 0) {
            mDrawable = com.garvato.baseapi.R.drawable.icon_neirongkong;
        }

        RecycleImageView dataImgView = mView.findViewById(com.garvato.baseapi.R.id.no_data_icon);
        if (null != dataImgView) {
            // The drawable is loaded through ImageLoader2 and also set directly on the view.
            ImageLoader2.loadImageResource(mDrawable, dataImgView, ImageConfigs.fullImageConfig());
            dataImgView.setImageDrawable(getResources().getDrawable(mDrawable));
        }
        ((TextView) mView.findViewById(com.garvato.baseapi.R.id.no_data_text)).setText(mTip);
        return mView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence(TIP_PARAM, mTip);
        outState.putInt(DRAWABLE_PARAM, mDrawable);
    }


}

/*
 * Shows an empty state with an icon, tip text and a button. The tip and drawable come from the
 * saved state when restoring, else from the arguments written by newInstance, else from defaults;
 * an empty tip or a non-positive drawable id also falls back to the default. The button's text and
 * listener come from setBtnContent and are read only in onCreateView, so they must be set before
 * the view is created. onSaveInstanceState doesn't save them, so they must be set again after the
 * fragment is recreated.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.sdkwrapper.R;
import com.yy.mobile.util.NetworkUtils2;

public class NoDataFragmentWithBtn extends AbsStatusFragment {
    /**
     * The same keys serve both the arguments bundle and the saved-state bundle.
     */
    private static final String TIP_PARAM = "TIP_PARAM";
    private static final String DRAWABLE_PARAM = "DRAWABLE_PARAM";
    private CharSequence mTip;
    private int mDrawable;
    private String mBtnText;
    private View.OnClickListener mBtnOnClickListener;

    public static NoDataFragmentWithBtn newInstance(int resId, CharSequence tip) {
        Bundle args = new Bundle();
        args.putCharSequence(TIP_PARAM, tip);
        args.putInt(DRAWABLE_PARAM, resId);
        NoDataFragmentWithBtn fragment = new NoDataFragmentWithBtn();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only stores the values; they reach the button the next time onCreateView runs.
     */
    public void setBtnContent(String text, View.OnClickListener onClick){
        mBtnText = text;
        mBtnOnClickListener = onClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_no_data_with_btn, container, false);
        if (savedInstanceState != null) {
            mTip = savedInstanceState.getCharSequence(TIP_PARAM);
            // If the key is missing, the default icon is used.
            mDrawable = savedInstanceState.getInt(DRAWABLE_PARAM, R.drawable.icon_neirongkong);
        } else {
            final Bundle args = getArguments();
            if (args != null) {
                mTip =  args.getCharSequence(TIP_PARAM);
                mDrawable = args.getInt(DRAWABLE_PARAM, R.drawable.icon_neirongkong);
            } else {
                mTip = getString(R.string.no_list_data);
                mDrawable = R.drawable.icon_neirongkong;
            }
        }

        // Covers a null or empty tip passed to newInstance as well as a missing key.
        if (mTip == null || mTip.length() <= 0) {
            mTip = getString(R.string.no_list_data);
        }

        // A resource id of 0, or any non-positive id passed to newInstance, maps to the default
        // icon.
        if (mDrawable <= 0) {
            mDrawable = R.drawable.icon_neirongkong;
        }
        RecycleImageView icon = (RecycleImageView) mRootView.findViewById(R.id.no_data_icon);
        // Only the icon is null-checked; the layout must contain no_data_text and no_data_btn, or
        // the calls below throw.
        if (icon != null) {
            BitmapUtils.loadImageResource(mDrawable, icon, ImageConfigs.fullImageConfig());
            icon.setImageResource(mDrawable);
        }
        TextView tip = (TextView) mRootView.findViewById(R.id.no_data_text);
        tip.setText(mTip);
        Button button = (Button) mRootView.findViewById(R.id.no_data_btn);
        // If setBtnContent was never called, the listener and text are null, so a tap does nothing
        // and the button shows no text.
        button.setOnClickListener(mBtnOnClickListener);
        button.setText(mBtnText);
        return mRootView;
    }

    private View.OnClickListener mSelfListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
                checkNetToast();
                return;
            }
            if (mLoadListener != null) {
                mLoadListener.onClick(v);
            }
        }
    };


    /**
     * Saves the resolved tip and drawable, so restoring reads them from here instead of from the
     * arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence(TIP_PARAM, mTip);
        outState.putInt(DRAWABLE_PARAM, mDrawable);
    }
}

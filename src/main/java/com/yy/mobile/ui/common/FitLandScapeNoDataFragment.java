/*
 * Builds the no-data page as NoDataFragment does, then hides the icon when the screen is in
 * landscape.
 */
package com.yy.mobile.ui.common;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.sdkwrapper.R;

/**
 * The no-data page fitted to a landscape screen: there the icon is left out, so the tip fits
 * the short height.
 */
public class FitLandScapeNoDataFragment extends NoDataFragment {

    public static FitLandScapeNoDataFragment newInstance(int resId, CharSequence tip) {
        FitLandScapeNoDataFragment fragment = new FitLandScapeNoDataFragment();
        // Takes NoDataFragment's argument bundle, so the keys and the fallbacks for an empty tip
        // or zero icon are the same.
        fragment.setArguments(NoDataFragment.newInstance(resId, tip).getArguments());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View icon = rootView.findViewById(R.id.no_data_icon);
        // The orientation is read only when the view is built. A landscape view keeps its icon
        // hidden until the view is built again.
        if (icon != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            icon.setVisibility(View.GONE);
        }
        return rootView;
    }
}

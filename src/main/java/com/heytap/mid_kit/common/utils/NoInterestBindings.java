/*
 * Data-binding adapter for the setNoInterestInfoConvert attribute: true shows the shield string on
 * the TextView, and false shows the no_interest string.
 */
package com.heytap.mid_kit.common.utils;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.heytap.browser.video.common.R;

public class NoInterestBindings {
    @BindingAdapter("setNoInterestInfoConvert")
    public static void getBtnText(TextView view, boolean noInterestInfo) {
        Resources resources = view.getResources();
        view.setText(noInterestInfo ? resources.getString(R.string.shield) :
                resources.getString(R.string.no_interest));
    }
}

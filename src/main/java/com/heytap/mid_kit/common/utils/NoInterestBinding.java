/*
 * Binding adapter for data-binding layouts that sets a text view's label from a boolean, choosing
 * the shield string when true and the no-interest string otherwise.
 */
package com.heytap.mid_kit.common.utils;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.heytap.browser.video.common.R;

public class NoInterestBinding {
    @BindingAdapter(value = "setNoInterestInfoConvert")
    public static void setNoInterestText(TextView textView, boolean isShield) {
        textView.setText(isShield ? textView.getResources()
                .getString(R.string.shield) : textView.getResources()
                .getString(R.string.no_interest));
    }
}

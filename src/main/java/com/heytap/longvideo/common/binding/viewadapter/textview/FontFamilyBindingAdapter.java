package com.heytap.longvideo.common.binding.viewadapter.textview;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class FontFamilyBindingAdapter {

    private FontFamilyBindingAdapter() {
    }

    /** Sets the font family by name ("sans-serif-medium"); an empty name keeps the default. */
    @BindingAdapter("fontFamily")
    public static void fontFamily(TextView textView, String fontFamily) {
        textView.setTypeface(TextUtils.isEmpty(fontFamily) ? Typeface.DEFAULT : Typeface.create(fontFamily, Typeface.NORMAL));
    }
}

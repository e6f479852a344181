/*
 * Data-binding adapters that set a loading placeholder background from a viewType code and format
 * live and video view counts into TextViews; each static method runs when the binding layer sets
 * the matching XML attribute.
 */
package com.heytap.yoli.plugin.maintab.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.heytap.mid_kit.common.utils.VideoDisplayUtils;
import com.heytap.yoli.plugin.maintab.R;

/**
 * listview相关的绑定适配器
 *
 */
public class BindingAdapters {

    @SuppressLint("InflateParams")
    @BindingAdapter({"viewType"})
    public static void setLoadingView(View convertView, int viewType) {
        // Value 1 picks the list loading drawable and 2 the grid one; any other value leaves the
        // existing background untouched.
        if (viewType == 1) {
            Drawable drawable = convertView.getContext().getDrawable(R.drawable.main_tab_list_loading_repeat);
            convertView.setBackground(drawable);
        } else if (viewType == 2) {
            Drawable drawable = convertView.getContext().getDrawable(R.drawable.main_tab_grid_loading_repeat);
            convertView.setBackground(drawable);
        }
    }

    @SuppressLint("InlinedApi")
    @BindingAdapter({"liveCnt"})
    public static void setLiveCntText(TextView view, int viewCnt) {
        // The raw count is formatted by VideoDisplayUtils, and the view is passed along with it.
        view.setText(VideoDisplayUtils.toLiveViewCnt2(view, viewCnt));
    }

    @SuppressLint("InlinedApi")
    @BindingAdapter({"videoViewCnt"})
    public static void setVideoCntText(TextView view, int viewCnt) {
        view.setText(VideoDisplayUtils.toVideoViewCnt2(view, viewCnt));
    }

}

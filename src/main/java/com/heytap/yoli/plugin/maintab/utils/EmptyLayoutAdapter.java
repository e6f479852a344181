/*
 * Binding adapter for the viewType attribute that appends an empty-state layout to the bound
 * ViewGroup. The value 1 picks the channel-page layout, 2 the small-page layout, and any other
 * value adds nothing.
 */
package com.heytap.yoli.plugin.maintab.utils;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

import com.heytap.yoli.plugin.maintab.R;

public class EmptyLayoutAdapter {
    @SuppressLint({"InflateParams"})
    @BindingAdapter({"viewType"})
    public static void addEmptyView(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            // The view is inflated with no parent, so the root's layout params are dropped and
            // addView applies the group's defaults.
            viewGroup.addView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_tab_channel_page_empty_layout, (ViewGroup) null));
        } else if (viewType == 2) {
            viewGroup.addView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_tab_small_page_empty_layout, (ViewGroup) null));
        }
    }
}

package com.yy.mobile.ui.channeltemplate.template.mobilelive.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A BaseAdapter row: the item view and the list it sits in.
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    protected ViewGroup mParent;

    public BaseHolder(View itemView, ViewGroup parent) {
        super(itemView);
        mParent = parent;
    }
}

/*
 * Abstract list adapter that holds a list of items and splits row building in two. getView
 * inflates a row through createConverView only when no recycled view is offered, and then always
 * fills it through setItem. Subclasses supply both hooks and read mData and mInflater directly.
 */
package com.yy.mobile.ui.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context          mContext;
	protected LayoutInflater   mInflater;
	protected List<T>		   mData = new ArrayList<T>();

	public CommonAdapter(Context context)
	{
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Keeps the given list itself rather than a copy, and refreshes the view. Passing null makes
	 * getCount report zero.
	 */
	public void setData(List<T> data)
	{
		mData = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		// On a null or empty list this returns null instead of indexing.
		if (mData == null || mData.isEmpty()) {
			return null;
		}

		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = createConverView(parent);
		}
		// setItem runs for new and recycled rows alike, so it must reset every piece of row state
		// it uses.
		setItem(position, convertView, parent);
		return convertView;
	}

    /**
     * 没有convertView，需要重写此方法创建convertView
     */
    public abstract View createConverView(ViewGroup parent);

    public abstract void setItem(int position, View convertView, ViewGroup parent);
}

/*
 * Displays a list of AnchorInfo entries, each bound into an AnchorListItem row together with its
 * position. Every row receives the same subscribe listener, reassigned on each bind.
 * upadteAnchorList swaps in a new list reference and refreshes the view.
 */
package com.yy.mobile.ui.channelofficialInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播列表页数据适配器
 */
public class AnchorListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<AnchorInfo> mAnchorList;

	public AnchorListAdapter(Context context) {
		mAnchorList = new ArrayList<AnchorInfo>();
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mAnchorList.size();
	}

	@Override
	public AnchorInfo getItem(int position) {
		return mAnchorList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<AnchorInfo> getAnchorList(){
		return mAnchorList;
	}
	
	/**
	 * Keeps the caller's list itself rather than a copy, so the caller's later edits show on the
	 * next refresh.
	 */
	public void upadteAnchorList(List<AnchorInfo> mAnchorList) {
		this.mAnchorList = mAnchorList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnchorViewHolder holder = null;
		if (convertView == null) {
			holder = new AnchorViewHolder();
			// The root of anchor_list_item_layout is cast to AnchorListItem, so that layout's root
			// must be that view type.
			convertView = mInflater.inflate(R.layout.anchor_list_item_layout, null);
			holder.anchorListItem = (AnchorListItem) convertView;
			convertView.setTag(holder);
		} else {
			holder = (AnchorViewHolder) convertView.getTag();
		}
		holder.anchorListItem.bindData(position, mAnchorList.get(position));
		// Reassigned on every bind, so recycled rows pick up whichever listener was set most
		// recently; before any call to setSubscribeListener, rows receive null.
		holder.anchorListItem.setSubscribeListener(mOnSubscribeListener);
		return convertView;
	}

	private static final class AnchorViewHolder {
		AnchorListItem anchorListItem;
	}
	
	/**订阅按钮监听器*/
	protected AnchorListItem.SubscribeListener mOnSubscribeListener;
	
	public void setSubscribeListener(AnchorListItem.SubscribeListener mOnSubscribeListener){
		this.mOnSubscribeListener = mOnSubscribeListener;
	}
}

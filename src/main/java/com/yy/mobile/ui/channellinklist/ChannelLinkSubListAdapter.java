/*
 * Turns a list of ChannelInfo records into a two-level expandable list: each top-level record is a
 * group, and the entries in its subChannelList are its children. Online counts come from a
 * subSid-keyed map that setOnlineCountMap merges into, falling back to each record's own
 * onlineCount. A group shows its own count plus all of its children's counts. Group and child rows
 * inflate the same layout, and child rows are indented by an invisible toggle with a left margin.
 * The row that matches the core's current channel is highlighted, and its toggle expands or
 * collapses the group through a weakly held ExpandableListView.
 */
package com.yy.mobile.ui.channellinklist;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.RoundConerPressedImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 子频道列表适配器
 */
public class ChannelLinkSubListAdapter extends BaseExpandableListAdapter{
	
	private static final String TAG = "ChannelLinkSubListAdapter";
	private Context mContext;
	
	/**
	 * Holds the group records. setData replaces this list and never clears it, and getGroup checks
	 * every position against it.
	 */
	private List<ChannelInfo> mChannelInfoList = new ArrayList<ChannelInfo>();
	
	/**
	 * Online counts keyed by subSid. Updates are merged into this map, so a subSid missing from a
	 * later update keeps its older count.
	 */
	private TreeMap<Long, Integer> mOnlineCountMap = new TreeMap<Long, Integer>();
	
	/**
	 * Built once in the constructor and copied into each child row's toggle, so that child rows
	 * are indented by sub_channel_child_margin_left.
	 */
	private ViewGroup.MarginLayoutParams mChildMarginParams;

	/**
	 * Held weakly so the adapter does not keep the list view alive; the toggle click handler
	 * checks it for null before use.
	 */
	private WeakReference<ExpandableListView> mWeakReferenceListView;
	public ChannelLinkSubListAdapter(Context context, ExpandableListView expandableListView) {
		mContext = context;
		mWeakReferenceListView = new WeakReference<ExpandableListView>(expandableListView);
		
		mChildMarginParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.
				WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mChildMarginParams.setMargins(mContext.getResources().
				getDimensionPixelSize(R.dimen.sub_channel_child_margin_left), 0, 0, 0);
	}

	public List<ChannelInfo> getData() {
		return this.mChannelInfoList;
	}

	/**
	 * A null argument leaves the current list in place. A non-null list is copied, so later edits
	 * to the caller's list do not reach the adapter. This method does not notify, so rows refresh
	 * only when something else notifies the adapter.
	 */
	public void setData(List<ChannelInfo> mCallInformationInfos) {
		if (mCallInformationInfos != null) {
			this.mChannelInfoList = new ArrayList<ChannelInfo>(mCallInformationInfos);
		}
	}
	
	/**
	 * Returns the live map rather than a copy, so edits made through it change the counts shown on
	 * the next refresh.
	 */
	public TreeMap<Long, Integer> getOnlineCountMap(){
		return mOnlineCountMap;
	}
	
	/**
	 * Merges instead of replacing: each key in the argument is added or overwritten. For example,
	 * stored {5:10, 7:3} merged with {5:12, 9:4} gives {5:12, 7:3, 9:4}. If any Throwable occurs
	 * during the merge, it is logged and the refresh is skipped.
	 */
	public void setOnlineCountMap(TreeMap<Long, Integer> mOnlineCountMap){
		if(mOnlineCountMap != null){
			boolean isCount = false;
			try {
				for (long subSid : mOnlineCountMap.keySet()){
					// isCount becomes true the first time a key already stored arrives with a
					// different value. A null value for a stored key makes longValue throw, which
					// the catch below handles.
					if(!isCount && this.mOnlineCountMap.containsKey(subSid)&&
							this.mOnlineCountMap.get(subSid).longValue()!=mOnlineCountMap.get(subSid).longValue()){
						
						isCount = true;
					}
					this.mOnlineCountMap.put(subSid, mOnlineCountMap.get(subSid));
				}
				// Runs only after the whole merge, so every row redraws with the merged counts in
				// one pass.
				this.notifyDataSetChanged();
			} catch (Throwable e) {
				MLog.error(TAG, e);
			}
		}
	}
	
		
	@Override
	public int getGroupCount() {
		return mChannelInfoList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count comes from the group's subChannelList, and a null list counts as zero.
		return getGroup(groupPosition).subChannelList == null ? 0 : getGroup(groupPosition).subChannelList.size();
	}

	@Override
	public ChannelInfo getGroup(int groupPosition) {
		// Out-of-range positions return null instead of throwing.
		if(mChannelInfoList != null && groupPosition < mChannelInfoList.size() && groupPosition >= 0){
			return mChannelInfoList.get(groupPosition);
		}
		return null;
	}

	@Override
	public ChannelInfo getChild(int groupPosition, int childPosition) {
		ChannelInfo mChannelInfo = getGroup(groupPosition);
		// Returns null when the group is missing, its list is null, or childPosition falls outside
		// the list.
		if(mChannelInfo != null && mChannelInfo.subChannelList != null 
				&& mChannelInfo.subChannelList.size() > childPosition && childPosition >= 0){
			return mChannelInfo.subChannelList.get(childPosition);
		}
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so child ids repeat across groups; hasStableIds returns false
		// accordingly.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder mHeaderHolder = null;
		View headerView;
		// A reused view must carry the GroupViewHolder that createHeaderConvertView stored as its
		// tag.
		if (convertView == null) {
			mHeaderHolder = new GroupViewHolder();
			headerView = createHeaderConvertView(mHeaderHolder);
		} else {
			headerView = convertView;
			mHeaderHolder = (GroupViewHolder) headerView.getTag();
		}
		ChannelInfo mChannelInfo = getGroup(groupPosition);
		
		if(MLog.isLogLevelAboveDebug()){
			MLog.debug(TAG, "getGroupView, groupPosition = " + groupPosition + ", channelInfo = " + mChannelInfo);
		}
		
		if(mChannelInfo != null){
			// This total includes all children; isSave is false, so the sum is not written back to
			// the group.
			int count = getGroupOnlineCount(mChannelInfo, false);
			// The toggle appears only for groups with children. The listener is set again on every
			// bind so that a recycled view captures its current groupPosition.
			if(getChildrenCount(groupPosition) > 0){
				if(isExpanded){
					mHeaderHolder.toggleView.setImageResource(R.drawable.icon_zhankai);
				}else{
					mHeaderHolder.toggleView.setImageResource(R.drawable.icon_weizhankai);
				}
				
				mHeaderHolder.toggleView.setVisibility(View.VISIBLE);
				mHeaderHolder.toggleView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ExpandableListView mExpandableListView = mWeakReferenceListView.get();
						if(mExpandableListView != null){
							if(mExpandableListView.isGroupExpanded(groupPosition)){
								mExpandableListView.collapseGroup(groupPosition);
							}else{
								mExpandableListView.expandGroup(groupPosition);
							}
						}
					}
				});
			}else{
				mHeaderHolder.toggleView.setVisibility(View.INVISIBLE);
			}
			// The lock icon replaces the logo only when there is a password and the record is not
			// its own top channel, meaning topSid is 0 or differs from subSid.
			if(mChannelInfo.hasPassWord&&(mChannelInfo.topSid==0 || mChannelInfo.topSid != mChannelInfo.subSid)){
				mHeaderHolder.logoView.setImageResource(R.drawable.icon_channel_sublist_lock_default);
			}else{
				ImageLoader2.loadImage(mChannelInfo.channelLogo, mHeaderHolder.logoView, ImageConfigs.smallImageConfig(), R.drawable.channel_icon_default, R.drawable.channel_icon_default);
			}

			// Both branches set the background and the icon visibility, so a recycled row never
			// keeps the state of its previous binding.
			if(isCurrentChannel(mChannelInfo)){
				mHeaderHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.bg_high_light));
				headerView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_current_sub_channel_two));
				
				mHeaderHolder.currentChannelIcon.setVisibility(View.VISIBLE);
				mHeaderHolder.currentChannelIcon.setImageResource(R.drawable.living_music_anim);
				// setOneShot(false) makes the animation loop, and it is started again on each
				// bind.
				if(mHeaderHolder.currentChannelIcon.getDrawable() != null && mHeaderHolder.currentChannelIcon.getDrawable() instanceof AnimationDrawable){
					((AnimationDrawable)mHeaderHolder.currentChannelIcon.getDrawable()).setOneShot(false);
					((AnimationDrawable)mHeaderHolder.currentChannelIcon.getDrawable()).start();
        		}
			}else{
				mHeaderHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.live_common_color_1));
				headerView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_current_sub_channel_two));
				
				mHeaderHolder.currentChannelIcon.setVisibility(View.INVISIBLE);
			}
			mHeaderHolder.titleView.setText(mChannelInfo.channelName);
			mHeaderHolder.countTv.setText(String.valueOf(count));
		}
		return headerView;
	}
	
	/**
	 * Inflates the row without a parent, caches its subviews in the holder, and stores the holder
	 * as the tag that getGroupView later reads back.
	 */
	public View createHeaderConvertView(GroupViewHolder holder){
		View headerView;
		headerView = LayoutInflater.from(mContext).inflate(R.layout.item_sub_channel_list, null);
		holder.toggleView = (RecycleImageView) headerView.findViewById(R.id.iv_toggle);
		holder.logoView = (RoundConerPressedImageView)headerView.findViewById(R.id.iv_logo);
		holder.titleView = (TextView) headerView.findViewById(R.id.tv_channel_title);
		holder.countTv = (TextView) headerView.findViewById(R.id.tv_online_count);
		holder.currentChannelIcon = (ImageView) headerView.findViewById(R.id.iv_current_channel);
		headerView.setTag(holder);
		return headerView;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	
	/**
	 * Uses the same layout as a group row, but the toggle takes mChildMarginParams and stays
	 * invisible. It still takes up space, which indents the child's content.
	 */
	public View createChildConvertView(ChildViewHolder holder){
		View childView;
		childView = LayoutInflater.from(mContext).inflate(R.layout.item_sub_channel_list, null);
		holder.toggleView = (RecycleImageView) childView.findViewById(R.id.iv_toggle);
		holder.logoView = (RoundConerPressedImageView)childView.findViewById(R.id.iv_logo);
		holder.titleView = (TextView) childView.findViewById(R.id.tv_channel_title);
		holder.countTv = (TextView) childView.findViewById(R.id.tv_online_count);
		holder.currentChannelIcon = (ImageView) childView.findViewById(R.id.iv_current_channel);
		
		holder.toggleView.setLayoutParams(new RelativeLayout.LayoutParams(mChildMarginParams));
		holder.toggleView.setVisibility(View.INVISIBLE);
		
		childView.setTag(holder);
		return childView;
	}
	
	

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildViewHolder mChildHolder = null;
		View childView;
		// A reused view must carry a ChildViewHolder in its tag.
		if (convertView == null) {
			mChildHolder = new ChildViewHolder();
			childView = createChildConvertView(mChildHolder);
		} else {
			childView = convertView;
			mChildHolder = (ChildViewHolder) childView.getTag();
		}
		ChannelInfo mChannelInfo = getChild(groupPosition, childPosition);
		
		if(MLog.isLogLevelAboveDebug()){
			MLog.debug(TAG, "getChildView, groupPosition = " + groupPosition + ", childPosition = " + childPosition
					+ ", channelInfo = " + mChannelInfo);
		}
		
		if(mChannelInfo != null){
			// isSave is true, so a nonzero count from the map is written back into this child
			// record.
			int count = getChildOnlineCount(mChannelInfo, true);

			// Unlike group rows, child rows show the lock whenever hasPassWord is set, without
			// checking topSid.
			if(mChannelInfo.hasPassWord){
				mChildHolder.logoView.setImageResource(R.drawable.icon_channel_sublist_lock_default);
			}else{
				ImageLoader2.loadImage(mChannelInfo.channelLogo, mChildHolder.logoView, ImageConfigs.smallImageConfig(), R.drawable.channel_icon_default, R.drawable.channel_icon_default);
			}
			
			if(isCurrentChannel(mChannelInfo)){
				mChildHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.bg_high_light));
				childView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_current_sub_channel_two));
				
				mChildHolder.currentChannelIcon.setVisibility(View.VISIBLE);
				mChildHolder.currentChannelIcon.setImageResource(R.drawable.living_music_anim);
				if(mChildHolder.currentChannelIcon.getDrawable() != null && mChildHolder.currentChannelIcon.getDrawable() instanceof AnimationDrawable){
					((AnimationDrawable)mChildHolder.currentChannelIcon.getDrawable()).setOneShot(false);
					((AnimationDrawable)mChildHolder.currentChannelIcon.getDrawable()).start();
        		}
			}else{
				mChildHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.live_common_color_1));
				childView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_current_sub_channel_two));
				
				mChildHolder.currentChannelIcon.setVisibility(View.INVISIBLE);
			}
			mChildHolder.titleView.setText(mChannelInfo.channelName);
			mChildHolder.countTv.setText(String.valueOf(count));
		}
		return childView;
	}
	
	/**
	 * Adds the record's own count (not saved) to each child's count (saved on the child). Example:
	 * the group has no map entry and onlineCount 2, child A maps to 4, and child B has no entry
	 * and onlineCount 3, giving 2+4+3=9. Any Throwable during the loop is logged, and the partial
	 * sum is kept.
	 */
	private int getGroupOnlineCount(ChannelInfo mChannelInfo, boolean isSave){
		int count = getChildOnlineCount(mChannelInfo, false);
		try {
			if(mChannelInfo.subChannelList != null && mChannelInfo.subChannelList.size() > 0){
				for (ChannelInfo mTempChannelInfo : mChannelInfo.subChannelList) {
					count += getChildOnlineCount(mTempChannelInfo, true);
				}
			}
		} catch (Throwable e) {
			MLog.error(TAG, "getGroupOnlineCount error! " + e);
		}
		if(isSave){
			mChannelInfo.onlineCount = count;
		}
		return count;
	}
	
	/**
	 * A missing or zero map entry falls back to the record's onlineCount. A nonzero entry wins,
	 * and with isSave it is stored so that later lookups without an entry still show it. Example:
	 * a map value of 7 with onlineCount 1 gives 7; a map value of 0 with onlineCount 1 gives 1.
	 */
	private int getChildOnlineCount(ChannelInfo mChannelInfo, boolean isSave){
		int count = mOnlineCountMap.get(mChannelInfo.subSid) == null ? 0 : mOnlineCountMap.get(mChannelInfo.subSid); 
		if(count == 0){
			count = mChannelInfo.onlineCount;
		}else{
			if(isSave){
				mChannelInfo.onlineCount = count;
			}
		}
		return count;
	}
	
	/**是否为正在播放的频道*/
	public boolean isCurrentChannel(ChannelInfo channelInfo){
		// True only when both topSid and subSid equal those of the core's current channel info; a
		// null argument gives false.
		return channelInfo != null && channelInfo.topSid ==  CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid &&
			(channelInfo.subSid == CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid || 
					channelInfo.subSid == CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid);
	}

	/**
	 * Holds the subviews of a group row so a recycled view skips findViewById.
	 */
	public static class GroupViewHolder {
		public RoundConerPressedImageView logoView;
		public ImageView toggleView;
		public TextView countTv;
		public TextView titleView;
		public ImageView currentChannelIcon;
	}
	
	/**
	 * Child-row holder. Unlike the group holder, this is a non-static inner class, and its toggle
	 * is typed as RecycleImageView.
	 */
	public class ChildViewHolder {
		public RoundConerPressedImageView logoView;
		public TextView countTv;
		public TextView titleView;
		public ImageView currentChannelIcon;
		public RecycleImageView toggleView;
	}
}

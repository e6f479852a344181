/*
 * Feeds a grid of on-mic speakers, showing each one's avatar, nickname and speaking indicator.
 * setData copies the incoming list, asks UserInfoCore for those users' basic info, and redraws.
 * The answer comes back as a bus event to onRequestBasicUserInfo, which caches it in mUserInfos
 * and redraws again, so getView can prefer the cached avatar over the speaker's own head URL. The
 * adapter registers itself with CoreManager on construction, and onDestroy unregisters it and
 * empties both collections.
 */
package com.yy.mobile.ui.mic;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.UserInfoBatchResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.home.HomeColorHelper;
import com.yy.mobile.ui.widget.MarqueeTextView;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.media.MicSpeaker;
import com.garvato.core.media.MicSpeakerCore;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MicFreedomSpeakerAdapter extends BaseAdapter implements EventCompat {
	private static final String TAG = "MicFreedomSpeakerAdapter";
	private EventBinder mMicFreedomSpeakerAdapterSniperEventBinder;
	private Activity mContext;
	private List<MicSpeaker> mSpeakerList;
	private LayoutInflater mInflater;
	private boolean isNewSpeakShow = false;

	/**
	 * Cache of basic user info keyed by uid; a key may map to null, which getView treats as having
	 * no info.
	 */
	protected HashMap<Long, UserInfo> mUserInfos = new HashMap<Long, UserInfo>();

	public MicFreedomSpeakerAdapter(Activity activty) {
		mSpeakerList = new ArrayList<MicSpeaker>();
		CoreManager.addClient(this);
		mContext = activty;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Besides the local flag, this sets the speaker-list cap on the shared MicSpeakerCore.
	 */
	public void setNewSpeakShow(boolean newSpeakShow) {
		this.isNewSpeakShow = newSpeakShow;
		//新展示模式下麦上人数上限为3，否则为6。
		MicSpeakerCore micSpeakerCore = CoreManager.getCore(MicSpeakerCore.class);
		micSpeakerCore.setMicInSpeakerListMaxSize(isNewSpeakShow?3:6);
	}


	/**
	 * Replaces the whole list. Null or empty input leaves the grid empty and sends no info
	 * request, but still redraws. Example: with new-show mode on and five speakers, only the first
	 * three are kept and only their three uids are requested.
	 */
	public void setData(List<MicSpeaker> speakerList) {
		mSpeakerList.clear();
		if (speakerList != null && speakerList.size() > 0) {
			if (isNewSpeakShow) {
				if (speakerList.size() > 3) {//新展示模式下只显示前三个
					for (int i = 0; i < 3; i++) {
						mSpeakerList.add(speakerList.get(i));
					}
				} else {
					mSpeakerList.addAll(speakerList);
				}
			} else {
				mSpeakerList.addAll(speakerList);
			}

			List<Long> userIds = new ArrayList<Long>();
			for (int i = 0; i < mSpeakerList.size(); i++) {
				userIds.add(mSpeakerList.get(i).uid());
			}
			CoreManager.getCore(UserInfoCore.class).requestBasicUserInfo(userIds, false);
		}
		notifyDataSetChanged();
	}

	/**
	 * Every batch result on the bus is cached here whatever its ctx, with ids and infos paired by
	 * index. The info list must be at least as long as the id list, or get throws
	 * IndexOutOfBoundsException.
	 */
	@BusEvent
	public void onRequestBasicUserInfo(UserInfoBatchResult event) {
		List<Long> userIds = event.getUserIdList();
		List<UserInfo> userInfos = event.getUserInfoList();
		event.getIsLocalData();
		event.getError();
		String ctx = event.getCtx();
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, userIds.size() + "    " + userInfos.size() + "  ctx =  " + ctx);
		}
		for (int i = 0; i < userIds.size(); i++) {
			// A later result for the same uid overwrites the earlier entry.
			mUserInfos.put(userIds.get(i), userInfos.get(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mSpeakerList != null && mSpeakerList.size() > 0 ? mSpeakerList.size() : 0;
	}

	@Override
	public Object getItem(int location) {
		return mSpeakerList != null && location >= 0 && location < mSpeakerList.size() ?
				mSpeakerList.get(location) : null;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Rows are recycled: a new row is inflated and its views are cached in a ViewHolder tag
		// only when there is no view to reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_channel_video_free_speaker_item, null);
			viewHolder = new ViewHolder();
			viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.iconParent = (ImageView) convertView.findViewById(R.id.rl_icon_parent);
			viewHolder.nameText = (MarqueeTextView) convertView.findViewById(R.id.tv_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final MicSpeaker micSpeaker = (MicSpeaker) getItem(position);

		if (micSpeaker != null) {
			// The avatar comes from cached user info with its face index first, otherwise from the
			// speaker's head URL; both fall back to the default portrait.
			if (mUserInfos.containsKey(micSpeaker.uid())) {
				UserInfo userinfo = mUserInfos.get(micSpeaker.uid());
				if (userinfo != null) {
					HomeColorHelper.loadFace(userinfo.iconUrl_100_100, userinfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, viewHolder.avatar,
							ImageConfigs.smallImageConfig(), R.drawable.default_portrait);
				} else {
					ImageLoader2.loadImage(micSpeaker.headUrl(), viewHolder.avatar,
							ImageConfigs.smallImageConfig(), R.drawable.default_portrait, R.drawable.default_portrait);
				}
			} else {
				ImageLoader2.loadImage(micSpeaker.headUrl(), viewHolder.avatar,
						ImageConfigs.smallImageConfig(), R.drawable.default_portrait, R.drawable.default_portrait);
			}
			if (!TextUtils.isEmpty(micSpeaker.nickname())) {
				viewHolder.nameText.setText(micSpeaker.nickname());
				viewHolder.nameText.setTextColor(Color.WHITE);
			} else {
				viewHolder.nameText.setText("");
			}
			// The iconParent view is shown only while this speaker is speaking.
			if (micSpeaker.isSpeaking()) {
				viewHolder.iconParent.setVisibility(View.VISIBLE);
				viewHolder.nameText.setTextColor(mContext.getResources().getColor(R.color.common_color_11));
			} else {
				viewHolder.iconParent.setVisibility(View.GONE);
				viewHolder.nameText.setTextColor(mContext.getResources().getColor(R.color.common_color_11));
			}
		}
		return convertView;
	}


	static class ViewHolder {
		ImageView iconParent;
		CircleImageView avatar;
		MarqueeTextView nameText;
	}

	/**
	 * Undoes the CoreManager registration made in the constructor. mContext is nulled, so getView
	 * must not run after this.
	 */
	public void onDestroy() {
		CoreManager.removeClient(this);
		if (mSpeakerList != null) {
			mSpeakerList.clear();
		}
		if (mUserInfos != null) {
			mUserInfos.clear();
		}
		mContext = null;
	}

	@Override
	public void onEventBind() {
		if (mMicFreedomSpeakerAdapterSniperEventBinder == null) {
			mMicFreedomSpeakerAdapterSniperEventBinder = new MicFreedomSpeakerAdapter$$EventBinder();
		}
		mMicFreedomSpeakerAdapterSniperEventBinder.bindEvent(this);
	}

	@Override
	public void onEventUnBind() {
		if (mMicFreedomSpeakerAdapterSniperEventBinder != null) {
			mMicFreedomSpeakerAdapterSniperEventBinder.unBindEvent();
		}
	}
}

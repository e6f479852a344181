/*
 * A Component that shows the free-mode speaker grid and keeps it in step with the speaker queue.
 * onCreate caches the channel and speaker cores and the vertical spacings. onCreateView builds the
 * adapter and fills it if the channel is in free mode, and onViewCreated and
 * onConfigurationChanged size and place the grid for the current orientation. After that, queue
 * events and channel-change events from the bus refresh the adapter, each only in free mode.
 * onDestroy releases the adapter.
 */
package com.yy.mobile.ui.mic;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.MicInSpeakerEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.widget.FreeMicGridView;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreManager;
import com.garvato.core.media.MicSpeaker;
import com.garvato.core.media.MicSpeakerCore;

import java.util.LinkedList;
import java.util.List;

public class MicFreedomSpeakerComponent extends Component implements EventCompat {
	private static final String TAG = "MicFreedomSpeakerComponent";
	private BaseChannelCore channelCore;
	private MicSpeakerCore mediaMicFreeCore;
	/**
	 * Set in onCreate from the current configuration and updated in onConfigurationChanged.
	 */
	protected boolean isLandscape;
	private EventBinder mMicFreedomSpeakerComponentSniperEventBinder;

	public static MicFreedomSpeakerComponent newInstance() {
		MicFreedomSpeakerComponent fragment = new MicFreedomSpeakerComponent();
		return fragment;
	}
	private boolean isNewSpeakShow = false;

	/**
	 * Read in onCreateView, onViewCreated and each refresh, so set it before the view is created
	 * for the top margins to match.
	 */
	public void setNewSpeakShow(boolean newSpeakShow) {
		this.isNewSpeakShow = newSpeakShow;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MLog.debug(TAG, "onCreate");
		// This must run before onCreateView, which reads the channel mode through channelCore.
		channelCore = CoreManager.getChannelLinkCore();
		mediaMicFreeCore = CoreManager.getCore(MicSpeakerCore.class);
		isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// Vertical row gaps are 30 dp for landscape and 50 dp for portrait.
		verticalSpacingOne = DisplayUtils2.dip2px(getActivity(), 30);
		verticalSpacingTwo = DisplayUtils2.dip2px(getActivity(), 50);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		MLog.debug(TAG, "onCreateView");
		rootView = inflater.inflate(R.layout.layout_channel_video_free_speaker_grid, container, false);
		mFreeModeSpeakList = (FreeMicGridView) rootView.findViewById(R.id.lv_free_mode_speaker_list);
		mFreeModeSpeakAdapter = new MicFreedomSpeakerAdapter(getActivity());
		// Outside free mode the grid starts empty and is filled later by a bus event.
		if (checkActivityValid() && getChannelMode() == ChannelInfo.ChannelMode.Free_Mode) {
			mFreeModeSpeakAdapter.setNewSpeakShow(isNewSpeakShow);
			mFreeModeSpeakAdapter.setData(mediaMicFreeCore.getQueneMicSpeaker());
		}
		mFreeModeSpeakList.setAdapter(mFreeModeSpeakAdapter);
		return rootView;
	}

	/**
	 * Splits the width left after a fixed 219 dp into four equal gaps; landscape takes the display
	 * height as its width and adds 50 dp. Example: a 1080 px portrait width, with 219 dp at 657
	 * px, gives (1080 - 657) / 4 = 105 px after integer division.
	 */
	private void calculateHorizontalSpacing(boolean isLandscape) {
		MLog.info(TAG, "calculateHorizontalSpacing screen Width = %d", screenWidth);
		if (isLandscape) {//横屏
			screenWidth = getActivity().getWindowManager().getDefaultDisplay().getHeight();

			horizontalSpacing = (screenWidth + DisplayUtils2.dip2px(getActivity(), 50) - DisplayUtils2.dip2px(getActivity(), 219)) / 4;
		} else {
			screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
			horizontalSpacing = (screenWidth - DisplayUtils2.dip2px(getActivity(), 219)) / 4;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// New-show mode puts the grid lower in landscape and higher in portrait than the default
		// layout.
		if (isNewSpeakShow) {
			landscapeMarginTopDistance = DisplayUtils2.dip2px(getActivity(), 140);
			portraitMarginTopDistance =  DisplayUtils2.dip2px(getActivity(), 60);
		} else {
			landscapeMarginTopDistance = DisplayUtils2.dip2px(getActivity(), 60);
			portraitMarginTopDistance =  DisplayUtils2.dip2px(getActivity(), 150);
		}
		calculateHorizontalSpacing(isLandscape);
		// In landscape the grid is widened by 50 dp and inset by the gap on both sides. In
		// portrait its width is the screen width minus two gaps, centred: with the numbers above,
		// 1080 - 2 * 105 = 870 px.
		if (isLandscape) {
			FrameLayout.LayoutParams gridLayoutParams = new FrameLayout.LayoutParams(screenWidth+DisplayUtils2.dip2px(getActivity(), 50), DisplayUtils2.dip2px(getActivity(), 280), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			gridLayoutParams.setMargins(horizontalSpacing, landscapeMarginTopDistance, horizontalSpacing, 0);
			mFreeModeSpeakList.setLayoutParams(gridLayoutParams);
			mFreeModeSpeakList.setHorizontalSpacing(horizontalSpacing);
			mFreeModeSpeakList.setVerticalSpacing(verticalSpacingOne);
		} else {
			FrameLayout.LayoutParams gridLayoutParams = new FrameLayout.LayoutParams(screenWidth - horizontalSpacing * 2, DisplayUtils2.dip2px(getActivity(), 280), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			gridLayoutParams.setMargins(0, portraitMarginTopDistance, 0, 0);
			mFreeModeSpeakList.setLayoutParams(gridLayoutParams);
			mFreeModeSpeakList.setHorizontalSpacing(horizontalSpacing);
			mFreeModeSpeakList.setVerticalSpacing(verticalSpacingTwo);
		}
	}


	/**
	 * 自由麦麦上数据源变更
	 * @param micSpeakerEvent {@link MicInSpeakerEvent}
	 */
	@BusEvent(sync = true)
	public void onQueneMicSpeakerList(MicInSpeakerEvent micSpeakerEvent) {
		// The list is read before the mode check; a null list is passed on and ignored by
		// setFreeModeCurMicDate.
		LinkedList<MicSpeaker> micInSpeakerLinkedList = micSpeakerEvent.getMicInSpeakerLinkedList();

		// Queue updates are ignored unless checkActivityValid passes and the channel is in free
		// mode.
		if (!checkActivityValid() || getChannelMode() != ChannelInfo.ChannelMode.Free_Mode) return;
		if (micInSpeakerLinkedList != null) {
			MLog.info(TAG, "#micInSpeakerLinkedList size = %d",micInSpeakerLinkedList.size());
		}
		setFreeModeCurMicDate(micInSpeakerLinkedList);
	}


	/**
	 * 填充麦上用户列表。
	 * @param speakerList 麦上用户
	 */
	public void setFreeModeCurMicDate(List<MicSpeaker> speakerList) {
		// Creates an adapter if none exists; a null list leaves the current rows unchanged.
		if (mFreeModeSpeakAdapter == null) {
			mFreeModeSpeakAdapter = new MicFreedomSpeakerAdapter(getActivity());
		}
		if(speakerList!=null) {
			mFreeModeSpeakAdapter.setNewSpeakShow(isNewSpeakShow);
			mFreeModeSpeakAdapter.setData(speakerList);
			MLog.info(TAG, "setFreeModeCurMicDate size = " + speakerList.size());
		}
	}
	/**
	 * A missing channel info or mode counts as mic-queue mode, so every free-mode path stays idle
	 * until the mode is known.
	 */
	private ChannelInfo.ChannelMode getChannelMode() {
		if (channelCore.getCurrentChannelInfo() == null || channelCore.getCurrentChannelInfo().channelMode == null) {
			return ChannelInfo.ChannelMode.MicQueue_Mode;
		} else {
			return channelCore.getCurrentChannelInfo().channelMode;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		calculateHorizontalSpacing(isLandscape);
		if (isLandscape) {
			FrameLayout.LayoutParams gridLayoutParams = new FrameLayout.LayoutParams(screenWidth+ DisplayUtils2.dip2px(getActivity(), 50), DisplayUtils2.dip2px(getActivity(), 280), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			gridLayoutParams.setMargins(horizontalSpacing, landscapeMarginTopDistance, horizontalSpacing, 0);
			mFreeModeSpeakList.setLayoutParams(gridLayoutParams);
			mFreeModeSpeakList.setHorizontalSpacing(horizontalSpacing);
			mFreeModeSpeakList.setVerticalSpacing(verticalSpacingOne);
		} else {
			FrameLayout.LayoutParams gridLayoutParams = new FrameLayout.LayoutParams(screenWidth - horizontalSpacing * 2, DisplayUtils2.dip2px(getActivity(), 280), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			gridLayoutParams.setMargins(0, portraitMarginTopDistance, 0, 0);
			mFreeModeSpeakList.setLayoutParams(gridLayoutParams);
			mFreeModeSpeakList.setHorizontalSpacing(horizontalSpacing);
			mFreeModeSpeakList.setVerticalSpacing(verticalSpacingTwo);
		}

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mFreeModeSpeakAdapter != null) {
			mFreeModeSpeakAdapter.onDestroy();
			mFreeModeSpeakAdapter = null;
		}
	}

	/**
	 * 频道信息更新回调，自由麦模式下刷新麦上用户列表。
	 */
	@BusEvent
	public void updateCurrentChannelInfo(ChannelChangeEvent2 channelChangeEvent2) {
		// Relies on the adapter created in onCreateView, and re-reads the whole queue from the
		// core rather than using the event's payload.
		if (!checkActivityValid()) return;
		if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode) {
			mFreeModeSpeakAdapter.setNewSpeakShow(isNewSpeakShow);
			if (mediaMicFreeCore.getQueneMicSpeaker() != null) {
				MLog.info(TAG, "#updateCurrentChannelInfo MicSpeaker Size = %d", mediaMicFreeCore.getQueneMicSpeaker().size());
			}
			// setData accepts null, leaving the grid empty.
			mFreeModeSpeakAdapter.setData(mediaMicFreeCore.getQueneMicSpeaker());
		}
	}

	/**
	 * Grid layout values, all in pixels; horizontalSpacing and screenWidth are recomputed on every
	 * orientation layout.
	 */
	private GridView mFreeModeSpeakList;
	private MicFreedomSpeakerAdapter mFreeModeSpeakAdapter;
	private int horizontalSpacing;
	private int landscapeMarginTopDistance;
	private int portraitMarginTopDistance;
	private int verticalSpacingOne;
	private int verticalSpacingTwo;
	private int screenWidth;

	private View rootView;

	@Override
	public void onEventBind() {
		// Created lazily and kept, so rebinding reuses one binder.
		if (mMicFreedomSpeakerComponentSniperEventBinder == null) {
			mMicFreedomSpeakerComponentSniperEventBinder = new MicFreedomSpeakerComponent$$EventBinder();
		}
		mMicFreedomSpeakerComponentSniperEventBinder.bindEvent(this);
	}

	@Override
	public void onEventUnBind() {
		if (mMicFreedomSpeakerComponentSniperEventBinder != null) {
			mMicFreedomSpeakerComponentSniperEventBinder.unBindEvent();
		}
	}
}

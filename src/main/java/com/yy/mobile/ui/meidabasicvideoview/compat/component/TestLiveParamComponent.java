/*
 * A debug panel fragment that shows channel, user, stream, quality and timing data as a column of
 * small text rows. onCreateView builds the rows, all hidden, under layout_container. onViewCreated
 * binds the bus handlers; init then registers this fragment as video debug and quality listener,
 * fills the channel rows and subscribes to two live bus events. Every row update goes through
 * setTextViewString, which shows a row for non-empty text, hides it for empty text and moves to
 * the main thread when needed. onDestroyView releases listeners and Rx subscriptions first and the
 * bus binding last.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelLeaveResult;
import com.yy.mobile.plugin.main.events.SuperAdditionInfoEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.VideoQualityManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.videodebuginfo.VideoDebugInfoManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.d.VideoDebugInfoListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoDebugInfo;
import com.yy.mobile.sdkwrapper.yylive.media.events.AnchorBroadcastDataEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.NoVideoInfoEvent;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.timing.ChannelTimeRecorder;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.LiveBusHolder;
import com.bratevik.utils.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class TestLiveParamComponent extends Component implements VideoQualityListener, VideoDebugInfoListener {
	private static final String TAG = "TestLiveParamComponent";
	protected TextView channelAndMedia;
	protected TextView myUid;
	protected TextView channelInfo;
	protected TextView channelTpl;
	protected TextView audioState;
	protected TextView mTvStreamName;
	protected TextView mTvVideoInfo;
	protected TextView mTvAnchorEndBroadcast;
	protected TextView lineQuality;
	/** 无视频提示 */
	protected TextView noVideoInfoView;

	/**
	 * Bound to the main looper; setTextViewString posts row updates here when it is called from
	 * another thread.
	 */
	private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());
	protected TextView slipTime;
	protected TextView leaveChannelTime;
	protected TextView joinchannelTime;
	protected TextView arriveAndfirstFrametime;
	protected TextView totalTime;
	/** 直播间主播收播信息*/
	protected TextView auchorInfo;
	protected TextView anchorInfoExt;
	/** 打印左右声道最小buffer值*/
	protected TextView gameMinBuffer;
	private View mRootView;

	private float textSize = 9f;
	/**
	 * Parsed by Color.parseColor as an #AARRGGBB string, so the first two hex digits are alpha.
	 */
	private String textBackColor = "#e6D6D0D2";

	/*** audio --状态回调 */
	private int mMediaAudioState = 1;
	/**
	 * Holds the live bus subscriptions made in registerMediaVideoEvent. unInit clears it, which
	 * disposes them but leaves the container usable when the next view calls init again.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without attaching it to the container. mRootView must be set before
		// initTestView, because that method looks up layout_container inside it.
		mRootView = inflater.inflate(R.layout.layout_live_param, container, false);
		initTestView();
		return mRootView;
	}

	private EventBinder mTestLiveParamComponentSniperEventBinder;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The binder is created once per fragment and kept across view recreations; its own flag
		// decides whether a repeated bindEvent does anything.
		if (mTestLiveParamComponentSniperEventBinder == null) {
			mTestLiveParamComponentSniperEventBinder = new TestLiveParamComponent$$EventBinder();
		}
		// Binding happens before init, so bus handlers can run while the rows are first being
		// filled. The rows already exist at that point because onCreateView created them.
		mTestLiveParamComponentSniperEventBinder.bindEvent(this);
		super.onViewCreated(view, savedInstanceState);
		init();
	}

	@Override
	public void onDestroyView() {
		unInit();
		super.onDestroyView();
		if (mTestLiveParamComponentSniperEventBinder != null) {
			mTestLiveParamComponentSniperEventBinder.unBindEvent();
		}
	}

	private void init() {
		addObserver();
		setChannelInfo();
		setMediaText();
		registerMediaVideoEvent();
	}

	private void unInit() {
		removeObserver();
		disposables.clear();
	}

	private void initTestView() {
		MLog.info(TAG, "initTestView " );

		// Rows are appended in the order below, which is their top-to-bottom order on screen. Each
		// stays GONE until it first receives non-empty text.
		LinearLayout mTestLayoutHead = mRootView.findViewById(R.id.layout_container);
		channelAndMedia = initTextView(mTestLayoutHead);
		myUid = initTextView(mTestLayoutHead);
		mTvStreamName = initTextView(mTestLayoutHead);
		mTvVideoInfo = initTextView(mTestLayoutHead);
		mTvAnchorEndBroadcast = initTextView(mTestLayoutHead);
		lineQuality = initTextView(mTestLayoutHead);
		channelInfo = initTextView(mTestLayoutHead);
		channelTpl = initTextView(mTestLayoutHead);
		audioState = initTextView(mTestLayoutHead);
		noVideoInfoView = initTextView(mTestLayoutHead);

		slipTime = initTextView(mTestLayoutHead);
		leaveChannelTime = initTextView(mTestLayoutHead);
		joinchannelTime = initTextView(mTestLayoutHead);
		arriveAndfirstFrametime = initTextView(mTestLayoutHead);
		totalTime = initTextView(mTestLayoutHead);
		auchorInfo = initTextView(mTestLayoutHead);
		anchorInfoExt = initTextView(mTestLayoutHead);
		gameMinBuffer = initTextView(mTestLayoutHead);
	}

	/**
	 * Builds one row with wrap-content size, 4dp left padding converted to pixels, black text on
	 * textBackColor, and line spacing of 1.5x plus 1px, then appends it to the container. It calls
	 * getActivity(), so it must run while the fragment is attached.
	 */
	private TextView initTextView(ViewGroup mTestLayoutHead) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		FragmentActivity context = getActivity();
		TextView textView = new TextView(context);
		textView.setPadding((int) DisplayUtils2.convertDpToPixel(4f, context), 0, 0, 0);
		textView.setTextSize(textSize);
		textView.setBackgroundColor(Color.parseColor(textBackColor));
		textView.setTextColor(Color.BLACK);
		textView.setLayoutParams(params);
		textView.setVisibility(View.GONE);
		textView.setLineSpacing(1f, 1.5f);
		mTestLayoutHead.addView(textView);
		return textView;
	}


	/**
	 * Refreshes every channel row by rereading the channel core through setChannelInfo, rather
	 * than taking data from the event.
	 */
	@BusEvent(sync = true)
	public void onRequestJoinChannelExist(ChannelLeaveResult channelLeaveResult) {
		channelLeaveResult.getChannelInfo();
		channelLeaveResult.getError();
		setChannelInfo();
	}

	/**
	 * Performs the same full refresh through setChannelInfo when the channel info load event
	 * arrives.
	 */
	@BusEvent(sync = true)
	public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
		event.getInfo();
		setChannelInfo();
	}

	/**
	 * Resets the audio state to 1 and rewrites the state row. Passing "" to the no-video row and
	 * both anchor rows makes setTextViewString hide them instead of showing empty boxes.
	 */
	@BusEvent(sync = true)
	public void leaveCurrentChannel(ChannelInfoEvent event) {
		event.getInfo();
		mMediaAudioState = 1;

		setTextViewString(audioState, "audioState:NoAudio");

		setTextViewString(channelAndMedia, "channelState:" + CoreManagerBase.getChannelLinkCore().getChannelState());
		setTextViewString(noVideoInfoView , "");
		setTextViewString(auchorInfo,"");
		setTextViewString(anchorInfoExt,"");
	}

	private void registerMediaVideoEvent() {
		//主播收播等事件
		registerAnchorBroadcastDataEvent();
		registerNoVideoInfoEvent();
	}

	private void registerNoVideoInfoEvent() {
		// observeOn moves accept to the main thread, so setTextViewString updates the row
		// directly. Stream errors go to the tagged error consumer instead of the subscriber.
		disposables.add(LiveBusHolder.getInstance().register(NoVideoInfoEvent.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<NoVideoInfoEvent>() {
					@Override
					public void accept(@NonNull NoVideoInfoEvent event) throws Exception {
						setTextViewString(noVideoInfoView , "noVideoInfo:" + event.reason);
					}
				}, RxUtils.errorConsumer(TAG, "NoVideoInfoEventArgs error")));
	}

	private void registerAnchorBroadcastDataEvent() {
		// Puts the anchor's uid, group, stream id and both data collections on separate lines. The
		// collections are joined by string concatenation, so their toString form is what appears
		// on screen.
		disposables.add(LiveBusHolder.getInstance().register(AnchorBroadcastDataEvent.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<AnchorBroadcastDataEvent>() {
					@Override
					public void accept(@NonNull AnchorBroadcastDataEvent event) throws Exception {
						if (null != event){
							setTextViewString(auchorInfo,"auchorInfo:uid:"+event.uid +" \nuserGroupId:"+ event.userGroupId+" \nstreamId:"+ event.streamId+" \nintDatas:"+ event.intDatas +" \nstrDatas:"+ event.stringDatas);
						}
					}
				}, RxUtils.errorConsumer(TAG, "AnchorBroadcastDataEventArgs error")));
	}

	/**
	 * Reads all values from the channel core at each call instead of caching them, which lets any
	 * bus handler call it. When LoginUtil reports uid 0, the anonymous uid is shown instead. The
	 * call also refreshes the audio and timing rows.
	 */
	private void setChannelInfo() {
		ChannelInfo currentChannel = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
		setTextViewString(channelAndMedia, "channelState:" + CoreManagerBase.getChannelLinkCore().getChannelState());
		long uid = LoginUtil.getUid();
		if (uid == 0) {
			uid = LoginUtil.getAnoymousUid();
		}
		setTextViewString(myUid, "myUid:" + uid);
		setTextViewString(channelInfo, "channelInfo:" + currentChannel.topASid + "/" + currentChannel.topSid + "/" + currentChannel.subSid);
		// A null business id is printed as the word null; for example, template 5 with no business
		// id gives channelTpl:5/null.
		setTextViewString(channelTpl, "channelTpl:" + CoreManagerBase.getChannelLinkCore().getTemplateId() + "/" + (BusinessIdHolder.getCurrentBussinessId()==null?"null":BusinessIdHolder.getCurrentBussinessId()));
		getMediaAudioState(mMediaAudioState);
		setChannelTime();
	}

	private void setChannelTime() {
		// Each value is read from the ChannelTimeRecorder singleton at call time, so these rows
		// change only when setChannelInfo runs again.
		setTextViewString(slipTime, "slipTime :" + ChannelTimeRecorder.instance().getSlipTimeOver());
		setTextViewString(leaveChannelTime, "leaveChannelTime :" + ChannelTimeRecorder.instance().getLeaveChannelTimeOver());
		setTextViewString(joinchannelTime, "joinchannelTime :" + ChannelTimeRecorder.instance().getJoinChannelTimeOver());
		setTextViewString(arriveAndfirstFrametime, "arriveTime/firstFrametime :" + ChannelTimeRecorder.instance().getArriveMediaTimeOver() + "/" + ChannelTimeRecorder.instance().getFirstFrameOver());
		setTextViewString(totalTime, "totalTime :" + ChannelTimeRecorder.instance().getAllTimeOver());
		setTextViewString(gameMinBuffer, "minBuffer :" + ChannelTimeRecorder.instance().getGameMinBuffer());
	}


	/**
	 * Maps the state code to a label: 1 gives NoAudio, 2 gives RecvAudio, 3 gives RecvNoAudio. Any
	 * other value leaves the row unchanged.
	 */
	private void getMediaAudioState(int state) {
		switch (state) {
			case 2:
				setTextViewString(audioState, "audioState:RecvAudio");
				break;
			case 1:
				setTextViewString(audioState, "audioState:NoAudio");
				break;
			case 3:
				setTextViewString(audioState, "audioState:RecvNoAudio");
				break;
			default:
				break;
		}

	}

	/**
	 * When getSuperAddition is true, the new info is appended to the row's visible text after its
	 * prefix. For example, "anchorInfoExt:A" becomes "anchorInfoExt:AB".
	 */
	@BusEvent(sync = true)
	public void addChannelMediaAnchorInfoExt(SuperAdditionInfoEvent event) {
		// When getSuperAddition is false, the row is replaced outright. When it is true and the
		// row is hidden, prev stays empty, so info "B" gives anchorInfoExt:B. A null info is
		// concatenated as the text null.
		String auchorInfoStr = event.getInfo();
		if (event.getSuperAddition()) {
			// A hidden row counts as empty. Text left in a row that leaveCurrentChannel hid with
			// "" is therefore not carried over.
			String prev = anchorInfoExt.getVisibility() == View.VISIBLE && anchorInfoExt.getText() != null ? anchorInfoExt.getText().toString() : "";
			if (prev.startsWith("anchorInfoExt:")) {
				prev = prev.substring("anchorInfoExt:".length());
			}
			setTextViewString(anchorInfoExt, "anchorInfoExt:" + prev + auchorInfoStr);
		} else {
			setTextViewString(anchorInfoExt, "anchorInfoExt:" + auchorInfoStr);
		}

	}

	/**
	 * On the main thread the row changes immediately. From any other thread the same change is
	 * posted to handler and runs later, so the row still shows its old state right after the call.
	 * A null view is ignored. Null or empty text hides the row but keeps its old text.
	 */
	public void setTextViewString(final TextView view, final String text) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			if (view != null) {
				if (!TextUtils.isEmpty(text)) {
					view.setVisibility(View.VISIBLE);
					view.setText(text);
				} else {
					view.setVisibility(View.GONE);
				}
			}
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (view != null) {
						if (!TextUtils.isEmpty(text)) {
							view.setVisibility(View.VISIBLE);
							view.setText(text);
						} else {
							view.setVisibility(View.GONE);
						}
					}
				}
			});
		}
	}

	private void setMediaText() {
		setTextViewString(channelAndMedia, "channelState:" + CoreManagerBase.getChannelLinkCore().getChannelState());
	}

	private void addObserver() {
		// Removing first keeps this fragment from being registered twice if addObserver runs
		// again.
		removeObserver();
		VideoDebugInfoManager.getInstance().addVideoDebugInfoUpdateListener(this);
		VideoQualityManager.getInstance().addVideoQualityChangeListener(this);
	}

	private void removeObserver() {
		VideoDebugInfoManager.getInstance().removeVideoDebugInfoUpdateListener(this);
		VideoQualityManager.getInstance().removeVideoQualityChangeListener(this);
	}

	@Override
	public void onVideoDebugInfoUpdate(List<VideoDebugInfo> debugInfoList) {
		// Only the first entry is shown; a list with no entries leaves both rows unchanged.
		if (CollectionUtils.size(debugInfoList) > 0) {
			VideoDebugInfo debugInfo = debugInfoList.get(0);
			// String.valueOf prints null for a null stream list instead of throwing.
			String streamList = String.valueOf(debugInfo.videoStreamList);
			setTextViewString(mTvStreamName, "流名称: " + streamList);
			String vw = debugInfo.encodeVideoResolution;
			String decodeVideoResolution = debugInfo.decodeVideoResolution;
			String encodeBitRate = debugInfo.encodeBitRate;
			String audienceCodeRateRange = debugInfo.audienceCodeRateRange;
			String bitRateList = debugInfo.bitRateList;
			String selectedBitRate = debugInfo.selectedBitRate;
			String decodeBitRate = debugInfo.decodeBitRate;
			String decodeFrameRate = debugInfo.decodeFrameRate;
			String decodeType = debugInfo.decodeType;
			String encodeType = debugInfo.encodeType;
			String rtt = debugInfo.rttInMs;
			String multiVideoInfo = debugInfo.multiVideoInfo;
			String playStatusInfo = debugInfo.playStatusInfo;
			// All fields are joined into one multi-line row, so mTvVideoInfo grows to one line per
			// label, and null fields print as null.
			String debugMsg = "                  大概20秒刷新一次" +
					"\n编码分辨率: " + vw +
					"\n解码分辨率: " + decodeVideoResolution +
					"\n主播端编码码率: " + encodeBitRate +
					"\n观众端码率范围：" + audienceCodeRateRange +
					"\n码率列表: " + bitRateList +
					"\n观众端选择码率: " + selectedBitRate +
					"\n观众端解码码率: " + decodeBitRate +
					"\n观众端解码帧率: " + decodeFrameRate +
					"\n观众端解码类型: " + decodeType +
					"\n主播端编码类型: " + encodeType +
					"\nrtt: " + rtt +
					"\n多人连麦信息：" + multiVideoInfo +
					"\n播放状态: " + playStatusInfo +
					"\n";
			setTextViewString(mTvVideoInfo, debugMsg);
		}
	}

	/**
	 * Reads the current line and selected quality from the manager instead of from the callback
	 * arguments, so each of the three callbacks below shows the same current pair.
	 */
	private void updateLineQualityInfo() {
		String debugMsg = "当前线路: " + VideoQualityManager.getInstance().getCurrentVideoLine() +
				" 清晰度: " + VideoQualityManager.getInstance().getSelectedVideoQuality().getName();
		setTextViewString(lineQuality, debugMsg);
	}

	@Override
	public void onUpdateAvaliableVideoQualities(List<AudienceVideoQuality> qualityList) {
		updateLineQualityInfo();
	}

	@Override
	public void onUpdateStreamLineInfo(Map<Integer, List<AudienceVideoQuality>> map) {
		updateLineQualityInfo();
	}

	@Override
	public void onUpdateCurStreamLine(Integer line, AudienceVideoQuality quality) {
		updateLineQualityInfo();
	}
}

/*
 * Runs the top strip of a live room, which shows the contribution total, an ad icon that can
 * replace it, an hour-rank badge with animated tips, and a week-star badge. onViewCreated and
 * onJoinChannelSuccess send queries to core services. The replies come back as bus events, such as
 * live count, week total, hour rank, room id and week-star rank, and each handler updates the
 * views. Three fields are shared. mCurrentHourRank, mHourRankResult and mTotalRichRank decide
 * whether the label shows the plain total or stays in hour-rank mode. onCreateView must create the
 * week-star controller before onViewCreated adds its view, and onDestroy removes the runnables the
 * class keeps references to.
 */
package com.yy.mobile.ui.richtop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.AdRemovedEvent;
import com.duowan.mobile.entlive.events.AdvertisementEvent;
import com.duowan.mobile.entlive.events.AnchorMapEvent;
import com.duowan.mobile.entlive.events.AnchorMapResultEvent;
import com.duowan.mobile.entlive.events.EntErrorEvent;
import com.duowan.mobile.entlive.events.IntLongEvent;
import com.duowan.mobile.entlive.events.LongEvent;
import com.duowan.mobile.entlive.events.UserRankResultEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.RoomInfo;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.channelofficialInfo.uicore.ChannelInfoOfficialUICore;
import com.yy.mobile.ui.noble.NobleSaleNotifyController;
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore;
import com.yy.mobile.ui.richtop.core.HourRankCore;
import com.yy.mobile.ui.richtop.core.RichTopCore;
import com.yy.mobile.ui.richtop.ui.RichTopComponent;
import com.yy.mobile.ui.richtop.ui.RichTopFragment;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.weekstar.WeekStarController;
import com.yy.mobile.ui.weekstar.core.WeekStarService;
import com.yy.mobile.util.CloseUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.advertisement.Advertisement;
import com.garvato.core.advertisement.AdvertisementService;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.event.richtop.RichTopWidthEvent;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 *
 * 顶部主播区域
 *
 */
public class  RichTopAccess extends AbstractViewController implements View.OnClickListener, EventCompat{
	/**
	 * Set once in the constructor. It picks which layout createView inflates, which view ids
	 * onViewCreated looks up, and whether needResetLayoutPosition moves the views.
	 */
	private EnvType mEnvType;

	/**
	 * Posted on newRichTopLayout to report its width after layout. The reference is kept so a
	 * pending post can be removed before a new one is posted, and again in onDestroy.
	 */
	private Runnable mRichtopSizeChangeRunnable;
	ImageView ivAd;
	AdvertisementService mAdvertisementCore;
	private RelativeLayout newRichTopLayout;
	private RelativeLayout addWeekStarLayout;
 	private TextView tvWeekstarInfo;
	private TextView tvWeekstarMobileLiveInfo;
	private RelativeLayout weekStarBroadcastRelativelayout;
	private RelativeLayout weekStarBroadcastMobileLiveRelativelayout;
	/**
	 * Shows the label with the total while no hour rank is active, and is hidden while an ad is
	 * shown.
	 */
	protected TextView tvRichTop;
	/**
	 * Holds only the formatted number. It stays visible next to the ad icon when an ad replaces
	 * the label.
	 */
	protected TextView tvVal;
	/**
	 * Created lazily in onEventBind and reused, so repeated bind/unbind cycles share one binder.
	 */
	private EventBinder mRichTopAccessSniperEventBinder;
	public static final String MOBILETYPE = "mobile live";
	/**
	 * Extra click handlers run after showRichTop, in the order they were added; a listener added
	 * twice runs twice.
	 */
	ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
	protected static final String TAG = "RichTopAccess";
	NobleSaleNotifyController nobleSaleNotifyController;
	/**
	 * Last total passed to setRichTopTextViewText. It is stored even while hour-rank mode blocks
	 * the text update, so hideHourRank can restore it later; -1 means nothing to restore.
	 */
	protected long mTotalRichRank = -1;
    // 5Mins
	public static int TIME_INTERVAL = 5 * 60 * 1000;

	/**
	 * View ids of the mobile-live layout held as instance fields, so a subclass can point the
	 * lookups in onViewCreated and the RIGHT_OF rules in needResetLayoutPosition at other ids.
	 */
	public int mobile_live_new_richtop_layout = R.id.mobile_live_new_richtop_layout;
	public int moble_live_add_week_star_layout = R.id.moble_live_add_week_star_layout;
	public int weekstar_broadcast_anmi_mobile_live = R.id.weekstar_broadcast_anmi_mobile_live;
	public int tv_info_weekstar_broadcast_moblie_live = R.id.tv_info_weekstar_broadcast_moblie_live;

	@Override
	protected void onCreatePrepare(Bundle savedInstanceState) {
		super.onCreatePrepare(savedInstanceState);
	}

	public RichTopAccess(EnvType type) {
		mEnvType = type;
		MLog.info(TAG, " richTop type =  " + type);
	}

	/**
	 * initWeekStar must run here, before onViewCreated, because onViewCreated adds
	 * weekStarController's view to the week-star container without a null check on the controller.
	 */
	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG,"[onCreateView],mEnvType::"+mEnvType);
		}
		mRootView = createView(inflater, container, mEnvType);
		initWeekStar();
		return mRootView;
	}

	/**
	 * When inflate is given container as its root, Android attaches the layout and returns the
	 * container itself, so mRootView is then the container and later lookups search all of it. The
	 * other branch returns the inflated layout unattached.
	 */
	@SuppressLint("InflateParams")
	protected View createView(LayoutInflater inflater, ViewGroup container, EnvType type) {
		boolean isMobileliveType = mEnvType == EnvType.OPEN_LIVE;
		// A multi-mic room uses the mobile-live layout only when the logged-in user currently
		// holds the top mic.
		boolean myMicQueue = mEnvType == EnvType.MULTI_MIC_OPEN_LIVE && CoreManager.getCore(BaseChannelCore.class).getCurrentTopMicId() == LoginUtil.getUid();
		if (isMobileliveType || myMicQueue) {
			View baseView = inflater.inflate(R.layout.mobile_live_rich_top, container);
			return baseView;
		} else {
			final View baseView = inflater.inflate(R.layout.layout_richtop_view, null);
			return baseView;
		}
	}

	@Override
	protected void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs first so an official-program channel hides the whole root before any text or ad
		// work happens.
		officeHideRichTop();
		// The lookups must match the layout createView chose. For MULTI_MIC_OPEN_LIVE the top-mic
		// test is repeated here; if the top mic changed in between, the ids do not match the
		// inflated layout and the fields stay null.
		if (mEnvType == EnvType.OPEN_LIVE) {
			newRichTopLayout = (RelativeLayout) mRootView.findViewById(mobile_live_new_richtop_layout);
			addWeekStarLayout = (RelativeLayout) mRootView.findViewById(moble_live_add_week_star_layout);
			weekStarBroadcastMobileLiveRelativelayout=(RelativeLayout) mRootView.findViewById(weekstar_broadcast_anmi_mobile_live);
			tvWeekstarMobileLiveInfo= (TextView) mRootView.findViewById(tv_info_weekstar_broadcast_moblie_live);
		} else if (mEnvType == EnvType.MULTI_MIC_OPEN_LIVE) {
			boolean myMicQueue = CoreManager.getCore(BaseChannelCore.class).getCurrentTopMicId() == LoginUtil.getUid();
			if (myMicQueue) {
				newRichTopLayout = (RelativeLayout) mRootView.findViewById(mobile_live_new_richtop_layout);
				addWeekStarLayout = (RelativeLayout) mRootView.findViewById(moble_live_add_week_star_layout);
			} else {
				newRichTopLayout = (RelativeLayout) mRootView.findViewById(R.id.new_richtop_layout);
				addWeekStarLayout = (RelativeLayout) mRootView.findViewById(R.id.add_week_star_layout);
			}
		} else if (mEnvType == EnvType.LIVE) {
			newRichTopLayout = (RelativeLayout) mRootView.findViewById(R.id.new_richtop_layout);
			addWeekStarLayout = (RelativeLayout) mRootView.findViewById(R.id.add_week_star_layout);
			weekStarBroadcastRelativelayout=(RelativeLayout) mRootView.findViewById(R.id.weekstar_broadcast_anmi);
			tvWeekstarInfo= (TextView) mRootView.findViewById(R.id.tv_info_weekstar_broadcast);
		}
		// The null checks matter because an env type whose layout lacks these containers leaves
		// the fields null.
		if (addWeekStarLayout != null) {
			addWeekStarLayout.addView(weekStarController.getView());
		}
		if (newRichTopLayout != null) {
			newRichTopLayout.setOnClickListener(this);
		}
		// tv_richtop and tv_val are looked up with no null handling, so every layout used here
		// must contain them.
		tvRichTop = (TextView) mRootView.findViewById(R.id.tv_richtop);
		int textColor = ServiceLocator.color(R.color.main_bg_color);
		tvRichTop.setTextColor(textColor);
		tvVal = (TextView) mRootView.findViewById(R.id.tv_val);
		ivAd = (ImageView) mRootView.findViewById(R.id.iv_ad);
		mAdvertisementCore = CoreManager.getCore(AdvertisementService.class);
		// Shows 0 at once; mCurrentHourRank starts at -2, so the text is actually written now.
		setRichTopTextViewText(0);
		ChannelInfo channelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
		// Queries run only when a channel is known (topSid > 0). Their replies arrive in
		// onQueryLiveCountRsp and onQueryWeekTotalRsp.
		if (channelInfo.topSid > 0) {
			MLog.info(TAG, "richtop view onEntertaimentTemplateInit");
			ChannelInfo currentChannelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
			CoreManager.getCore(RichTopCore.class).queryLiveCount(currentChannelInfo.topSid, currentChannelInfo.subSid, LoginUtil.getUid());
			CoreManager.getCore(RichTopCore.class).queryWeekTotal();
			// With no current ad, the default logo is pushed to the official-program listeners so
			// that screen still has a picture.
			if (null != mAdvertisementCore.getCurrentAd()) {
				updateAd(mAdvertisementCore.getCurrentAd());
			} else {
				BitmapDrawable bitmap = (BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.lr_official_live_room_default_logo);
				if (null != bitmap) {
					setOfficeRichTopAdLogo(bitmap.getBitmap());
					CoreManager.getCore(ChannelInfoOfficialUICore.class).setOfficialProgramLogo(getActivity().getResources().getDrawable(
							R.drawable.official_defaultlogo));
				}
			}
		}
		if (CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
			// Waits 100 ms so the root view has a window position when nobleSaleRunnable measures
			// it.
			getHandler().postDelayed(nobleSaleRunnable, 100);
		}
		// Starts the week-star chain (isRequest) and forces one hour-rank query by setting the
		// flag before queryHourRank checks it.
		if(CoreManager.getCore(BaseChannelCore.class).getChannelState() == ChannelState.In_Channel){
			isRequest(CoreManager.getCore(BaseChannelCore.class).getCurrentTopMicId());
			isNeedReqHourRank = true;
			queryHourRank();
		}
		recoveryRichTopView(tvRichTop);
		needResetLayoutPosition();
	}

	@Override
	protected void onDestroy() {
		if (newRichTopLayout != null) {
			newRichTopLayout.removeCallbacks(mRichtopSizeChangeRunnable);
		}
		if (getHandler() != null) {
			getHandler().removeCallbacks(checkHourRankRunnable);
		}
		clearHourRankData();
		getHandler().removeCallbacks(nobleSaleRunnable);
		RichTopComponent.clean();
		if (nobleSaleNotifyController != null) {
			nobleSaleNotifyController.destroy();
		}
		nobleSaleNotifyController = null;
		if (weekStarController != null) {
			weekStarController.destroy();
			weekStarController = null;
		}
		super.onDestroy();
	}

	/**
	 * Resets every per-channel state when a new channel loads. recoveryHourRank puts
	 * mCurrentHourRank back to -2, so the next setRichTopTextViewText(0) really clears the label.
	 */
	@BusEvent(sync = true)
	public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
		ChannelInfo info = event.getInfo();
		MLog.info(TAG, "onJoinChannelSuccess richtop view ");
		hideWeekStarLayout();
		isSwithChannel = true;
		isNeedReqHourRank = true;
		recoveryHourRank();
		setRichTopTextViewText(0);
		//reset live
		CoreManager.getCore(RichTopCore.class).setLiveRichTop(false);
		CoreManager.getCore(RichTopCore.class).queryLiveCount(info.topSid,info.subSid,LoginUtil.getUid());
		CoreManager.getCore(RichTopCore.class).queryWeekTotal();
		queryHourRank();
		officeHideRichTop();
		needResetLayoutPosition();
	}

	/**
	 * True only for a real sub-channel. For example, top 100 with sub 200 gives true; top 100 with
	 * sub 100, or sub 0, gives false.
	 */
	public boolean isSubChannel() {
		boolean isSubChannel = false;
		ChannelInfo info = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
		if (info != null && info.topSid > 0 && info.subSid > 0 && info.topSid != info.subSid) {
			isSubChannel = true;
		}
		return isSubChannel;
	}

	/**
	 * False when the owner uid is unknown (0), even if someone holds the top mic.
	 */
	public boolean isChannelOw() {
		return CoreManager.getChannelLinkCore().getChannelOwUid() > 0 && CoreManager.getChannelLinkCore().getChannelOwUid() == CoreManager
				.getChannelLinkCore().getCurrentTopMicId();
	}

	/**
	 * Counts delayed retries after a rejected hour-rank reply, capped at 3. clearHourRankData
	 * resets it.
	 */
	private int retryTimes = 0;
	private static int HOUR_RANK_TOP10 = 10;
	private static int HOUR_RANK_TOP50 = 50;
	/**
	 * Sends a query only when isNeedReqHourRank is set. The flag is cleared only for a positive
	 * top-mic uid, so a query sent with uid 0 leaves it set and the next call queries again. The
	 * cast requires the registered RichTopCore to also be an HourRankCore.
	 */
	public void queryHourRank(){
		long topMicUid = CoreManager.getChannelLinkCore().getCurrentTopMicId();
		if(isNeedReqHourRank) {
			if(topMicUid > 0){
				isNeedReqHourRank = false;;
			}
			((HourRankCore)CoreManager.getCore(RichTopCore.class)).queryHourRank(topMicUid);
		}
	}

	/**
	 * Returns the strip to plain contribution mode. It clears the rank state, stops any running
	 * tip animation, hides the tip and badge, and restores the label style.
	 */
	protected void recoveryHourRank(){
		clearHourRankData();
		if (animatorSet != null) {
			animatorSet.cancel();
		}
		if (mHourRankAnimTips != null) {
			mHourRankAnimTips.setVisibility(View.GONE);
		}
		recoveryRichTopView(tvRichTop);
		if(mHourRankLayout != null){
			mHourRankLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * Setting -2 is what lets setRichTopTextViewText write the label again. -1 for mHourRankResult
	 * makes the next reply count as the first, so it shows no change tip.
	 */
	public void clearHourRankData() {
		mCurrentHourRank = -2;
		mTotalRichRank = -1;
		mHourRankResult = -1;
		retryTimes = 0;
	}

	/**
	 * Hour-rank views are looked up lazily by initHourRankView, the first time a reply passes the
	 * checks in onQueryHourRankInfoRsp. Until then they are null.
	 */
	private View mHourRankLayout;
	private View mHourRankNumLayout;
	private ImageView mHourRankImg;
	private TextView mHourRankNum;
	private ImageView mHourRankNumBg;
	private TextView mHourRankAnimTips;

	/**
	 * Safe to call repeatedly; each view is looked up only while its field is still null. The
	 * click handler opens the hour list page for the top-mic uid. It falls back to the video
	 * stream uid when nobody holds the top mic, and reports a different statistic code depending
	 * on whether the current rank is between 1 and 50.
	 */
	public void initHourRankView() {
		if (mHourRankLayout == null) {
			mHourRankLayout = mRootView.findViewById(R.id.hour_rank_layout);
			mHourRankLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					long topMicUid = CoreManager.getChannelLinkCore().getCurrentTopMicId();
					if (topMicUid == 0) {
						topMicUid = CoreManager.getMediaCore().getVideoStreamUid();
					}
					if (mCurrentHourRank <= HOUR_RANK_TOP50 && mCurrentHourRank > 0) {
						CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51010", "0025");
					} else {
						CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51010", "0026");
					}
					CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(
							RichTopAccess.this.getActivity(), MobileLiveUrls.hoursListUrl + "?uid=" + topMicUid);

				}
			});
		}
		if (mHourRankImg == null) {
			mHourRankImg = (ImageView) mRootView.findViewById(R.id.hour_rank_img);
		}
		if (mHourRankNum == null) {
			mHourRankNum = (TextView) mRootView.findViewById(R.id.hour_rank_num);
		}
		if (mHourRankAnimTips == null) {
			mHourRankAnimTips = (TextView) mRootView.findViewById(R.id.hour_rank_anim_tips);
		}
		if (mHourRankNumBg == null) {
			mHourRankNumBg = (ImageView) mRootView.findViewById(R.id.hour_rank_img_bg);
		}
		if (mHourRankNumLayout == null) {
			mHourRankNumLayout = mRootView.findViewById(R.id.layout_hour_rank_num);
		}
	}

	/**
	 * Writes 0 into the label, but only if no hour rank is active. leaveCurrentChannel below
	 * handles the same event type to hide the week star and hour rank.
	 */
	@BusEvent
	public void onLeaveCurrentChannel(ChannelInfoEvent event) {
		setRichTopTextViewText(0);
		MLog.debug(TAG, "leave liveroom");
	}


	/**
	 * -2 means plain mode, where the label shows the total. -1 means the badge is shown without a
	 * number (after result 3, or a rank outside the top 50). A positive value is the rank on
	 * screen.
	 */
	protected int mCurrentHourRank = -2;

	/**
	 * Result code of the last handled reply. While it is -1, rank-change tips are not shown, so
	 * entering a room shows no "rose/fell" animation.
	 */
	private int mHourRankResult = -1;

	/**
	 *
	 * @param tips 展示的内容
	 * @param type 0 隐藏名次，1 隐藏小时榜，2 只展示提示
	 * @param delay 提示停留时长
	 */
	public void hideHourRank(final String tips, final int type, long delay) {
		// Requires initHourRankView to have run, because mHourRankLayout is read without a null
		// check. A badge that is not visible is left as it is.
		if(mHourRankLayout.getVisibility() != View.VISIBLE){
			return;
		}
		// The tip is animated only when an earlier reply exists, or when the call only shows a tip
		// (type 2). Otherwise the hide takes effect at once with no tip.
		if(mHourRankResult != -1 || (mHourRankResult == -1 && type == 2)){
			long swipeDelay = delay;
			startHourRankTipsAnim(mHourRankAnimTips, tips, new MyAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The end callback can fire after the screen is gone, so the views are touched
					// only if the activity is still valid.
					if(checkActivityValid()) {
						if (type == 1) {
							if(mHourRankLayout != null) {
								mHourRankLayout.setVisibility(View.GONE);
							}
							recoveryRichTopView(tvRichTop);
							// The label is restored only when a total was recorded.
							// setRichTopTextViewText writes it only if mCurrentHourRank is already
							// back to -2, as the result-ended branch sets before calling here.
							if (mTotalRichRank >= 0) {
								setRichTopTextViewText(mTotalRichRank);
							}
						} else if (type == 0) {
							if(mHourRankNumLayout != null) {
								mHourRankNumLayout.setVisibility(View.GONE);
							}
							// Without the number the icon sits alone, so the 7 dp right padding
							// stands in for the space the number took.
							mHourRankImg.setPadding(0,0, DisplayUtils2.dip2px(getActivity(),7),0);
						}
					}
				}

				@Override
				public void onFirstAnimationEnd(Animator animation) {
					super.onFirstAnimationEnd(animation);
					if(type == 2 || type== 1) {
						if (mHourRankAnimTips != null) {
							mHourRankAnimTips.setEllipsize(TextUtils.TruncateAt.MARQUEE);
							mHourRankAnimTips.setSelected(true);
						}
					}
				}

				@Override
				public void onLastAnimationStart(Animator animation) {
					super.onLastAnimationStart(animation);
					if(type == 2|| type== 1) {
						if (mHourRankAnimTips != null) {
							mHourRankAnimTips.setEllipsize(TextUtils.TruncateAt.END);
						}
					}
				}

			}, swipeDelay);
		} else {
			if(checkActivityValid()) {
				if (type == 1) {
					if(mHourRankLayout != null) {
						mHourRankLayout.setVisibility(View.GONE);
					}
					recoveryRichTopView(tvRichTop);
					if (mTotalRichRank >= 0) {
						setRichTopTextViewText(mTotalRichRank);
					}
				} else if (type == 0) {
					if(mHourRankNumLayout != null) {
						mHourRankNumLayout.setVisibility(View.GONE);
					}
					mHourRankImg.setPadding(0, 0, DisplayUtils2.dip2px(getActivity(), 7), 0);
				}
			}
		}
	}

	private AnimatorSet animatorSet;
	/**
	 * Grows the tip from 1 to 500 px wide in 500 ms, holds it for delay ms, then shrinks it back
	 * to 1 px in 500 ms and hides it. With delay 2000 the tip is on screen for about 3000 ms.
	 * Empty tips keep the previous text. animListener may be null.
	 */
	public void startHourRankTipsAnim(final TextView tipsView, String tips, final MyAnimatorListener animListener, long delay) {
		if(tipsView == null) {
			return ;
		}
		if(!StringUtils2.empty(tips)){
			tipsView.setText(tips);
		}
		if(tipsView != null){
			tipsView.setVisibility(View.GONE);
		}
		if(mHourRankAnimTips != null) {
			mHourRankAnimTips.setEllipsize(TextUtils.TruncateAt.END);
		}
		// A running set is ended only after its children's listeners are removed, so the old run's
		// end callbacks (such as hiding the badge) do not fire over the new tip.
		if (animatorSet == null) {
			animatorSet = new AnimatorSet();
		} else {
			if(!StringUtils2.empty(animatorSet.getChildAnimations())) {
				for (Animator aninator : animatorSet.getChildAnimations()) {
					aninator.removeAllListeners();
					aninator.end();
				}
			}
			animatorSet.end();
			animatorSet = new AnimatorSet();
		}
		ValueAnimator showAnimator = ValueAnimator.ofInt( 1,500);
		showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if(tipsView == null) {
					return ;
				}
				int currentValue = (Integer) animation.getAnimatedValue();
				ViewGroup.LayoutParams params = tipsView.getLayoutParams();
				// Changes the width directly in pixels and calls requestLayout each frame. The
				// tip's layout params must therefore be writable, and 500 px is the full width on
				// every screen density.
				params.width = currentValue;
				tipsView.requestLayout();
			}
		});
		showAnimator.setDuration(500);
		showAnimator.addListener(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator animation) {
				if(animListener != null) {
					animListener.onFirstAnimationEnd(animation);
				}
			}
		});
		ValueAnimator hideAnimator = ValueAnimator.ofInt( 500, 1);
		hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if(tipsView == null) {
					return ;
				}
				int currentValue = (Integer) animation.getAnimatedValue();
				ViewGroup.LayoutParams params = tipsView.getLayoutParams();
				params.width = currentValue;
				tipsView.requestLayout();
				// The view is hidden only on the exact final value 1, which ofInt(500, 1) reaches
				// on the last frame.
				if(currentValue == 1){
					tipsView.setVisibility(View.GONE);
				}
			}
		});
		hideAnimator.addListener(new AnimatorListenerAdapter() {
			public void onAnimationStart(Animator animation) {
				if(animListener != null) {
					animListener.onLastAnimationStart(animation);
				}
			}

			public void onAnimationEnd(Animator animation) {
				if(animListener != null) {
					animListener.onAnimationEnd(animation);
				}
			}
		});
		hideAnimator.setDuration(500);
		// The hold time is the hide animator's start delay inside playSequentially, so it starts
		// counting only after the grow animation has finished.
		hideAnimator.setStartDelay(delay);
		animatorSet.playSequentially(showAnimator, hideAnimator);
		animatorSet.start();
		// Made visible after start, having been set GONE above, so the tip appears from width 1
		// and never flashes at its old size.
		tipsView.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds two hooks that startHourRankTipsAnim calls: after the grow animation ends and when the
	 * shrink animation starts. Both are empty unless overridden; onAnimationEnd is called after
	 * the shrink.
	 */
	public class MyAnimatorListener extends AnimatorListenerAdapter{

		public void onLastAnimationStart(Animator animation) {

		}

		public void onFirstAnimationEnd(Animator animation) {

		}
	}

	/**
	 * Upper bound, in ms, of the random wait before an hour-rank query after a mic change. It is
	 * replaced by each reply's rank field when that value is 0 or more; 0 disables the wait.
	 */
	private int mMaxDelayTimes = 3000;
	@BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
	public void onQueryHourRankInfoRsp(UserRankResultEvent event) {
		int mResult = event.mResult;
		long mUid = event.mUid;
		int mRank = event.mRank;
		int maxDelayTimes = event.rank;
		if(MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "hour-rank onQueryHourRankInfoRsp result=" + mResult + ",u=" + mUid + ",r=" + mRank + ",current=" + mCurrentHourRank
					+ ",richtop=" + mTotalRichRank + ",current result=" + mHourRankResult + ",m=" + maxDelayTimes + ",md=" + mMaxDelayTimes);
		}
		if (getHandler() != null) {
			getHandler().removeCallbacks(checkHourRankRunnable);
		}
		if(maxDelayTimes >= 0){
			mMaxDelayTimes = maxDelayTimes;
		}
		// A result-0 reply is ignored unless it is for the current top mic, that top mic is the
		// channel owner, and the room is not a sub-channel.
		if(mResult == 0 && (CoreManager.getChannelLinkCore().getCurrentTopMicId() == 0 || !isChannelOw()
				|| mUid != CoreManager.getChannelLinkCore().getCurrentTopMicId() || isSubChannel())){
			MLog.info(TAG, "hour-rank onQueryHourRankInfoRsp result=" + mResult +",u="
					+ mUid + ",r=" + mRank + ",current=" + mCurrentHourRank+ ",richtop=" + mTotalRichRank
					+ ",current result=" + mHourRankResult + ",topmic" + CoreManager.getChannelLinkCore().getCurrentTopMicId()
					+",issubchannel=" + isSubChannel()+ ",isChannelOw="+ isChannelOw() + ",mMaxDelayTimes=" + mMaxDelayTimes);
			// A retry is scheduled only when the reply was for the right user but the owner uid is
			// still unknown (0). It runs at most 3 times, 5 s apart, and each retry sets the flag
			// so queryHourRank really sends.
			if(CoreManager.getChannelLinkCore().getCurrentTopMicId() == mUid && mUid != 0 && !isSubChannel()
					&& retryTimes < 3 && CoreManager.getChannelLinkCore().getChannelOwUid() == 0) {
				retryTimes++;
				getHandler().postDelayed(new Runnable() {

					@Override
					public void run() {
						MLog.info(TAG, "hour-rank retryTimes=" + retryTimes);
						isNeedReqHourRank = true;
						queryHourRank();
					}
				}, 5 * 1000);
			}
			mHourRankResult = mResult;
			return;
		}
		initHourRankView();
		// update ui
		if(mResult == 0 || mResult==3) {
			// Rank 0 to 10 counts as top 10 and rank 11 to 50 as top 50, both with result 0.
			// Result 3, or a rank outside 0 to 50, takes the else branch below.
			if (mRank <= HOUR_RANK_TOP50 && mRank >= 0 && mResult != 3) {
				if (mRank <= HOUR_RANK_TOP10) { // 进入hour rank top10
					if (getHandler() != null) {
						getHandler().postDelayed(checkHourRankRunnable, TIME_INTERVAL);
					}
					mHourRankNumLayout.setVisibility(View.VISIBLE);
					mHourRankImg.setPadding(0,0,0,0);
					// Compares against the rank shown before. For example, previous 7 and new 4
					// shows the rise tip, and previous 4 and new 7 shows the fall tip. These tips
					// appear only after an earlier reply, never on the first one.
					if(mCurrentHourRank <= HOUR_RANK_TOP10 && mCurrentHourRank >= 0){
						if(mCurrentHourRank > 0 && mCurrentHourRank <= HOUR_RANK_TOP10){
							if(mHourRankLayout.getVisibility() == View.GONE) {
								mHourRankLayout.setVisibility(View.VISIBLE);
								mHourRankImg.setImageResource(R.drawable.hour_rank_top10);
								mHourRankNumBg.setImageResource(R.drawable.hour_rank_top10_bg);
								changeRichTopView(tvRichTop, R.color.color_hour_rank_top10, R.drawable.bg_hour_rank_right_corner);
							}
							if(mHourRankResult != -1) {
								if (mCurrentHourRank > mRank) {
									startHourRankTipsAnim(mHourRankAnimTips, "小时榜上升至第" + mRank + "名", null, 2000);
								} else if(mCurrentHourRank < mRank) {
									startHourRankTipsAnim(mHourRankAnimTips, "小时榜下降至第" + mRank + "名", null, 2000);
								}
							}
						}
					} else {
						mHourRankLayout.setVisibility(View.VISIBLE);
						mHourRankImg.setImageResource(R.drawable.hour_rank_top10);
						mHourRankNumBg.setImageResource(R.drawable.hour_rank_top10_bg);
						changeRichTopView(tvRichTop, R.color.color_hour_rank_top10,R.drawable.bg_hour_rank_right_corner);
						if(mHourRankResult != -1) {
							startHourRankTipsAnim(mHourRankAnimTips, "进入小时榜TOP10", null, 2000);
						}
					}
					// Ensures the badge is visible with top-10 styling in every path, including
					// previous rank 0, where the branches above change nothing.
					if(mHourRankLayout.getVisibility() == View.GONE){
						mHourRankLayout.setVisibility(View.VISIBLE);
						mHourRankImg.setImageResource(R.drawable.hour_rank_top10);
						mHourRankNumBg.setImageResource(R.drawable.hour_rank_top10_bg);
						changeRichTopView(tvRichTop, R.color.color_hour_rank_top10, R.drawable.bg_hour_rank_right_corner);
					}
					mCurrentHourRank = mRank;
					mHourRankNum.setText(String.valueOf(mRank));
				}else {
					if (getHandler() != null) {
						getHandler().postDelayed(checkHourRankRunnable, TIME_INTERVAL);
					}
					mHourRankNumLayout.setVisibility(View.VISIBLE);
					mHourRankImg.setPadding(0,0,0,0);
					// Previous rank 0 to 10 means the anchor just dropped out of the top 10.
					// Previous 11 to 50 needs no tip. Anything else (-2 or -1) means the anchor
					// has just entered the top 50.
					if(mCurrentHourRank >= 0 && mCurrentHourRank <= HOUR_RANK_TOP50){
						if(mCurrentHourRank <= HOUR_RANK_TOP10){
							mHourRankLayout.setVisibility(View.VISIBLE);
							changeRichTopView(tvRichTop, R.color.live_common_color_10,R.drawable.bg_hour_rank_right_corner);
							mHourRankImg.setImageResource(R.drawable.hour_rank_top50);
							mHourRankNumBg.setImageResource(R.drawable.hour_rank_top50_bg);
							if(mHourRankResult != -1) {
								startHourRankTipsAnim(mHourRankAnimTips, "掉出小时榜TOP10", null, 2000);
							}
						}
					} else {
						mHourRankLayout.setVisibility(View.VISIBLE);
						mHourRankImg.setImageResource(R.drawable.hour_rank_top50);
						mHourRankNumBg.setImageResource(R.drawable.hour_rank_top50_bg);
						changeRichTopView(tvRichTop, R.color.live_common_color_10,R.drawable.bg_hour_rank_right_corner);
						if(mHourRankResult != -1) {
							startHourRankTipsAnim(mHourRankAnimTips, "进入小时排行榜", null, 2000);
						}
					}
					if(mHourRankLayout.getVisibility() == View.GONE){
						mHourRankLayout.setVisibility(View.VISIBLE);
						changeRichTopView(tvRichTop, R.color.live_common_color_10,R.drawable.bg_hour_rank_right_corner);
						mHourRankImg.setImageResource(R.drawable.hour_rank_top50);
						mHourRankNumBg.setImageResource(R.drawable.hour_rank_top50_bg);
					}
					mCurrentHourRank = mRank;
					mHourRankNum.setText(String.valueOf(mRank));
				}
			} else{
				// Result 3 shows the icon without a number. The tip depends on history: if
				// mCurrentHourRank is still -2, no rank has been shown since the reset, so the "in
				// progress" text is used; otherwise the "round ended" text is used.
				if(mResult == 3){
					mHourRankLayout.setVisibility(View.VISIBLE);
					mHourRankImg.setImageResource(R.drawable.hour_rank_top50);
					// 不显示
					mHourRankNumLayout.setVisibility(View.GONE);
					mHourRankImg.setPadding(0,0, DisplayUtils2.dip2px(getActivity(),7),0);
					changeRichTopView(tvRichTop, R.color.live_common_color_10,R.drawable.bg_hour_rank_right_corner);
					if(mCurrentHourRank == -2 ) {
						hideHourRank("小时榜火热进行中,快来围观吧～",
								2, 5_000);
					}else{
						hideHourRank("本轮小时排行结束,快来看看谁上榜啦!",
								2, 5_000);
					}
				} else{
					// The rank fell below 50 from a shown positive rank, so a 2 s tip runs and
					// then only the number is hidden (type 0). hideHourRank still sees the old
					// mHourRankResult, because it is updated only after this call.
					if(mCurrentHourRank > 0) {
						mHourRankLayout.setVisibility(View.VISIBLE);
						mHourRankImg.setImageResource(R.drawable.hour_rank_top50);
						mHourRankNumBg.setImageResource(R.drawable.hour_rank_top50_bg);
						changeRichTopView(tvRichTop, R.color.live_common_color_10,R.drawable.bg_hour_rank_right_corner);
						hideHourRank("掉出小时榜TOP50", 0, 2_000);
					} else if(mResult == 0){
						mHourRankLayout.setVisibility(View.VISIBLE);
						mHourRankImg.setImageResource(R.drawable.hour_rank_top50);
						// 不显示
						mHourRankNumLayout.setVisibility(View.GONE);
						mHourRankImg.setPadding(0,0,DisplayUtils2.dip2px(getActivity(),7),0);
						changeRichTopView(tvRichTop, R.color.live_common_color_10,R.drawable.bg_hour_rank_right_corner);
					}

				}
				// Later calls see -1, meaning "badge without number", so a later top-50 reply
				// shows the "entered" tip.
				mCurrentHourRank = -1;
				mHourRankResult = mResult;
			}
			mHourRankResult = mResult;
		}else if(mResult == 2) {
		}else{
			// Set to -2 before hideHourRank, so its type-1 end callback can restore the total
			// through setRichTopTextViewText.
			mCurrentHourRank = -2;
			getHandler().removeCallbacks(checkHourRankRunnable);
			hideHourRank("本轮小时排行结束,快来看看谁上榜啦!", 1, 5_000);
			mHourRankResult = mResult;
		}
	}

	/**
	 * Builds the noble-sale controller inside the activity's content view and anchors it at the
	 * top of this strip's window position. The anchor is set only when the root view exists.
	 */
	private Runnable nobleSaleRunnable = new Runnable() {
		@Override
		public void run() {
			nobleSaleNotifyController = new NobleSaleNotifyController();
			nobleSaleNotifyController.attach(getActivity());
			View root = getView();
			if (root != null) {
				int topLocation = ViewUtils2.locateViewInWindow(root).top;
				nobleSaleNotifyController.setAnchor(topLocation);
			}
			nobleSaleNotifyController.create(new Bundle(), (ViewGroup) getActivity().findViewById(android.R.id.content));
		}
	};

	/**
	 * Forces a fresh hour-rank query. It is posted 5 minutes after a reply with a rank in the top
	 * 50, and removed by each new reply, by mic changes and by onDestroy.
	 */
	public Runnable checkHourRankRunnable = new Runnable() {
		@Override
		public void run() {
			MLog.info(TAG, "hour-rank checkHourRankRunnable");
			isNeedReqHourRank = true;
			queryHourRank();
		}
	};

	/**
	 * Reuses the fragment tagged TAG if there is one. A detached fragment is re-attached, a new
	 * one is added with the tag only and no container view, and a hidden one is shown.
	 * commitAllowingStateLoss avoids an exception when the activity state is already saved.
	 */
	private void showRichTop() {
		if (!checkActivityValid()) return;
		if (getActivity() == null || !(getActivity() instanceof FragmentActivity)) {
			return;
		}
		FragmentManager fm = ((FragmentActivity) getActivity()).getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = fm.findFragmentByTag(TAG);
		if (fragment == null) {
			fragment = createRichTopFragment();
		}

		if (fragment.isDetached()) {
			ft.attach(fragment);
		} else if (!fragment.isAdded()) {
			ft.add(fragment, TAG);
		}else if (fragment.isHidden()) {
			ft.show(fragment);
		}
		ft.commitAllowingStateLoss();
	}

	/**
	 * Override point for the fragment opened on click.
	 */
	protected Fragment createRichTopFragment() {
		return RichTopFragment.newInstance();
	}

	/**
	 * Clears the compound drawables and sets white text with the fixed label. The color and resId
	 * arguments do not affect the result.
	 */
	@Deprecated
	public void changeRichTopView(TextView tvRichTop, int color, int resId){
		if (getActivity() == null) return;
		tvRichTop.setCompoundDrawables(null, null, null, null);
		tvRichTop.setTextColor(Color.parseColor("#FFFFFFFF"));
		tvRichTop.setText("贡献榜");
	}

	/**
	 * The value is stored first so it can be restored later, but the views change only in plain
	 * mode (mCurrentHourRank == -2). The width event is also sent only then. On that path,
	 * formatting falls back to the plain number if it throws.
	 */
	protected void setRichTopTextViewText(long value) {
		this.mTotalRichRank = value;
		 if (mCurrentHourRank != -2) {
			 MLog.info(TAG, "hour-rank setRichTopTextViewText in hour rank mode");
			 return;
		 }
		if (tvRichTop != null && tvVal != null) {
			String num;
			try {
				num = StringUtils.formatCommonSeperate(value);
			} catch (Exception e) {
				num = String.valueOf(value);
			}

			int richRankTotal = R.string.channel_contributiuon_total;

			if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt){
				richRankTotal = R.string.channel_contributiuon_total_vv;
			}

			SpannableStringBuilder richStringBuilder = new SpannableStringBuilder(getActivity().getResources().getString(richRankTotal,num));

			if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt){

			}else if(CoreManager.getCore(RichTopCore.class).isLiveRichTop()){
				int liveRichRankTotal = R.string.channel_live_contributiuon_total;
				richStringBuilder = new SpannableStringBuilder(getActivity().getResources().getString(liveRichRankTotal,num));
				// The span offsets are fixed character positions in the formatted resource text.
				// The live text colors characters 0 to 5 pink and 6 to the end white; the other
				// text uses 0 to 3 and 4 to the end. Changing the resource text shifts the colors,
				// and setSpan throws if the text is shorter than the offsets.
				richStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2A67")), 0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				richStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), 6,richStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else{
				MLog.debug("dev_user", "====2");
				richStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2A67")), 0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				richStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), 4,richStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// A subclass can return its own text through setRichText; that replaces the whole
			// builder and drops the label's icons.
			SpannableStringBuilder richStringBuilder2 = setRichText(num);
			if (richStringBuilder2 != null){
				richStringBuilder = richStringBuilder2;
				tvRichTop.setCompoundDrawables(null, null, null, null);
			}

			tvRichTop.setText(richStringBuilder);

			tvVal.setText(num);

			setOfficeRichTopNum(num);
		}
		compulateRichTopAccessWidth();
	}
	/**
	 * Hook for subclasses; returning null keeps the default text built above.
	 */
	protected SpannableStringBuilder setRichText(String value){
		return null;
	}
	/**
	 * Restores the plain label style: pink text with the more-arrow on the right. The VvAlt flavor
	 * instead uses white text with a 15 dp contribution icon on the left and no arrow. Subclasses
	 * can skip this through isNeedrecoveryRichTopView.
	 */
	protected void recoveryRichTopView(TextView tvRichTop){
		if (tvRichTop != null){
			if (!isNeedrecoveryRichTopView()){
				return;
			}
		}else{
			return;
		}
		if (getActivity() == null) return;
		tvRichTop.setTextColor(Color.parseColor("#FFFF2A67"));
		Drawable rightDrawable = getActivity().getResources().getDrawable(R.drawable.ic_live_room_more_mi);
		rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
		Drawable leftDrawable = null;
		if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt) {
			tvRichTop.setTextColor(Color.WHITE);
			leftDrawable = getActivity().getResources().getDrawable(R.drawable.ic_contribution);
			leftDrawable.setBounds(0, 0, com.yy.mobile.util.DensityUtil2.dp2px(15), com.yy.mobile.util.DensityUtil2.dp2px(15));
			rightDrawable = null;
		}
		tvRichTop.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
	}

	protected boolean isNeedrecoveryRichTopView(){
		return true;
	}

	/**
	 * Posting to the view defers the read until after the next layout pass, so getWidth returns
	 * the width of the new text. Removing the earlier runnable means one event per burst of
	 * updates, carrying the latest width.
	 */
	protected void compulateRichTopAccessWidth() {
		if (newRichTopLayout != null) {
			if (mRichtopSizeChangeRunnable != null) {
				newRichTopLayout.removeCallbacks(mRichtopSizeChangeRunnable);
			}
			mRichtopSizeChangeRunnable = new Runnable() {

				@Override
				public void run() {
					EventBus.getDefault().post(new RichTopWidthEvent(newRichTopLayout.getWidth()));
				}
			};
			newRichTopLayout.post(mRichtopSizeChangeRunnable);
		}
	}

	@BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
	public void updateAd(AdvertisementEvent event) {
		updateAd(event.advertisement);
	}
	/**
	 * Swaps the label for the ad icon plus the number. It relies on onViewCreated having looked up
	 * tvVal, ivAd and tvRichTop.
	 */
	public void updateAd(final Advertisement ad) {
		MLog.info(TAG, "updateAd ad=" + ad);
		if(mRootView != null) {
			tvVal.setVisibility(View.VISIBLE);
			ivAd.setVisibility(View.VISIBLE);
			tvRichTop.setVisibility(View.GONE);
			loadAd(ad);
		}
	}

	/**
	 * Reads the bitmap cache first and pushes a hit straight to the view and to the
	 * official-program listeners. On a miss the image is loaded asynchronously, and a failed load
	 * falls back to removeAd.
	 */
	private void loadAd(final Advertisement ad) {
        final String key = ad.adIcon;
        BitmapDrawable bd = ImageLoader2.getBitmapFromCache(key, ImageConfigs.fullImageConfig());
        if (bd != null) {
            ivAd.setImageDrawable(bd);
			if(bd!=null) {
				setOfficeRichTopAdLogo(bd.getBitmap());
				CoreManager.getCore(ChannelInfoOfficialUICore.class).setOfficialProgramLogo(bd);
    		}
        } else {
        	// The weak reference lets the pending load finish without keeping the ImageView alive;
        	// if the view has been collected, the result is only cached.
        	final WeakReference<ImageView> imageViewWeakReference = new WeakReference<ImageView>(ivAd);

        	final Resources resources = ivAd.getResources();

        	ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), key, new ImageLoader2.BitmapLoadListener() {

                @Override
				public void onLoadFailed(Exception e) {
					MLog.error(TAG, "load richtop ad error " + (e == null ? "" : e));
					if(RichTopAccess.this != null)
						removeAd();
				}

				@Override
                public void onResourceReady(Bitmap bitmap) {
                    if (bitmap != null) {
						MLog.info(TAG, "load richtop ad icon success!");
						BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
						ImageLoader2.addBitmapToCache(key, drawable, ImageConfigs.smallImageConfig());
						if (imageViewWeakReference != null) {
							ImageView iv = imageViewWeakReference.get();
							if (iv != null) {
								iv.setImageDrawable(drawable);
								setOfficeRichTopAdLogo(drawable.getBitmap());
								CoreManager.getCore(ChannelInfoOfficialUICore.class).setOfficialProgramLogo(drawable);
							}
						}
					}
                }
            });
        }
		
	}

	@BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
	public void removeAd(AdRemovedEvent event) {
		removeAd();
	}
	/**
	 * For a mobile-live user the root is shown again unless setComponentVisibility has locked it.
	 * For an official-program channel the whole root is hidden. Otherwise the label returns in
	 * place of the ad.
	 */
	public void removeAd() {
		MLog.info(TAG, "removeAd");
		if (CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
			if (mRootView.getVisibility() == View.GONE) {
				if (!outSizeVisibleLock) {
					mRootView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			long sid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
			if (sid > 0 && CoreManager.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(sid) != null) {
				mRootView.setVisibility(View.GONE);
				return;
			}
			if(mRootView != null) {
				tvVal.setVisibility(View.GONE);
				ivAd.setVisibility(View.GONE);
				tvRichTop.setVisibility(View.VISIBLE);
			}
		}
	}

	//----------------Weekstar-------------------
	protected void initWeekStar() {
		if (weekStarController == null) {
			weekStarController = new WeekStarController();
			weekStarController.attach(getActivity());
			weekStarController.create(null, null);
		}
	}

	@BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
	public void onWeekStarRankRsp(AnchorMapResultEvent event) {
		onBaseWeekStarRankRsp(event);

	}
	/**
	 * 处理周星排名回包
	 * @param event 周星排名回包
	 */
	protected void onBaseWeekStarRankRsp(final AnchorMapResultEvent event) {
		// anchorId, roomId and the log line do not affect the outcome. A non-zero result hides the
		// badge and clears the week-star flag.
		int result = event.mResult;
		long anchorId = event.mAnchorId;
		long roomId = event.roomId;
		Map<String, String> infoMap = event.infoMap;
		Map<String, String> extraMap = event.extraMap;
		MLog.info(TAG, "[onWeekStarRankRsp],result:" + result);
		if(result != 0) {
			hideWeekStarLayout();
			CoreManager.getCore(WeekStarService.class).setIsWeekstar(false);
			return;
		}
		ChannelInfo channelInfo =CoreManager.getCore(BaseChannelCore.class).getCurrentChannelInfo();
		// Channels with order type 1 or 2 return early and leave the badge and the flag exactly as
		// they were.
		if(channelInfo != null && channelInfo.channelOrderType() == 1) {
			//该麦序模式不显示周星
			return;
		}
		if(channelInfo != null && channelInfo.channelOrderType() == 2) {
			//该麦序模式不显示周星
			return;
		}
		if (infoMap != null && infoMap.size() > 0) {
			String giftIcon = infoMap.get("gift_icon");
			String rank = infoMap.get("rank");
			String type = infoMap.get("type");
			MLog.info(TAG, "[onWeekStarRankRsp],giftIcon:" + giftIcon + ",rank:" + rank + "type:" + type);
			if(giftIcon == null || rank == null){
				hideWeekStarLayout();
				CoreManager.getCore(WeekStarService.class).setIsWeekstar(false);
				return;
			}
			if(rank.equalsIgnoreCase("0")) {
				hideWeekStarLayout();
				CoreManager.getCore(WeekStarService.class).setIsWeekstar(false);
				return;
			}
			// A rank of 30 or more returns without hiding anything, so an earlier badge stays. For
			// example, rank "12" passes this test, misses the 1 to 3 range below, and falls
			// through to the dan info in extraMap.
			if(StringUtils.safeParseInt(rank) >= 30 || StringUtils.safeParseInt(rank) >= 50) {
				return;
			}
			boolean isMobileLive = CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive();
			// The live type passed to the controller is "userLive", or empty when the logged-in
			// user is mobile-live.
			String liveType = "userLive";
			if (isMobileLive) {
				liveType = "";
			}
			if(StringUtils.safeParseInt(rank) >= 1 && StringUtils.safeParseInt(rank) <= 3) {
				if (addWeekStarLayout != null) {
					addWeekStarLayout.setVisibility(View.VISIBLE);
				}
				CoreManager.getCore(WeekStarService.class).setIsWeekstar(true);
				weekStarController.onShowWeekStar(giftIcon,rank, type,liveType);
				return;
			}
		}
		// The container is made visible as soon as extraMap has entries, but the segment badge is
		// drawn only when dan_info is present.
		if (extraMap != null && extraMap.size() > 0) {
			if (addWeekStarLayout != null) {
				addWeekStarLayout.setVisibility(View.VISIBLE);
			}
			String danInfo = extraMap.get("dan_info");
			String danUrl = extraMap.get("dan_url");

			MLog.info(TAG, "[onWeekStarRankRsp],danInfo:" + danInfo+", url:"+danUrl);
			if(!TextUtils.isEmpty(danInfo)) {
				CoreManager.getCore(WeekStarService.class).setIsWeekstar(true);
				weekStarController.onShowSegmentWeekStar(danUrl, danInfo);
			}
		}
	}

	@BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
	public void onQueryWeekTotalRsp(LongEvent event) {
		long total = event.longValue;
		MLog.debug(TAG, "[周贡献榜单]===" + total);
		if (CoreManager.getCore(RichTopCore.class).isLiveRichTop()) {
			return;
		}
		setRichTopTextViewText(total);
	}

	@BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
	public void onQueryLiveCountRsp(IntLongEvent event) {
		int hasLiveRichTop = event.intValue;
		long total = event.longValue;
		if(MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "[onQueryLiveCountRsp],micid::" + CoreManager.getCore(BaseChannelCore.class).getCurrentTopMicId()
					+ ",isSwithChannel::" + isSwithChannel);
		}
		if(MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "onQueryLiveCountRsp : {hasLiveRichTop : " + hasLiveRichTop + " , total : " + total + "}");
		}
		if (hasLiveRichTop == 0) {
			CoreManager.getCore(RichTopCore.class).setLiveRichTop(false);
			CoreFactory.getCore(RichTopCore.class).queryWeekTotal();
			return;
		}
		CoreManager.getCore(RichTopCore.class).setLiveRichTop(true);
		setRichTopTextViewText(total);
	}

	@BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
	public void onQueryLiveCountError(EntErrorEvent event) {
		MLog.info(TAG, event.error.toString());
		CoreManager.getCore(RichTopCore.class).setLiveRichTop(false);
		CoreFactory.getCore(RichTopCore.class).queryWeekTotal();
	}

	/**
	 * Reads the assets/ads.json file into a string using the platform default charset; returns
	 * null if opening or reading throws IOException.
	 */
	private String getJson() {
		String result = null;
		InputStream is = null;
		try {
			is = getActivity().getResources().getAssets().open("ads.json");
			byte[] buffer = FileUtils.streamToBytes(is);
			result = new String(buffer);
		} catch (IOException e) {
			Log.e(TAG, "Empty Catch on getJson", e);
		} finally {
			CloseUtils.closeQuietly(is);
		}
		return result;
	}

	/**
	 * Maps a week rank to a level string: 1 to 3 gives "1", 4 to 30 gives "2", 31 to 50 gives "3",
	 * anything else gives "0". For example, 30 gives "2" and 31 gives "3".
	 */
	private String getWeekLevel(int rank) {
		if (rank >= 1 && rank <= 3) {
			return "1";
		} else if (rank >= 4 && rank <= 30) {
			return "2";
		} else if (rank >= 31 && rank <= 50) {
			return "3";
		}
		return "0";
	}


	@BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
	public void onWeekStarRankNotify(AnchorMapEvent event) {
		onBaseWeekStarRankNotify(event);
	}
	/**
	 * Same filtering as onBaseWeekStarRankRsp, with no result code to check, but a push that
	 * repeats what is already shown is skipped. The check uses gift type and rank for the gift
	 * badge, and dan_info for the segment badge, so repeated pushes do not restart the
	 * controller's display.
	 */
	protected void onBaseWeekStarRankNotify(AnchorMapEvent event) {
		int type = event.type;
		long anchorId = event.mAnchorId;
		Map<String, String> infoMap = event.infoMap;
		Map<String, String> extraMap = event.extraMap;
		ChannelInfo channelInfo =CoreManager.getCore(BaseChannelCore.class).getCurrentChannelInfo();
		if(channelInfo != null && channelInfo.channelOrderType() == 1) {
			//该麦序模式不显示周星
			return;
		}
		if(channelInfo != null && channelInfo.channelOrderType() == 2) {
			//该麦序模式不显示周星
			return;
		}
		if (infoMap != null && infoMap.size() > 0) {
			String giftIcon = infoMap.get("gift_icon");
			String rank = infoMap.get("rank");
			String gType = infoMap.get("type");
			if(MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "[onWeekStarRankNotify],giftIcon:" + giftIcon + ",rank:" + rank + "type:" + gType);
			}
			if(giftIcon == null || rank == null){
				hideWeekStarLayout();
				CoreManager.getCore(WeekStarService.class).setIsWeekstar(false);
				return;
			}
			if(rank.equalsIgnoreCase("0")) {
				hideWeekStarLayout();
				CoreManager.getCore(WeekStarService.class).setIsWeekstar(false);
				return;
			}
			if(StringUtils.safeParseInt(rank) >= 30 || StringUtils.safeParseInt(rank) >= 50) {
				return;
			}
			String rankNum = String.valueOf(weekStarController.getRankNum());
			String wType = weekStarController.getGiftType();
			if(MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "[onWeekStarRankNotify],rank:" + rank + ",getRankNum::"+weekStarController.getRankNum()+
						" giftType::"+wType +",type::" + gType + ",rankNew::"+rank+",rankOld::"+rankNum);
			}
			// micChangeTopReq sets the controller's rank to -1, so after a top-mic change the
			// first push with any rank is not treated as a repeat.
			if(wType.equalsIgnoreCase(gType) && rank.equalsIgnoreCase(String.valueOf(weekStarController.getRankNum()))) {
				return;
			}
			boolean isMobileLive = CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive();
			String liveType = "userLive";
			if (isMobileLive) {
				liveType = "";
			}

			if(StringUtils.safeParseInt(rank) >= 1 && StringUtils.safeParseInt(rank) <= 3) {
				CoreManager.getCore(WeekStarService.class).setIsWeekstar(true);
				if (addWeekStarLayout != null) {
					addWeekStarLayout.setVisibility(View.VISIBLE);
				}
				weekStarController.onShowWeekStar(giftIcon,rank, gType,liveType);
				return;
			}
		}
		if (extraMap != null && extraMap.size() > 0) {
			if (addWeekStarLayout != null) {
				addWeekStarLayout.setVisibility(View.VISIBLE);
			}
			String danInfo = extraMap.get("dan_info");
			String danUrl = extraMap.get("dan_url");
			if(!TextUtils.isEmpty(danInfo)) {
				CoreManager.getCore(WeekStarService.class).setIsWeekstar(true);
				if(MLog.isLogLevelAboveDebug()) {
					MLog.debug(TAG, "[onWeekStarRankNotify],danInfoMap,dan_info::" + danInfo+",getDanInfo::"+weekStarController.getDanInfo());
				}
				if(danInfo.equals(weekStarController.getDanInfo())) {
					return;
				}
				weekStarController.onShowSegmentWeekStar(danUrl, danInfo);
			}
		}
	}

	@BusEvent(sync = true)
	public void onKickOff(ReasonInfo event) {
		event.getStrReason();
		event.getUReason();
		boolean isLiveMode = CoreManager.getCore(WeekStarService.class).getLiveMode();
		CoreManager.getCore(WeekStarService.class).setKickOffMode(isLiveMode);
	}

	protected void hideWeekStarLayout() {
		if (addWeekStarLayout != null) {
			addWeekStarLayout.setVisibility(View.GONE);
		}
	}

	private void setWeekstarVisible() {
		if (addWeekStarLayout != null) {
			addWeekStarLayout.setVisibility(View.VISIBLE);
		}
    }

	private void setWeekstarGone() {
		if (addWeekStarLayout != null) {
			addWeekStarLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Plain accessors; the value is not read anywhere else in this class.
	 */
	public String getMobileType() {
		return mobileType;
	}

	public void setMobileType(String type) {
		this.mobileType = type;
	}

	/**
	 * Set on each channel join and only logged afterwards.
	 */
	private boolean isSwithChannel = false;
	/**
	 * Gate checked by queryHourRank. Flows that want a fresh query set it first, and queryHourRank
	 * clears it once a query goes out for a real top mic.
	 */
	private boolean isNeedReqHourRank = false;
	/**
	 * True only while a room-id request from isRequest is outstanding. onQueryAnchorRoomId ignores
	 * replies when it is false.
	 */
	protected boolean isNeedReq = false;
	/**
	 * First uid of the mic queue for which the anchor-change request was last sent. It stops the
	 * same request repeating on every queue update, and is reset to 0 when the queue empties.
	 */
	private long reqUid = 0;

	protected WeekStarController weekStarController;

    /**
     * Set when an outside caller hid the root through setComponentVisibility. officeHideRichTop
     * and removeAd then do not make the root visible again.
     */
    private boolean outSizeVisibleLock = false;
	private String mobileType = "";

	/**
	 * Acts only on a real top-mic change while in a channel. It resets the controller's rank so
	 * the next push is not skipped as a repeat, then restarts the week-star request chain.
	 */
	private void micChangeTopReq(List<Long> micQueue, long oldTopMicId, long newTopMicId, boolean micChangeTop) {
		if (micChangeTop && CoreManager.getCore(BaseChannelCore.class).getChannelState() == ChannelState.In_Channel) {
			weekStarController.setRankNum(-1);
			isRequest(CoreManager.getCore(BaseChannelCore.class).getCurrentTopMicId());
		}

	}

	/**
	 * Decides whether to query the week star for topUid. No top mic, or an official-program
	 * channel, hides the badge. Otherwise the anchor's room id is needed: a known id must equal
	 * the current topSid, and an unknown id (0 or less) starts an asynchronous lookup answered in
	 * onQueryAnchorRoomId.
	 */
	public void isRequest(long topUid){
		if (topUid <= 0) {
			hideWeekStarLayout();
			return;
		}
	    	long roomId = 0L;
	    long sid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid; //官家SID
	    if(sid > 0){
	    if(CoreManager.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(sid) != null){ //官家主播不显示
			hideWeekStarLayout();
			return;
		}
	 }
	TrueLoveCore trueLoveCore = CoreManager.getCore(TrueLoveCore.class);
         roomId = trueLoveCore.getRoomId(topUid); //获取每人的roomId
		 // In the VvAlt flavor the room-id check is skipped and the week star is always queried
		 // after 5 s.
		 if ( ServiceLocator.currentFlavor() instanceof Flavor193VvAlt){
			 getHandler().postDelayed(new Runnable() {
				 @Override
				 public void run() {
					 // The delayed query reads the top mic when it runs, not the topUid passed in,
					 // so a change within the 5 s is picked up.
					 CoreManager.getCore(WeekStarService.class).queryWeekStar(CoreManager.getCore(BaseChannelCore.class).getCurrentTopMicId());
				 }
			 }, 5_000);
			 isNeedReq = false;
					return ;

		 }
		if (roomId > 0) {
			if(MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "[isRequest],topAsid==" + CoreManager.getChannelLinkCore().getCurrentChannelInfo().topASid+",topSid::"+
						CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid+",roomId::"+roomId);
			}
			if (roomId == CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid) {// 是一个频道的id
				getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						CoreManager.getCore(WeekStarService.class).queryWeekStar(CoreManager.getCore(BaseChannelCore.class).getCurrentTopMicId());
					}
				}, 5_000);
				isNeedReq = false;
			}else{
				hideWeekStarLayout();
			}
		} else {
			if(MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "[isRequest],else:::");
			}
			isNeedReq = true;
			CoreManager.getCore(TrueLoveCore.class).queryAnchorRoomId(topUid);
		}
	}

	@BusEvent(sync = true)
	public void onQueryAnchorRoomId(RoomInfo event) {
		long roomId = event.getRoomId();
		Map<String, String> extendInfo = event.getExtendInfo();
		if(MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "[onQueryAnchorRoomId],roomId==" + roomId+",isNeedReq::"+isNeedReq);
		}
		if (!isNeedReq) return;
		String channelType = "";
		if (extendInfo != null && extendInfo.size() > 0) {
			channelType = extendInfo.get("channeltype");
		}
		if (!TextUtils.isEmpty(channelType)) {
			if (StringUtils.safeParseInt(channelType) == 1 && roomId > 0) {
				if(MLog.isLogLevelAboveDebug()) {
					MLog.debug(TAG, "[onQueryAnchorRoomId],topAsid==" + CoreManager.getChannelLinkCore().getCurrentChannelInfo().topASid
							+","+ CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid);
				}
				if (roomId == CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid) {
					getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							CoreManager.getCore(WeekStarService.class).queryWeekStar(CoreManager.getCore(BaseChannelCore.class).getCurrentTopMicId());
						}
					}, 5_000);
					isNeedReq = false;
				}
			} else {
				hideWeekStarLayout();
			}
		} else {
			hideWeekStarLayout();
		}
	}

	@BusEvent(sync = true)
	public void updateCurrentChannelMicQueue(TopUidChangeEvent event) {
		List<Long> micQueue = event.getMicList();
		long oldTopMicId = event.getOldTopUid();
		long newTopMicId = event.getNewTopUid();
		boolean micChangeTop = event.getChangeTop();
		micChangeTopReq(micQueue, oldTopMicId, newTopMicId, micChangeTop);
		updateHourRankWhenMicChange(oldTopMicId, newTopMicId);
		if (micQueue != null && micQueue.size() > 0) {
			// The queue element is turned into a string and parsed back, so uid gets the element's
			// numeric value.
			long uid = Long.valueOf(""+micQueue.get(0));
			if(uid != reqUid && uid == LoginUtil.getUid()) {
				reqUid = uid;
				if(MLog.isLogLevelAboveDebug()) {
					MLog.debug(TAG, "[updateCurrentChannelMicQueue],uid::" + uid + ",userId::" +LoginUtil.getUid());
				}
				CoreManager.getCore(WeekStarService.class).setKickOffMode(false);
				CoreManager.getCore(WeekStarService.class).queryAnchorChangeMicReq(uid, CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid, 1);
			}
		} else {
			if(MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "[updateCurrentChannelMicQueue]userId::" + LoginUtil.getUid());
			}
			hideWeekStarLayout();
			reqUid = 0;
		}
	}

	/**
	 * With no owner known, a new non-zero top mic gets a query after a random wait; anything else
	 * resets the badge and sets the flag for a later query. With an owner, a top mic other than
	 * the owner resets the badge, and the owner newly taking the top mic gets the random-wait
	 * query. queryHourRank still checks isNeedReqHourRank, so the random-wait path sends only when
	 * that flag is already set.
	 */
	public void updateHourRankWhenMicChange(long oldTopMicId, long newTopMicId) {
		if (getHandler() != null) {
			getHandler().removeCallbacks(checkHourRankRunnable);
		}
		if (CoreManager.getChannelLinkCore().getChannelOwUid() == 0) {
			if(oldTopMicId != newTopMicId && newTopMicId != 0) {
				queryHourRankRandomDelay();
			} else {
				isNeedReqHourRank = true;
				recoveryHourRank();
			}
			MLog.info(TAG, "hour-rank updateHourRankWhenMicChange old=" + oldTopMicId
					+ ",new=" + newTopMicId + ",isneed=" + isNeedReqHourRank);
		} else {
			if (CoreManager.getChannelLinkCore().getChannelOwUid() != newTopMicId) {
				isNeedReqHourRank = true;
				recoveryHourRank();
				MLog.info(TAG, "hour-rank updateHourRankWhenMicChange old=" + oldTopMicId
						+ ",new=" + newTopMicId + ",isneed=" + isNeedReqHourRank);
			} else if(oldTopMicId != newTopMicId && newTopMicId > 0){
				queryHourRankRandomDelay();
			}
		}
	}

	/**
	 * nextInt needs a positive bound, hence the guard. With mMaxDelayTimes 3000 the wait is 0 to
	 * 2999 ms, which spreads the queries from many viewers after the same mic change.
	 */
	private void queryHourRankRandomDelay(){
		final int delay = mMaxDelayTimes > 0 ? new Random().nextInt(mMaxDelayTimes) : 0;
		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (MLog.isLogLevelAboveDebug()) {
					MLog.debug(TAG, "hour-rank delayTimes=" + delay);
				}
				queryHourRank();
			}
		}, delay >= 0 ? delay : 0);
	}
	/**
	 * 隐藏贡献榜入口
	 */
	private void hideRichTop() {
		// INVISIBLE keeps the entry's space in the layout, so views placed relative to it do not
		// move.
		if(newRichTopLayout != null) newRichTopLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示贡献榜入口
	 */
	private void setVisibleRichTop() {
		if(newRichTopLayout != null) newRichTopLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Alpha only hides the badge visually; it keeps its space and still receives clicks.
	 */
	private void hideHourRankLayout(){
		if(mHourRankLayout != null){
			mHourRankLayout.setAlpha(0f);
		}
	}

	private void showHourRankLayout(){
		if(mHourRankLayout != null){
			mHourRankLayout.setAlpha(1f);
		}
	}

	@BusEvent(sync = true)
	public void leaveCurrentChannel(ChannelInfoEvent event) {
		ChannelInfo info = event.getInfo();
		hideWeekStarLayout();
		recoveryHourRank();
	}
	/**
	 * Visibility codes: 1 makes the root invisible and locks it, 0 shows it and unlocks, 2 removes
	 * it (GONE) and locks. Other values change nothing, and componentID is not read.
	 */
	public void setComponentVisibility(int componentID, int visibility) {
		if (mRootView == null) {
			return;
		}
		if (visibility == 1) {
			outSizeVisibleLock = true;
			mRootView.setVisibility(View.INVISIBLE);
		} else if(visibility == 0){
			outSizeVisibleLock = false;
			mRootView.setVisibility(View.VISIBLE);
		}else if(visibility == 2) {
			outSizeVisibleLock = true;
			mRootView.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing before a channel is known (topSid 0). An official-program channel hides the
	 * whole root. Otherwise the root is shown again unless an outside caller has locked it.
	 */
	private void officeHideRichTop() {
		long sid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
		if (sid > 0) {
			if (CoreManager.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(sid) != null) {
				mRootView.setVisibility(View.GONE);
			} else {
				if (!outSizeVisibleLock) {
					mRootView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Forwards the formatted total to the official-program screen, but only in an official-program
	 * channel with a listener registered. The sub-channel id is passed as 0 when it is not
	 * positive.
	 */
	protected void setOfficeRichTopNum(String val) {
		long sid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
		long ssid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
		if (sid > 0 && CoreManager.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(sid) != null) {
			IProgramInfoCore.OnContributionListener onContributionListener = CoreManager.getCore(IProgramInfoCore.class).getOnContributionListener();
			if (onContributionListener == null)
				return;
			if (ssid > 0) {
				onContributionListener.setContributionNms(sid, ssid, val);
			} else {
				onContributionListener.setContributionNms(sid, 0, val);
			}
		}
	}

	/**
	 * Same routing as setOfficeRichTopNum, but for the ad or default logo bitmap. It is static, so
	 * it reads only the global channel state.
	 */
	private static void setOfficeRichTopAdLogo(Bitmap bitmap) {
		long sid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
		long ssid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
		if (sid > 0 && CoreManager.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(sid) != null) {
			IProgramInfoCore.OnAdPicListener onAdPicListener = CoreManager.getCore(IProgramInfoCore.class).getOnAdPicListener();
			if (onAdPicListener == null)
				return;
			if (ssid > 0) {
				onAdPicListener.setAdPicBitmap(sid, ssid, bitmap);
			} else {
				onAdPicListener.setAdPicBitmap(sid, 0, bitmap);
			}
		}
	}
	/**
	 * In the entertainment scene for LIVE, or for OPEN_LIVE, moves the entry to the parent's left
	 * edge with an 8 dp margin (top 40 dp for LIVE, 0 otherwise). The badge and week-star
	 * containers are then placed to its right; addRule with 0 removes the earlier right/left rule.
	 * The hour-rank badge is moved only if initHourRankView has already looked it up.
	 */
	protected void needResetLayoutPosition() {
		if ((ViewingRoomProcessor.getInstance().getCurrentScene() == Scene.ENTERTAINMENT && mEnvType == EnvType.LIVE) ||
				(mEnvType == EnvType.OPEN_LIVE && !isMultiLive())) {
			if (newRichTopLayout != null) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) newRichTopLayout.getLayoutParams();
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				lp.leftMargin = (int) DisplayUtils2.convertDpToPixel(8, BasicConfig.getInstance().getAppContext());
				if (mEnvType == EnvType.LIVE) {
					lp.topMargin = (int) DisplayUtils2.convertDpToPixel(40, BasicConfig.getInstance().getAppContext());
				} else {
					lp.topMargin = (int) DisplayUtils2.convertDpToPixel(0, BasicConfig.getInstance().getAppContext());
				}
				newRichTopLayout.setLayoutParams(lp);
			}
			if (mHourRankLayout != null) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mHourRankLayout.getLayoutParams();
				lp.addRule(RelativeLayout.LEFT_OF, 0);
				lp.addRule(RelativeLayout.RIGHT_OF, mEnvType == EnvType.LIVE ? R.id.new_richtop_layout : mobile_live_new_richtop_layout);
				mHourRankLayout.setLayoutParams(lp);
			}
			if (addWeekStarLayout != null) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) addWeekStarLayout.getLayoutParams();
				lp.addRule(RelativeLayout.LEFT_OF, 0);
				lp.addRule(RelativeLayout.RIGHT_OF, mEnvType == EnvType.LIVE ? R.id.new_richtop_layout : mobile_live_new_richtop_layout);
				addWeekStarLayout.setLayoutParams(lp);
			}

		}
	}

	/**
	 * Returns false, so the OPEN_LIVE test in needResetLayoutPosition depends only on the env
	 * type.
	 */
	private boolean isMultiLive() {
		return false;
	}

	public enum EnvType{
		LIVE,OPEN_LIVE, MULTI_MIC_OPEN_LIVE
	}

	@Override
	public void onEventBind() {
		super.onEventBind();
		if (mRichTopAccessSniperEventBinder == null) {
			mRichTopAccessSniperEventBinder = new RichTopAccess$$EventBinder();
		}
		mRichTopAccessSniperEventBinder.bindEvent(this);;

	}

	@Override
	public void onEventUnBind() {
		super.onEventUnBind();
		if (null != mRichTopAccessSniperEventBinder) {
			mRichTopAccessSniperEventBinder.unBindEvent();
		}
	}

	@Override
	public void onClick(View v) {
		showRichTop();
		for (View.OnClickListener listener : listeners) {
			listener.onClick(v);
		}
	}

	@Override
	protected void onOrientationChanged(boolean screenIsLandscape) {
		super.onOrientationChanged(screenIsLandscape);
		if(nobleSaleNotifyController != null)
			nobleSaleNotifyController.orientationChanged(screenIsLandscape);
	}

	/**
	 * Listeners accumulate for the life of this object; there is no way to remove one, and
	 * duplicates are kept.
	 */
	public void addClickListener(View.OnClickListener listener){
		listeners.add(listener);
	}
}

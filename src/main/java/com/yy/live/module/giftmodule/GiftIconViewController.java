/*
 * Controls the floating gift button in a live room. It creates the icon view, keeps one layout for
 * portrait and one for landscape, decides visibility from the channel template and mode, and opens
 * the gift panel when tapped. onCreateView must run first, since it builds the view and the layout
 * params that onViewCreated and later orientation changes apply. Channel change events run the
 * visibility rules again, and a GiftIconCreatedEvent dismisses this controller. A tap passes
 * through a chain of checks in loadGift before either the talent-scout or the regular gift
 * fragment is loaded into the activity's content area.
 */
package com.yy.live.module.giftmodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.FreeGiftSendFailedEvent;
import com.yy.mobile.plugin.main.events.GiftIconCreatedEvent;
import com.yy.mobile.plugin.main.events.ViewEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.GiftComponent;
import com.yy.mobile.ui.gift.TalentScoutGiftComponent;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.UidPreference;
import com.yy.live.giftchannel.LiveGiftHelper;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.basechannel.ChannelTypeUtil;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.talentscout.TalentScoutCore;
import com.garvato.core.truelove.TrueLoveInfo;

public class GiftIconViewController extends AbstractViewController implements View.OnClickListener, EventCompat {

	private static final String TAG = "GiftIconViewController";

	/**
	 * Fragment tags passed to ViewUtils2.loadFragment for the regular and the talent-scout gift
	 * panels.
	 */
	public static final String GIFT_COMPONET = "gift_componet";
    public static final String GIFT_TALENT_SCOUT_COMPONET = "gift_talent_scout_componet";

	/**
	 * Per-uid preference key; onClick only writes it while it is 0, so it ends up as a 1 flag for
	 * users who have tapped the icon at least once.
	 */
	private static final String HAVE_CLICK_GIFTICON = "HAVE_CLICK_GIFTICON";
    private GiftIconView giftIconView;

    private RelativeLayout.LayoutParams portraitLayoutParams;
    private RelativeLayout.LayoutParams landScapeLayoutParams;

    /**
     * Icon side and margin in pixels, set only for the gift and pkfirstcharge states.
     */
    private int size;
    private int mIconMargin;
	
	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container,
								Bundle savedInstanceState) {
		giftIconView = new GiftIconView(getActivity());

        // Only the plain gift state is passed here, so this call never reaches the pkgift sizing
        // branch.
        generateLayoutParams(IGiftServiceApi.GiftIconState.gift);

		return giftIconView.getView();
	}
	
	@Override
	protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Applies the params for the current orientation right after creation; changeLayout only
		// takes effect if the view already has a parent.
		onOrientationChanged(isLandScape());

        giftIconView.setOnClickListener(this);
        // Hidden in game templates; otherwise shown only when business ids are supported and the
        // current channel is in MicQueue mode, since the voice-room check always returns false.
        if (isGameTemplateHideMode() || isVoiceRoomTemplateHideMode()) {
			giftIconView.hide();
        } else {
            if (ChannelTypeUtil.isSupportBusinessId() && CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.MicQueue_Mode) {
                giftIconView.show();
            } else {
                giftIconView.hide();
            }
        }
    }

    @Override
    public void onClick(View v) {
		if(MLog.isLogLevelAboveDebug()){
			MLog.debug(TAG, "onclick show gift");
		}
        UidPreference preference = UidPreference.instance(LoginUtil.getUid());
        int count = preference.getInt(HAVE_CLICK_GIFTICON, 0);
        // A first-time user reads 0 and is raised to 1 once; later clicks skip the write.
        if (count == 0) {
            preference.putInt(HAVE_CLICK_GIFTICON, ++count);
        }
        // Both events are posted before any gift checks, so listeners get them even when loadGift
        // stops at a failed check.
        EventBus.getDefault().post(new FreeGiftSendFailedEvent());
        EventBus.getDefault().post(new ViewEvent(v));
        // The statistic is sent only while the icon is in the pkfirstcharge state.
        if (LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.pkfirstcharge) {
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51712", "0017");
        }
	    loadGift();
    }

    private void generateLayoutParams(IGiftServiceApi.GiftIconState giftState) {
        // gift and pkfirstcharge share square sizing and pkgift uses its own width and height; any
        // other state leaves the existing params unchanged.
        if (giftState == IGiftServiceApi.GiftIconState.gift || giftState == IGiftServiceApi.GiftIconState.pkfirstcharge) { // gift
            size = getActivity().getResources().getDimensionPixelSize(R.dimen.chat_bottom_icon_size);
            mIconMargin = (int) DisplayUtils2.convertDpToPixel(8.0f, getActivity());
            portraitLayoutParams = new RelativeLayout.LayoutParams(size, size);
            portraitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            portraitLayoutParams.bottomMargin = mIconMargin;
            // compute left margin so that gift icon sits 10dp from the right edge.
            int screenWidth = DisplayUtils2.getScreenWidth(getActivity());
            int screenHeight = DisplayUtils2.getScreenHeight(getActivity());
            // The shorter screen side stands for the portrait width, so the margin is right even
            // when computed in landscape; for example, a shorter side of 1080 px, 10 dp as 30 px
            // at 3x density and a size of 120 px give a leftMargin of 930.
            int width = screenWidth < screenHeight ? screenWidth : screenHeight;
            portraitLayoutParams.leftMargin = width  - com.yy.mobile.ui.utils.DisplayUtils2.dip2px(getActivity(), 10) - size;

            landScapeLayoutParams = new RelativeLayout.LayoutParams(size, size);
            landScapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Landscape pins the icon to the bottom-right corner with fixed margins instead of
            // computing an offset.
            landScapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            landScapeLayoutParams.bottomMargin = mIconMargin;
            landScapeLayoutParams.rightMargin = mIconMargin;
        } else if (giftState == IGiftServiceApi.GiftIconState.pkgift) {
            int width = getActivity().getResources().getDimensionPixelSize(R.dimen.gift_pk_icon_width);
            int height = getActivity().getResources().getDimensionPixelSize(R.dimen.gift_pk_icon_height);
            portraitLayoutParams = new RelativeLayout.LayoutParams(width, height);
            portraitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            portraitLayoutParams.bottomMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.gift_pk_icon_margin_bottom);
            // compute left margin so that gift icon sits 10dp from the right edge.
            int screenWidth = DisplayUtils2.getScreenWidth(getActivity());
            int screenHeight = DisplayUtils2.getScreenHeight(getActivity());
            int w = screenWidth < screenHeight ? screenWidth : screenHeight;
            portraitLayoutParams.leftMargin = w  - com.yy.mobile.ui.utils.DisplayUtils2.dip2px(getActivity(), 10) - width;
            landScapeLayoutParams = new RelativeLayout.LayoutParams(width, height);
            landScapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            landScapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            landScapeLayoutParams.bottomMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.gift_pk_icon_margin_bottom);
            landScapeLayoutParams.rightMargin = com.yy.mobile.ui.utils.DisplayUtils2.dip2px(getActivity(), 10);
        }
    }

    private void changeLayout(boolean isLandScape) {
        // Params are only applied when the view already has a parent; otherwise the call does
        // nothing.
        if (giftIconView != null && giftIconView.getView().getParent() != null) {
            if (isLandScape) {
                giftIconView.getView().setLayoutParams(landScapeLayoutParams);
            } else {
                giftIconView.getView().setLayoutParams(portraitLayoutParams);
            }
        }
    }

	@Override
	protected void onOrientationChanged(boolean mLandscape) {
		super.onOrientationChanged(mLandscape);
		changeLayout(mLandscape);

	}

	@BusEvent
	public void updateCurrentChannelInfo(ChannelChangeEvent2 event) {
		ChannelInfo channelInfo = event.getChannelInfo();
		if (isGameTemplateHideMode() || isVoiceRoomTemplateHideMode()) {
			giftIconView.hide();
        } else {
            // Same rule as onViewCreated, except that the icon also stays hidden while the chat
            // input or the emotion panel is open.
            if (ChannelTypeUtil.isSupportBusinessId() && CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.MicQueue_Mode) {
                if (CoreManagerBase.getCore(ChatInputView.class).getChatInputState() || CoreManagerBase.getCore(GiftCore.class).isChatEmotionShown()) {
                    if (giftIconView != null) {
                        giftIconView.hide();
                    }
                } else {
                    if (giftIconView != null) {
                        giftIconView.show();
                    }
                }
            } else {
                if (giftIconView != null) {
                    giftIconView.hide();
                }
            }
            // Logged only outside game templates.
            MLog.info(TAG, "--updateCurrentChannelInfo---channelType=" + CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelType + ",channelMode=" + CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode);
        }
    }

	/**
	 * Checks run in order: valid activity, network, police channel, business-id support. The first
	 * check that fails stops the load; an invalid activity returns silently, and every other
	 * failure shows a toast.
	 */
	private void loadGift() {
        if (!checkActivityValid()) {
            return;
        }

        if (!isNetworkAvailable()) {
            checkNetToast();
            return;
        }

        if (CoreManagerBase.getChannelLinkCore().isChannelPOLICE()) {
            ToastUtil.showToast(getActivity(), R.string.str_forbid_gift_with_userInfo_channelPolice);
            return;
        }

        if (ChannelTypeUtil.isSupportBusinessId()) {
            // 人才招募活动情况下的业务
            boolean isTalentScoutMode = CoreManagerBase.getCore(TalentScoutCore.class).isTalentScoutMode();
            if (isTalentScoutMode) {
                showTalentScoutGift();
            } else {
                showGift();
            }
        } else {
            // Without business-id support, the toast chosen depends on whether the channel type is
            // NULL_TYPE.
            if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE) {
                MLog.info(TAG, "loadGift .channelType is  NULL_TYPE");
                ToastUtil.showToast(getActivity(), R.string.str_cant_channel_null_type_error);
            } else {
                MLog.info(TAG, "loadGift .channelType is not Ent_Type ");
                ToastUtil.showToast(getActivity(), R.string.str_cant_send_gift_channel_type_error);
            }
        }
	}

    private void showTalentScoutGift() {
        if (getActivity() == null) {
            return;
        }
        if (!checkActivityValid()) {
            return;
        }
        // Loaded into the activity's root content container under GIFT_TALENT_SCOUT_COMPONET; it
        // is set up only if the returned fragment is a GiftComponent, which marks it as opened
        // from "other" and passes the auto-flower flag.
        Fragment fragmentByTag = ViewUtils2.loadFragment(getActivity(), getActivity().findViewById(android.R.id.content).getId(), getSupportFragmentManager(), null, TalentScoutGiftComponent.class, GIFT_TALENT_SCOUT_COMPONET);
        if (fragmentByTag instanceof GiftComponent) {
            ((GiftComponent)fragmentByTag).setFrom("other");
            ((GiftComponent)fragmentByTag).setTrueLoveUserAutoFlower(TrueLoveInfo.TrueLoveHelper.isTrueLoveUserAutoFlower());
        }
    }

    private void showGift() {
        // The panel opens only while this controller's root view is attached to a ViewGroup.
        if (mRootView != null && mRootView.getParent() instanceof ViewGroup) {
            Fragment mGiftComponent = ViewUtils2.loadFragment(getActivity(), getActivity().findViewById(android.R.id.content).getId(), getSupportFragmentManager(), null, GiftComponent.class, GIFT_COMPONET);
            if (mGiftComponent instanceof GiftComponent) {
                ((GiftComponent)mGiftComponent).setFrom("other");
                ((GiftComponent)mGiftComponent).setTrueLoveUserAutoFlower(TrueLoveInfo.TrueLoveHelper.isTrueLoveUserAutoFlower());
            }
        }
    }

	@BusEvent(sync = true)
	public void onGiftIconCreated(GiftIconCreatedEvent event) {
		// Dismisses this controller on every GiftIconCreatedEvent, without looking at the event's
		// contents.
		MLog.debug(TAG, "->onGiftIconCreated dissmiss it!");
		dismiss();
	}
	// 如果是游戏模板，则隐藏UI;
    private boolean isGameTemplateHideMode() {
        // A game-template channel hides the icon both in onViewCreated and in
        // updateCurrentChannelInfo.
        return CoreManagerBase.getChannelLinkCore().isGameTeplate();
    }

    private boolean isVoiceRoomTemplateHideMode() {
 		return false;
    }

	/**
	 * Created on the first bind and reused, so unbinding and rebinding go through the same binder.
	 */
	private EventBinder mGiftIconViewControllerSniperEventBinder;

	@Override
	public void onEventBind() {
		super.onEventBind();
		if (mGiftIconViewControllerSniperEventBinder == null) {
			mGiftIconViewControllerSniperEventBinder = new GiftIconViewController$$EventBinder();
		}
		// bindEvent ignores repeated calls while already bound, so calling onEventBind twice does
		// not subscribe twice.
		mGiftIconViewControllerSniperEventBinder.bindEvent(this);
	}

	@Override
	public void onEventUnBind() {
		super.onEventUnBind();
		if (mGiftIconViewControllerSniperEventBinder != null) {
			// Only unbinds when an earlier onEventBind has created the binder.
			mGiftIconViewControllerSniperEventBinder.unBindEvent();
		}
	}
}

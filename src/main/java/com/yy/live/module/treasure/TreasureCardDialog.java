/*
 * Shows a popup card with the current top-mic anchor's avatar and nickname, plus a join button
 * that opens a web page for the channel. onCreate reads the anchor id and any cached UserInfo from
 * the channel link core. onCreateView wires the views and calls init, which either fills them or,
 * on a cache miss, requests the user's details. The result arrives through the event binder in
 * onRequestDetailUserInfo, which re-runs init for the matching uid. onHiddenChanged repeats the
 * lookup when the top mic has changed, and onEventBind/onEventUnBind attach and detach the bus
 * subscription.
 */
package com.yy.live.module.treasure;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.profile.uicore.IProfileBasic;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.UserInfo;

public class TreasureCardDialog extends PopupComponent implements View.OnClickListener, EventCompat{
    public static final String TAG = "TREASURECARD_COMPENENT";
    /**
     * Created lazily in onEventBind and reused for later bind/unbind cycles.
     */
    private EventBinder mTreasureCardDialogSniperEventBinder;
    private TextView mTvTreasureIntro;
    private RecycleImageView mIvTreasureIcon;
;
    /**
     * A null value means the anchor's info is not known yet, and init then requests it instead of
     * drawing.
     */
    private UserInfo userInfo;
    /**
     * Stays at its default 0 if no channel link core existed in onCreate.
     */
    private long mAnchorId;
    private BaseChannelCore channelLinkCore;


    public static TreasureCardDialog newInstance(){
        TreasureCardDialog dialog = new TreasureCardDialog();
        return dialog;
    }
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(CoreManager.getChannelLinkCore()!=null){
            channelLinkCore = CoreManager.getChannelLinkCore();
            mAnchorId = CoreManager.getChannelLinkCore().getCurrentTopMicId();
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(this, "[onCreateView],mAnchorId==" + mAnchorId);
            }
            // This may be null on a cache miss, which init handles by issuing a request.
            userInfo = CoreManager.getUserCore().getCacheUserInfoByUid(mAnchorId);
            if(MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG,"onCreate anchorid=%d",mAnchorId);
            }
        }
    }

    /**
     * Builds a centered window with no title, a transparent background and no dimming, 305dp wide
     * and as tall as its content.
     */
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow()
                .setLayout((int) DisplayUtils2.convertDpToPixel(305, getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The view is inflated without a parent, so the root's layout params are not applied and
        // the window size set in onCreateDialog governs.
        View view=inflater.inflate(R.layout.treasure_card_dialog,null);
        view.findViewById(R.id.btn_close_treasure_card).setOnClickListener(this);
        mIvTreasureIcon = (RecycleImageView) view.findViewById(R.id.iv_treasure_icon);
        mTvTreasureIntro = (TextView) view.findViewById(R.id.tv_treasure_intro);
        view.findViewById(R.id.btn_treasure_join).setOnClickListener(this);
        // init must run after the views are looked up because it writes into mIvTreasureIcon and
        // mTvTreasureIntro.
        init();
        return view;
    }

    private void init(){
        if (userInfo == null) {
            if(MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG,"onEntertaimentTemplateInit userinfo=null");
            }
            // The views keep their layout defaults until the matching UserInfoLoadResult comes
            // back through the event binder.
            CoreManager.getUserCore().requestDetailUserInfo(mAnchorId, true);
        } else {
            // Display the host's head
            if (userInfo.iconIndex != 10001 && userInfo.iconIndex != 32767){
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "anchor icon url=%s", getFriendHeadUrl(userInfo.iconUrl_100_100,userInfo.iconIndex));
                }
                ImageLoader2.loadImage(getFriendHeadUrl(userInfo.iconUrl_100_100,userInfo.iconIndex), mIvTreasureIcon,
                        ImageConfigs.fullImageConfig(),
                        R.drawable.info_header_bg);
            }else {
                ImageLoader2.loadImageResource(R.drawable.info_header_bg, mIvTreasureIcon, ImageConfigs.fullImageConfig());
            }
            String nickName = userInfo.nickName;
            // An empty nickname leaves whatever text the view already shows.
            if (!StringUtils2.empty(nickName)) {
                mTvTreasureIntro.setText(nickName);
            }
        }
    }
    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult args) {
        // Every UserInfoLoadResult on the bus reaches this method, including loads started
        // elsewhere for other users.
        long userId = args.getUserId();
        UserInfo info = args.getInfo();
        args.getIsLocalData();
        args.getError();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onRequestDetailUserInfo userId=%d,info.uid=%d,mAnchorId=%d", userId, info.userId, mAnchorId);
        }
        // Results for other uids are ignored. For example, with mAnchorId 123 a result for uid 456
        // changes nothing, while a result for 123 replaces userInfo and redraws.
        if (userId == mAnchorId) {
            userInfo = info;
            init();
        }

    }
    /**
     * An index of 999 or of zero and below returns the given URL unchanged. Any other index, for
     * example 5, is put into the str_friend_head_index_url_format resource string.
     */
    private String getFriendHeadUrl(String url, int iconIndex) {
        return ((iconIndex == 999 || iconIndex <= 0) ? url : getActivity().getResources()
                .getString(R.string.str_friend_head_index_url_format, iconIndex));
    }

    @Override public void onHiddenChanged(boolean hidden) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(this, "[onHiddenChanged],hidden==" + hidden);
        }
        super.onHiddenChanged(hidden);
        // Only the transition to visible refreshes the card.
        if (hidden) {
            return;
        }
        // Refreshes only when the top mic has changed since the last lookup, so re-showing the
        // card for the same anchor does no work.
        if (CoreManager.getChannelLinkCore() != null &&
                mAnchorId != CoreManager.getChannelLinkCore().getCurrentTopMicId()) {
                mAnchorId = CoreManager.getChannelLinkCore().getCurrentTopMicId();
                // This can be null again, in which case init sends a detail request.
                userInfo = CoreManager.getUserCore().getCacheUserInfoByUid(mAnchorId);
                init();
        }

    }

    @Override public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_close_treasure_card) {
            dismiss();

        } else if (i == R.id.btn_treasure_join) {
            // Join dismisses the card, hides the personal page component and reports a statistic
            // event. It then builds the channel URL and opens it in a web view.
            dismiss();
            CoreManager.getCore(IProfileBasic.class).hidePersonalPageComponent(view);
            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51006", "0001", LiveStatistic.createliveChannelBaseProperty());
            // onCreate leaves this null if no core existed then, so the lookup is retried here,
            // and the click stops if it is still missing.
            if (channelLinkCore == null) {
                channelLinkCore = CoreManager.getChannelLinkCore();
            }
            if (channelLinkCore == null) {
                return;
            }
            // The URL takes the top mic id at click time, not mAnchorId, together with the current
            // top and sub channel ids and the logged-in uid.
            String url = EntIdentity.appendUrlParams(EntIdentity.WebEntry.channelTrueLoveOpen, channelLinkCore.getCurrentTopMicId(), channelLinkCore.getCurrentChannelInfo().topSid, channelLinkCore.getCurrentChannelInfo().subSid, LoginUtil.getUid());
            // The web view opens only when the navigation API is available; otherwise the click
            // ends after the report.
            if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class)
                        .toJSSupportedWebView(getActivity(), url);
            }

        }

    }


    @Override public void onEventBind() {
        super.onEventBind();
        if (mTreasureCardDialogSniperEventBinder == null) {
            mTreasureCardDialogSniperEventBinder = new TreasureCardDialog$$EventBinder();
        }
        // bindEvent ignores the call while already bound, so repeated onEventBind calls keep a
        // single subscription.
        mTreasureCardDialogSniperEventBinder.bindEvent(this);
    }

    @Override public void onEventUnBind() {
        super.onEventUnBind();
        // Skipped if binding never happened, because the binder is only created in onEventBind.
        if (mTreasureCardDialogSniperEventBinder != null) {
            mTreasureCardDialogSniperEventBinder.unBindEvent();
        }
    }
}

/*
 * Shows a follow control for the PK opponent while the logged-in user is streaming mobile live.
 * onViewCreated wires the views and calls requestFollowInfo, which applies a cached follow state
 * or sends a query, and then listens for later updates. Bus events for batch follow lists,
 * subscribe and unsubscribe results, and stream-count changes then call doOnSubscribed,
 * doOnUnSubscribed, showSelf or hideSelf. getRightUid picks whichever PK side is not the logged-in
 * user, and every follow action targets that uid. The view fields stay null unless the mobile-live
 * check in onViewCreated passes, and each follow handler repeats that check before touching them.
 */
package com.yy.mobile.channelpk.ui.module;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldafen.mobile.spdt.annotation.SpdtFlavor;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.event.media.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.memoryrecycle.drawable.DrawableHelper;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.ui.anchorInfoCard.uicore.AnchorInfoCardCore;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.statistic.StatisticService;
import com.garvato.core.subscribe.SubscribeApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 关注
 */
public class PKFocusModule extends LayoutModule {
    private final static String TAG = "FocusLayout";
    private final static String Tag = "FocusLayout";
    /**
     * Holds the follow-state subscription made in requestFollowInfo. onDestroy disposes it so the
     * consumer stops updating the views after teardown.
     */
    private Disposable disposable;

    @Override
    public int onViewAttach() {
        return R.id.module_pk_focus;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.module_pk_focus;
    }

    public LinearLayout followLayout;
    public ImageView followButton;
    public TextView rightMicText;

    @Nullable
    @Override
    protected View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container) {
        return super.onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Without mobile live, the root view keeps its visibility and no listeners or follow query
        // are set up.
        if (!CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        mRootView.setVisibility(View.VISIBLE);
        followLayout = (LinearLayout) view.findViewById(R.id.channel_pk_foucs);
        followButton = (ImageView) view.findViewById(R.id.mic_pic_bg);
        rightMicText = (TextView) view.findViewById(R.id.right_mic_txt);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while logged out is only logged; no statistic is sent and no subscribe
                // request is made.
                if (!LoginUtil.isLogined()) {
                    MLog.info(TAG, "isLogined=false");
                    return;
                }

                CoreManagerBase.getCore(StatisticService.class).sendEventStatistic(SpdtFlavor.class, "10205", "0001");
                // The outcome comes back as a SubscribeResult event, and onSubscribeResult
                // switches the button to match it.
                CoreManagerBase.getCore(SubscribeApi.class).subscribe(getRightUid());
            }
        });
        // Limits the opponent's name to about 6 display places, with wide characters counting 2;
        // see shortString.
        String rNick = shortString(getRightName(), 6);
        rightMicText.setText(rNick);
        rightMicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.info(TAG, "getRightUid=" + getRightUid());
                onShowPersonalCard();
            }
        });
        requestFollowInfo();
    }

    public void onShowPersonalCard() {
        // If the module has no fragment manager, no card is shown.
        if (getFragmentManager() != null) {
            CoreManagerBase.getCore(AnchorInfoCardCore.class).showAnchorInfoCard(getFragmentManager(), getRightUid(), false);
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            params.topMargin = ScreenUtil.getInstance().dip2px(85);
            // Places the view 85dp from the top and 10dp right of half of screenWith.
            params.leftMargin = screenWith / 2 + ScreenUtil.getInstance().dip2px(10);
        }
        // In landscape this block overwrites both margins set above. When the user is not mobile
        // live, neither block runs and the params are set back unchanged.
        if (isLandScape() && CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            params.topMargin = ScreenUtil.getInstance().dip2px(71);
            params.leftMargin = screenHight / 2 + ScreenUtil.getInstance().dip2px(10);
        }
        mRootView.setLayoutParams(params);
    }

    @Override
    public void onPkStart() {
        updateView();
    }

    @Override
    public void onPkGoing() {
        updateView();
    }

    @Override
    public void onPkEnd() {
        updateView();
    }

    @Override
    public void onDestroy() {
        RxUtils.dispose(disposable);
        super.onDestroy();
    }

    private void updateView() {
    }

    /**
     * 字符串截取
     * @param len 显示字符数
     */
    private String shortString(String s, int len) {
        // Null or empty input yields an empty string, so the text view never gets null.
        if (StringUtils.isEmpty(s)) {
            return "";
        }
        int strLen = calculatePlaces(s);
        if (strLen <= len) {
            return s;
        }
        // Returns the shortest prefix that reaches len places, plus "...". With len 6, "abcdefgh"
        // has 8 places; at i=6 the prefix "abcdef" has 6 places, giving "abcdef...". The loop
        // never tries the whole string. So for "abcde" followed by one 2-place char (7 places),
        // the longest prefix tried has only 5 places, and s comes back uncut.
        for (int i = 0; i < s.length(); i++) {
            String tempStr = s.substring(0, i);
            int tempLen = calculatePlaces(tempStr);
            if (tempLen >= len) {
                return tempStr + "...";
            }
        }
        return s;
    }


    /**
     * 计算字符长度
     */
    private int calculatePlaces(String str) {
        // Each char from 913 to 65509 counts 2 places and every other char counts 1. For example,
        // "ab" followed by two chars in that range totals 1+1+2+2 = 6. Counting is per UTF-16
        // char, so a surrogate pair counts 4.
        int places = 0;
        char[] ch = str.toCharArray();
        char tmp;
        for (int i = 0; i < ch.length; i++) {
            tmp = ch[i];
            if (tmp >= 913 && tmp <= 65509) {
                places += 2;
            } else {
                places += 1;
            }
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("StringUtil", "calculatePlaces " + str + " len: " + places);
        }
        return places;
    }

    @BusEvent(sync = true)
    public void onQueryBookAnchorBatchResult(AnchorFriendList info) {
        long uid = info.getAnchorUid();
        long secUid = getRightUid();
        Map<Long, Boolean> friendList = info.getFriendList();
        MLog.info(TAG, "onQueryBookAnchorBatchResult uid:" + uid + ",friendList=" + friendList + " secUid = " +
                secUid);

        if (!CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            MLog.info(TAG, "isLoginUserMobileLive=false");
            return;
        }

        // The button changes only when three things hold: the list belongs to the logged-in user,
        // the opponent is not that user, and the opponent is a key in the list. A true value means
        // followed.
        if (uid != 0 && uid == LoginUtil.getUid()) {
            if (friendList != null && uid != secUid && friendList.containsKey(secUid)) {
                boolean book = friendList.get(secUid);
                if (book) {
                    doOnSubscribed();
                } else {
                    doOnUnSubscribed();
                }
            }
        }
    }

    @BusEvent
    public void onMediaVideoViewSiteChange(MediaVideoViewSiteChangeEvent event) {
        int streamListSize = CoreManagerBase.getMediaCore().getStreamListSize();
        MLog.info(TAG, "onMediaVideoViewSiteChange called with: event = [" + event + "]" + ", streamSize: %d",
                streamListSize);
        if (!CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        MLog.info(TAG, "getStreamListSize=" + streamListSize);
        // Exactly one stream shows the follow layout; zero streams, or two or more, hide it.
        if (streamListSize == 1) {
            showSelf();
        } else {
            hideSelf();
        }
    }

    @BusEvent
    public void onSubscribeResult(SubscribeResult event) {
        long anchorUid = event.getAnchorUid();
        boolean success = event.getSuccess();
        String errorMsg = event.getErrorMsg();
        // Results for other anchors are ignored. A failed follow puts the button back to its
        // unfollowed look.
        if (anchorUid == getRightUid() && CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            if (success) {
                toast("关注成功！");
                doOnSubscribed();
            } else {
                toast("关注失败！");
                doOnUnSubscribed();
            }
        }
    }

    @BusEvent
    public void onUnSubscribeResult(SubscribeState event) {
        long anchorUid = event.getAnchorUid();
        boolean success = event.getSuccess();
        if (!CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        if (!CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        if (anchorUid != getRightUid()) {
            return;
        }
        // A successful unfollow shows the follow button again; a failed one restores the followed
        // look.
        if (success) {
            toast("取消关注成功！");
            doOnUnSubscribed();
        } else {
            toast("取消关注失败！");
            doOnSubscribed();
        }
    }

    private void requestFollowInfo() {
        if (!CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        // A cached result for the opponent is applied at once. Without one, a query is sent and
        // its answer arrives through the observable below.
        if (CoreManagerBase.getCore(SubscribeApi.class).isQuerySubscribeResultHashMap(getRightUid())) {
            if (CoreManagerBase.getCore(SubscribeApi.class).getQuerySubscribeResultHashMap(getRightUid())) {
                doOnSubscribed();
            } else {
                doOnUnSubscribed();
            }
        } else {
            CoreManagerBase.getCore(SubscribeApi.class).querySubscribe(getRightUid());
        }
        // The subscription is made in both cases, so any later follow-state change for the
        // opponent also updates the button. Errors go to RxUtils.errorConsumer under Tag.
        disposable = CoreManagerBase.getCore(SubscribeApi.class).querySubscribeObservable(getRightUid()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    doOnSubscribed();
                } else {
                    doOnUnSubscribed();
                }
            }
        }, RxUtils.errorConsumer(Tag));
    }

    public void hideSelf() {
        if (followLayout != null) {
            // A layout that is already GONE is left alone, so repeated calls do not log again.
            if (followLayout.getVisibility() != View.GONE) {
                followLayout.setVisibility(View.GONE);
                MLog.info(TAG, "hideSelf rootView.guanzhuLayout");
            }
        }
    }

    public void showSelf() {
        if (followLayout != null) {
            followLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns rUid from the PK info unless it equals the logged-in uid, in which case it returns
     * lUid. For example, rUid 200 and lUid 100 with user 200 gives 100. If the user is on neither
     * side, rUid is returned.
     */
    public long getRightUid() {
        long rUid = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().rUid;
        if (rUid == LoginUtil.getUid()) {
            rUid = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().lUid;
        }
        return rUid;
    }

    /**
     * Uses the same rule as getRightUid, so the name shown belongs to the uid that follow actions
     * target.
     */
    private String getRightName() {
        String rNick = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().rNick;
        long rUid = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().rUid;
        if (rUid == LoginUtil.getUid()) {
            rNick = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().lNick;
        }
        return rNick;
    }

    /**
     * Followed look: the button becomes INVISIBLE, which keeps its layout space, and the name text
     * gets 8dp padding on both sides.
     */
    public void doOnSubscribed() {
        followButton.setImageDrawable(DrawableHelper.getDrawable(R.drawable.channelpk_guanzhu_prssed));
        followButton.setVisibility(View.INVISIBLE);
        rightMicText.setPadding(ScreenUtil.getInstance().dip2px(8), 0, ScreenUtil.getInstance().dip2px(8),0);
    }

    /**
     * Unfollowed look: the button is visible, and the text's right padding grows to 24dp while the
     * left stays 8dp.
     */
    public void doOnUnSubscribed() {
        followButton.setImageDrawable(DrawableHelper.getDrawable(R.drawable.channel_pk_guanzhu_selector));
        followButton.setVisibility(View.VISIBLE);
        rightMicText.setPadding(ScreenUtil.getInstance().dip2px(8), 0, ScreenUtil.getInstance().dip2px(24),0);
    }

    private EventBinder eventBinder;
    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across later bind and unbind calls.
        if (eventBinder == null) {
            eventBinder = new PKFocusModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

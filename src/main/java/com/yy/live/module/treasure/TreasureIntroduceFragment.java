/*
 * Shows an introduction panel for the anchor on the top mic: the anchor's avatar, a line built
 * from the nickname, and a join button. The anchor's user info is read first from the user core's
 * cache. When that is missing, init asks the user core for it and returns. The answer comes back
 * as a UserInfoLoadResult through the event binder, which stores it and runs init again. Showing
 * the panel again re-reads the top mic and refreshes if the anchor changed. Pressing join hides
 * the component, reports a statistic and opens a channel web page.
 */
package com.yy.live.module.treasure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.profile.uicore.IProfileBasic;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.UserInfo;

public class TreasureIntroduceFragment extends Component implements View.OnClickListener {
    private static final String TAG = "TreasureIntroduceFragment";
    private static final String TAG_INTRODUCE = "tag_introduce";
    CircleImageView mIvTreasureIcon;
    TextView mTvTreasureIntro;
    Button mBtnJoin;
    private UserInfo userInfo;
    View mRootView;
    private long mAnchorId;
    private BaseChannelCore channelLinkCore;

    public static TreasureIntroduceFragment instance() {
        TreasureIntroduceFragment fragment = new TreasureIntroduceFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.channelLinkCore = CoreManagerBase.getChannelLinkCore();
        mAnchorId = channelLinkCore.getCurrentTopMicId();
        // The cached info may be null here. init then requests it instead of drawing.
        userInfo = CoreManagerBase.getUserCore().getCacheUserInfoByUid(mAnchorId);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onCreate anchorid=%d", mAnchorId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.treasure_fragment_introduce, container, false);
        mIvTreasureIcon = (CircleImageView) mRootView.findViewById(R.id.iv_treasure_icon);
        mTvTreasureIntro = (TextView) mRootView.findViewById(R.id.tv_treasure_intro);
        mBtnJoin = (Button) mRootView.findViewById(R.id.btn_treasure_join);
        mBtnJoin.setOnClickListener(this);
        // init runs only after the views are bound, because it writes into the icon and text
        // views.
        init();
        return mRootView;
    }

    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult result) {
        final long userId = result.getUserId();
        final UserInfo info = result.getInfo();
        result.getIsLocalData();
        result.getError();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onRequestDetailUserInfo userId=%d" +
                    ",info.uid=%d,mAnchorId=%d", userId, info.userId, mAnchorId);
        }
        // Results for any other user are ignored, so loads started elsewhere do not overwrite this
        // anchor's info.
        if (userId == mAnchorId) {
            userInfo = info;
            init();
        }
    }

    private void init() {
        if (userInfo == null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "init userinfo=null");
            }
            // The result is not awaited. It arrives later through onRequestDetailUserInfo, which
            // calls init again with the loaded info.
            CoreManagerBase.getUserCore().requestDetailUserInfo(mAnchorId, true);
            return;
        }

        // These two index values get the bundled default drawable. Every other value loads a
        // remote image, with the same drawable as fallback.
        if (userInfo.iconIndex == 10001 || userInfo.iconIndex == 32767) {
            ImageLoader2.loadImageResource(R.drawable.info_header_bg, mIvTreasureIcon, ImageConfigs.fullImageConfig());
        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "anchor icon url=%s", getFriendHeadUrl(userInfo.iconUrl_100_100, userInfo.iconIndex));
            }
            ImageLoader2.loadImage(getFriendHeadUrl(userInfo.iconUrl_100_100, userInfo.iconIndex), mIvTreasureIcon, ImageConfigs.fullImageConfig(), R.drawable.info_header_bg);
        }
        String anchornick = userInfo.nickName;
        // An empty nickname leaves the intro text as it was.
        if (!StringUtils2.empty(anchornick)) {
            if (anchornick.length() > 7) {
                // Keeps the first 7 UTF-16 chars and appends two dots. For example, a 10-char
                // nickname "ABCDEFGHIJ" becomes "ABCDEFG..".
                anchornick = anchornick.substring(0, 7) + "..";
            }
            mTvTreasureIntro.setText(getResources().getString(R.string.treasure_introduce_s1, anchornick));

        }
    }

    @Override
    public void onClick(View view) {
        // Hides the component and sends the statistic before the page opens. If no navigation API
        // is available, the component is still hidden but no page appears.
        if (view == mBtnJoin) {
            //结束本组件展示
            CoreManagerBase.getCore(IProfileBasic.class).hidePersonalPageComponent(view);
            // 开通守护统计事件
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51006", "0001", LiveStatistic.createliveChannelBaseProperty());
            String url = EntIdentity.appendUrlParams(EntIdentity.WebEntry.channelTrueLoveOpen, channelLinkCore.getCurrentTopMicId(),
                    channelLinkCore.getCurrentChannelInfo().topSid, channelLinkCore.getCurrentChannelInfo().subSid, LoginUtil.getUid());
            if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
            return;
        // Refreshes only when the top-mic anchor differs from the one last shown. A cache miss
        // again falls into the request path of init.
        if (mAnchorId != channelLinkCore.getCurrentTopMicId()) {
            mAnchorId = channelLinkCore.getCurrentTopMicId();
            userInfo = CoreManagerBase.getUserCore().getCacheUserInfoByUid(mAnchorId);
            init();
        }
    }

    private String getFriendHeadUrl(final String url, final int iconIndex) {
        // A positive index other than 999 is formatted into the string-resource URL template. For
        // example, index 5 yields the template filled with 5, while 0 or 999 return the given URL
        // unchanged.
        if (iconIndex != 999 && iconIndex > 0) {
            return getActivity().getResources().getString(R.string.str_friend_head_index_url_format, iconIndex);
        }
        return url;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onDestroy] @@@");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onViewCreated, so user-info events stop reaching a fragment
        // without views.
        if (mTreasureIntroduceFragmentSniperEventBinder != null) {
            mTreasureIntroduceFragmentSniperEventBinder.unBindEvent();
        }
    }

    private EventBinder mTreasureIntroduceFragmentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // One binder instance is reused across view recreations. Its bindEvent subscribes only
        // while its invoke flag is false.
        if (mTreasureIntroduceFragmentSniperEventBinder == null) {
            mTreasureIntroduceFragmentSniperEventBinder = new TreasureIntroduceFragment$$EventBinder();
        }
        mTreasureIntroduceFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}

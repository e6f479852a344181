/*
 * Drives a gift panel header for one recipient uid: a "send to" caption, a follow toggle, a
 * profile button and a rank button. setSendToUid or onViewCreated calls requestData, which reads
 * cached user and profile info and asks the cores for whatever is missing. The replies come back
 * as bus events through the generated binder, and each handler ignores uids other than targetUid.
 * A loaded profile leads to a follow-state query. Follow clicks start subscribe or unsubscribe
 * calls, whose results also arrive as events and update the shared followed, subscribing and
 * showResultToast fields.
 */
package com.yy.mobile.ui.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.i.MultiFightPkApi;
import com.yy.mobile.liveapi.i.TeamMember;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastCore;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.subscribe.SubscribeApi;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiFightPKGiftTopController extends AbstractViewController {

    private static final String TAG = "MultiFightPKGiftTopController";

    private TextView sendTipsText;
    private TextView followButton;
    private View infoButton;
    private View contRankButton;

    private DialogLinkManager mDialogLinkManager;

    /**
     * Uid of the gift recipient; 0 means none, and onDestroy resets it to 0 so that late events
     * stop matching.
     */
    private long targetUid;

    /**
     * Profile of targetUid; its userType picks the follow query (1 takes the anchor path) and is
     * passed to the profile screen.
     */
    private EntUserInfo mEntUserInfo;
    /**
     * Basic info of targetUid; it supplies the nickname and the id used for the team-name lookup
     * in the caption.
     */
    private UserInfo mUserInfo;


    private boolean mIsCreated;// 标记 onViewCreated 是否已经执行

    private EventBinder eventBinder;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_multi_fightpk_gift_top, container, false);
    }

    /**
     * Follow state of the logged-in user toward targetUid. Subscribe, unsubscribe and batch-query
     * results set it, and the click listener reads it to choose between confirming an unfollow and
     * subscribing.
     */
    private boolean followed;
    /**
     * Set only by follow and unfollow actions, so that result toasts appear just for user actions;
     * each result handler clears it once a result for targetUid arrives.
     */
    private boolean showResultToast;

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsCreated = true;

        // The unfollow confirmation is shown through this manager, so it must exist before the
        // follow listener can fire.
        mDialogLinkManager = new DialogLinkManager(this.getActivity());

        sendTipsText = (TextView) view.findViewById(R.id.send_tips);

        followButton = (TextView) view.findViewById(R.id.follow_btn);
        infoButton = view.findViewById(R.id.info_btn);
        contRankButton = view.findViewById(R.id.cont_rank_btn);
        contRankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//贡献榜
                // Posts a TeamMember event carrying targetUid for another component to handle; the
                // statistic is sent on every click, even when targetUid is 0.
                EventBus.getDefault().post(new TeamMember(1, targetUid));
                CoreFactory.getCore(StatisticReporter2.class)
                        .sendEventStatistic(LoginUtil.getUid(), "51331", "0007");
            }
        });
        //获取资料按钮
        initInfoBtn();
        //初始化关注按钮
        initFollowTxv();

        // Runs after the listeners are set, so a uid given through setSendToUid before the view
        // existed is loaded now.
        requestData();
        updateView();
    }

    private void initInfoBtn() {
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the profile needs a positive uid; the statistic below is still sent when
                // there is none.
                if (targetUid > 0) {
                    // Whether the logged-in user is currently live on mobile is passed through to
                    // the profile screen.
                    if (!CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                        toProfile(false);
                    } else {
                        toProfile(true);
                    }
                }
                CoreFactory.getCore(StatisticReporter2.class)
                        .sendEventStatistic(LoginUtil.getUid(), "51331", "0006");
            }
        });
    }

    /**
     * Opens the profile screen for targetUid through ProgramInfoApi, and does nothing when the
     * bridge or that API is unavailable.
     */
    public void toProfile(boolean isMobileLive) {

        if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(ProgramInfoApi.class) != null) {
            ProgramInfoApi api = CoreApiManager.getInstance().getApi(ProgramInfoApi.class);
            // The expression yields the profile's userType, or 0 while no profile is loaded; a
            // loaded type of 0 also gives 0.
            api.showProfileActivity(this.getActivity(), targetUid, mEntUserInfo != null && mEntUserInfo.userType != 0 ? mEntUserInfo.userType : 0, isMobileLive);
        }
    }

    private void initFollowTxv() {
        this.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkNetToast and isLogined come from the base controller; a failed network
                // check ends the click before any statistic is sent.
                if (!checkNetToast()) {
                    return;
                }
                if (isLogined()) {
                    // When already following, unfollowing needs confirmation; only onOk sends
                    // unSubscribe, whose result arrives later as SubscribeState.
                    if (followed) {
                        int colorFilter = ServiceLocator.color(R.color.confirm_btn_color);
                        OkCancelColorDialog dialog = new OkCancelColorDialog(
                                "确定不再关注吗？",
                                "不再关注",
                                colorFilter,
                                "取消",
                                0,
                                true,
                                true,
                                new OkCancelListener() {
                                    @Override
                                    public void onOk() {
                                        showResultToast = true;
                                        CoreFactory.getCore(SubscribeApi.class).unSubscribe(targetUid);
                                    }

                                    @Override
                                    public void onCancel() {
                                        // 取消
                                    }
                                });
                        mDialogLinkManager.showDialog(dialog);
                    } else {
                        // 关注
                        subscribing = true;
                        // subscribing is set together with this flag so that onSubscribeResult
                        // accepts the next result; while it is false that handler drops results.
                        showResultToast = true;
                        CoreManager.getCore(SubscribeApi.class)
                                .subscribe(targetUid);
                    }
                } else {
                    // When not logged in, the login dialog is offered and the follow state is left
                    // unchanged.
                    if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                    }
                }
                Property property = new Property();
                // isLianMaiUser returns false for every uid, so key1 is always "3".
                property.putString("key1", String.valueOf(isLianMaiUser(LoginUtil.getUid()) ? 2 : 3));
                CoreManager.getCore(StatisticReporter2.class)
                        .sendEventStatistic(LoginUtil.getUid(), "51331", "0005", property);
            }
        });
    }

    @Deprecated()
    private boolean isLianMaiUser(long uid) {

        return false;
    }


    /**
     * True from a follow click until a subscribe result for targetUid arrives.
     */
    private boolean subscribing;

    @BusEvent
    public void onSubscribeResult(SubscribeResult object) {
        long anchorUid = object.getAnchorUid();
        boolean success = object.getSuccess();
        String errorMsg = object.getErrorMsg();
        MLog.info(TAG, "onSubscribeResult anchorUid=" + anchorUid + ",success=" + success);
        // While no follow click is pending, results are dropped here without touching the map.
        if (!subscribing) {
            return;
        }
        // The map is updated before the uid check. Only a result for targetUid clears subscribing.
        CoreManager.getCore(SubscribeApi.class)
                .updateSubscribeResultHashMap(anchorUid, true);
        // A result for another uid leaves subscribing true, so the pending state waits for the
        // matching result.
        if (anchorUid != targetUid || targetUid == 0)
            return;
        subscribing = false;
        if (success) {//关注成功
            followed = true;
            updateFollowState();

            // 通知关注成功
            CoreManager.getCore(SubscribeBroadcastCore.class).subscribeSuccessFeedBack(String.valueOf(anchorUid));

            if (showResultToast) {
                toast(R.string.str_subscribe_succed);
            }
        } else {
            // On failure followed keeps its previous value, and the button is redrawn from it.
            updateFollowState();
            if (showResultToast) {
                if (!StringUtils.isEmpty(errorMsg)) {
                    toast(errorMsg);
                } else {
                    toast(R.string.str_subscribe_failed);
                }
            }
        }
        // Reached only for a result for targetUid; the earlier returns leave the flag set.
        showResultToast = false;

    }

    @BusEvent
    public void onUnSubscribeResult(SubscribeState object) {
        long anchorUid = object.getAnchorUid();
        boolean suc = object.getSuccess();
        // Unlike onSubscribeResult there is no pending flag here, so every SubscribeState updates
        // the map, whoever started the unsubscribe.
        CoreManager.getCore(SubscribeApi.class)
                .updateSubscribeResultHashMap(anchorUid, false);
        if (anchorUid != targetUid) {
            return;
        }

        if (suc) {
            followed = false;
            updateFollowState();
            if (showResultToast) {
                toast(R.string.str_unsubscribe_succ);
            }

            // 重新查询关注状态
            if (mEntUserInfo != null && LoginUtil.isLogined()) {
                requestFollowInfo(mEntUserInfo.userType == 1);
            }
        } else {
            if (showResultToast) {
                toast(R.string.str_unsubscribe_fail);
            }

        }
        showResultToast = false;
    }


    /**
     * Anchors (userType 1) are checked with querySubscribe. Other users get a one-element batch
     * query keyed by the logged-in uid, which is answered with an AnchorFriendList. Nothing is
     * sent while logged out.
     */
    protected void requestFollowInfo(boolean isAnchor) {
        MLog.info(TAG, "requestFollowInfo isAnchor:" + isAnchor + ", mUid:" + targetUid);

        if (LoginUtil.isLogined()) {
            if (isAnchor) {
                CoreManager.getCore(SubscribeApi.class).querySubscribe(targetUid);
            } else {
                List<Long> anchors = new ArrayList<>();
                anchors.add(targetUid);
                CoreManager.getCore(SubscribeApi.class).queryBookAnchorBatchReq(LoginUtil.getUid(), anchors);
            }
        }
    }

    @BusEvent(sync = true)
    public void onQueryBookAnchorBatchResult(AnchorFriendList event) {
        long anchorUid = event.getAnchorUid();
        Map<Long, Boolean> friendList = event.getFriendList();
        MLog.info(TAG, "onQueryBookAnchorBatchResult uid:" + anchorUid + ",friendList=" + friendList);
        // The batch reply carries the querying user's uid. For example, with login uid 500 and
        // targetUid 42, the reply must carry 500 and its map is searched for key 42; a reply with
        // uid 0 or another uid is ignored.
        if (anchorUid == 0 || anchorUid != LoginUtil.getUid())
            return;
        if (friendList != null) {
            for (Map.Entry<Long, Boolean> entry : friendList.entrySet()) {
                // Only the entry for targetUid is used. The loop stops at the first match, and
                // followed stays unchanged when no entry matches.
                if (entry.getKey() == targetUid) {
                    followed = entry.getValue();
                    updateFollowState();
                    break;
                }
            }
        }
    }

    @BusEvent(sync = true)
    public void onRequestProfile(RequestProfileEvent event) {
        onRequestProfile(event.getInfo());
    }

    private void onRequestProfile(EntUserInfo info) {
        MLog.info(TAG, "onRequestProfile info=" + info);
        if (info == null)
            return;
        // Profiles for other uids are ignored, and a target of 0 is ignored even when the
        // profile's uid is also 0.
        if (info.uid == targetUid) {
            if (targetUid == 0) {
                return;
            }

            mEntUserInfo = info;
            // The profile is stored before the query so that later unsubscribe results can
            // re-query the follow state.
            requestFollowInfo(info.userType == 1);

        }
    }

    @BusEvent(sync = true)
    public void onRequestDetailUserInfo(UserInfoLoadResult event) {
        long uid = event.getUserId();
        UserInfo userInfo = event.getInfo();
        // Only info for the current target updates the caption; a null info keeps the previous
        // caption.
        if (targetUid == uid) {

            if (userInfo == null) {
                return;
            }
            mUserInfo = userInfo;
            updateSendTxtTips();
        }
    }

    private void updateFollowState() {
        // The condition reads as (targetUid is nonzero and is the logged-in uid) or logged out.
        // For example, login uid 42 viewing target 42 hides the button.
        if (targetUid != 0 && targetUid == LoginUtil.getUid() || !LoginUtil.isLogined()) {
            this.followButton.setVisibility(View.INVISIBLE);
        } else {
            if (followed) {
                this.followButton.setVisibility(View.VISIBLE);
                this.followButton.setSelected(true);
                this.followButton.setText("已关注");
            } else {
                this.followButton.setVisibility(View.VISIBLE);
                this.followButton.setSelected(false);
                this.followButton.setText("关注");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the uid makes events that arrive after destruction fail the targetUid checks
        // in the handlers.
        targetUid = 0;
        mIsCreated = false;

    }

    /**
     * Switching recipient first drops the old profile, info and follow state, so nothing from the
     * previous uid is shown. Before onViewCreated only the uid is stored, and loading waits until
     * the view is created.
     */
    public void setSendToUid(long uid) {
        mEntUserInfo = null;
        mUserInfo = null;
        followed = false;
        targetUid = uid;
        if (mIsCreated) {// 已经执行 onViewCreated
            requestData();
            updateView();
        }
    }

    private void updateSendTxtTips() {
        if (mUserInfo != null) {
            MultiFightPkApi multiFightPkApi = CoreManager.getCore(MultiFightPkApi.class);
            String teamName = multiFightPkApi.findTeamNameByUid(mUserInfo.userId);
            // The caption reads "送给<team>: <nickname>", with the team found through
            // MultiFightPkApi from the user's own id.
            sendTipsText.setText(String.format("送给%s: %s", teamName, mUserInfo.nickName));
        } else {
            sendTipsText.setText("");
        }
    }


    private void requestData() {

        // A uid of 0 or below loads nothing, so the fields cleared by setSendToUid stay null.
        if (targetUid > 0) {
            mUserInfo = CoreManager.getCore(UserInfoCore.class).getCacheUserInfoByUid(targetUid);
            mEntUserInfo = CoreManager.getCore(ProfileCore.class)
                    .getCachedProfileInfo(targetUid);


            if (mUserInfo == null) {
                CoreManager.getCore(UserInfoCore.class).requestDetailUserInfo(targetUid, true);
            }
            // A cached profile starts the follow query at once; otherwise the query starts in
            // onRequestProfile when the profile arrives.
            if (mEntUserInfo == null) {
                CoreManager.getCore(ProfileCore.class).requestProfile(targetUid);
            } else {
                requestFollowInfo(mEntUserInfo.userType == 1);
            }

        }


    }


    private void updateView() {
        updateFollowState();
        updateSendTxtTips();

    }

    private void toast(@StringRes int message) {
        // Toasts are skipped once the controller has no activity.
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    protected void toast(@NonNull String message) {
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onEventBind() {
        // The binder is created once and reused; bindEvent ignores repeat calls while its flag is
        // set.
        super.onEventBind();
        if (eventBinder == null)
            eventBinder = new MultiFightPKGiftTopController$$EventBinder();
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null)
            eventBinder.unBindEvent();
    }

}

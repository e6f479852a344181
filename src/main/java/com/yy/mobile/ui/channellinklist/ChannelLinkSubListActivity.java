/*
 * Shows the current channel's top and sub channels in an expandable list and switches the user to
 * the tapped one. onCreate builds the list, and requestData fills it from the ChannelLinkCore
 * cache or from a fresh request. A tap goes through findChannelType and requstChangeSubChannel,
 * which ask DispenseChannelCore for the target's channel type; the reply, or a 5 s fallback, then
 * calls changeSubChannel. All timers run on the activity handler and share prepareJoinInfo, the
 * pending target, plus the flags isRequestingChannelType, isJoiningShowing and isCheckingPwd. Bus
 * events end the flow: a load event sets the result and finishes, a change error toasts or asks
 * for a password, and a kick finishes.
 */
package com.yy.mobile.ui.channellinklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.duowan.mobile.entlive.events.ShareDetailEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelKickEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoListResult;
import com.yy.mobile.plugin.main.events.OnlineCountEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.ProgressDialog2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.basechannel.ChannelSidExtInfo;
import com.garvato.core.CoreError;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.dispensechannel.DispenseChannelCore;
import com.garvato.core.CoreManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 频道列表Actvity
 */
public class ChannelLinkSubListActivity extends BasePluginEntLiveActivity {

    public static final String TAG = "ChannelLinkSubListActivity";

    private ExpandableListView mListView;
    private ChannelLinkSubListAdapter mAdapter;
    private EventBinder mChannelLinkSubListActivitySniperEventBinder;

    public static final int REQUEST_CODE_FROM_CHANNEL = 10001;
    private static final String PRE_JOIN_INFO = "pre_join_info";

    /**
     * True only between confirming a typed password and the next password error or cancel; it
     * decides whether that error also shows the re-input toast.
     */
    private boolean isCheckingPwd = false;
    private boolean isRequestingChannelType = false;
    /**
     * The channel being switched to; it is saved across recreation, its templateid may be
     * overwritten by the channel-type reply, and its ids go into the result.
     */
    private ChannelInfo prepareJoinInfo;
    /**
     * True while the joining dialog is up; the timeout task and stopShowJoining both check it, so
     * hideProgressDialog is called only for a dialog this class showed.
     */
    private boolean isJoiningShowing = false;
    /**
     * elapsedRealtime of the last applied online-count update; starting at 0 lets the first event
     * through.
     */
    private long mLastUpdateOnlineCountTime = 0;

    private static final long REQUEST_TIME_OUT_MILLIS = 10 * 1000;
    private static final long JOIN_CHANNEL_TIME_OUT_MILLIS = 15 * 1000;
    private static final long UPDATE_ONLINE_COUNT_MILLIS = 4000;
    // 加群超过3.5秒后才显示“正在加群”弹出框
    private static final long SHOW_JOINING_DIALOG_DELAY_MILLIS = 3500;

    /**
     * Posted only by showJoiningTask, so this toast fires 3.5 s + 15 s = 18.5 s after
     * changeSubChannel if no load or error event has cancelled it.
     */
    private Runnable checkJoinTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (isJoiningShowing) {
                getDialogLinkManager().hideProgressDialog();
                isJoiningShowing = false;
                toast(R.string.str_change_sub_channel_error);
            }
        }
    };
    /**
     * Runs 3.5 s after a join request, so a quick join cancels it through stopShowJoining before
     * any dialog flashes. It then arms the 15 s join timeout, replacing any earlier one.
     */
    private Runnable showJoiningTask = new Runnable() {
        @Override
        public void run() {
            if (getDialogLinkManager() != null) {
                getDialogLinkManager().showDialog(new ProgressDialog2(
                        getString(R.string.str_change_sub_channel_ing), false));
            }
            isJoiningShowing = true;
            getHandler().removeCallbacks(checkJoinTimeoutTask);
            getHandler().postDelayed(checkJoinTimeoutTask, JOIN_CHANNEL_TIME_OUT_MILLIS);
        }
    };

    /**
     * Clearing the flag before joining also lets a later tap on the same target join directly.
     */
    private Runnable mRequestChannelTypeRunnable = new Runnable() {
        @Override
        public void run() {
            isRequestingChannelType = false;
            changeSubChannel("");
        }
    };

    /**
     * Fires 10 s after a list request unless a successful result removed it; it hides loading and
     * shows reload only when the adapter still has no groups.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            hideStatus();
            if (mAdapter.getGroupCount() == 0) {
                // 显示重新加载按钮
                showReload();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_channel_list);

        // Restores the pending target, so a password prompt or the result after recreation still
        // refers to it.
        if (savedInstanceState != null)
            prepareJoinInfo = (ChannelInfo) savedInstanceState.getSerializable(PRE_JOIN_INFO);

        initTitleBar();
        initListView();

        requestData();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PRE_JOIN_INFO, prepareJoinInfo);
    }

    private void initTitleBar() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListView() {
        mListView = (ExpandableListView) findViewById(R.id.list_sub_channel);
        mAdapter = new ChannelLinkSubListAdapter(this, mListView);
        mListView.setAdapter(mAdapter);
        // Blocking descendant focus keeps focusable row children from taking focus, so the child
        // and group click listeners below receive the taps.
        mListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mListView.setGroupIndicator(null);
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                findChannelType(mAdapter.getChild(groupPosition, childPosition));
                return true;
            }
        });
        // Returning true marks the group click handled, which stops the default expand or
        // collapse, so a group tap switches channel instead.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                findChannelType(mAdapter.getGroup(groupPosition));
                return true;
            }
        });
    }

    /**
     * 请求数据，有缓存就直接显示。
     * 没有就重新获取
     */
    private void requestData() {
        // Empty cache: show loading, request the list and arm the 10 s timeout, removing any older
        // one so only one is pending. Cached: render at once with a null error, which passes the
        // success check.
        if (StringUtils2.empty(CoreManager.getChannelLinkCore().getChannelInfoList())) {
            // 显示loading状态
            showLoading();
            CoreManager.getChannelLinkCore().requestChannelInfoList();
            getHandler().removeCallbacks(checkRequestTimeoutTask);
            getHandler().postDelayed(checkRequestTimeoutTask, REQUEST_TIME_OUT_MILLIS);
        } else {
            onRequestCurrentChannelInfoList(CoreManager.getChannelLinkCore().getChannelInfoList(), null);
        }
    }

    private void findChannelType(ChannelInfo channelInfo) {
        if (!checkNetToast()) {
            return;
        }
        if (channelInfo == null) {
            return;
        }
        // Tapping the channel the user is already in closes the list without setting a result;
        // both topSid and subSid must match.
        if (CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid == channelInfo.topSid
                && CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid == channelInfo.subSid) {
            finish();
            return;
        }
        requstChangeSubChannel(channelInfo);
    }

    private void requstChangeSubChannel(ChannelInfo channelInfo) {
        // Ask for the channel type only when the target differs from the prepared one. A repeat
        // tap on the same target joins at once unless the type request is still pending. If no
        // type reply arrives within 5 s, the posted runnable joins anyway, using whatever
        // template id the target already has.
        if (prepareJoinInfo == null || channelInfo.topSid != prepareJoinInfo.topSid
                || channelInfo.subSid != prepareJoinInfo.subSid) {
            prepareJoinInfo = channelInfo;
            isRequestingChannelType = true;
            CoreManager.getCore(DispenseChannelCore.class).
                    requestChannelType(String.valueOf(channelInfo.topSid), String.valueOf(channelInfo.subSid),null);
            getHandler().removeCallbacks(mRequestChannelTypeRunnable);
            getHandler().postDelayed(mRequestChannelTypeRunnable, 5 * 1000);
        } else if (!isRequestingChannelType) {
            changeSubChannel("");
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onRequestChannelType(ShareDetailEvent shareDetailEvent) {
        // These ids are read from the url, title, content and imageUrl fields and are used only in
        // the log below.
        String topCid = shareDetailEvent.url;
        String subCid = shareDetailEvent.title;
        String reTopCid = shareDetailEvent.content;
        String reSubCid = shareDetailEvent.imageUrl;
        int type = shareDetailEvent.mType;
        long uid = shareDetailEvent.mUid;
        Map extendInfo = shareDetailEvent.extendInfo;
        MLog.info(TAG, "receive requestChannelType topCid:"
                + topCid + ",subCid:" + subCid + ",reTopCid:" + reTopCid
                + ",reSubCid:" + reSubCid + ",type:" + type + ",uid:" + uid
                + " extendInfo = " + extendInfo);
        // The fallback runnable is removed and the flag cleared before the validity check, so a
        // reply that reaches an invalid activity still cancels the fallback join.
        getHandler().removeCallbacks(mRequestChannelTypeRunnable);
        isRequestingChannelType = false;
        if (!checkActivityValid()) {
            MLog.info(TAG, "checkActivityValid");
            return;
        }
        // A template_id in extendInfo overwrites the target's templateid before joining, and a
        // reply without it leaves the existing value; the cast expects a String.
        if (extendInfo != null && extendInfo.containsKey("template_id")) {
            if (prepareJoinInfo != null) {
                prepareJoinInfo.templateid = (String) extendInfo.get("template_id");
            }
        }
        // The join uses whichever target was tapped last, because the reply is not matched against
        // prepareJoinInfo.
        changeSubChannel("");
    }

    private void changeSubChannel(String password) {
        // Without a target there is nothing to join, so this logs and returns.
        if(prepareJoinInfo == null){
            MLog.error(TAG, "changeSubChannel prepareJoinInfo is null");
            return;
        }
        HashMap<String, String> extendInfo = new HashMap<String, String>();
        // Every join from this screen carries channel_from set to 18 in its extra info.
        extendInfo.put("channel_from", "18");
        CoreManager.getChannelLinkCore().changeSubChannel(prepareJoinInfo.topSid, prepareJoinInfo.subSid,
                prepareJoinInfo.hasPassWord, password, prepareJoinInfo.templateid, extendInfo);
        startShowJoining();
    }

    private void startShowJoining() {
        // Removing both tasks first restarts the 3.5 s delay on each join, so a password retry
        // does not inherit earlier timers.
        getHandler().removeCallbacks(showJoiningTask);
        getHandler().removeCallbacks(checkJoinTimeoutTask);
        getHandler().postDelayed(showJoiningTask, SHOW_JOINING_DIALOG_DELAY_MILLIS);
    }

    private void stopShowJoining() {
        getHandler().removeCallbacks(showJoiningTask);
        getHandler().removeCallbacks(checkJoinTimeoutTask);
        if (isJoiningShowing) {
            getDialogLinkManager().hideProgressDialog();
            isJoiningShowing = false;
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideStatus();
                requestData();
            }
        };
    }

    @BusEvent
    public void onRequestCurrentChannelInfoList(ChannelInfoListResult event) {
        onRequestCurrentChannelInfoList(event.getInfoList(), event.getError());
    }

    private void onRequestCurrentChannelInfoList(List<ChannelInfo> channels, CoreError error) {
        // A null error with a non-null list is the only success case; a failure leaves loading and
        // the 10 s timeout in place to offer reload.
        if (error == null && channels != null) {
            getHandler().removeCallbacks(checkRequestTimeoutTask);
            hideStatus();

            mAdapter.setData(channels);

            // 显示分频道人数
            mAdapter.setOnlineCountMap(CoreManager.getChannelLinkCore().getSubChannelOnline());

            mAdapter.notifyDataSetChanged();
            // Runs after notifyDataSetChanged, so the positions it scans match the new data.
            selectCurrentChannel();
        }
    }

    @BusEvent
    public void updateCurrentChannelOnlineCount(OnlineCountEvent event) {
        event.getOnlineCount();

        TreeMap<Long, Integer> onlineCountMap = event.getSubOnlineCountMap();
        long currentTime = SystemClock.elapsedRealtime();
        // 防抖，数据限制为每4秒更新一次
        if ((currentTime - mLastUpdateOnlineCountTime) > UPDATE_ONLINE_COUNT_MILLIS) {
            // Example: updates at 10000 ms and 13000 ms differ by 3000, which is not above 4000,
            // so the second map is dropped and never applied later; one at 14001 ms is applied.
            mLastUpdateOnlineCountTime = currentTime;
            mAdapter.setOnlineCountMap(onlineCountMap);
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        MLog.info(TAG, "onJoinChannelSuccess info = " + event.getInfo());
        // Any ChannelInfoLoadEvent counts as success here, without comparing it to
        // prepareJoinInfo; the isFinishing check keeps a second event from setting the result
        // again.
        if (isFinishing())
            return;
        stopShowJoining();
        setResultToChannel();
        finish();
    }

    @BusEvent(sync = true)
    public void onChangeChannelError(ChannelChangeEvent event) {
        long topid = event.getTopSid();
        long subid = event.getSubSid();
        ChannelInfo to = event.getBeforeChannelInfo();
        CoreError error = event.getError();
        MLog.info(TAG, "parseJoinError SUB_Channel_Join_NoChannel = " + error.code);
        // Timers are cancelled before the isFinishing check, so no joining dialog or timeout runs
        // after finish.
        stopShowJoining();
        if (isFinishing())
            return;

        // Codes 6 and 401 open the password prompt; on a first failure isCheckingPwd is false, so
        // only the prompt appears, and after a failed retry the re-input toast appears too. Codes
        // 405 and 403 get their own toasts, and every other code gets the generic switch-failure
        // toast.
        if (error.code == 6 || error.code == 401) {
            showPasswordErrorToast();
            getDialogLinkManager().showInputDialog(getString(R.string.str_user_need_passwd), false, true, true, anInterface);
        }else if (error.code == 405) {
            toast("抱歉，该频道人数已达到上限");
        }else if (error.code == 403) {
            toast(R.string.str_join_channel_error_forbid_guest);
        } else if(error.code >= 400){
            toast(R.string.str_change_sub_channel_error);
        } else {
            toast(R.string.str_change_sub_channel_error);
        }
    }

    private void setResultToChannel() {
        if (prepareJoinInfo != null) {
            Intent data = new Intent();
            // The caller receives sid, ssid and templateId, the last possibly updated by the type
            // reply.
            data.putExtra("channel_sid", prepareJoinInfo.topSid);
            data.putExtra("channel_ssid", prepareJoinInfo.subSid);
            data.putExtra("channel_templateId", prepareJoinInfo.templateid);
            setResult(Activity.RESULT_OK, data);
        } else {
            MLog.error(TAG, "setResultToChannel is null");
        }
    }

    @BusEvent(sync = true)
    public void onCurrentMultiKick(ChannelKickEvent event) {
        ChannelSidExtInfo code = event.getKick();
        // Any kick event closes the screen, whatever its ChannelSidExtInfo holds.
        finish();
    }

    DialogLinkManager.InputDialogListener anInterface = new DialogLinkManager.InputDialogListener() {
        @Override
        public void onExit() {

        }

        @Override
        public boolean confirm(String result) {
            if (prepareJoinInfo != null) {
                // A null entry is sent as an empty password; setting isCheckingPwd first lets a
                // second password error show the re-input toast.
                if (result == null) result = "";
                isCheckingPwd = true;
                changeSubChannel(result);
                return true;
            }
            return true;
        }

        @Override
        public void cancel() {
            isCheckingPwd = false;
        }
    };

    private void showPasswordErrorToast() {
        if (isCheckingPwd) {
            toast(R.string.str_channel_password_error_please_re_input);
            isCheckingPwd = false;
        }
    }

    /**
     * 滚动到当前频道的位置
     * <p/>
     * 如果是二级频道，需要展开
     */
    private void selectCurrentChannel() {
        // Groups are scanned in order and the first match wins: a group match only selects it,
        // while a child match first expands its group so the child row exists to select.
        int gCount = mAdapter.getGroupCount();
        for (int i = 0; i < gCount; i++) {

            if (mAdapter.isCurrentChannel(mAdapter.getGroup(i))) {
                mListView.setSelectedGroup(i);
                return;
            }

            int ccount = mAdapter.getChildrenCount(i);
            for (int j = 0; j < ccount; j++) {
                if (mAdapter.isCurrentChannel(mAdapter.getChild(i, j))) {
                    mListView.expandGroup(i);
                    mListView.setSelectedChild(i, j, true);
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter is nulled here, so handler tasks that touch it, such as
        // checkRequestTimeoutTask, must be removed; removeCallbacksAndMessages(null) also clears
        // anything else left on the handler.
        mAdapter = null;
        prepareJoinInfo = null;
        if (getHandler() != null) {
            getHandler().removeCallbacks(checkRequestTimeoutTask);
            getHandler().removeCallbacks(showJoiningTask);
            getHandler().removeCallbacks(checkJoinTimeoutTask);
            getHandler().removeCallbacks(mRequestChannelTypeRunnable);
            getHandler().removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across bind and unbind cycles, and bindEvent
        // itself ignores repeated calls while bound.
        if (mChannelLinkSubListActivitySniperEventBinder == null) {
            mChannelLinkSubListActivitySniperEventBinder = new ChannelLinkSubListActivity$$EventBinder();
        }
        mChannelLinkSubListActivitySniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mChannelLinkSubListActivitySniperEventBinder != null) {
            mChannelLinkSubListActivitySniperEventBinder.unBindEvent();
        }
    }

}

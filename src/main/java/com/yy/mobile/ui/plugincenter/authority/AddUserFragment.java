/*
 * Shows a page where the user picks people from the channel mic queue and submits them through
 * AuthorityHelper.requestSetOwUserList, together with the IDs from PluginCore.getOwUserIds. The
 * view switches between a guide tip and the user list. updateAdapterData turns mic queue entries
 * into UIDs for AuthorityAdapter and shows the list only when it gets at least one UID. Bus
 * events, bound in onViewCreated and unbound in onDestroyView through the generated binder,
 * refresh the rows, feed in new mic data and clear the isRequesting flag that blocks repeat
 * submissions.
 */
package com.yy.mobile.ui.plugincenter.authority;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.NotchUtils;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.MicTopInfoListEvent;
import com.yy.mobile.plugin.main.events.GetOwUserSuccessEvent;
import com.yy.mobile.plugin.main.events.GoToAddUserTabEvent;
import com.yy.mobile.plugin.main.events.GetOwUserErrorEvent;
import com.yy.mobile.plugin.main.events.SetOwUsersErrorEvent;
import com.yy.mobile.plugin.main.events.SetOwUsersEvent;
import com.yy.mobile.plugin.main.events.RefreshEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.PagerFragment;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.channel.micinfo.MicInfo;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.LiveUtils;
import com.garvato.core.plugincenter.AuthorityHelper;
import com.garvato.core.plugincenter.PluginCore;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.List;

public class AddUserFragment extends PagerFragment {
    private ListView listView;
    private AuthorityAdapter adapter;
    private TextView addMic;
    private Button ok;
    /**
     * Set when a request is sent. It is cleared by either error event, by a SetOwUsersEvent with a
     * non-zero status, or by GetOwUserSuccessEvent. While it is true, the OK button does nothing.
     */
    private boolean isRequesting = false;

    private RelativeLayout relateAddUser;
    private RelativeLayout relateAddMicTip;
    /**
     * Assigned in onViewCreated and read by getChannelMode to learn the current channel mode.
     */
    private BaseChannelCore channelCore;

    public static AddUserFragment newInstance() {
        return new AddUserFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plugincenter_add_authrity, container, false);
        listView = view.findViewById(R.id.lv_mic_user_list);
        adapter = new AuthorityAdapter(getActivity());
        listView.setAdapter(adapter);
        addMic = view.findViewById(R.id.tv_mic_how_add);
        ok = view.findViewById(R.id.btn_authority_ok);
        relateAddUser = view.findViewById(R.id.relate_add_authority);
        relateAddMicTip = view.findViewById(R.id.relate_add_mic_tip);

        // The page starts on the guide tip. The list appears only once updateAdapterData or a
        // GoToAddUserTabEvent switches tabs.
        showGuideAddMicTab();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // getSelectUid builds a new list, so appending the existing IDs below leaves
                    // the adapter's data unchanged.
                    List<Long> list = adapter.getSelectUid();
                    if (list.size() > 0) {
                        if (!isRequesting) {
                            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic( LoginUtil.getUid(), "51710", "0012");
                            // The request carries the newly selected UIDs followed by those
                            // PluginCore already holds. For example, selected [7, 9] and existing
                            // [3] send [7, 9, 3].
                            List<Long> ownList = CoreManager.getCore(PluginCore.class).getOwUserIds();
                            for (Long temp : ownList) {
                                list.add(temp);
                            }
                            isRequesting = true;
                            AuthorityHelper.requestSetOwUserList(list);
                        }
                    }
                }
            }
        });
        addMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthorityController.isClose = false;
                showGuideAddMicTab();
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic( LoginUtil.getUid(), "51710", "0013");

            }
        });
        return view;
    }

    private EventBinder mAddUserFragmentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once per fragment and reused if the view is recreated. bindEvent
        // runs before super.onViewCreated and before channelCore is set.
        if (mAddUserFragmentSniperEventBinder == null) {
            mAddUserFragmentSniperEventBinder = new AddUserFragment$$EventBinder();
        }
        mAddUserFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        channelCore = CoreManager.getChannelLinkCore();
        // Fills the list from the mic queue as it stands now, so the page is populated before any
        // MicTopInfoListEvent arrives.
        ChannelMicCore channelMicCore = CoreManager.getCore(ChannelMicCore.class);
        List<MicInfo> list = channelMicCore.getMicQueueListInfo();
        updateAdapterData(list);

        // Only on HUAWEI devices with a notch, while LiveUtils reports full screen, the tip gets
        // left and right padding equal to the status bar height.
        if (NotchUtils.hasNotchScreen(getActivity()) && LiveUtils.isFullScreen()) {
            if (android.os.Build.BRAND.equals("HUAWEI")) {
                relateAddMicTip.setPadding(ScreenUtil.getStatusBarHeight(), 0, ScreenUtil.getStatusBarHeight(), 0);
            }
        }
    }

    private ChannelInfo.ChannelMode getChannelMode() {
        // Falls back to MicQueue_Mode when there is no current channel info or it has no mode, so
        // updateAdapterData still acts in that case.
        ChannelInfo.ChannelMode mode = ChannelInfo.ChannelMode.MicQueue_Mode;
        if (channelCore.getCurrentChannelInfo() != null && channelCore.getCurrentChannelInfo().channelMode != null) {
            mode = channelCore.getCurrentChannelInfo().channelMode;
        }
        return mode;
    }

    public void showGuideAddMicTab() {
        relateAddMicTip.setVisibility(View.VISIBLE);
        relateAddUser.setVisibility(View.INVISIBLE);
    }

    public void showAddUserTab() {
        relateAddMicTip.setVisibility(View.INVISIBLE);
        relateAddUser.setVisibility(View.VISIBLE);
    }

    @BusEvent(sync = true)
    public void refreshUI(RefreshEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @BusEvent(sync = true)
    public void onAudienceQueryTopMicInfo(MicTopInfoListEvent event) {
        List<MicInfo> micInfo = event.getMicTopInfos();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("Authority", "Mic change");
        }
        updateAdapterData(micInfo);
    }

    public void updateAdapterData(List<MicInfo> list) {
        // Outside MicQueue_Mode, or with a null adapter or list, nothing changes and the current
        // tab stays. Otherwise, an empty list, or one that parseMicInfo turns into no UIDs, shows
        // the guide tip. For example, entries that parse to UIDs [5, 8] load those two rows and
        // show the list.
        if (getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode && adapter != null && list != null) {
            if (list.size() > 0) {
                List<Long> uidList = AuthorityHelper.parseMicInfo(list);
                if (uidList.size() > 0) {
                    adapter.setData(uidList);
                    showAddUserTab();
                } else {
                    showGuideAddMicTab();
                }
            } else {
                showGuideAddMicTab();
            }
        }
    }

    @BusEvent(sync = true)
    public void getOwUserSuccess(GetOwUserSuccessEvent event) {
        // Clears the in-flight flag and rebuilds the rows from the current mic queue.
        isRequesting = false;
        ChannelMicCore channelMicCore = CoreManager.getCore(ChannelMicCore.class);
        List<MicInfo> list = channelMicCore.getMicQueueListInfo();
        updateAdapterData(list);
    }

    @BusEvent(sync = true)
    public void onGetOwUserError(GetOwUserErrorEvent event) {
        event.getE();
        isRequesting = false;
    }


    @BusEvent(sync = true)
    public void onSetOwUsers(SetOwUsersEvent event) {
        int statusCode = event.getStatusCode();
        event.getStatusMsg();
        event.getUid();
        event.getTopCid();
        event.getSubCid();
        // A status of 0 leaves isRequesting set, so taps on OK stay ignored until another event
        // clears it. Any other status allows a retry.
        if (statusCode != 0) {
            isRequesting = false;
        }
    }

    @BusEvent(sync = true)
    public void onSetOwUsersError(SetOwUsersErrorEvent event) {
        event.getE();
        isRequesting = false;
    }

    @BusEvent(sync = true)
    public void goToAddUserTab(GoToAddUserTabEvent event) {
        showAddUserTab();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bindEvent call in onViewCreated.
        if (mAddUserFragmentSniperEventBinder != null) {
            mAddUserFragmentSniperEventBinder.unBindEvent();
        }
    }
}

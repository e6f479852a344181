/*
 * Embeds a child web view fragment that shows a noble page for the current channel. onCreateView
 * builds the page URL from the channel core (top mic id, topSid, subSid and the login uid) and
 * adds the child fragment. Bus events are bound in onViewCreated and unbound in onDestroyView.
 * They rebuild or reload the shared uri field. onJoinChannelSuccess only updates uri; the page
 * reloads when the component is shown again or when a NobleInfoResult names the current user.
 * Height changes reported by the web content resize the container view.
 */
package com.yy.live.module.noble;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.helper.HeightChangeListener;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.NobleInfoResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.event.playstatus.AudienceVideoPlayStatusEvent;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleProtocols2;

import java.util.Map;

public class NobleWebFragment extends Component {
    private static final String TAG = "NobleWebFragment";
    /**
     * Tag under which the child web fragment is added to the child fragment manager.
     */
    private static final String NOBLE_WVFRAGMENT = "NOBLE_WVFRAGMENT";

    private BaseChannelCore channelLinkCore;
    private View nobleLayout;
    private IWebViewFragmentInterface mWVFragment;
    /**
     * Shared URL state. initView, updateView, onHiddenChanged and onJoinChannelSuccess rewrite it,
     * and onBuyNobleBc reloads it unchanged. It starts empty, and onHiddenChanged and onBuyNobleBc
     * skip the reload while it is empty.
     */
    private String uri = "";
    private EventBinder mNobleWebFragmentSniperEventBinder;
    private Toast toast;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.noble_web_layout, container, false);
        // Assigned before initView reads it, and before onViewCreated binds events, so every
        // handler sees it set.
        channelLinkCore = CoreManagerBase.getChannelLinkCore();
        initView();
        return rootView;
    }

    @BusEvent
    public void onVideoPlayStatusChanged(AudienceVideoPlayStatusEvent event) {
        MLog.info(TAG, "onVideoPlayStatusChanged called with: event = [" + event + "]");
        // Only the PLAYING status triggers updateView; every other status is ignored.
        switch (event.playStatus) {
            case PLAYING:
                updateView();
                break;
            default:
                break;
        }
    }

    @BusEvent(sync = true)
    public void updateCurrentChannelMicQueue(TopUidChangeEvent event) {
        event.getMicList();
        long oldUid = event.getOldTopUid();
        long newUid = event.getNewTopUid();
        boolean isChangeTop = event.getChangeTop();
        // Only a change from no top mic (0) to a real uid triggers updateView. Example: old 0 and
        // new 123 calls updateView, but old 5 and new 9 does nothing.
        if (isChangeTop) {
            if (newUid > 0 && oldUid == 0) {
                updateView();
            }
        }
    }

    /**
     * Rebuilds and loads uri only when a top mic exists and toast is non-null; otherwise it
     * changes nothing.
     */
    private void updateView() {
        if (channelLinkCore.getCurrentTopMicId() > 0) {
            if (toast != null) {
                toast.cancel();
                toast = null;
                uri = EntIdentity.appendUrlParams(EntIdentity.WebEntry.channelNobleOpen, channelLinkCore.getCurrentTopMicId(), channelLinkCore.getCurrentChannelInfo().topSid, channelLinkCore.getCurrentChannelInfo().subSid, LoginUtil.getUid());
                if (mWVFragment != null) {
                    mWVFragment.setUrl(uri);
                }
            }
        }
    }

    private void initView() {
        nobleLayout = rootView.findViewById(R.id.noble_layout);
        // If channel info is not loaded yet, uri keeps its current value (initially empty) and the
        // web fragment is still created with it. onJoinChannelSuccess fills uri in later.
        if (channelLinkCore.getCurrentChannelInfo() == null) {
            MLog.warn(TAG, "channel info not loaded yet");
        } else if (channelLinkCore.getCurrentTopMicId() > 0) {
            uri = EntIdentity.appendUrlParams(EntIdentity.WebEntry.channelNobleOpen, channelLinkCore.getCurrentTopMicId(), channelLinkCore.getCurrentChannelInfo().topSid, channelLinkCore.getCurrentChannelInfo().subSid, LoginUtil.getUid());
        } else {
            // With no top mic present, 0 is passed as the mic id.
            uri = EntIdentity.appendUrlParams(EntIdentity.WebEntry.channelNobleOpen, 0, channelLinkCore.getCurrentChannelInfo().topSid, channelLinkCore.getCurrentChannelInfo().subSid, LoginUtil.getUid());
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("jdoe", "KAITONG_NOBLE_LIVE: " + uri);
        }

        // Returns null when no WebViewFragmentApi is registered. In that case nothing is shown,
        // mWVFragment stays null, and every later setUrl call is skipped.
        BaseLinkFragment frag = getOrCreatWebViewFragment(uri);
        if (frag != null) {
            // The cast throws ClassCastException if the returned fragment does not implement
            // IWebViewFragmentInterface.
            this.mWVFragment = (IWebViewFragmentInterface) frag;
            if (isDetached() || nobleLayout == null) {
                MLog.warn(TAG, "Can't not show mWVFragment");
            } else {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                // A detached fragment is re-attached rather than added a second time. A fragment
                // that is already added and attached leaves the transaction empty.
                if (frag.isDetached()) {
                    fragmentTransaction.attach(frag);
                } else if (!frag.isAdded()) {
                    fragmentTransaction.add(R.id.noble_layout, frag, NOBLE_WVFRAGMENT);
                }
                // Allows the commit after the host state is saved without IllegalStateException,
                // at the cost of losing the transaction if that saved state is later restored.
                fragmentTransaction.commitAllowingStateLoss();
            }

        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding does nothing. Showing rebuilds uri from the current top mic and channel, then
        // calls the two-argument setUrl with true.
        if (hidden) {

        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("jdoe", "refresh webview");
            }
            if (channelLinkCore.getCurrentChannelInfo() != null) {
                uri = EntIdentity.appendUrlParams(EntIdentity.WebEntry.channelNobleOpen, channelLinkCore.getCurrentTopMicId(), channelLinkCore.getCurrentChannelInfo().topSid, channelLinkCore.getCurrentChannelInfo().subSid, LoginUtil.getUid());
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("jdoe", "refresh webview uri=" + uri);
                }
                if (!StringUtils.isEmpty(uri)) {
                    if (mWVFragment != null) {
                        mWVFragment.setUrl(uri, true);
                    }
                }
            }
        }

    }

    private BaseLinkFragment getOrCreatWebViewFragment(String url) {
        // Resizes nobleLayout to the height the web fragment reports. It returns early while
        // nobleLayout is still null.
        HeightChangeListener heightListener = new HeightChangeListener() {

            @Override
            public void changeHeight(int height) {
                MLog.info(TAG, "noblefragment changeHeight=" + height);
                if (nobleLayout == null) {
                    return;
                }
                // The layout params are changed in place, so requestLayout is needed for the new
                // height to be measured and drawn.
                nobleLayout.getLayoutParams().height = height;
                nobleLayout.requestLayout();
            }
        };
        if (CoreApiManager.getInstance().getApi(WebViewFragmentApi.class) != null) {
            return CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).createWebViewFragment(url, true, heightListener, false);
        } else {
            return null;
        }
    }


    @BusEvent
    public void onBuyNobleBc(NobleInfoResult event) {
        Map<Uint32, String> nobleInfo = event.getNobleInfo();
        // Reloads only when the map entry at ID_7003 equals the current uid as a string; a missing
        // entry compares as not equal. Example: uid 42 and entry "42" reloads; no entry does
        // nothing.
        if (nobleInfo != null && String.valueOf(LoginUtil.getUid()).equals(nobleInfo.get(NobleProtocols2.NobleConfigRsp.ID_7003))) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("jdoe", "onBuyNobleBc refresh webview");
            }
            // Reuses the existing uri rather than rebuilding it, so the top mic id is whatever the
            // last rebuild captured.
            if (channelLinkCore.getCurrentChannelInfo() != null && !StringUtils.isEmpty(uri)) {
                if (mWVFragment != null) {
                    mWVFragment.setUrl(uri, true);
                }
            }
        }
    }



    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        event.getInfo();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("jdoe", "noblefragment onRequestJoinChannel");
        }

        // Only stores the new uri; the page is not reloaded here. It reloads on the next show or
        // on a matching NobleInfoResult.
        if (channelLinkCore.getCurrentChannelInfo() != null) {
            uri = EntIdentity.appendUrlParams(EntIdentity.WebEntry.channelNobleOpen, channelLinkCore.getCurrentTopMicId(), channelLinkCore.getCurrentChannelInfo().topSid, channelLinkCore.getCurrentChannelInfo().subSid, LoginUtil.getUid());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder exists only if onViewCreated ran, hence the null check.
        if (mNobleWebFragmentSniperEventBinder != null) {
            mNobleWebFragmentSniperEventBinder.unBindEvent();
        }

    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // The binder object is created once and reused across view recreations; bindEvent is
        // called on each onViewCreated.
        if (mNobleWebFragmentSniperEventBinder == null) {
            mNobleWebFragmentSniperEventBinder = new NobleWebFragment$$EventBinder();
        }
        mNobleWebFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(v, savedInstanceState);

    }

}

/*
 * Shows one of two child fragments inside treasure_container: the introduce page or the anchor
 * profile page. init chooses once the activity is created: profile when the user is the top-mic
 * anchor or the top-mic anchor has a true-love level, introduce otherwise. updateContent
 * re-applies that rule when a TreasureGroupInfo bus event arrives or the fragment is shown again,
 * swapping children with replace. instance stores the container in a static field that is handed
 * to each TreasureProfileFragment it creates, and a click on the full-screen area hides this
 * fragment.
 */
package com.yy.live.module.treasure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.mobile.plugin.main.events.TreasureGroupInfo;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.truelove.TrueLoveInfo;

/***
 * 引导页 Fragment.
 */
public class TreasureGuideFragment extends Component {

    /** 真爱介绍页 */
    final static String TAG_INTRODUCE = "tag_introduce";
    /** 真爱主播详细信息页 */
    final static String TAG_PROFILE = "tag_profile";

    /**
     * Static, so every instance() call overwrites it for all instances; the last container passed
     * is the one profile pages receive.
     */
    private static ViewGroup parent;
    /**
     * Tag of the child last put on screen; updateContent decides whether to swap by comparing
     * against it.
     */
    String mTag;
    View mRootView;
    private static final String TAG = "TreasureGuideFragment";
    private BaseChannelCore channelLinkCore;

    public static TreasureGuideFragment instance(ViewGroup container) {
        TreasureGuideFragment fragment = new TreasureGuideFragment();
        parent = container;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelLinkCore = CoreManagerBase.getChannelLinkCore();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        if (TreasureAnchorChecker.isMyselfTopMicAndAnchor()) {
            showContent(TAG_PROFILE);
        } else {
            if (!TrueLoveInfo.TrueLoveHelper.isTrueLoveUserLv(new Uint32(channelLinkCore.getCurrentTopMicId()))) {
                showContent(TAG_INTRODUCE);
            } else {
                showContent(TAG_PROFILE);
            }
        }
    }

    /**
     * Shows an existing child found by tag, or makes a new one for a known tag; an unknown tag
     * returns without committing. A detached child is reattached and a new one is added to
     * treasure_container. Adding needs the view, so this must run after onCreateView, as it does
     * from onActivityCreated.
     */
    private void showContent(String tag) {
        mTag = tag;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment newContent;
        newContent = fm.findFragmentByTag(tag);
        if (newContent != null) {
            ft.show(newContent);
        } else {
            if (TAG_INTRODUCE.equals(tag)) {
                newContent = (TreasureIntroduceFragment.instance());
            } else {
                if (TAG_PROFILE.equals(tag)) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "[showContent],parent---" + parent);
                    }
                    newContent = (TreasureProfileFragment.instance(parent));
                }
            }
        }

        if (newContent == null) {
            return;
        }

        if (newContent.isDetached()) {
            ft.attach(newContent);
        } else if (!newContent.isAdded()) {
            ft.add(getView().findViewById(R.id.treasure_container).getId(), newContent, tag);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.treasure_fragment_guide, container, false);
        mRootView.findViewById(R.id.screen_all_truelove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "all screen click @@@");
                }
                hideSelf();
            }
        });
        return mRootView;
    }


    @BusEvent
    public void onQueryTreasureGroupInfo(TreasureGroupInfo treasureGroupInfo) {
        // The payload is read and discarded; any such event just re-evaluates which child to show.
        treasureGroupInfo.getTreasureGroupData();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onQueryTreasureGroupInfo");
        }

        updateContent();
    }

    @Override
    public void hideSelf() {
        super.hideSelf();
    }

    /**
     * Swaps only on a state change. For the top-mic anchor, introduce becomes profile. Otherwise,
     * introduce becomes profile once the top-mic anchor has a true-love level, and profile becomes
     * introduce when that level is gone. Each swap creates a new child and updates mTag; without a
     * view nothing happens.
     */
    private void updateContent() {
        if (getView() == null) {
            return;
        }

        boolean isTrue = TrueLoveInfo.TrueLoveHelper.isTrueLoveUserLv(new Uint32(channelLinkCore.getCurrentTopMicId()));
        boolean isMyselfTopMicAndAnchor = TreasureAnchorChecker.isMyselfTopMicAndAnchor();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "updateContent tag=%s,topMicId=%d,isTrueLove=%b,isMyselfTopMicAndAnchor=%b", mTag, channelLinkCore.getCurrentTopMicId(), isTrue, isMyselfTopMicAndAnchor);
        }

        if (isMyselfTopMicAndAnchor) {
            if (TAG_INTRODUCE.equals(mTag)) {
                getChildFragmentManager().beginTransaction().replace(getView().findViewById(R.id.treasure_container).getId(),
                        TreasureProfileFragment.instance(parent), TAG_PROFILE).commitAllowingStateLoss();
                mTag = TAG_PROFILE;
            }
        } else {
            if (TAG_INTRODUCE.equals(mTag)) {
                if (isTrue) {
                    getChildFragmentManager().beginTransaction().replace(getView().findViewById(R.id.treasure_container).getId(),
                            TreasureProfileFragment.instance(parent), TAG_PROFILE).commitAllowingStateLoss();
                    mTag = TAG_PROFILE;
                }
            } else {
                if (TAG_PROFILE.equals(mTag)) {
                    if (!isTrue) { //true to false 切换
                        getChildFragmentManager().beginTransaction().replace(getView().findViewById(R.id.treasure_container).getId(),
                                TreasureIntroduceFragment.instance(), TAG_INTRODUCE).commitAllowingStateLoss();
                        mTag = TAG_INTRODUCE;
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        updateContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTreasureGuideFragmentSniperEventBinder != null){
            mTreasureGuideFragmentSniperEventBinder.unBindEvent();
        }
    }

    private com.yy.android.sniper.api.event.EventBinder mTreasureGuideFragmentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        if (mTreasureGuideFragmentSniperEventBinder == null){
            mTreasureGuideFragmentSniperEventBinder = new TreasureGuideFragment$$EventBinder();
        }
        mTreasureGuideFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view,savedInstanceState);
    }
}

/*
 * Shows the logged-in user's true-love group card in a channel: group icon, level, name, vitality
 * progress, rank and notice, plus buttons that open the card page, the group rank page, a recharge
 * web page and an introduction web page. initView fills the card from a cache, and
 * TreasureGroupInfo events refresh it through the binder created in onViewCreated and unbound in
 * onDestroyView. isAnchor decides whether the recharge button shows; it is restored from saved
 * state, recomputed when the fragment is shown again and updated by RequestProfileEvent. Create it
 * through instance() so that parent, the container for the child pages, is set.
 */
package com.yy.live.module.treasure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.TreasureGroupInfo;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.profile.uicore.IProfileBasic;
import com.yy.mobile.ui.truelove.TrueLoveMedalHelper;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.truelove.TrueLoveInfo;
import com.yy.mobile.liveapi.statistic.LiveStatistic;

public class TreasureProfileFragment extends Component implements View.OnClickListener {

    private static final String TAG = "TreasureProfileFragment";
    /**
     * Tag under which toTreasureCard finds and reuses the card fragment.
     */
    public static final String TREASURECARD = "card";
    /**
     * Tag under which toGroupRank finds and reuses the group rank fragment.
     */
    public static final String TREASUREGROUPRANK = "treasure_group_rank";

    /**
     * Bundle key that carries isAnchor across recreation.
     */
    static final String KEY_IS_ANCHOR = "KEY_IS_ANCHOR";

    private BaseChannelCore channelLinkCore;
    /**
     * True hides the recharge button in toggleBtn; false shows it.
     */
    boolean isAnchor = false;
    /**
     * Container whose id hosts the card and rank fragments; only instance() sets it and onDestroy
     * clears it.
     */
    private ViewGroup parent;

    View mRootView;

    RecycleImageView mIvTreasureGroupIcon;
    TextView mTvGroupLevel;
    TextView mTvGroupMedia;
    TextView mTvGroupNick;
    TextView mTvGroupInfo;
    TextView mTvGroupRankInfo;
    TextView mTvGroupNotice;

    Button mBtnCharge;
    Button mBtnRank;
    Button mBtnFance;
    RecycleImageView mIconTreasureAbout;

    /**
     * The default constructor leaves parent null, so toTreasureCard and toGroupRank can add a
     * child page only on an instance made here.
     */
    public static TreasureProfileFragment instance(ViewGroup parent){
        TreasureProfileFragment fragment = new TreasureProfileFragment();
        fragment.parent = parent;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored value is kept as saved instead of being recomputed, so the button state
        // survives recreation.
        if (savedInstanceState != null) {
            isAnchor = savedInstanceState.getBoolean(KEY_IS_ANCHOR);
        } else {
            isAnchor = TreasureAnchorChecker.isMyselfTopMicAndAnchor();
        }
        channelLinkCore = CoreManager.getChannelLinkCore();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean(KEY_IS_ANCHOR, isAnchor);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.treasure_fragment_profile, container, false);
        mRootView = v;
        initView();
        return v;
    }

    private void initView() {
        mIvTreasureGroupIcon = mRootView.findViewById(R.id.iv_treasure_icon);
        mTvGroupLevel = mRootView.findViewById(R.id.tv_group_level);
        mTvGroupMedia = mRootView.findViewById(R.id.tv_group_media);
        mTvGroupNick = mRootView.findViewById(R.id.tv_group_nick);
        mTvGroupInfo = mRootView.findViewById(R.id.tv_group_info);
        mTvGroupRankInfo = mRootView.findViewById(R.id.tv_group_rank_info);
        mTvGroupNotice = mRootView.findViewById(R.id.tv_treasure_notice);

        mBtnCharge = mRootView.findViewById(R.id.btn_charge);
        mBtnRank = mRootView.findViewById(R.id.btn_rank);
        mBtnFance = mRootView.findViewById(R.id.btn_fance);

        mIconTreasureAbout = mRootView.findViewById(R.id.icon_treasure_about);

        mBtnCharge.setOnClickListener(this);
        mBtnRank.setOnClickListener(this);
        mBtnFance.setOnClickListener(this);
        mIconTreasureAbout.setOnClickListener(this);

        // toggleBtn reads mBtnCharge, so it has to run after the lookups above.
        toggleBtn();

        // The cache key joins the uid and the top-mic id as decimal strings with no separator, for
        // example uid 12 and top mic 345 give "12345".
        TrueLoveInfo.TreasureGroupData treasureGroupData =
                TrueLoveInfo.TrueLoveHelper.groupInfoCache.get(String.valueOf(LoginUtil.getUid())
                        + String.valueOf(channelLinkCore.getCurrentTopMicId()));

        // With cached data the card is filled at once instead of waiting for the next
        // TreasureGroupInfo event.
        if(treasureGroupData != null){
            onQueryTreasureGroupInfo(treasureGroupData);
        }
    }

    private void toggleBtn() {
        if(isAnchor){
            mBtnCharge.setVisibility(View.GONE);
        } else {
            mBtnCharge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The anchor state is recomputed only when the fragment becomes visible; on hide toggleBtn
        // reapplies the old value.
        if (!hidden) {
            isAnchor = TreasureAnchorChecker.isMyselfTopMicAndAnchor();
        }
        toggleBtn();
    }

    /**
     * Formats values above 10000 in units of 万, trimming trailing zero decimals.
     */
    private String getRes(long val) {
        // Example: 12345 gives "1.23" and stays "1.23万"; 15000 gives "1.50", trimmed to "1.5万";
        // 20000 gives "2.00", trimmed to "2万"; 10000 and below print as plain digits, as do
        // negative values.
        String str = "";
        if(val > 10000){
            str = String.format(Locale.US, "%.2f", val / 10000.0d);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getRes=%s", str);
            }
            // index points at the first decimal digit, so with two decimals index and index + 1
            // are always inside the string.
            int index = str.indexOf(".") + 1;
            // A zero in only the first decimal, as in "1.05", matches neither branch and stays
            // untrimmed.
            if(str.charAt(index) == '0' && str.charAt(index + 1) == '0'){
                str = str.substring(0, index - 1);
            } else if(str.charAt(index) != '0' && str.charAt(index + 1) == '0'){
                str = str.substring(0, index + 1);
            }
            str += "万";
        } else {
            str += val;
        }
        return str;
    }

    @BusEvent
    public void onQueryTreasureGroupInfo(TreasureGroupInfo event) {
        onQueryTreasureGroupInfo(event.getTreasureGroupData());
    }

    public void onQueryTreasureGroupInfo(TrueLoveInfo.TreasureGroupData treasureGroupData) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onQueryTreasureGroupInfo treasureGroupData=" + treasureGroupData);
        }
        if (treasureGroupData != null) {
            // Results with a nonzero code or data for another user are ignored, leaving the card
            // as it was.
            if (treasureGroupData.result == 0 && treasureGroupData.uid == LoginUtil.getUid()) {
                ImageLoader2.loadImage(treasureGroupData.groupPic, mIvTreasureGroupIcon, new ImageConfigs(140, 140), R.drawable.truelove_default_group_icon);

                // Each field is only overwritten when the data has a value, so missing values
                // leave earlier text in place.
                if (treasureGroupData.groupLevel > 0) {
                    mTvGroupLevel.setText("LV" + treasureGroupData.groupLevel);
                }
                if (!StringUtils2.empty(treasureGroupData.groupNick)) {
                    mTvGroupNick.setText(treasureGroupData.groupNick);
                }

                // Below the top level the text shows current vitality and the amount still needed,
                // for example nextLevel 30000 and vitality 12000 give "1.2万" and "1.8万"; at
                // maxLevel only the vitality is shown.
                if(treasureGroupData.maxLevel - treasureGroupData.groupLevel > 0) {
                    long diffVitality = treasureGroupData.nextLevel - treasureGroupData.vitality;
                    mTvGroupInfo.setText(getResources().getString(R.string.treasure_group_info, getRes(treasureGroupData.vitality), getRes(diffVitality)));
                } else {
                    mTvGroupInfo.setText(getResources().getString(R.string.treasure_group_info2, getRes(treasureGroupData.vitality)));
                }

                // Rank, count and score are passed as plain decimal strings, without the 万
                // formatting.
                mTvGroupRankInfo.setText(getResources().getString(R.string.treasure_group_rank_info, String.valueOf(treasureGroupData.groupRank), String.valueOf(treasureGroupData.numb), String.valueOf(treasureGroupData.score)));
                
                if(!StringUtils2.empty(treasureGroupData.notice)){
                    mTvGroupNotice.setText(treasureGroupData.notice);
                }

                if(!StringUtils2.empty(treasureGroupData.groupMedalName)){
                    mTvGroupMedia.setText(treasureGroupData.groupMedalName);
                    // The medal background resource is picked from the group level.
                    int bgId = TrueLoveMedalHelper.instance().basicChatBgRes(treasureGroupData.groupLevel);
                    mTvGroupMedia.setBackgroundResource(bgId);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first asks the profile core, when it exists, to hide the personal page
        // component.
        if (CoreManager.getCore(IProfileBasic.class) != null) {
            CoreManager.getCore(IProfileBasic.class).hidePersonalPageComponent(v);
        }
        int i = v.getId();
        if(i == R.id.btn_fance){
            toTreasureCard();

        } else if(i == R.id.btn_rank){
            toGroupRank();

        } else if(i == R.id.btn_charge){
            // The recharge click is reported for statistics before the web page opens.
            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(
                    LoginUtil.getUid(),
                    "51006",
                    "0002",
                    LiveStatistic.createliveChannelBaseProperty()
            );
            // The recharge URL carries the top-mic id, top and sub channel ids and the login uid.
            String url = EntIdentity.appendUrlParams(
                    EntIdentity.WebEntry.channelTrueLoveRecharge,
                    channelLinkCore.getCurrentTopMicId(),
                    channelLinkCore.getCurrentChannelInfo().topSid,
                    channelLinkCore.getCurrentChannelInfo().subSid,
                    LoginUtil.getUid());
            // The page opens only when the navigation API is available; otherwise the click does
            // nothing more.
            if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
            }

        } else if(i == R.id.icon_treasure_about){
            String url = EntIdentity.appendUrlParams(
                EntIdentity.WebEntry.truelove_introduce,
                channelLinkCore.getCurrentTopMicId(),
                channelLinkCore.getCurrentChannelInfo().topSid,
                channelLinkCore.getCurrentChannelInfo().subSid,
                LoginUtil.getUid());
            if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
            }
        }
    }

    @BusEvent(sync = true)
    public void onRequestProfile(RequestProfileEvent requestProfileEvent){
        EntUserInfo info = requestProfileEvent.getInfo();

        // Only applies while the logged-in user holds the top mic and the profile is the user's
        // own; a userType of 1 sets isAnchor and the button is updated at once.
        if(CoreManager.getChannelLinkCore().getCurrentTopMicId() == LoginUtil.getUid()){
            if(LoginUtil.getUid() == info.uid){
                isAnchor = (info.userType == 1);
                toggleBtn();
            }
        }
    }

    /**
     * Reuses the card fragment by tag or creates one, then makes it visible.
     */
    private void toTreasureCard(){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TREASURECARD);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if(fragment == null){
            fragment = Fragment.instantiate(getActivity(), TreasureCardFragment.class.getCanonicalName());
        }

        // A detached fragment is reattached, one not yet added is added into parent's container
        // under its tag, a hidden one is shown; a fragment already added and visible is left
        // unchanged and the transaction commits empty.
        if(fragment.isDetached()){
            transaction.attach(fragment);
        } else if(!fragment.isAdded()){
            transaction.add(parent.getId(), fragment, TREASURECARD);
        } else if(fragment.isHidden()){
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state,
        // at the cost of the transaction not being restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same reuse-or-create flow as toTreasureCard, for the group rank fragment.
     */
    private void toGroupRank(){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TREASUREGROUPRANK);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if(fragment == null){
            fragment = Fragment.instantiate(getActivity(), TreasureGroupRankFragment.class.getCanonicalName());
        }

        if(fragment.isDetached()){
            transaction.attach(fragment);
        } else if(!fragment.isAdded()){
            transaction.add(parent.getId(), fragment, TREASUREGROUPRANK);
        } else if(fragment.isHidden()){
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the container view once the fragment is destroyed.
        this.parent = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinds in step with the view, since the handlers write into views that no longer exist
        // after this point.
        if(mTreasureProfileFragmentSniperEventBinder != null){
            mTreasureProfileFragmentSniperEventBinder.unBindEvent();
        }
    }

    private EventBinder mTreasureProfileFragmentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused when the view is recreated; bindEvent registers
        // this fragment as its target.
        if (mTreasureProfileFragmentSniperEventBinder == null) {
            mTreasureProfileFragmentSniperEventBinder = new TreasureProfileFragment$$EventBinder();
        }
        mTreasureProfileFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}

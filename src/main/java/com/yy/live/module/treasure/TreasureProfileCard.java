/*
 * Shows a popup card with the current user's treasure group for the top-mic anchor: icon, name,
 * level, vitality progress, rank, member count and notice. Data is drawn at once from a cache
 * keyed by uid and anchor id, then updated when a TreasureGroupInfo event arrives through the
 * binder. Both paths apply only data whose uid matches the logged-in user. Buttons close the card,
 * open help or recharge web pages, or dismiss it and show a card or rank fragment in the
 * container. That container comes from a static ViewGroup set by newInstance, or from an id saved
 * in instance state.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.TreasureGroupInfo;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.truelove.TrueLoveInfo;

import java.util.Locale;

public class TreasureProfileCard extends PopupComponent implements View.OnClickListener, EventCompat {
    public static final String TAG = "TreasureProfileCard";

    static final String KEY_IS_ANCHOR = "KEY_IS_ANCHOR";
    static final String KEY_PARENT_ID = "KEY_PARENT_ID";

    /**
     * Set from saved state or from TreasureAnchorChecker; when true, the recharge button is
     * hidden.
     */
    boolean isAnchor;

    public static TreasureProfileCard newInstance(ViewGroup parentId) {
        TreasureProfileCard personcard = new TreasureProfileCard();
        // The parent is kept in a static field, so every card instance shares the ViewGroup from
        // the latest newInstance call.
        TreasureProfileCard.parentId = parentId;
        return personcard;
    }

    private BaseChannelCore channelLinkCore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored card keeps its saved role and container id rather than recomputing them. A
        // fresh card asks TreasureAnchorChecker whether the user is the anchor.
        if (savedInstanceState != null) {
            isAnchor =  savedInstanceState.getBoolean(KEY_IS_ANCHOR);
            savedParentId = savedInstanceState.getInt(KEY_PARENT_ID, View.NO_ID);
        } else {
            isAnchor =  TreasureAnchorChecker.isMyselfTopMicAndAnchor();
        }
        channelLinkCore = CoreManagerBase.getChannelLinkCore();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean(KEY_IS_ANCHOR, isAnchor);
            // Saving the resolved id lets containerId fall back to it when the static parentId is
            // null after recreation.
            outState.putInt(KEY_PARENT_ID, containerId());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        // Android only honours requestWindowFeature before content is set, so the no-title feature
        // is requested here, before the card's view is placed in the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Fixes the dialog width at 305 dp converted to pixels, with height wrapping the content;
        // the centred gravity, transparent background and cleared dim are set just above.
        dialog.getWindow().setLayout((int) DisplayUtils2.convertDpToPixel(305, getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are dropped and the window layout
        // from onCreateDialog sets the size.
        View view = inflater.inflate(R.layout.treasure_profile_card, null);
        initView(view);
        return view;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close_person_card_new) {
            dismiss();
        } else if (v.getId() == R.id.profile_help_new_imageview) {
            String url = EntIdentity.appendUrlParams(EntIdentity.WebEntry.truelove_introduce, channelLinkCore.getCurrentTopMicId(),
                    channelLinkCore.getCurrentChannelInfo().topSid, channelLinkCore.getCurrentChannelInfo().subSid, LoginUtil.getUid());
            if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
            }
        } else if (v.getId() == R.id.fan_Tv_new) {
            // The fan and rank buttons close the card first, then open their fragment in the
            // container. Help and recharge keep the card open and only open a web page.
            dismiss();
            toTreasureCard();
        }else if (v.getId() == R.id.charge_tv_new) {
            //51006 进行充值的统计
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51006", "0002", LiveStatistic.createliveChannelBaseProperty());
            String url = EntIdentity.appendUrlParams(EntIdentity.WebEntry.channelTrueLoveRecharge, channelLinkCore.getCurrentTopMicId(),
                    channelLinkCore.getCurrentChannelInfo().topSid, channelLinkCore.getCurrentChannelInfo().subSid, LoginUtil.getUid());
            if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
            }
        } else if (v.getId() == R.id.tv_layout_paihang_new) {
            dismiss();
            toGroupRank();
        }
    }

    private TextView treasureLevel;
    private TextView treasureUpgrade;
    private TextView treasurePaiHang;
    private TextView nums;
    private TextView userNick;
    private TextView treasureCharge;
    private RecycleImageView groupIcon;
    private TextView treasureNotice;

    private void initView(View layout) {
        layout.findViewById(R.id.btn_close_person_card_new).setOnClickListener(this);
        userNick = (TextView) layout.findViewById(R.id.user_name);
        treasureLevel = (TextView) layout.findViewById(R.id.user_level_new);
        treasurePaiHang = (TextView) layout.findViewById(R.id.treasure_paihang_new);
        nums = (TextView) layout.findViewById(R.id.num_new);
        treasureUpgrade = (TextView) layout.findViewById(R.id.upgrage_treasure_new);
        layout.findViewById(R.id.profile_help_new_imageview).setOnClickListener(this);
        layout.findViewById(R.id.fan_Tv_new).setOnClickListener(this);
        layout.findViewById(R.id.tv_layout_paihang_new).setOnClickListener(this);
        treasureCharge = (TextView) layout.findViewById(R.id.charge_tv_new);
        groupIcon = (RecycleImageView) layout.findViewById(R.id.default_head_new);
        treasureNotice = (TextView) layout.findViewById(R.id.treasure_notice_new);
        treasureCharge.setOnClickListener(this);
        // Runs after treasureCharge is bound, because it sets that view's visibility from
        // isAnchor.
        toggleBtn();

        // The cache key concatenates the uid and anchor id as strings. For example, uid 123 and
        // anchor 456 give "123456". A miss leaves the defaults until the bus event arrives.
        TrueLoveInfo.TreasureGroupData treasureGroupData = TrueLoveInfo.TrueLoveHelper.groupInfoCache
                .get(String.valueOf(LoginUtil.getUid()) + String.valueOf(channelLinkCore.getCurrentTopMicId()));
        if (treasureGroupData != null){
            onQueryTreasureGroupInfo(treasureGroupData);
        }
    }

    private void toggleBtn() {
        if (isAnchor) {
            treasureCharge.setVisibility(View.GONE);
        } else {
            treasureCharge.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Values up to 10000 print as plain digits, for example 10000 gives "10000". Larger values are
     * divided by 10000 and shown with the 万 suffix: 20000 → "2.00" → "2万", 12000 → "1.20" →
     * "1.2万", 10500 → "1.05万", and 12345 → "1.23万". Rounding can also cut decimals: 19999 → "2.00"
     * → "2万".
     */
    private String getRes(long vitality) {
        if (vitality > 10000) {
            // Locale.US forces '.' as the decimal separator, so the indexOf below always finds it
            // with exactly two digits after it.
            String formatVitality = String.format(Locale.US, "%.2f", (double) vitality / 10000);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getRes=%s", formatVitality);
            }
            int index = formatVitality.indexOf(".");
            if (formatVitality.charAt(index+1) == '0'&&formatVitality.charAt(index+2)=='0') {
                formatVitality = formatVitality.substring(0, index);
            } else if (formatVitality.charAt(index + 1 ) != '0') {
                if(formatVitality.charAt(index + 2) =='0'){
                formatVitality = formatVitality.substring(0, index + 2);
                }
            }

            return formatVitality + "万";
        }
        return vitality + "";
    }

    @BusEvent
    public void onQueryTreasureGroupInfo(TreasureGroupInfo event) {
        // Unwraps the bus event and uses the same drawing path as the cache lookup in initView.
        onQueryTreasureGroupInfo(event.getTreasureGroupData());
    }

    public void onQueryTreasureGroupInfo(TrueLoveInfo.TreasureGroupData treasureGroupData) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onQueryTreasureGroupInfo treasureGroupData=" + treasureGroupData);
        }
        // Ignores null data, a non-zero result and data for another uid. In those cases the views
        // keep their current text.
        if (treasureGroupData != null && treasureGroupData.result == 0 && treasureGroupData.uid == LoginUtil.getUid()) {
            ImageLoader2.loadImage(treasureGroupData.groupPic, groupIcon, new ImageConfigs(80, 80), R.drawable.truelove_default_group_icon);
            // A level of zero or less leaves the level text unchanged.
            if (treasureGroupData.groupLevel > 0)
                treasureLevel.setText("LV" + treasureGroupData.groupLevel);
            if (!StringUtils2.empty(treasureGroupData.groupNick))
                userNick.setText(treasureGroupData.groupNick);
            // Below the max level, the text shows vitality, the next level number and the
            // remaining amount. For example, nextLevel 50000 and vitality 32000 give "3.2万",
            // level+1 and "1.8万". At max level, only vitality is shown.
            if (treasureGroupData.maxLevel - treasureGroupData.groupLevel > 0) {
                long nextLevel = treasureGroupData.nextLevel - treasureGroupData.vitality;
                treasureUpgrade.setText(getResources().getString(R.string.treasure_group_info_new, getRes(treasureGroupData.vitality), treasureGroupData.groupLevel + 1, getRes(nextLevel)));
            } else {
                treasureUpgrade.setText(getResources().getString(R.string.treasure_group_info2, getRes(treasureGroupData.vitality)));
            }
            treasurePaiHang.setText(String.valueOf(treasureGroupData.groupRank));
            nums.setText(String.valueOf(treasureGroupData.numb));
            if (!StringUtils2.empty(treasureGroupData.notice))
                treasureNotice.setText(treasureGroupData.notice);
        }

    }


    private static ViewGroup parentId;
    private int savedParentId = View.NO_ID;

    private int containerId() {
        // Prefers the live static parent's id and falls back to the saved id. If both are missing,
        // this is View.NO_ID.
        return parentId != null ? parentId.getId() : savedParentId;
    }
    public static final String TREASURECARD = "card";
    public static final String TREASUREGROUPRANK = "treasure_group_rank";

    /**
     * 进入映票卡界面
     */
    private void toTreasureCard() {
        // Reuses the fragment tagged "card" if present. It is attached if detached, added to the
        // container if new, or shown if hidden. If it is already visible, the transaction commits
        // with no change.
        FragmentManager fmg = getActivity().getSupportFragmentManager();
        Fragment fragment = fmg.findFragmentByTag(TREASURECARD);
        FragmentTransaction fmt = fmg.beginTransaction();
        if (fragment == null) {
            fragment = Fragment.instantiate(getActivity(), TreasureCardFragment.class.getCanonicalName());
        }
        if (fragment.isDetached()) {
            fmt.attach(fragment);
        } else if (!fragment.isAdded()) {
            fmt.add(containerId(), fragment, TREASURECARD);
        } else if (fragment.isHidden()) {
            fmt.show(fragment);
        }
        // commitAllowingStateLoss lets the commit go through even after the activity saved its
        // state, at the cost of this change being lost if that state is restored.
        fmt.commitAllowingStateLoss();
    }

    /**
     * Same find-or-create and attach/add/show steps as toTreasureCard, but for the group-rank
     * fragment and its own tag.
     */
    private void toGroupRank() {
        FragmentManager fmg = getActivity().getSupportFragmentManager();
        Fragment fragment = fmg.findFragmentByTag(TREASUREGROUPRANK);
        FragmentTransaction fmt = fmg.beginTransaction();
        if (fragment == null) {
            fragment = Fragment.instantiate(getActivity(), TreasureGroupRankFragment.class.getCanonicalName());
        }
        if (fragment.isDetached()) {
            fmt.attach(fragment);
        } else if (!fragment.isAdded()) {
            fmt.add(containerId(), fragment, TREASUREGROUPRANK);
        } else if (fragment.isHidden()) {
            fmt.show(fragment);
        }
        fmt.commitAllowingStateLoss();
    }


    private EventBinder mTreasureProfileCardSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mTreasureProfileCardSniperEventBinder == null) {
            mTreasureProfileCardSniperEventBinder = new TreasureProfileCard$$EventBinder();
        }
        mTreasureProfileCardSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Stops group-info events from reaching the card; the binder itself is kept for a later
        // bind.
        if (mTreasureProfileCardSniperEventBinder != null) {
            mTreasureProfileCardSniperEventBinder.unBindEvent();
        }
    }

}

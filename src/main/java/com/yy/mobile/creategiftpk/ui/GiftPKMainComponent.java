/*
 * Builds the screen for starting a gift PK between a blue and a yellow team, each with a leader
 * and a gift, plus a subject and a duration. On creation it fills in defaults (300 seconds, the
 * first two mic-queue entries as leaders, and paid gifts of type 1003 and 1006) and saves them in
 * GiftPkCore, which is also where choices made in the selector are read back from. The create
 * button checks the form against GiftPkCore, then sends the subject, the time, a gift-to-uid map
 * and a uid-to-team map through reqMobGiftPkStart. Missing leader nicknames are requested, and the
 * batch results re-apply the defaults for teams the user has not picked by hand.
 */
package com.yy.mobile.creategiftpk.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.creategiftpk.PkBaseFragment;
import com.yy.mobile.creategiftpk.R;
import com.yy.mobile.creategiftpk.PkComponentBridge;
import com.yy.mobile.creategiftpk.ComponentHelper;
import com.yy.mobile.creategiftpk.ui.adapter.MicListAdapter;
import com.yy.mobile.EventBus;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.gift.ExternalPaidGiftConfig;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.plugin.main.events.UserInfoBatchResult;
import com.yy.mobile.ui.utils.SoftKeyboardStateHelper;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.channel.micinfo.MicInfo;
import com.yy.mobile.creategiftpk.core.GiftPkCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 送礼pk发起礼物Component
 */

public class GiftPKMainComponent extends PkBaseFragment implements View.OnClickListener {
    private static final String TAG = "GiftPKMainComponent";

    private Button btnCreate;
    private TextView etTime;
    private ImageView ivLeft;

    private EditText etSubject;
    /**
     * PK duration in seconds. It starts at 300 in initViews and is replaced by the value the time
     * picker reports.
     */
    int time;

    /**
     * Uids of the blue (userId1) and yellow (userId2) leaders. They are set only when a leader
     * with a name is applied, and they become the values of the gift map and the keys of the team
     * map.
     */
    long userId1;
    long userId2;
    /**
     * Set when the selector reports a choice for that team and never cleared. After that,
     * user-info refreshes leave that team's leader alone.
     */
    private boolean mBluePicked;
    private boolean mYellowPicked;

    private TextView tvTeamBlueName;
    private TextView tvTeamYellowName;

    private RecycleImageView ivGiftBlue;
    private RecycleImageView ivGiftYellow;
    private View mRootView;
    /**
     * Gift type ids for blue (giftId1) and yellow (giftId2), copied from
     * ExternalPaidGiftConfig.type in setGiftView and used as keys of the gift map.
     */
    int giftId1;
    int giftId2;
    private SoftKeyboardStateHelper mSoftKeyboardStateHelper;

    public static Fragment instance() {
        return new GiftPKMainComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_gift_pk, container, false);
        // initViews finds every view inside mRootView, so it has to run after the inflate.
        initViews();
        return mRootView;
    }

    private void initViews() {
        if (isLandScape()) {
            // Posted so it runs after onCreateView returns, by which time the container may have
            // attached mRootView and given it layout params and a parent; the null checks cover
            // the case where that has not happened.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mRootView == null) {
                        return;
                    }
                    // 横屏的时候宽度是 375dp
                    ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
                    if (lp != null)
                        lp.width = DisplayUtils2.dip2px(getActivity(), 375.0F);

                    // Moves the back arrow out of the root and into the root's RelativeLayout
                    // parent, with 10dp left and top margins. This runs only while the arrow is
                    // still a child of the root, so a second run does nothing.
                    if (ivLeft != null && ivLeft.getParent() == mRootView) {
                        ((ViewGroup) mRootView).removeView(ivLeft);
                        if (mRootView.getParent() instanceof RelativeLayout) {
                            RelativeLayout r = (RelativeLayout) mRootView.getParent();
                            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            p.leftMargin = p.topMargin = DisplayUtils2.dip2px(getActivity(), 10.0F);
                            ivLeft.setLayoutParams(p);

                            // addView rejects a child that already has a parent, so the arrow is
                            // added only when it is detached.
                            if (ivLeft.getParent() == null)
                                r.addView(ivLeft);
                        }
                    }
                    mRootView.requestLayout();
                }
            });
        }
        // ivLeft is assigned here, after the post above; the posted runnable runs later and so
        // sees this view.
        ivLeft = (ImageView) mRootView.findViewById(R.id.iv_arrow_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.debug(TAG, "->onClick left back!");
                InputMethodUtil.hideIME(getActivity(), etSubject);
                // The keyboard is hidden before close_pk is posted, so it does not stay open after
                // the panel goes away.
                EventBus.getDefault().post(new PkComponentBridge("close_pk"));

            }
        });
        // Default of 5 minutes, i.e. 300 seconds, used until a close_time_picker command arrives.
        time = 5 * 60;
        btnCreate = (Button) mRootView.findViewById(R.id.btn_create);
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before start_pk_loading is posted, so an invalid form never
                // shows the loading state.
                if (!checkValid())
                    return;
                if (!checkActivityValid())
                    return;

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "->onClick start pk!");
                }

                EventBus.getDefault().post(new PkComponentBridge("start_pk_loading"));

                // The gift map is keyed by gift type. If both teams have the same type, the yellow
                // entry replaces the blue one: giftId1 = giftId2 = 1003 leaves only {1003:
                // userId2}.
                Map<Integer, Long> giftLists = new HashMap<Integer, Long>();
                giftLists.put(giftId1, userId1);
                giftLists.put(giftId2, userId2);
                // Team map: uid as a string maps to "1" for blue and "2" for yellow. If both
                // leaders share a uid, only "2" remains.
                Map<String, String> teamLists = new HashMap<String, String>();
                teamLists.put("" + userId1, "1");
                teamLists.put("" + userId2, "2");

                // time is the value in seconds kept by the picker subscription; the text of etTime
                // is not parsed.
                CoreManagerBase.getCore(GiftPkCore.class).reqMobGiftPkStart(etSubject.getText().toString(),
                        time, giftLists, teamLists);
            }
        });

        etSubject = (EditText) mRootView.findViewById(R.id.et_subject);
        // Stops single space and newline entries in the subject.
        etSubject.setFilters(new InputFilter[]{filter});
        etTime = (TextView) mRootView.findViewById(R.id.et_time);
        etTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the time picker as a child popup; its result comes back as
                // close_time_picker on the subscription below.
                ComponentHelper.showPopupComponent( getActivity(),
                        getChildFragmentManager(),
                        null,
                        PkTimeSelectComponent.class, "pk_time_component");
            }
        });
        // Both team areas go to onClick(View), which asks for the leader selector.
        mRootView.findViewById(R.id.layout_team_blue).setOnClickListener(this);
        mRootView.findViewById(R.id.layout_team_yellow).setOnClickListener(this);

        // 监听软键盘显隐
        mSoftKeyboardStateHelper = new SoftKeyboardStateHelper(mRootView.getRootView());
        mSoftKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                if (!checkActivityValid()) {
                    return;
                }
                ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
                // The cast requires the container to give mRootView RelativeLayout params.
                RelativeLayout.LayoutParams rootLp = (RelativeLayout.LayoutParams) lp;
                if (isLandScape()) {
                    // In landscape the panel sits 20dp above the bottom while typing; in portrait
                    // the margin is 0.
                    rootLp.bottomMargin = DisplayUtils2.dip2px(getActivity(), 20f);
                } else {
                    rootLp.bottomMargin = 0;
                }
                mRootView.requestLayout();
                etSubject.setGravity(Gravity.LEFT);
                etSubject.setTextColor(getResources().getColor(R.color.color_black));
                // Puts the cursor after the existing text so typing continues at the end.
                etSubject.setSelection(etSubject.getText().length());
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "SoftKeyBoard Opened, input container reLayout finished");
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                if (!checkActivityValid()) {
                    return;
                }
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "SoftKeyBoard Closed, input container reLayout finished");
                }
                etSubject.setGravity(Gravity.RIGHT);
                etSubject.setTextColor(getResources().getColor(R.color.color_white));
                etSubject.clearFocus();
            }
        });
        tvTeamBlueName = (TextView) mRootView.findViewById(R.id.tv_team_blue_name);
        tvTeamYellowName = (TextView) mRootView.findViewById(R.id.tv_team_yellow_name);
        // Label shown until a leader with a name is applied.
        tvTeamBlueName.setText("队长:");
        tvTeamYellowName.setText("队长:");
        ivGiftBlue = (RecycleImageView) mRootView.findViewById(R.id.iv_gift_blue);
        ivGiftYellow = (RecycleImageView) mRootView.findViewById(R.id.iv_gift_yellow);
        // true marks the first pass: it requests missing nicknames and always saves the defaults,
        // whatever was picked earlier.
        setDefaultTeamLeader(CoreManagerBase.getCore(ChannelMicCore.class).getMicQueueListInfo(), true);
        // Runs after ivGiftBlue and ivGiftYellow are found, because setGiftView loads icons into
        // them.
        setDefaultGift();

        // Both subscriptions receive every PkComponentBridge event, and each reacts only to its
        // own command. They are observed on the main thread because they update views.
        register(PkComponentBridge.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PkComponentBridge>() {
                    @Override
                    public void accept(@NonNull PkComponentBridge popupBridge) {
                        try {
                            if ("close_time_picker".equals(popupBridge.command)) {
                                // value is the chosen number of seconds. For example, 180 shows
                                // "180秒" and sets time to 180.
                                etTime.setText(popupBridge.value + "秒");
                                time =popupBridge.value;
                            }
                        } catch (Exception e) {
                            MLog.error(TAG, e);
                        }
                    }
                });

        register(PkComponentBridge.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PkComponentBridge>() {
                    @Override
                    public void accept(@androidx.annotation.NonNull PkComponentBridge popupBridge) throws Exception {
                        // The selector reports only which team was chosen (0 blue, 1 yellow); the
                        // leader and gift themselves are read from GiftPkCore.
                        if ("close_pk_selected".equals(popupBridge.command)) {
                            // 0: blue team, 1: yellow team
                            if (popupBridge.value == 0) {
                                // The picked flag is set even when no team is saved, which stops
                                // later refreshes from filling that team.
                                mBluePicked = true;
                                MicListAdapter.MicListItem team = CoreManagerBase.getCore(GiftPkCore.class).getSelectTeamBlue();
                                // The uid and label change only when the saved leader has a name;
                                // otherwise the previous userId1 stays.
                                if (team != null && team.name != null) {
                                    userId1 = team.uid;
                                    tvTeamBlueName.setText(getString(R.string.gift_pk_team_name, team.name));
                                }
                                ExternalPaidGiftConfig gift = CoreManagerBase.getCore(GiftPkCore.class).getSelectGiftOfTeamBlue();
                                if (gift != null) {
                                    setGiftView(gift, true);
                                }
                            } else if (popupBridge.value == 1) {
                                mYellowPicked = true;
                                MicListAdapter.MicListItem team = CoreManagerBase.getCore(GiftPkCore.class).getSelectTeamYellow();
                                if (team != null && team.name != null) {
                                    userId2 = team.uid;
                                    tvTeamYellowName.setText(getString(R.string.gift_pk_team_name, team.name));
                                }
                                ExternalPaidGiftConfig gift = CoreManagerBase.getCore(GiftPkCore.class).getSelectGiftOfTeamYellow();
                                if (gift != null) {
                                    setGiftView(gift, false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Each check runs in order, and the first failure shows its toast and returns false. The
     * network check runs last.
     */
    private boolean checkValid() {
        if (StringUtils.isEmpty(etSubject.getText().toString())) {
            toast("请填写主题");
            return false;
        }
        if (StringUtils.isEmpty(etTime.getText().toString())) {
            toast("请选择时间");
            return false;
        }
        // The team and gift checks read GiftPkCore, where both the defaults and the selector
        // choices are kept.
        if (CoreManagerBase.getCore(GiftPkCore.class).getSelectTeamBlue() == null) {
            toast("请选择蓝队队长");
            return false;
        }
        if (CoreManagerBase.getCore(GiftPkCore.class).getSelectTeamYellow() == null) {
            toast("请选择黄队队长");
            return false;
        }
        if (CoreManagerBase.getCore(GiftPkCore.class).getSelectGiftOfTeamBlue() == null) {
            toast("请选择蓝队礼物");
            return false;
        }
        if (CoreManagerBase.getCore(GiftPkCore.class).getSelectGiftOfTeamYellow() == null) {
            toast("请选择黄队礼物");
            return false;
        }
        if (!checkNetToast()) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Team label sent with create_pk_selected. Only layout_team_yellow changes it from "蓝队" to
        // "黄队".
        String s = "蓝队";
        if (v.getId() == R.id.layout_team_blue) {
        } else if (v.getId() == R.id.layout_team_yellow) {
            s = "黄队";
        }
        EventBus.getDefault().post(new PkComponentBridge("create_pk_selected", s));
    }

    /**
     * Compares the whole inserted chunk. A lone " " or "\n" is dropped by returning "", and null
     * keeps the input as typed. Pasted "a b" therefore passes unchanged.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        }
    };

    /**
     * Scans every paid gift. Each match overwrites the last, so the last type-1003 gift becomes
     * blue's and the last type-1006 gift becomes yellow's. With no gift API or an empty list,
     * nothing is saved and checkValid asks the user to choose.
     */
    private void setDefaultGift() {
        if (CoreApiManager.getInstance().getApi(IGiftServiceApi.class) != null) {
            List<ExternalPaidGiftConfig> gifts = CoreApiManager.getInstance().getApi(IGiftServiceApi.class).getPaidGiftList();
            if (!StringUtils2.empty(gifts)) {
                for (ExternalPaidGiftConfig gift : gifts) {
                    // type is a nullable Integer, so it is checked before it is unboxed for the
                    // comparison.
                    if (gift.type != null && gift.type == 1003) {
                        CoreManagerBase.getCore(GiftPkCore.class).saveSelectedGiftOfTeamBlue(gift);
                        setGiftView(gift, true);
                    } else if (gift.type != null && gift.type == 1006) {
                        CoreManagerBase.getCore(GiftPkCore.class).saveSelectedGiftOfTeamYellow(gift);
                        setGiftView(gift, false);
                    }
                }
            }
        }
    }

    /**
     * Stores the gift type as that team's gift id and loads its icon, using the default gift
     * drawable as the placeholder.
     */
    private void setGiftView(ExternalPaidGiftConfig gift, boolean isBlue) {
        if (!isBlue) {
            giftId2 = gift.type;
            ImageLoader2.loadImage(ivGiftYellow, gift.iconPath, R.drawable.icon_gift_default);
        } else {
            giftId1 = gift.type;
            ImageLoader2.loadImage(ivGiftBlue, gift.iconPath, R.drawable.icon_gift_default);
        }
    }

    /**
     * Picks default leaders from the mic queue: with one entry only blue is filled; with two or
     * more, index 0 becomes blue and index 1 yellow; an empty list changes nothing.
     * isClearOldData=false is the refresh pass after names arrive and skips teams the user has
     * picked.
     */
    private void setDefaultTeamLeader(List<MicInfo> list, boolean isClearOldData) {
        if (list.size() == 1) {
            MicInfo micInfo = list.get(0);
            if (isClearOldData && micInfo != null) {
                requestUserInfo(micInfo);
            }
            // A leader the user picked in the selector is kept when names arrive later.
            if (!isClearOldData && mBluePicked) {
                return;
            }
            // The leader is saved even without a name, so checkValid passes; the label and userId1
            // wait until a name is known.
            CoreManagerBase.getCore(GiftPkCore.class).saveSelectTeamBlue(MicListAdapter.MicListItem.build(micInfo));
            if (micInfo != null && micInfo.name != null) {
                userId1 = micInfo.uid;
                tvTeamBlueName.setText(getString(R.string.gift_pk_team_name, micInfo.name));
            }
        } else if (list.size() > 1) {
            MicInfo micInfo = list.get(0);
            if (isClearOldData) {
                requestUserInfo(micInfo);
            }
            // On a refresh a picked blue team is skipped without returning, so yellow can still
            // receive its default below.
            if (isClearOldData || !mBluePicked) {
                CoreManagerBase.getCore(GiftPkCore.class).saveSelectTeamBlue(MicListAdapter.MicListItem.build(micInfo));
                if (micInfo != null && micInfo.name != null) {
                    userId1 = micInfo.uid;
                    tvTeamBlueName.setText(getString(R.string.gift_pk_team_name, micInfo.name));
                }
            }
            // The second entry becomes the yellow leader.
            micInfo = list.get(1);
            if (isClearOldData) {
                requestUserInfo(micInfo);
            }
            if (!isClearOldData && mYellowPicked) {
                return;
            }
            CoreManagerBase.getCore(GiftPkCore.class).saveSelectTeamYellow(MicListAdapter.MicListItem.build(micInfo));
            if (micInfo != null && micInfo.name != null) {
                userId2 = micInfo.uid;
                tvTeamYellowName.setText(getString(R.string.gift_pk_team_name, micInfo.name));
            }
        }
    }

    /**
     * Only network results are used; cached (local) results are ignored. The ctx is not checked,
     * so any batch result reapplies the defaults to the teams the user has not picked in the
     * selector.
     */
    @BusEvent
    public void onRequestBasicUserInfo(UserInfoBatchResult event) {
        List<Long> mUserIdList = event.getUserIdList();
        List<UserInfo> mUserInfoList = event.getUserInfoList();
        boolean isLocalData = event.getIsLocalData();
        String ctx = event.getCtx();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onRequestBasicUserInfo " + mUserIdList.size() + "    " + mUserInfoList.size() + "  ctx =  " + ctx);
        }
        if (!isLocalData) {
            List<MicInfo> list = CoreManagerBase.getCore(ChannelMicCore.class).getMicQueueListInfo();
            if (list != null && mUserInfoList != null) {
                // The copy is shallow: the MicInfo objects are shared with the list from
                // getMicQueueListInfo, so the names set below also change those entries.
                ArrayList<MicInfo> newList = new ArrayList<>(list);
                // The first mic entry whose uid matches a returned user takes that user's
                // nickname. For example, user 42 named "A" gives "A" to the entry with uid 42.
                for (UserInfo userInfo : mUserInfoList) {
                    for (MicInfo micInfo : newList) {
                        if (userInfo.userId == micInfo.uid) {
                            micInfo.name = userInfo.nickName;
                            break;
                        }
                    }
                }
                // false keeps the leaders the user picked and fills names only for teams that are
                // still on their defaults.
                setDefaultTeamLeader(newList, false);
            }
        }
    }

    /**
     * A nickname in the cache is written into micInfo at once. Otherwise a request is sent, and
     * its result comes back as a UserInfoBatchResult to onRequestBasicUserInfo.
     */
    private void requestUserInfo(MicInfo micInfo) {
        if (StringUtils.isEmpty(micInfo.name)) {
            UserInfoCore userInfoCore = CoreManagerBase.getCore(UserInfoCore.class);
            UserInfo userInfo = userInfoCore.getCacheUserInfoByUid(micInfo.uid);
            if (userInfo != null && !StringUtils.isEmpty(userInfo.nickName)) {
                micInfo.name = userInfo.nickName;
            } else {
                ArrayList<Long> users = new ArrayList<>();
                users.add(micInfo.uid);
                CoreManagerBase.getCore(UserInfoCore.class).requestBasicUserInfo(users, true);
            }
        }
    }

    /**
     * Created once per fragment and reused each time the view is recreated.
     */
    private EventBinder mGiftPKMainComponentSniperEventBinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here means batch results no longer reach a fragment whose views are gone.
        if (mGiftPKMainComponentSniperEventBinder != null) {
            mGiftPKMainComponentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (mGiftPKMainComponentSniperEventBinder == null) {
            mGiftPKMainComponentSniperEventBinder = new GiftPKMainComponent$$EventBinder();
        }
        // Binds on every view creation, matching the unBindEvent in onDestroyView.
        mGiftPKMainComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}

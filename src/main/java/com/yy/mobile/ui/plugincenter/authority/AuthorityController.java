/*
 * A bottom-anchored dialog that lets the user manage rights in two tabs: users that can be added,
 * and users who already have rights. Once its view exists it asks AuthorityHelper for the user
 * list. The first success builds the pager, and a failure shows a reload panel whose retry sends
 * the request again. Bus events reach the @BusEvent methods through the binder that onEventBind
 * and onEventUnBind attach and detach. The static isClose and isShow flags are shared by all
 * instances, and onDismiss resets them and clears the data held in PluginCore.
 */
package com.yy.mobile.ui.plugincenter.authority;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.CancelEditEvent;
import com.yy.mobile.plugin.main.events.EditModeEvent;
import com.yy.mobile.plugin.main.events.GetOwUserErrorEvent;
import com.yy.mobile.plugin.main.events.GetOwUserSuccessEvent;
import com.yy.mobile.plugin.main.events.GoToAddUserTabEvent;
import com.yy.mobile.plugin.main.events.OwRightChangeEvent;
import com.yy.mobile.plugin.main.events.RefreshEvent;
import com.yy.mobile.plugin.main.events.SelectStateEvent;
import com.yy.mobile.plugin.main.events.SetOwUsersErrorEvent;
import com.yy.mobile.plugin.main.events.SetOwUsersEvent;
import com.yy.mobile.plugin.main.events.UserInfoBatchResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.widget.FixedTouchViewPager;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.plugincenter.AuthorityHelper;
import com.garvato.core.plugincenter.PluginCore;
import com.garvato.core.plugincenter.PluginInfo;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.Gender;
import com.garvato.core.user.UserInfo;

import java.util.List;

public class AuthorityController extends PopupComponent implements EventCompat {
    public static final String TAG = "AuthorityController";
    /**
     * With only two tabs, an offscreen limit of 1 keeps both tab fragments alive while either tab
     * is showing.
     */
    public static final int OFFSCREEN_LIMIT = 1;
    private boolean hasDimBehind = false;
    /**
     * Dialog height in dp, used only in portrait; it is converted to pixels in onCreateDialog.
     */
    public static final float COMPONRNT_HEIGHT = 334;
    private FixedTouchViewPager mViewPager;
    private AuthorityPagerAdapter mAdapter;
    /**
     * Current tab position, where 0 is the add-user tab; the back button reads it to decide
     * between dismissing and switching tabs.
     */
    private int index = 0;
    private PagerSlidingTabStrip mPagerSliding;
    private LinearLayout cancel;
    private LinearLayout reload;
    /**
     * Makes sure the adapter is built by the first successful list fetch only.
     */
    private boolean firstTime = true;
    /**
     * Shared by all instances: while false, a back press on tab 0 posts GoToAddUserTabEvent
     * instead of dismissing; the back handler and onDismiss set it back to true.
     */
    public static boolean isClose = true;
    public static boolean isShow = false;

    private LinearLayout loading;

    /**
     * The length of this array sets the adapter's page count, and its entries are the tab titles.
     */
    private String[] navList = new String[]{
            "可添加用户",
            "已有权限用户",
    };

    private EventBinder mAuthorityControllerSniperEventBinder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(
                R.color.transparent);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //横屏全屏显示
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            int height = DensityUtil2.dip2px(getActivity(), COMPONRNT_HEIGHT);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    height);
        }

        // Dims the activity behind the dialog to 55% only when hasDimBehind is set; otherwise the
        // dim flag is cleared explicitly.
        if (hasDimBehind) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.55f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so this full-screen, no-title style is already set
        // when the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.interaction_authority_layout, container);
            view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: on tab 1 a back press always dismisses; on tab 0 with isClose false
                    // it posts GoToAddUserTabEvent and sets isClose, so the next press dismisses.
                    if (isClose || index != 0) {
                        dismiss();
                    } else {
                        EventBus.getDefault().post(new GoToAddUserTabEvent());
                        isClose = true;
                    }
                }
            });
            cancel = view.findViewById(R.id.authority_cancel);
            reload = view.findViewById(R.id.need_reload);
            loading = view.findViewById(R.id.layout_loading);
            // The reload panel stays hidden until onGetOwUserError shows it.
            reload.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.error_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry: sends the request again and swaps the reload panel for the loading
                    // indicator until a result event arrives.
                    AuthorityHelper.requestGetOwUserList();
                    reload.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.VISIBLE);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides itself and posts CancelEditEvent so subscribers can leave edit mode.
                    cancel.setVisibility(View.INVISIBLE);
                    EventBus.getDefault().post(new CancelEditEvent());
                }
            });
            initPagerSlidingTab(view);
            return view;
        } catch (Throwable ignore) {
            MLog.error(TAG, ignore.getMessage());
        }
        return null;
    }

    /**
     * Only styles the tab strip; the adapter is attached later by setNavList.
     */
    private void initPagerSlidingTab(View view) {
        mViewPager = (FixedTouchViewPager) view.findViewById(R.id.authority_pager);
        mPagerSliding = (PagerSlidingTabStrip) view.findViewById(R.id.top_tabs_authority);
        mPagerSliding.setTypeface(null, Typeface.NORMAL);
        mPagerSliding.setShouldExpand(true);
        mPagerSliding.setTabBackground(R.drawable.nav_white_bg);
        mPagerSliding.setUseFadeEffect(true);
        mPagerSliding.setFadeEnabled(true);
        mPagerSliding.setZoomMax(0.1f);
    }

    /**
     * Called only from the first getOwUserSuccess. It links the adapter, pager and strip, then
     * jumps to the saved index without animation, and listens for page changes on the strip.
     */
    private void setNavList() {
        mAdapter = new AuthorityPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mPagerSliding.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);
        mViewPager.setCurrentItem(index, false);
        mPagerSliding.setOnPageChangeListener(mPageListener);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent only after onCreateView has assigned reload and loading, which the
        // result handlers use.
        AuthorityHelper.requestGetOwUserList();
    }

    private class AuthorityPagerAdapter extends FragmentStatePagerAdapter {
        AuthorityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 is the add-user list and 1 the rights list; getCount comes from navList,
            // so the fallback blank Fragment is reached only if navList grows.
            switch (i) {
                case 0:
                    return AddUserFragment.newInstance();
                case 1:
                    return AuthorityFragment.newInstance();
            }
            return new Fragment();
        }

        @Override
        public int getCount() {
            return navList.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return navList[position];
        }
    }

    /**
     * Records whether the cancel button was visible on tab 1 when the user moved to tab 0, so it
     * can be shown again on return.
     */
    private boolean isShowCancel = false;

    private PagerSlidingTabStrip.OnPageChangeListener mPageListener = new PagerSlidingTabStrip.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int currentPos, int realPagerPos) {
            index = realPagerPos;
            // Example: on tab 1 with cancel visible, moving to tab 0 hides it and sets
            // isShowCancel; moving back to tab 1 shows it again. If it was hidden, it stays
            // hidden.
            if (index == 0) {
                if (cancel.getVisibility() == View.VISIBLE) {
                    cancel.setVisibility(View.INVISIBLE);
                    isShowCancel = true;
                } else {
                    isShowCancel = false;
                }
            }
            if (index == 1) {
                if (isShowCancel) {
                    cancel.setVisibility(View.VISIBLE);
                }
                // Each time tab 1 is selected, a statistic event is reported with the logged-in
                // uid.
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51710", "0014");
            }

        }

    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Removes this fragment from its manager, allowing state loss so the removal can also
            // commit after state is saved; failures are only logged.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (Throwable e) {
            Log.e(TAG, "Empty Catch on onDismiss", e);
        }
        // Resets the shared flags and clears the data held in PluginCore, so the next dialog does
        // not see this session's state.
        isShow = false;
        isClose = true;
        CoreManagerBase.getCore(PluginCore.class).clearData();
    }

    @BusEvent(sync = true)
    public void onGetOwUserError(GetOwUserErrorEvent event) {
        event.getE();
        // Swaps the loading indicator for the reload panel and shows a failure toast.
        reload.setVisibility(View.VISIBLE);
        loading.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(), "获取权限列表失败", Toast.LENGTH_SHORT).show();
        MLog.info("Authority", "onGetOwUserError");
    }

    @BusEvent()
    public void getOwUserSuccess(GetOwUserSuccessEvent event) {
        // Later successes, such as the re-fetches after a change of rights, do not rebuild the
        // pager or touch the loading indicator.
        if (firstTime) {
            firstTime = false;
            setNavList();
            loading.setVisibility(View.INVISIBLE);
        }
    }

    @BusEvent(sync = true)
    public void onSetOwUsers(SetOwUsersEvent event) {
        int statusCode = event.getStatusCode();
        String statusMsg = event.getStatusMsg();
        event.getUid();
        event.getTopCid();
        event.getSubCid();
        MLog.info("Authority", "onSetOwUsers statusCode: %d  statusMsg: %s", statusCode, statusMsg);
        // A status code of 0 counts as success and triggers a fresh list fetch; any other code
        // only shows a failure toast.
        if (statusCode == 0) {
            AuthorityHelper.requestGetOwUserList();
        } else {
            Toast.makeText(getActivity(), "变更权限失败", Toast.LENGTH_SHORT).show();
        }
    }

    @BusEvent(sync = true)
    public void onSetOwUsersError(SetOwUsersErrorEvent event) {
        event.getE();
        MLog.info("Authority", "onSetOwUsersError");
        Toast.makeText(getActivity(), "添加权限失败", Toast.LENGTH_SHORT).show();
    }

    @BusEvent()
    public void onRequestBasicUserInfo(UserInfoBatchResult event) {
        List userIdList = event.getUserIdList();
        List<UserInfo> userInfoList = event.getUserInfoList();
        event.getIsLocalData();
        event.getError();
        event.getCtx();

        // userIdList and userInfoList are read as parallel lists: entry i of each describes the
        // same user, so userInfoList must be at least as long as userIdList.
        for (int i = 0; i < userIdList.size(); i++) {
            // Looks up the stored entry for this user id in PluginCore's user info map; ids with
            // no entry are skipped.
            PluginInfo.AuthorityInfo authorityInfo = (PluginInfo.AuthorityInfo) CoreManagerBase.getCore(PluginCore.class).getUserInfos().get(userIdList.get(i));
            if (authorityInfo != null) {
                authorityInfo.iconIndex = userInfoList.get(i).iconIndex;
                authorityInfo.iconUrl = userInfoList.get(i).iconUrl;
                authorityInfo.iconUrl100x100 = userInfoList.get(i).iconUrl_100_100;
                // A remote nickname fills the nick only when the local nick is empty and the
                // remote one is not.
                if (TextUtils.isEmpty(authorityInfo.nick) && !TextUtils.isEmpty(userInfoList.get(i).nickName)) {
                    authorityInfo.nick = userInfoList.get(i).nickName;
                }
                // Only an unset sex of -1 is filled: Female becomes 2, and any other gender
                // becomes 1; existing values stay as they are.
                if (authorityInfo.sex == -1) {
                    if (userInfoList.get(i).gender == Gender.Female) {
                        authorityInfo.sex = 2;
                    } else {
                        authorityInfo.sex = 1;
                    }
                }
            }
        }
        // RefreshEvent is posted even when no id matched a stored entry.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @BusEvent(sync = true)
    public void setViewPagerIndex(EditModeEvent event) {
        // This local variable shadows the field; the field index is not changed here.
        int index = event.getIndex();
        // The pager is null until onCreateView succeeds, so events that arrive earlier are
        // ignored.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        }
    }

    @BusEvent(sync = true)
    public void setCancelViewState(SelectStateEvent event) {
        // The event's state is applied directly as a View visibility constant, and only when it
        // differs from the current one.
        int state = event.getState();
        if (cancel != null && cancel.getVisibility() != state) {
            cancel.setVisibility(state);
        }
    }

    @BusEvent(sync = true)
    public void onOwRightChange(OwRightChangeEvent event) {
        event.getUid();
        event.getTopCid();
        event.getSubCid();
        event.getOwRights();
        MLog.info("Authority", "onOwRightChange");
        // Any change of rights triggers a fresh fetch of the user list.
        AuthorityHelper.requestGetOwUserList();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; later bindEvent calls are ignored by the binder's
        // own guard.
        if (mAuthorityControllerSniperEventBinder == null)
            mAuthorityControllerSniperEventBinder = new AuthorityController$$EventBinder();
        mAuthorityControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding is skipped when onEventBind never ran, because no binder exists yet.
        if (mAuthorityControllerSniperEventBinder != null)
            mAuthorityControllerSniperEventBinder.unBindEvent();
    }


}

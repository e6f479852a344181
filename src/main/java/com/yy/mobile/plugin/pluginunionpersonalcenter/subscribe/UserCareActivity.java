/*
 * Shows a screen with two tabs, one for followed anchors and one for followed users, for the uid
 * given as a route parameter. onCreate builds the tab list, styles the tab strip, then builds the
 * title bar and a pager whose adapter maps each tab position to a fragment. Whether the uid is the
 * logged-in user's decides the title text and is passed into the adapter. When a user is logged
 * in, it also asks SettingCore for that user's push status.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.facade.annotation.AutowiredDoc;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.facade.annotation.RouteDoc;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.BaseActivityKt;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.pager.PagerSelectedAdapter;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.DensityUtil2;
import com.garvato.core.CoreFactory;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.setting.SettingCore;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 个人中心用户关注界面：关注的主播 / 关注的用户两个 tab。
 */
@Route(name = "关注", path = "/PersonalCenter/UserCare")
@RouteDoc(desc = "个人中心用户关注界面", eg = "garvato://PersonalCenter/UserCare", minVer = "7.16")
public class UserCareActivity extends BaseActivityKt {

    /**
     * Route parameter; onCreate compares it with the logged-in uid to set isMyself, and it is also
     * passed to every page fragment.
     */
    @Autowired
    @AutowiredDoc(desc = "用户UID", eg = "无", minVer = "7.16")
    long uid;

    /**
     * Tab index to open first; initView hands it to setCurrentItem without animation.
     */
    @Autowired
    @AutowiredDoc(desc = "关注的哪一个tab，包括主播，Y友，店铺", eg = "1", minVer = "7.16")
    int navId = 0;

    @Autowired
    @AutowiredDoc(desc = "是否主播", eg = "Boolean类型", minVer = "7.16")
    boolean isAnchor = false;

    @Autowired
    @AutowiredDoc(desc = "是否需要开播提醒", eg = "Boolean类型", minVer = "7.16")
    boolean isHaveBroadcastRemind = false;

    public static final int NAV_TAG_FIRST = 0;
    public static final int NAV_TAG_SECOND = 1;
    public static final int NAV_TAG_THIRD = 2;

    /**
     * Asks the pager to keep up to two pages on each side of the current one, which covers both
     * tabs here.
     */
    private static final int OFFSCREEN_LIMIT = 2;

    private PagerSlidingTabStrip mPagerSliding;
    public SelectedViewPager mViewPager;
    private PagerAdapter mAdapter;
    private SimpleTitleBar titleBar;

    /**
     * Holds the tab titles; it must be filled before the adapter is built, because the adapter
     * copies it.
     */
    private ArrayList<MenuInfo> mMenuInfos = new ArrayList<>();
    /**
     * Stays false when the intent carries no extras, so such launches show the other-user title.
     */
    private boolean isMyself = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.personalcenter_activity_user_care);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            isMyself = uid == LoginUtil.getUid();
        }

        // Order matters: initView builds the adapter from mMenuInfos, so initData must run first,
        // or the adapter would report zero pages.
        initData();
        initPagerSlidingTab();
        initView();


        // The push-status query is sent only for a logged-in user with a positive uid, and it uses
        // that user's uid, not the viewed uid.
        if(LoginUtil.isLogined() && LoginUtil.getUid() > 0) {
            CoreFactory.getCore(SettingCore.class).reqQueryPushStatus(LoginUtil.getUid());
        }
    }

    private void initView() {

        titleBar = findViewById(R.id.title_bar);
        if (isMyself) {
            titleBar.setTitlte("我的关注");
        } else {
            titleBar.setTitlte("TA的关注");
        }
        titleBar.setBg(0xFFFFFFFF);
        titleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When the flag is set, a remind entry is placed on the right of the title bar; tapping it
        // routes to the broadcast-remind page with from=tab.
        if (isHaveBroadcastRemind) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_broadcast_remind, null);
            TextView textView = view.findViewById(R.id.txt_broadcast_remind);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build(Uri.parse("/PersonalCenter/BroadcastRemind?from=tab")).navigation(getContext());
                }
            });
            titleBar.setRightView(view);
        }

        findViewById(R.id.title_bottom_line).setVisibility(View.GONE);
        mPagerSliding = (PagerSlidingTabStrip) findViewById(R.id.user_care_fans_tabstrip);
        mPagerSliding.setTextSize(com.yy.mobile.util.DensityUtil2.sp2px(this, 14));

        mViewPager = (SelectedViewPager) findViewById(R.id.user_care_fans_pager);
        // The tab strip is bound after the adapter is set, so it can read the page count and
        // titles from it.
        mAdapter = new PagerAdapter(getSupportFragmentManager(), mMenuInfos, isMyself, isAnchor, uid);
        mViewPager.setAdapter(mAdapter);
        mPagerSliding.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);
        mViewPager.setCurrentItem(navId, false);

    }

    private void initPagerSlidingTab() {
        mPagerSliding = (PagerSlidingTabStrip) findViewById(R.id.user_care_fans_tabstrip);
        mPagerSliding.setTypeface(null, Typeface.NORMAL);
        mPagerSliding.setShouldExpand(true);
        mPagerSliding.setBackgroundColor(0xffffffff);
        mPagerSliding.setUseFadeEffect(true);
        mPagerSliding.setFadeEnabled(true);
        mPagerSliding.setZoomMax(0.15f);
    }

    private void initData() {
        MenuInfo menuInfo = new MenuInfo();
        menuInfo.tabName = "关注的主播";
        mMenuInfos.add(menuInfo);
        MenuInfo menuInfo2 = new MenuInfo();
        menuInfo2.tabName = "关注的用户";
        mMenuInfos.add(menuInfo2);
    }

    /**
     * Maps pager positions to fragments and titles, and keeps track of which fragments are
     * currently attached.
     */
    public static class PagerAdapter extends PagerSelectedAdapter {
        /**
         * A private copy of the tab list; getCount and getPageTitle both read it, so titles exist
         * for every position the pager asks for.
         */
        private ArrayList<MenuInfo> mData = new ArrayList<>();
        private boolean mIsMyself;
        private boolean isAnchor;
        private long uid;
        /**
         * Keyed by position; an entry is added when a page is instantiated and removed when it is
         * destroyed.
         */
        SparseArray<Fragment> registeredFragments = new SparseArray<>();

        public PagerAdapter(FragmentManager fm, ArrayList<MenuInfo> data, boolean isMyself, boolean isAnchor, long uid) {
            super(fm);

            this.isAnchor = isAnchor;
            mIsMyself = isMyself;
            this.uid = uid;
            // A null list leaves mData empty, and the pager then shows no pages.
            if (data != null) {
                mData.addAll(data);
            }
        }

        /**
         * Static, so it holds the last position passed to getItem by any adapter instance.
         */
        public static int mPositon;

        /**
         * Position 0 gives a SubscribeFragment and position 1 a SubscribeYFriendFragment. Any
         * other position falls back to a SubscribeFragment. Each call makes a new fragment for the
         * viewed uid.
         */
        @Override
        public BaseLinkFragment getItem(int position) {
            mPositon = position;
            if (position == 0) {
                return SubscribeFragment.instance(uid, 1);
            } else if (position == 1) {
                return SubscribeYFriendFragment.instance(uid);
            } else {
                return SubscribeFragment.instance(uid, 1);
            }
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        public ArrayList<MenuInfo> getData() {
            return mData;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mData.get(position).tabName;
        }

        /**
         * Records the fragment that the superclass returns, whether it was newly created or
         * reused, so getRegisteredFragment can reach it.
         */
        @NotNull
        @Override
        public Object instantiateItem(@NotNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        /**
         * The entry is removed before the superclass destroys the page, so the map never points at
         * a destroyed fragment.
         */
        @Override
        public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * Returns null for a position with no live fragment, for example one that was destroyed or
         * never shown.
         */
        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }
}

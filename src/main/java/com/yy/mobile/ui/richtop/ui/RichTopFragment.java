/*
 * Shows contribution rankings as a popup with swipeable tabs. onViewCreated records whether the
 * logged-in user is live, and initPager then builds the tab titles from that and
 * RichTopCore.isLiveRichTop. The inner PagerAdapter's getItem repeats the same branching to map
 * each position to a page fragment, so the titles and the pages must be changed together. An
 * optional focusTitle argument picks the starting tab. The back button, or a HideRichTopEvent
 * delivered through the event binder, closes the popup.
 */
package com.yy.mobile.ui.richtop.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.entlive.events.HideRichTopEvent;
import com.gyf.immersionbar.NotchUtils;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.richtop.core.RichTopCore;
import com.yy.mobile.ui.richtop.endorsement.EndorsementComponent;
import com.yy.mobile.ui.richtop.ui.mulitfightpk.FightAllGuestContRankFragment;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.pager.PagerSelectedAdapter;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.LiveUtils;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;
import java.util.List;

public class RichTopFragment extends PopupComponent {

    private String TAG = "RichTopFragment";

    protected ImageView mBackNav = null;
    protected PagerSlidingTabStrip mTab = null;
    private SelectedViewPager mPageFragment = null;
    private List<String> mTabTitleList = new ArrayList<>();
    private PagerAdapter mAdapter = null;
    /**
     * Indicator height taken from the inflated tab strip, kept so initPager can set it again on
     * every rebuild.
     */
    private int mTabIndicatorHeight = 0;
    /**
     * Must be set before initPager runs, because both the title choice and the adapter's later
     * getItem calls read it.
     */
    private boolean isLiving = false;

    public static RichTopFragment newInstance() {
        RichTopFragment richTopFragment = new RichTopFragment();
        return richTopFragment;
    }


    /**
     * focusTitle must equal a tab title exactly; for example "七天贡献榜" selects the second tab only
     * when isLiveRichTop holds, and a title that matches nothing leaves the first tab showing.
     */
    public static RichTopFragment newInstance(String focusTitle) {
        RichTopFragment richTopFragment = new RichTopFragment();
        Bundle args = new Bundle();
        args.putString("focusTitle", focusTitle);
        richTopFragment.setArguments(args);
        return richTopFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is dereferenced, so the fragment must be attached here; landscape uses the
        // fullscreen style and every other orientation uses the translucent one.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setStyle(STYLE_NORMAL, R.style.fullscreen_micgragment);
        } else {
            setStyle(STYLE_NORMAL, R.style.translucent_micgragment);
        }
    }

    /**
     * Subclasses may return another layout, but it must still contain rich_back_nav, rich_tab and
     * rich_pager, since onCreateView dereferences all three.
     */
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_richtop, container, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = createView(inflater, container);
        mBackNav = (ImageView) view.findViewById(R.id.rich_back_nav);
        mTab = (PagerSlidingTabStrip) view.findViewById(R.id.rich_tab);
        mTab.setUnderlineColor(ServiceLocator.color(R.color.main_btn_bg));
        mTabIndicatorHeight = mTab.getIndicatorHeight();
        mPageFragment = (SelectedViewPager) view.findViewById(R.id.rich_pager);
        mBackNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is read before initPager because the tab titles depend on it.
        isLiving = CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive();
        initPager();
        // On a full-screen notched screen, unless Build.BRAND is "HUAWEI", both side margins of
        // the pager grow by the status bar height so pages stay clear of the notch.
        if (LiveUtils.isFullScreen() && NotchUtils.hasNotchScreen(view) && !Build.BRAND.equals("HUAWEI")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPageFragment.getLayoutParams();
            layoutParams.leftMargin += ScreenUtil.getStatusBarHeight();
            layoutParams.rightMargin += ScreenUtil.getStatusBarHeight();
        }
        // Pan mode moves the window instead of resizing it when the soft keyboard opens.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Gives the dialog a slide-in animation; skipped when the dialog has no window yet.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimationRightSlide300);
        }
        return dialog;
    }

    /**
     * Sets up the tab strip, fills mTabTitleList, creates the adapter from those titles and then
     * selects the focus tab; the number of titles is the number of pages.
     */
    private void initPager() {
        if (mTab == null) {
            return;
        }
        mTab.setTypeface(null, Typeface.NORMAL);
        mTab.setShouldExpand(true);
        mTab.setUseFadeEffect(true);
        mTab.setFadeEnabled(true);
        mTab.setZoomMax(0.15f);
        // Clearing first keeps a rebuilt view from appending a second copy of the titles.
        mTabTitleList.clear();
        mTab.setIndicatorHeight(mTabIndicatorHeight);

        // Because isMultiLive and isMulitLiveTemplate return false here, a live user gets the
        // ranking and gift-detail tabs, a live-rich-top session gets this-show and seven-day tabs,
        // and anyone else gets the single seven-day tab.
        if (isLiving && !isMultiLive() && !isMulitLiveTemplate()) {
            mTabTitleList.add("贡献榜");
            mTabTitleList.add("送礼明细");
        } else {
            if (CoreManager.getCore(RichTopCore.class).isLiveRichTop()) {
                mTabTitleList.add("本场贡献榜");
                mTabTitleList.add("七天贡献榜");
            } else {
                if (!isMulitLiveTemplate() && !isMultiLive()) {
                    //添加7天贡献标签
                    mTabTitleList.add("7天贡献榜");

                } else {
                    mTabTitleList.add("贡献榜");
                    mTabTitleList.add("嘉宾榜");
                }
            }
        }

        FragmentManager fm = getChildFragmentManager();
        // The adapter copies the titles into its own list, so later edits to mTabTitleList do not
        // change its page count.
        mAdapter = new PagerAdapter(fm, mTabTitleList);

        mPageFragment.setAdapter(mAdapter);

        mTab.setOnTabClickListener((index, count) -> {
            // The index is checked against the count first because getPageTitle calls List.get,
            // which throws for an out-of-range index; only the "嘉宾榜" tab sends the statistic.
            if (index < mAdapter.getCount()
                    && TextUtils.equals(mAdapter.getPageTitle(index),
                            "嘉宾榜")) {
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51331", "0002");
            }
        });

        // The strip is attached after the adapter is set, so it can read the titles from the
        // pager.
        mTab.setViewPager(mPageFragment);
        final int maxCount = mAdapter.getCount();
        String focusTitle = "";
        if (getArguments() != null) {
            // A missing argument falls back to "", which skips the search and leaves the first
            // tab.
            focusTitle = getArguments().getString("focusTitle", "");

        }
        if (!TextUtils.isEmpty(focusTitle)) {
            // The first tab whose title matches wins.
            for (int i = 0; i < maxCount; i++) {
                if (TextUtils.equals(mAdapter.getPageTitle(i), focusTitle)) {
                    this.jumpToIndex(i);
                    break;
                }
            }
        }
    }

    /**
     * Index 0 is skipped because the pager already starts there, and an out-of-range index is
     * ignored; any Throwable from setCurrentItem is logged instead of thrown.
     */
    private void jumpToIndex(int index) {
        if (index > 0 && index < mAdapter.getCount()) {
            try {
                mPageFragment.setCurrentItem(index);
            } catch (Throwable e) {
                MLog.error("", "");
            }
        }
    }

    /**
     * Called synchronously by the generated binder on the "plugin_pluginunionlive" bus; it closes
     * the popup the same way the back button does.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onHideRichTopFragment(HideRichTopEvent event) {
        hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the listener releases the anonymous click handler that holds this fragment.
        if (mBackNav != null) {
            mBackNav.setOnClickListener(null);
        }
        mBackNav = null;
    }

    /**
     * isSelfOnly is passed straight to RichTopComponent.newInstance; subclasses can override this
     * to supply another ranking page.
     */
    protected BaseLinkFragment createRichTopComponent(boolean isSelfOnly) {
        return RichTopComponent.newInstance(isSelfOnly);
    }

    /**
     * An inner class so that getItem can read isLiving and the outer live-mode checks, mirroring
     * initPager's branches.
     */
    public class PagerAdapter extends PagerSelectedAdapter {

        private static final int NAV_TAG_FIRST = 0;
        private static final int NAV_TAG_SECOND = 1;


        /**
         * 按位置保存已创建的Fragment
         */
        private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
        private ArrayList<String> pageTitles = new ArrayList<String>();

        public PagerAdapter(FragmentManager fm, List<String> titleList) {
            super(fm);
            if(titleList != null) {
                this.pageTitles.addAll(titleList);
            }
        }

        /**
         * Example: for a live user, position 0 gives createRichTopComponent(true) and position 1
         * gives RichTopGiftRecordComponent; with isLiveRichTop, 0 gives RichTopLiveFragment and 1
         * gives createRichTopComponent(true); otherwise the single page at 0 is
         * createRichTopComponent(false). Positions outside these get EndorsementComponent or
         * FightAllGuestContRankFragment.
         */
        @Override
        public BaseLinkFragment getItem(int position) {
            BaseLinkFragment fragment = null;

            if (isLiving && !isMultiLive() && !isMulitLiveTemplate()) {
                if (position == NAV_TAG_FIRST) {
                    fragment = createRichTopComponent(true);
                } else if (position == NAV_TAG_SECOND) {
                    fragment = RichTopGiftRecordComponent.instance();
                } else {
                    fragment = EndorsementComponent.Companion.newInstance();
                }
            } else {
                if (CoreManager.getCore(RichTopCore.class).isLiveRichTop()) {
                    if (position == NAV_TAG_FIRST) {
                        fragment = RichTopLiveFragment.newInstance();
                    } else if (position == NAV_TAG_SECOND) {
                        fragment = createRichTopComponent(true);
                    } else {
                        fragment = EndorsementComponent.Companion.newInstance();
                    }
                } else {
                    if (!isMulitLiveTemplate() && !isMultiLive()) {
                        if (position == NAV_TAG_FIRST) {
                            fragment = createRichTopComponent(false);
                        } else {
                            fragment = EndorsementComponent.Companion.newInstance();
                        }
                    } else {
                        if (position == NAV_TAG_FIRST) {
                            fragment = createRichTopComponent(true);
                        } else {
                            fragment = FightAllGuestContRankFragment.newInstatnce();
                        }
                    }
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return pageTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Records each live page by position, so getRegisteredFragment can reach it until
            // destroyItem removes it.
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }


        /**
         * Returns null for a position whose page is not instantiated at the moment.
         */
        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }

    }

    /**
     * Returns false, so every multi-live test in initPager and getItem takes the single-live path.
     */
    private boolean isMulitLiveTemplate() {
        return false;
    }

    private boolean isMultiLive() {
        return false;
    }


    /**
     * Created lazily and reused across bind and unbind cycles.
     */
    private EventBinder mRichTopFragmentSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mRichTopFragmentSniperEventBinder == null) {
            mRichTopFragmentSniperEventBinder = new RichTopFragment$$EventBinder();
        }
        mRichTopFragmentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinds only when onEventBind has created the binder.
        if (mRichTopFragmentSniperEventBinder != null) {
            mRichTopFragmentSniperEventBinder.unBindEvent();
        }
    }
}

/*
 * Shows the long-video channel home: it asks the view model to load page groups, builds one pager
 * page per returned entry, binds the tab strip to the pager, and keeps the filter button in step
 * with the selected page. It also times two reports, page dwell time measured from
 * lastStartTimeLong and per-tab exposure time kept in showElements and updated by scroll events on
 * the tab strip. startReportTime and stopReportTime bracket each visible period from
 * onResume/onPause and onHiddenChanged, and isOnPauseReportData records whether a period is still
 * open so onDestroy can flush it. A search bar, fed from the arguments, opens search through a
 * deep link.
 */
package com.heytap.longvideo.core.ui.home;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.longvideo.api.command.VideoCommandFacade;
import com.heytap.longvideo.common.base.BaseSataFragment;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.utils.DeepLinkUtils;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.ListUtils;
import com.heytap.longvideo.common.utils.StatusBarUtils;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.app.VideoMainViewModelFactory;
import com.heytap.longvideo.core.databinding.AarFragmentLongvideoPageGroupBinding;
import com.heytap.longvideo.core.entity.PageDetailEntity;
import com.heytap.longvideo.core.entity.PageGroupEntity;
import com.heytap.longvideo.core.entity.TabEnterEntity;
import com.heytap.longvideo.core.player.PlayerManager2;
import com.heytap.longvideo.core.ui.home.adapter.VideoChannelFragmentPagerAdapter;
import com.heytap.longvideo.core.ui.home.adapter.VideoMainViewPager;
import com.heytap.longvideo.core.ui.home.adapter.WordFlipperAdapter;
import com.heytap.longvideo.core.ui.home.vm.VideoMainViewModel;
import com.heytap.nearx.uikit.widget.NearTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LongVideoMainFragment extends BaseSataFragment<AarFragmentLongvideoPageGroupBinding ,VideoMainViewModel> {

    /**
     * Layout modes: HOME_TYPE_TAB hides the title bar and shows the status-bar spacer,
     * HOME_TYPE_TOP does the reverse (see onViewCreated).
     */
    private final int HOME_TYPE_TAB = 0;
    private final int HOME_TYPE_TOP = 1;

    /**
     * Changed only by initParam, and only to 0 or 1; any other "homeType" argument leaves the tab
     * default.
     */
    private int homePageType = HOME_TYPE_TAB;
    private FragmentManager fragmentManager;
    private VideoChannelFragmentPagerAdapter videoChannelFragmentPagerAdapter;
    /**
     * Start of the current visible period; reportPageSuspend subtracts it from the current time.
     */
    private long lastStartTimeLong;
    /**
     * True while no visible period is open; startReportTime clears it, stopReportTime sets it, and
     * onDestroy reports only when it is false.
     */
    private boolean isOnPauseReportData = true;
    private static String TAG = "VideoMainFragment";


    @Override
    public VideoMainViewModel initViewModel() {
        return ViewModelProviders.of(this, VideoMainViewModelFactory.getInstance(getActivity().getApplication())).get(VideoMainViewModel.class);
    }


    @Override
    protected Object getLoadSirTarget() {
        return binding.viewPager;
    }


    @Override
    public String getStatPageId() {
        return "100001";
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.aar_fragment_longvideo_page_group;
    }

    @Override
    public int initVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Both accepted modes use the child manager, so the channel page fragments are nested
        // under this fragment.
        if(homePageType == HOME_TYPE_TAB  || homePageType == HOME_TYPE_TOP){
            fragmentManager = getChildFragmentManager();
        }else{
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        viewModel.pageId = "100001";
        // Results arrive later through pageListEvent, which is observed below.
        viewModel.loadPageGroups();
        //初始化tabLayout
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // MAX_VALUE keeps every channel page alive once created, so switching tabs does not
        // rebuild them.
        binding.viewPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        binding.tabLayout.setTabMode(0);
        //设置文字参数
        binding.tabLayout.setTabTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));

        // Allocated once and reused, because parseTabShowTime runs on every tab strip scroll
        // event.
        rect = new Rect();
        globalRect = new Rect();
        globalOffset = new Point();

        // Each new page list rebuilds the pager adapter and the exposure entries; the observers
        // follow this fragment's lifecycle.
        viewModel.events.pageListEvent.observe(this,
                pageEntityList -> {
                    //创建频道页面
                    setupChannelPages(pageEntityList);

                });
        viewModel.events.selectedPageEvent.observe(this,
                pageEntity -> {
                    selectCurPageItem(pageEntity);
                });

        //返回
        binding.titleBar.setLeftBtnListener(null);
        // Finishes the host activity; the title bar holding this button is visible only in
        // HOME_TYPE_TOP mode.
        binding.titleBar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initLongSearch(); //初始化子搜索

    }


    @Override
    protected boolean isReloadWhenNetworkChanged() {
        // Reloads after a network change only while nothing usable is loaded: no selected page, or
        // a null or empty page list.
        return viewModel.selectedPage == null || viewModel.pageEntities == null || viewModel.pageEntities.isEmpty();
    }


    /**
     * Despite its name, returns the pager view itself, not its adapter.
     */
    public VideoMainViewPager getVideoChannelFragmentPagerAdapter() {
        return binding.viewPager;
    }

    private Point globalOffset;
    private Rect globalRect;
    private Rect rect;

    //进行 tab 曝光数据上报
    private void setupChannelPages(List<PageGroupEntity.PageEntity> pageEntityList) {
        // A new adapter replaces the previous one each time the page list event fires.
        if(binding.viewPager != null) {
            videoChannelFragmentPagerAdapter = new VideoChannelFragmentPagerAdapter(fragmentManager, pageEntityList);
            binding.viewPager.setAdapter(videoChannelFragmentPagerAdapter);
        }
        // View.OnScrollChangeListener needs API 23, so tab exposure tracking is set up only above
        // LOLLIPOP_MR1 (22); older devices build no exposure entries and report none.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if(binding.tabLayout != null) {
                initTabShowEntity(pageEntityList);
                binding.tabLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                        if (view instanceof NearTabLayout) {
                            NearTabLayout tabLayout = (NearTabLayout) view;
                            parseTabShowTime(tabLayout);

                        }

                    }
                });
            }

        }
    }

    /**
     * Calls the current channel page's onPause/onResume directly, because hiding a parent fragment
     * does not pause or resume its children.
     */
    private void childFragmentVisibleChange(boolean hidden) {
        if(videoChannelFragmentPagerAdapter != null && binding.viewPager != null) {
            if (videoChannelFragmentPagerAdapter.getCount() > 0) {
                int index = binding.viewPager.getCurrentItem();
                // Guards against a current index beyond the adapter's count.
                if (videoChannelFragmentPagerAdapter.getCount() > index) {
                    Fragment fragment = videoChannelFragmentPagerAdapter.getItem(index);
                    if (fragment instanceof LongVideoChannelFragment) {
                        if(hidden){
                            fragment.onPause();
                        }else{
                            fragment.onResume();
                        }
                    }
                }
            }
        }

    }

    /**
     * 子搜索
     */
    private WordFlipperAdapter mSearchDarkAdapter;
    private List<String> mDarkList;
    private String darkTransparent;
    private String darkworDentranceInfo;
    /**
     * Rotating words appear only when the arguments carried "dark_list"; 2420 ms later the
     * animator switches to its second child. The runnable is kept so onDestroy can remove it.
     */
    private void initLongSearch() {
        mSearchDarkAdapter = new WordFlipperAdapter();
        binding.layoutSearch.textFlipper.setAdapter(mSearchDarkAdapter);
        if (mDarkList != null) {
            mSearchDarkAdapter.setData(mDarkList);
            postDelayerRunnable = () -> showSearchView();
            handler.postDelayed(postDelayerRunnable, 2420);
        }
        binding.layoutSearch.searchBackground.setOnClickListener(this::openSearch);
    }


    /**
     * One entry per tab in tab order, so list index i matches the i-th tab view read in
     * parseTabShowTime.
     */
    private List<TabEnterEntity> showElements = new ArrayList<>();

    private void initTabShowEntity(List<PageGroupEntity.PageEntity> pageEntityList) {
        if(pageEntityList != null) {
            // tabSite is 1-based (first tab 1, second 2), while refreshTabShow looks entries up by
            // their 0-based list position.
            int index = 1;
            showElements = new ArrayList<>();
            for (PageGroupEntity.PageEntity pageEntity : pageEntityList) {
                TabEnterEntity tabEnterEntity = new TabEnterEntity(pageEntity.title, pageEntity.linkValue);
                tabEnterEntity.tabSite = index;
                showElements.add(tabEnterEntity);
                index++;
            }
        }
    }

    /**
     * The tab views are read as the children of the tab layout's first child; a tab counts as
     * shown when getLocalVisibleRect reports any visible part.
     */
    private void parseTabShowTime(NearTabLayout tabLayout) {
        if (tabLayout != null && tabLayout.getChildCount() > 0) {
            ViewGroup tab_views = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < tab_views.getChildCount(); i++) {
                View tab_view = tab_views.getChildAt(i);
                tab_view.getGlobalVisibleRect(globalRect, globalOffset);
                if (tab_view.getLocalVisibleRect(rect)) {
                    //显示
                    refreshTabShow(i, true);
                } else {
                    //未显示
                    refreshTabShow(i, false);
                }
            }
        }
    }

    /**
     * Acts only on a change of state: hidden to shown stamps startShowTime, and shown to hidden
     * adds the elapsed time, so a tab shown at 1000 and hidden at 4000 adds 3000 ms. Positions
     * with no entry are ignored.
     */
    private void refreshTabShow(int tabSite, boolean isShow) {
        if (showElements.size() > tabSite) {
            TabEnterEntity enterEntity = showElements.get(tabSite);
            if (isShow) {
                if (!enterEntity.lastIsShow) {
                    enterEntity.startShowTime = System.currentTimeMillis();
                }
                enterEntity.lastIsShow = true;
            } else {
                if (enterEntity.lastIsShow) {
                    enterEntity.showTime = enterEntity.showTime + (System.currentTimeMillis() - enterEntity.startShowTime);
                }
                enterEntity.lastIsShow = false;
            }

        }
    }


    /**
     * 上报页面停留
     */
    private void reportPageSuspend() {
        long pageSuspendTime = System.currentTimeMillis() - lastStartTimeLong;
        //停留上报
        DataReportUtils.getInstance(getActivity().getApplicationContext()).reportPageSuspend(pageSuspendTime, "100001");

    }

    /**
     * tab onitem : 曝光
     */
    private void reportTabEnter() {
        // Closes any interval still open at nowTime and reports positive totals, then zeroes
        // showTime so the next visible period starts from nothing. Example: showTime 2000, still
        // shown since 10000, now 13000, reports 5000.
        if (showElements != null) {
            long nowTime = System.currentTimeMillis();
            for (TabEnterEntity tabEnterEntity : showElements) {
                // Skips entries that were never stamped.
                if (tabEnterEntity.startShowTime > 0) {
                    //计算露出时间
                    if (tabEnterEntity.lastIsShow) {  //页面停止前显示
                        tabEnterEntity.showTime = tabEnterEntity.showTime + (nowTime - tabEnterEntity.startShowTime);
                    }
                    if (tabEnterEntity.showTime > 0) {
                        DataReportUtils.getInstance(getActivity().getApplicationContext()).reportTabEnter(tabEnterEntity.showTime, tabEnterEntity.relatedPageID, tabEnterEntity.tabSite);
                    }
                    tabEnterEntity.showTime = 0;
                }
            }
        }
    }


    /**
     * 上报开始时间
     */
    private void startReportTime() {
        // Opens a period and restamps every entry, so a tab still marked shown counts from now and
        // not from before the pause.
        isOnPauseReportData = false;
        lastStartTimeLong = System.currentTimeMillis();
        //重置可见时间
        if(showElements != null) {
            for (TabEnterEntity tabEnterEntity : showElements) {
                tabEnterEntity.startShowTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 数据上报 停止: 停留 || 曝光
     */
    private void stopReportTime() {

        // Dwell time is reported first, then exposure; the flag is set only after both.
        reportPageSuspend();
        reportTabEnter();
        isOnPauseReportData = true;
    }

    /**
     * 选中当前页面item
     * @param pageEntity
     */
    private void selectCurPageItem(PageGroupEntity.PageEntity pageEntity){
        // Inside the channel activity, that activity handles the selection; anywhere else it is
        // resolved here.
        if(getActivity() instanceof LongVideoChannelActivity){
            ((LongVideoChannelActivity)getActivity()).setCurPageItem(pageEntity);
        }else{
            refreshCurPageItem(pageEntity);
        }
    }

    /**
     * Looks up the given page in the loaded list by linkValue. A match becomes the selection and
     * its filterFlag drives the button. With a non-empty list and no match, the given page is
     * selected and the button is turned off. With a null or empty list, the given page is selected
     * and its own filterFlag is used.
     */
    public void refreshCurPageItem(PageGroupEntity.PageEntity pageEntity){
        PageGroupEntity.PageEntity pageEntity1 = pageEntity;
        if(viewModel.pageEntities != null && viewModel.pageEntities.size() >0){
            pageEntity1 = null;
            for(PageGroupEntity.PageEntity pageEntity2 : viewModel.pageEntities){
                if(pageEntity2.linkValue != null && pageEntity2.linkValue.equals(pageEntity.linkValue)){
                    pageEntity1 = pageEntity2;
                    break;
                }
            }
        }
        if(pageEntity1 == null){ //没有可供选中
            viewModel.selectedPage = pageEntity;
            setFilterBtnFlag(false);
            return;
        }else{
            viewModel.selectedPage = pageEntity1;
        }
        setFilterBtnFlag(pageEntity1.filterFlag);
    }

    /**
     * 子页面筛选标志
     * @param pageId
     * @param pageDetailEntity
     */
    public void  refreshPageGroupInfo(String pageId,PageDetailEntity pageDetailEntity){
        // The first call also computes the initial tab visibility, since no scroll event has fired
        // yet.
        if(isFirstLoad){
            parseTabShowTime(binding.tabLayout);
            isFirstLoad = false;
        }
        if(pageId != null) {
            //刷新数据集合列表页面筛选动效
            PageGroupEntity.PageEntity pageEntity = null;
            if(viewModel.pageEntities != null && viewModel.pageEntities.size() > 0){
                for(PageGroupEntity.PageEntity pageEntity1 : viewModel.pageEntities){
                    if(pageEntity1.linkValue != null && pageEntity1.linkValue.equals(pageId)){
                        pageEntity = pageEntity1;
                        // The filter state is stored on the matching entry, so refreshCurPageItem
                        // can restore the button later.
                        pageEntity.filterFlag = pageDetailEntity.checkFilterAble();
                        pageEntity.filterLinkValue = pageDetailEntity.linkValue;
                        break;
                    }
                }

            }

            //最外层的 筛选icon显隐 跟随wrapper中的可见页面选中，
            if(pageEntity != null ){
                // The button changes only when the reporting page is the selected one; other pages
                // just keep their stored flag.
                if(pageEntity.linkValue != null &&
                        pageEntity.linkValue.equals(viewModel.selectedPage.linkValue)){
                    setFilterBtnFlag(pageEntity.filterFlag);
                }
            }

        }
    }

    public void setFilterBtnFlag(boolean flag){
        viewModel.filterBtnFlag.set(flag);
    }

    boolean isFirstLoad = true;

    /**
     * Bound to the looper of the thread that creates the fragment; it only delays the search view
     * switch.
     */
    Handler handler = new Handler();
    Runnable postDelayerRunnable;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing opens a new report period and reloads history on the current channel page;
        // hiding closes the period.
        if (!hidden) {
            // 重新显示到最前面
            //数据上报
            startReportTime();
            if(videoChannelFragmentPagerAdapter != null && binding.viewPager != null) {
                if (videoChannelFragmentPagerAdapter.getCount() > 0) {
                    int index = binding.viewPager.getCurrentItem();
                    if (videoChannelFragmentPagerAdapter.getCount() > index) {
                        Fragment fragment = videoChannelFragmentPagerAdapter.getItem(index);
                        if (fragment instanceof LongVideoChannelFragment) {
                            ((LongVideoChannelFragment) fragment).reLoadHistory();
                        }
                    }
                }
            }
        } else {
            //数据上报
            stopReportTime();
        }

        // Runs after the reporting in both directions.
        childFragmentVisibleChange(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(postDelayerRunnable);
        // A period left open, because onPause did not close it, is flushed here before the player
        // is released.
        if (!isOnPauseReportData) {
            LogUtils.v(TAG, "user power off>>");
            //kill 应用数据上报兼容
            //停留上报
            reportPageSuspend();
            //曝光
            reportTabEnter();
        }
        PlayerManager2.getInstance(getContext().getApplicationContext()).release();

    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false while hidden, so resume and pause of a hidden fragment open or close
        // no period; onHiddenChanged covers those.
        if (isVisible()) {
            startReportTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible()) {
            //数据上报
            stopReportTime();
        }
    }

    @Override
    protected void onReload() {
        viewModel.loadPageGroups();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //状态栏占位高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.dividerView.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        // The spacer takes the status bar height so the content starts below the bar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight();
        LogUtils.d(TAG, "HOME_TYPE_TAB:" + homePageType + " ;bar = " + statusBarHeight);
        binding.dividerView.setLayoutParams(layoutParams);
        if (homePageType == HOME_TYPE_TAB) {
            binding.titleBar.setVisibility(View.GONE);
            binding.dividerView.setVisibility(View.VISIBLE);
        } else if (homePageType == HOME_TYPE_TOP) {
            binding.titleBar.setVisibility(View.VISIBLE);
            binding.dividerView.setVisibility(View.GONE);
        } else {
            LogUtils.e(TAG, "\u672a\u77e5\u7c7b\u578b HOME_TYPE_TAB:" + homePageType);
        }
    }

    @Override
    public void initParam() {
        if (getArguments() != null) {
            // A missing key falls back to the tab mode.
            int homeType =  getArguments().getInt("homeType", HOME_TYPE_TAB);
            if (homeType == HOME_TYPE_TAB  || homeType == HOME_TYPE_TOP) {
                homePageType = homeType;
            }
            if(getArguments().containsKey("dark_list")){
                mDarkList = getArguments().getStringArrayList("dark_list");
            }
            // Missing values become empty strings, which go into the search deep link unchanged.
            darkTransparent = getArguments().getString("dark_transparent","");
            darkworDentranceInfo = getArguments().getString("dark_OperateEntrance","");

        }
    }

    private void showSearchView() {
        // Switches only when the animator is not already on its second child.
        if (binding.layoutSearch.searchAnimator.getDisplayedChild() != 1) {
            binding.layoutSearch.searchAnimator.setDisplayedChild(1);
        }
    }
    private void openSearch(View view){
        Map<String,String> map = new HashMap<>();

        // The words are joined into one comma-separated parameter.
        map.put("darkWords",ListUtils.list2String(mDarkList,","));
        map.put("transparent",darkTransparent);
        map.put("darkwordEntranceInfo",darkworDentranceInfo);
        map.put("from","longVideo");

         String  longDeeplinkSearch = DeepLinkUtils.buildDeepLink(VideoCommandFacade.defaultScheme,"/yoli/search", map);
        VideoCommandFacade.openShortVideo(getContext(),longDeeplinkSearch,null);

    }


    @Override
    public HashMap getStatMap() {
        HashMap hashMap = super.getStatMap();
        // An empty channel name is reported when no page is selected.
        hashMap.put("channelName",(viewModel.selectedPage == null?"":viewModel.selectedPage.title));
        return  hashMap;
    }
}

/*
 * Shows a full-screen vertical pager of short videos with a web detail page beside it, opened by a
 * horizontal swipe that scrolls the root layout by one screen width. initData reads the video id,
 * senior name and video type from the intent, observes the view model's refresh results and starts
 * the first load. Each pull-down or pull-up result passes through onDataChanged into the adapter.
 * Selecting a page plays that video, loads more near the end of the list, and records the selected
 * item's name, date and video type, which the web page receives once it has loaded and the right
 * page is fully open. The setup steps in onCreate must run in their order, because later steps
 * read objects that earlier ones create.
 */
package com.heytap.yoli.pocket.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Scroller;

import androidx.annotation.CallSuper;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.DisplayUtils2;
import com.heytap.mid_kit.common.operator.FeedsHistoryConverter;
import com.heytap.mid_kit.common.ssl.SslErrorDialogManager;
import com.heytap.mid_kit.common.utils.DensityUtils;
import com.heytap.mid_kit.common.utils.InsertHelper;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.view.RecycleViewFooter;
import com.heytap.playerwrapper.NetworkObserver;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ActivityPocketBoyBinding;
import com.heytap.yoli.detail.ui.DetailBaseActivity;
import com.heytap.live.common_business.deeplink.UrlHandler;
import com.heytap.yoli.info.ui.LoginJsInterface;
import com.heytap.yoli.info.ui.WebPageBridge;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;
import com.heytap.yoli.pocket.adapter.PocketBoyAdapter;
import com.heytap.yoli.pocket.boy.PocketBoyHelper;
import com.heytap.yoli.pocket.ui.playcontroller.PocketBoyPlayController;
import com.heytap.yoli.pocket.url.PocketUrls;
import com.heytap.yoli.pocket.view.MyTouchView;
import com.heytap.yoli.pocket.view.TouchViewCommon;
import com.heytap.yoli.pocket.viewmodel.PocketBoyViewModel;
import com.heytap.yoli.small.detail.ui.RefreshResult;
import com.heytap.yoli.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MyTouchView.TouchAction so the two touch views can report when a swipe has finished
 * opening the right page or returning to the left one. A root scrollX of 0 is the video page and a
 * scrollX equal to the screen width is the web page.
 */
@Route(path = "/yoli/small_video/pocketboy")
public class PocketBoyActivity extends DetailBaseActivity implements MyTouchView.TouchAction{
    private final String TAG = "PocketBoyActivity";


    /**
     * Progress callbacks compare the web view's current URL with this value, so a detail refresh
     * only happens on this page and not after navigating elsewhere.
     */
    private final String DETAIL_PAGE_URL = PocketUrls.getDetailUrl();

    /**
     * Keeps one neighbouring page on each side attached, so the next video's holder is usually
     * already laid out when it is selected.
     */
    private final int OFFSET_LIMIT = 1;
    /**
     * Loading more starts once fewer than this many items remain from the selected position. With
     * 10 items, position 6 leaves 4 and triggers a load, while position 5 leaves 5 and does not.
     */
    private final int LOAD_MORE_LEFT_COUNT = 5;
    private ActivityPocketBoyBinding mActivityPocketBoyBinding;

    private PocketBoyAdapter mPocketBoyAdapter;
    private PocketBoyViewModel mPocketBoyViewModel;
    private PocketBoyPlayController mPlayController;
    /**
     * Set when a pull-up request starts and cleared in finishRefresh. It stops loadMore from
     * sending a second request while one is running.
     */
    private boolean mIsLoadMore = false;
    /**
     * The pull-down counterpart of mIsLoadMore. It is cleared only when a result carrying the
     * pull-down action arrives.
     */
    private boolean isRefresh = false;

    /**
     * Index of the selected page, or -1 before any page has been selected. It is compared with the
     * adapter count to decide on loading more and on showing no-more-data toasts.
     */
    private int mCurPosition = -1;
    /**
     * Set in onDataChanged when a pull-up returns no items. After that, isNeedLoadMore stops
     * automatic loading and isLastNewData can report the end of the list.
     */
    public boolean mHasNoMoreNewData = false;
    /**
     * A one-shot flag. The next time the left page finishes opening, it pops the helper's last
     * dialog instead of resuming playback, and then it is cleared.
     */
    private boolean mShouldPop = false;


    /**
     * Source of refresh requests and results. If nothing has been assigned when initData runs, the
     * view model fills this role.
     */
    private PocketRefreshSource mRefreshInterface;

    private String mVideoId;
    private String mSeniorName;
    private String mVideoType;


    /**
     * Becomes true the first time the page reports 100% progress. After that, later loads no
     * longer bring back the progress bar and preview cover.
     */
    private boolean mHasH5LoadComplete;

    /**
     * These three values come from the selected item's followers URI and are sent to the web page
     * whenever the detail page needs refreshing.
     */
    private String mCurrentSelectName;
    private String mCurrentSelectDate;
    private String mCurrentSelectVideoType;

    private LoginJsInterface mLoginJsInterface;
    private WebPageBridge mWebPageJsInterface;
    private PocketJsBridge mPocketJsInterface;
    private PocketBoyHelper mPocketBoyUtil;

    /**
     * The system's minimum distance before a move counts as a drag. dispatchTouchEvent uses it to
     * latch the horizontal direction.
     */
    private float mTouchSlop;

    private Scroller mScroller;

    /**
     * Direction latches for the current gesture. At most one is set per gesture, and both are
     * cleared on up or cancel.
     */
    private boolean horLeftAble;
    private boolean horRightAble;
    private float lastDownX;

    /**
     * Retries the load only when the network goes from type -1 to some other type while the list
     * is still empty. Lists that already have items are not reloaded.
     */
    private NetworkObserver.NetworkChangeListener mNetObserver = (available, lastType, currType, changed) -> {
        CommonLog.d(TAG, "lastType = " + lastType + " currType = " + currType);
        if (lastType == -1 &&
                currType != -1 && mActivityPocketBoyBinding != null
                && mPocketBoyAdapter.getItemCount() <= 0) {
            mActivityPocketBoyBinding.refreshLayout.autoLoadMore();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. initViewpager creates the adapter that initRefresh callbacks and
        // initData read, initEnd passes the finished controller, binding and adapter to the
        // helper, and initData runs last because it may finish the activity or start the first
        // load.
        super.onCreate(savedInstanceState);
        mActivityPocketBoyBinding = DataBindingUtil.setContentView(this, R.layout.activity_pocket_boy);
        initBefore();
        initViewBefore();
        initView();
        initViewpager();
        initRefresh();
        initWebview();
        initEnd();
        initData();

    }

    private void initEnd() {
        //传参，必须放在VIEW初始化后;

        mPocketBoyUtil.setPlayController(mPlayController, this,
                mActivityPocketBoyBinding, mPocketBoyViewModel, mPocketBoyAdapter);

        mPocketBoyUtil.initCommentSend();

    }

    private void initWebview() {
        // The loading overlay appears on every page start and hides on finish. A load error shows
        // the no-network view, which the next page start hides again.
        mActivityPocketBoyBinding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mLoginJsInterface != null) {
                    mLoginJsInterface.setUrl(view.getUrl(), url);
                }
                // Lets the login bridge track the navigation first, then leaves the decision to
                // UrlHandler. Its return value decides whether the WebView loads the URL itself.
                return UrlHandler.INSTANCE.shouldOverrideUrlLoading(view.getContext(), view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                mActivityPocketBoyBinding.loading.setVisibility(View.GONE);

                if(mLoginJsInterface != null){
                    mLoginJsInterface.setUrl(webView.getUrl(),s);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                mActivityPocketBoyBinding.loading.setVisibility(View.VISIBLE);
                mActivityPocketBoyBinding.noNetworkWebview.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView,webResourceRequest,webResourceError);
                mActivityPocketBoyBinding.noNetworkWebview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // super is not called. The handler goes to the dialog manager, so whether the load
                // proceeds or is cancelled is decided there.
                SslErrorDialogManager.getInstance().operateSSLError(PocketBoyActivity.this, handler);
            }
        });


        mActivityPocketBoyBinding.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Full progress hides the progress bar and preview for good, because it also sets
                // mHasH5LoadComplete.
                if(i == 100){
                    mHasH5LoadComplete = true;
                    mActivityPocketBoyBinding.progressBar.setVisibility(View.INVISIBLE);
                    mActivityPocketBoyBinding.preView.setVisibility(View.GONE);

                    if(!DETAIL_PAGE_URL.equals(mActivityPocketBoyBinding.webView.getUrl())){
                        return;
                    }
                    // The detail refresh is sent only when the right page is fully scrolled into
                    // view and all three selection values are present. Otherwise
                    // openRightViewComplete sends it once the page is opened.
                    if(isCurrentRightPage() && !TextUtils.isEmpty(mCurrentSelectName) &&
                            !TextUtils.isEmpty(mCurrentSelectDate) &&
                            !TextUtils.isEmpty(mCurrentSelectVideoType)){

                        mPocketBoyUtil.refreshPocketDetail(mCurrentSelectName,mCurrentSelectDate,mCurrentSelectVideoType);

                    }

                } else{
                    // While the page is still loading, the login bridge is kept up to date with
                    // the current URL and no target URL.
                    if(mLoginJsInterface != null){
                        mLoginJsInterface.setUrl(webView.getUrl(),null);
                    }
                    // The progress bar and preview cover show only until the first full load. They
                    // do not flash back during later navigations.
                    if (!mHasH5LoadComplete) {
                        mActivityPocketBoyBinding.progressBar.setVisibility(View.VISIBLE);
                        mActivityPocketBoyBinding.progressBar.setProgress(i);
                        mActivityPocketBoyBinding.preView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        mWebPageJsInterface = new WebPageBridge(mActivityPocketBoyBinding.webView);
        mWebPageJsInterface.setFragmentManager(getSupportFragmentManager());
        mLoginJsInterface = new LoginJsInterface(mActivityPocketBoyBinding.webView);
        mPocketJsInterface = new PocketJsBridge(mActivityPocketBoyBinding.webView, this);
        // Each bridge is registered under the name its getJsName returns. onDestroy removes them
        // using the same names.
        mActivityPocketBoyBinding.webView.addJavascriptInterface(mWebPageJsInterface, mWebPageJsInterface.getJsName());
        mActivityPocketBoyBinding.webView.addJavascriptInterface(mPocketJsInterface, mPocketJsInterface.getJsName());
        mActivityPocketBoyBinding.webView.addJavascriptInterface(mLoginJsInterface, mLoginJsInterface.getJsName());

        // Lets the page's script open the native comment view.
        mPocketJsInterface.setPocketListener(new PocketJsBridge.PocketCommentListener() {
            @Override
            public void showH5Comment() {
                mActivityPocketBoyBinding.pocketCommentView.commentView.show();
            }
        });


        WebSettings settings = mActivityPocketBoyBinding.webView.getSettings();
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setJavaScriptEnabled(true);
        // Compatibility mode lets an https page load some http resources rather than blocking all
        // of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // A fixed 100% zoom keeps the page's text size independent of the system font-size
        // setting.
        settings.setTextZoom(100);

        // Runs after the base settings so an override can change them. The @CallSuper annotation
        // requires overrides to call this version.
        onWebSettingConfig(settings);

        // The first load of the detail page. openRightViewComplete and the retry button load it
        // again if it has not completed.
        mActivityPocketBoyBinding.webView.loadUrl(DETAIL_PAGE_URL);


    }

    @CallSuper
    protected WebSettings onWebSettingConfig(WebSettings webSettings) {
        // 默认都要把支持JS的功能打开
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 启用缓存机制
        webSettings.setDomStorageEnabled(true);
        // 设置自适应屏幕
        // 1. 设置屏幕适配
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 2. 以概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        return webSettings;
    }

    private void initBefore(){
        // Hides the status bar while this screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mPocketBoyUtil = new PocketBoyHelper();
        // The view model is scoped to this activity, so it survives configuration changes and its
        // refresh result can be observed in initData.
        mPocketBoyViewModel = ViewModelProviders.of(PocketBoyActivity.this).get(PocketBoyViewModel.class);


        // Registered as a lifecycle observer, so the controller gets this activity's lifecycle
        // events without explicit calls here.
        mPlayController = new PocketBoyPlayController(this,mPocketBoyUtil.mPlayListener);
        getLifecycle().addObserver(mPlayController);


        // Converted once here because the value depends on display density.
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    private void initData(){
        Intent intent = getIntent();
        if(intent != null){

            // A uri_data extra takes priority, and the three values are read from its query
            // string. Otherwise they come from plain string extras with the same names.
            if(intent.hasExtra("uri_data")){
                Uri uriData = Uri.parse(intent.getStringExtra("uri_data"));
                mVideoId = uriData.getQueryParameter("id");
                mSeniorName = uriData.getQueryParameter("seniorName");
                mVideoType = uriData.getQueryParameter("videoType");
            }else{
                mVideoId = intent.getStringExtra("id");
                mSeniorName = intent.getStringExtra("seniorName");
                mVideoType = intent.getStringExtra("videoType");
            }

            // Without a video id there is nothing to anchor the first request to, so the activity
            // closes before any observer is registered or any load starts.
            if(TextUtils.isEmpty(mVideoId)){
                finish();
                return;
            }
        }else{
            finish();
            return;
        }

        // Unregistered in onDestroy.
        NetworkObserver.getInstance().registerObserver(mNetObserver);

        if (mRefreshInterface == null) {
            mRefreshInterface = mPocketBoyViewModel;
        }
        // Every pull-down and pull-up result, including failures, arrives in onDataChanged on the
        // main thread while this activity is at least started.
        mRefreshInterface.getRefreshResult().observe(PocketBoyActivity.this, this::onDataChanged);

        mActivityPocketBoyBinding.infoLoading.setVisibility(View.VISIBLE);

        // The adapter is still empty here. If it yields no article id, loadMore anchors the first
        // request on mVideoId and marks it with useVideoId.
        loadMore();
    }

    private void initViewBefore(){
        // The right touch view starts one screen width off to the right, out of view.
        mActivityPocketBoyBinding.rightTouchView.setTranslationX(DisplayUtils2.getScreenWidth(this));

        mScroller = new Scroller(this);
        // Both touch views share one Scroller and one TouchViewCommon, so a horizontal swipe on
        // either moves the same scroll state.
        TouchViewCommon common = new TouchViewCommon(this, mScroller, DisplayUtils2.getScreenWidth(this));
        mActivityPocketBoyBinding.touchView.setScroll(mScroller, common);
        mActivityPocketBoyBinding.touchView.setNeedTouchViewListener(this);

        mActivityPocketBoyBinding.rightTouchView.setScroll(mScroller, common);

        List<View> views = new ArrayList<>();
        views.add(mActivityPocketBoyBinding.webView);
        // The web view is handed to the right touch view as a view it should track for touches.
        mActivityPocketBoyBinding.rightTouchView.addTouchView(views);


    }

    private void initView(){
        mActivityPocketBoyBinding.backImage.setOnClickListener(view -> {
            finish();
        });
        mActivityPocketBoyBinding.pocketCommentView.commentView.setWebView(mActivityPocketBoyBinding.webView);

        // autoLoadMore fires the load-more listener, which goes through loadMore and its in-flight
        // guard.
        mActivityPocketBoyBinding.networkTipRetry.setOnClickListener(v -> mActivityPocketBoyBinding.refreshLayout.autoLoadMore());

        mActivityPocketBoyBinding.noNetworkWebviewRetry.setOnClickListener(v -> {
            mActivityPocketBoyBinding.noNetworkWebview.setVisibility(View.GONE);
            // Hides the error view before reloading. onPageStarted would also hide it, but only
            // once the load actually begins.
            mActivityPocketBoyBinding.webView.loadUrl(DETAIL_PAGE_URL);
        });

    }

    private void initRefresh(){
        // The content follows the finger at 0.4 of the drag distance.
        mActivityPocketBoyBinding.refreshLayout.setDragRate(0.4f);
        mActivityPocketBoyBinding.refreshLayout.setRefreshFooter(new RecycleViewFooter(this, R.color.recycler_footer_bg));
        int dimension = (int) (getResources().getDimension(R.dimen.recycler_footer_height));
        // The dimension resource comes back in pixels, while setFooterHeight expects dp.
        mActivityPocketBoyBinding.refreshLayout.setFooterHeight(DensityUtils.px2dp(this, dimension));

        mActivityPocketBoyBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            CommonLog.d(TAG, "refreshLayout onRefresh");
            refresh();
        });
        mActivityPocketBoyBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            CommonLog.d(TAG, "loadmore");
            loadMore();
        });
    }

    /**
     * Anchors the pull-down on the first item's article id, or on mVideoId when that is empty.
     * Repeated calls are ignored until finishRefresh sees a pull-down result.
     */
    private void refresh() {
        if (isRefresh) {
            return;
        }
        isRefresh = true;

        String articleId = "";
        boolean useVideoId = false;
        FeedsVideoInterestInfo data = mPocketBoyAdapter.getItem(0);
        if(data != null){
            articleId =  data.getArticleId();
        }

        if(TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(mVideoId)){
            articleId = mVideoId;
            useVideoId = true;
        }

        if (mRefreshInterface != null) {
            mRefreshInterface.pullDownRefresh(articleId, mSeniorName, mVideoType, useVideoId);
        }

    }
    /**
     * Anchors the pull-up on the last item's article id, so with 8 items it reads item 7. It falls
     * back to mVideoId with useVideoId set when no article id is available.
     */
    private void loadMore() {
        if(mIsLoadMore){
            return;
        }
        CommonLog.i(TAG, "mLayoutManager refreshLayout onLoadMore really");
        mIsLoadMore = true;

        String articleId = "";
        boolean useVideoId = false;
        FeedsVideoInterestInfo data = mPocketBoyAdapter.getItem(mPocketBoyAdapter.getItemCount() -1);
        if(data != null){
            articleId =  data.getArticleId();
        }
        if(TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(mVideoId)){
            articleId = mVideoId;
            useVideoId = true;
        }


        if (mRefreshInterface != null) {
            mRefreshInterface.pullUpRefresh(articleId, mSeniorName, mVideoType,  useVideoId);
        }

    }


    private void initViewpager(){

        // Videos are paged vertically, which leaves horizontal swipes free for switching to the
        // web page.
        mActivityPocketBoyBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mActivityPocketBoyBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset,positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The helper gets the new item and closes any open comment container before
                // playback moves to the new page.
                mPocketBoyUtil.setVideoInfo(mPocketBoyAdapter.getItem(position));//传递数据
                mPocketBoyUtil.onCloseCommentContainer();//切换视频时会移除展示评论的RootView

                PocketBoyActivity.this.doOnPageSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        mActivityPocketBoyBinding.viewPager.setOffscreenPageLimit(OFFSET_LIMIT);
        // Created after the helper, because the adapter takes the helper's callback.
        mPocketBoyAdapter = new PocketBoyAdapter(this,mPocketBoyUtil.mPocketBoyCallback);
        mActivityPocketBoyBinding.viewPager.setAdapter(mPocketBoyAdapter);

    }

    /**
     * Jumps without animation.
     */
    public void resetToFirstPage(){
        mActivityPocketBoyBinding.viewPager.setCurrentItem(0,false);
    }

    /**
     * A position different from the controller's means a new video: it is played, more items may
     * be loaded, and the web selection is updated. The same position selected again only
     * re-attaches the player to that holder's root view.
     */
    private void doOnPageSelect(int position){
        mCurPosition = position;

        if(position != mPlayController.getCurPosition()){
            playPosition(position);


            if (isNeedLoadMore()) {
                loadMore();
            }


            // The followers field is parsed as a URI, and the detail page's name, date and video
            // type come from its query parameters.
            Uri videoUri = Uri.parse(mPocketBoyAdapter.getItem(position).getmFollowers());
            mCurrentSelectName = videoUri.getQueryParameter("name");
            mCurrentSelectDate = videoUri.getQueryParameter("date");
            mCurrentSelectVideoType = videoUri.getQueryParameter("videoType");

            // If the page has already loaded, the helper resets the detail view for the newly
            // selected video.
            if(mHasH5LoadComplete){
                mPocketBoyUtil.resetPocketDetail();
            }
            return;
        }

        RecyclerView recyclerView = getRecyclerView();
        if(recyclerView == null){
            return;
        }

        PocketBoyAdapter.Myholder holder = (PocketBoyAdapter.Myholder) recyclerView.
                findViewHolderForLayoutPosition(position);
        if (holder == null) {
            return;
        }

        mPlayController.setPlayerView((ViewGroup)holder.getmBinding().getRoot());

    }


    /**
     * Returns false once no more data exists, when there is no adapter, or while at least
     * LOAD_MORE_LEFT_COUNT items remain from mCurPosition.
     */
    private boolean isNeedLoadMore(){
        return !(mHasNoMoreNewData || mPocketBoyAdapter == null || mPocketBoyAdapter.getItemCount()- mCurPosition >= LOAD_MORE_LEFT_COUNT);
    }

    private void onDataChanged(RefreshResult refreshResult) {

        mActivityPocketBoyBinding.infoLoading.setVisibility(View.GONE);

        // Called before any branch, so the in-flight flag is released even for failed, null or
        // empty results.
        finishRefresh(refreshResult);
        if (refreshResult == null) {
            showNoData();
            return;
        }
        // A failure shows the no-data view only when the list is empty. The toast appears only
        // when the network is actually unavailable.
        if(refreshResult.getmResult().equals(RefreshResult.ActionResult.RESULT_FAIL)){
            CommonLog.i(TAG, "onDataChanged error: requestfailed==null");

            showNoData();
            //todo 目前只弹一个网络异常的提示， 不区分形式
            if (!NetworkUtils2.isNetworkAvailable(getApplicationContext())) {
                ToastCompat2.makeText(getApplicationContext(), R.string.no_network_unified).show();
            }
            return;
        }

        List<FeedsVideoInterestInfo> videoInfoList = refreshResult.getmDatas();
        if (isListEmpty(videoInfoList)) {
            // An empty pull-up means the end of the list. The toast appears only when the user is
            // on the last item, for example at position 9 of 10 items.
            if(isPullUp(refreshResult)){
                mHasNoMoreNewData = true;
                if(mCurPosition +1 == mPocketBoyAdapter.getItemCount()){
                    ToastCompat2.makeText(getApplicationContext(), R.string.pocketboy_no_more_data).show();
                }
            } else{
                // An empty pull-down shows the toast only when the user is on the first item.
                if(mCurPosition == 0){
                    ToastCompat2.makeText(getApplicationContext(), R.string.pocketboy_no_more_data).show();
                }
            }
            CommonLog.e(TAG, "onDataChanged getlist = 0");
            return;
        }

        showContent();

        // The size before adding tells whether the user was sitting on the old last item.
        int beforeSize = mPocketBoyAdapter.getItemCount();
        // Scrolling happens only when addData reports true. The second argument tells the adapter
        // whether this is a pull-down.
        if (mPocketBoyAdapter.addData(videoInfoList, isPullDown(refreshResult))) {
            if (isPullDown(refreshResult)) {
                mPlayController.onRefresh();
                srollToCurrentPosition();
            } else if (isPullUp(refreshResult) && mCurPosition == beforeSize - 1) {
                //上拉刷新，且正好上拉到了最底部一条
                srollToCurrentPosition();
            }
        }
        CommonLog.i(TAG, "refreshLayout load more update:" + videoInfoList.size());

    }

    /**
     * Waits for the next layout of the pager's RecyclerView, removes the listener so it runs once,
     * then smooth-scrolls 300 ms later. It reads mCurPosition at that moment.
     */
    private void srollToCurrentPosition(){
        RecyclerView recyclerView = getRecyclerView();

        if(recyclerView == null){
            return;
        }

        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                recyclerView.removeOnLayoutChangeListener(this);
                recyclerView.postDelayed(() -> recyclerView.smoothScrollToPosition(mCurPosition), 300);
            }
        });
    }

    private void showContent() {
        mActivityPocketBoyBinding.defaultCover.setVisibility(View.GONE);
    }

    /**
     * Only an empty list shows the network error content. Existing videos stay visible after a
     * failed load.
     */
    private void showNoData() {
        if(mPocketBoyAdapter.getItemCount() == 0){
            mActivityPocketBoyBinding.networkContent.setVisibility(View.VISIBLE);
        }
    }

    private boolean isListEmpty(List list) {
        return list == null || list.isEmpty();

    }

    private boolean isPullDown(RefreshResult refreshResult) {
        return refreshResult != null && refreshResult.getmAction().equals(RefreshResult.Action.ACTION_PULLDOWN);
    }

    private boolean isPullUp(RefreshResult refreshResult) {
        return refreshResult != null && refreshResult.getmAction().equals(RefreshResult.Action.ACTION_PULLUP);
    }

    /**
     * Anything that is not a pull-down, including a null result, is treated as a load-more. That
     * clears mIsLoadMore and closes the footer.
     */
    private void finishRefresh(RefreshResult refreshInfo) {
        if (refreshInfo == null) {
            CommonLog.v(TAG, "finishRefresh error param=null");
        }
        if (isPullDown(refreshInfo)) {
            isRefresh = false;
            mActivityPocketBoyBinding.refreshLayout.finishRefresh();
        } else {
            mIsLoadMore = false;
            mActivityPocketBoyBinding.refreshLayout.finishLoadMore();
        }
    }



    /**
     * True only on the last item after a pull-up has reported no more data.
     */
    public boolean isLastNewData() {
        return mPocketBoyAdapter.getItemCount() == mCurPosition + 1 && mHasNoMoreNewData;
    }

    public void playNextVideo() {
        mActivityPocketBoyBinding.viewPager.setCurrentItem(mActivityPocketBoyBinding.viewPager.getCurrentItem() + 1, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is kept on only while this screen is in the foreground. onPause clears the
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // mIsShowSoft belongs to the base class. If a keyboard was showing when the screen was
        // left, the comment layout is reset on return.
        if (mIsShowSoft) {
            onHideKeyboard();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Detaches the bridges before destroying the web view, then stops listening for network
        // changes.
        super.onDestroy();
        if (mWebPageJsInterface != null) {
            mWebPageJsInterface.setFragmentManager(null);
            mActivityPocketBoyBinding.webView.removeJavascriptInterface(mWebPageJsInterface.getJsName());
        }
        if (mLoginJsInterface != null) {
            mActivityPocketBoyBinding.webView.removeJavascriptInterface(mLoginJsInterface.getJsName());
            mLoginJsInterface.onTerminate();
        }
        if(mPocketJsInterface != null){
            mActivityPocketBoyBinding.webView.removeJavascriptInterface(mPocketJsInterface.getJsName());
        }
        NetworkObserver.getInstance().unregisterObserver(mNetObserver);
        mActivityPocketBoyBinding.webView.destroy();
    }

    /**
     * The last position actually handed to the player. It prevents the two scheduled attempts in
     * playPosition from playing the same video twice.
     */
    private int hasPlayPos = -1;

    private void playPosition(int position){
        CommonLog.i(TAG, "playPosition %d", position);
        // Updated immediately, before playback starts, so doOnPageSelect can recognise a repeated
        // selection of this page.
        mPlayController.setCurPosition(position);

        RecyclerView recyclerView = getRecyclerView();
        if(recyclerView == null){
            return;
        }

        // The holder for a newly selected page may not be laid out yet. So the play is tried both
        // after the next layout and on the next message-loop turn, whichever finds the holder
        // first. The listener removes itself, so it fires once, and posts the play: the network tip
        // that the play adds during the layout pass would keep its parts unplaced.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                recyclerView.removeOnLayoutChangeListener(this);
                recyclerView.post(() -> playPosition(recyclerView, position));
            }
        });

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                playPosition(recyclerView,position);
            }
        });
    }

    /**
     * Plays only when this position has not been played yet and both a laid-out holder and an item
     * exist. Otherwise it returns and waits for the other scheduled attempt.
     */
    private void playPosition(RecyclerView recyclerView, int position){
        if(hasPlayPos == position){
            return;
        }
        PocketBoyAdapter.Myholder holder = (PocketBoyAdapter.Myholder) recyclerView.
                findViewHolderForLayoutPosition(position);

        FeedsVideoInterestInfo data = mPocketBoyAdapter.getItem(position);
        if (holder == null || data == null) {
            return;
        }
        // Set before playing, so whichever of the two scheduled attempts runs second returns
        // early.
        hasPlayPos = position;

        mPlayController.play((ViewGroup)holder.getmBinding().getRoot(),data, position);
        // 播放视频后向历史记录插入数据
        FeedsVideoInterestInfo feedsVideoInterestInfo = data;
        // These setters change the object returned by getItem itself, marking it as a pocket item
        // with this screen's senior name and type before it is converted.
        feedsVideoInterestInfo.setmPocketBoySeniorName(mSeniorName);
        feedsVideoInterestInfo.setmPocketBoyVideoType(mVideoType);
        feedsVideoInterestInfo.setmIsPocket(true);

        HistoryMode historyMode = FeedsHistoryConverter.convertFeedsInfo(feedsVideoInterestInfo);

        // History is written only when the conversion gives a non-empty title and a non-zero
        // duration.
        if (historyMode != null &&
                !StringUtils.isEmpty(historyMode.getTitle()) && historyMode.getVideoDuration() != 0) {
            InsertHelper.getmInstance().insertData(historyMode);
        }

    }

    @Override
    protected void onHideKeyboard() {
        super.onHideKeyboard();

        mActivityPocketBoyBinding.pocketCommentView.commentView.onHideKeyboard();

        if (mActivityPocketBoyBinding.commentContainer.getVisibility() == View.VISIBLE) {
            mActivityPocketBoyBinding.contentFrame.setTranslationY(0f);
        }
    }

    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        super.onShowKeyboard(keyboardHeight);

        mActivityPocketBoyBinding.pocketCommentView.commentView.onShowKeyboard(keyboardHeight);

        if (mActivityPocketBoyBinding.commentContainer.getVisibility() == View.VISIBLE) {
            mActivityPocketBoyBinding.contentFrame.setTranslationY(ScreenUtils.getTranslateYTopKeyboard(this,
                    findViewById(R.id.detail_root),keyboardHeight));
        }
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float curX = ev.getRawX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownX = ev.getRawX();
                getSwipeBackLayout().setEnableGesture(mActivityPocketBoyBinding.rootLayout.getScrollX() > 0 ? false : true);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX =  curX - lastDownX;
                // The direction is latched once per gesture. A later reversal does not change it
                // until up or cancel.
                if (!horLeftAble && !horRightAble) {
                    if (deltaX < -mTouchSlop) {
                        horLeftAble = true;
                    } else if (deltaX > +mTouchSlop) {
                        horRightAble = true;
                    }
                }
                if (horLeftAble) {
                    getSwipeBackLayout().setEnableGesture(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouch();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void resetTouch(){
        horLeftAble = horRightAble = false;
    }

    @Override
    public void onBackPressed() {
        if(!isCurrentMainPage()){
            scrollToFirstPage();
        }else if(!mPocketBoyUtil.mPocketBoyCallback.onBackPress()){
            super.onBackPressed();
        }
    }

    private RecyclerView getRecyclerView(){
        // ViewPager2 holds its pages in an internal RecyclerView as its first child, which lets
        // holders be looked up by position.
        return (RecyclerView) (mActivityPocketBoyBinding.viewPager.getChildAt(0));
    }

    @Override
    public View needTouchView() {
        return null;
    }

    @Override
    public void openRightViewComplete() {
        mPlayController.pausePlay();
        if(!mHasH5LoadComplete){
            mActivityPocketBoyBinding.webView.loadUrl(DETAIL_PAGE_URL);
            return;
        }
        if(!TextUtils.isEmpty(mCurrentSelectName) && !TextUtils.isEmpty(mCurrentSelectDate) && !TextUtils.isEmpty(mCurrentSelectVideoType)){
            mPocketBoyUtil.refreshPocketDetail(mCurrentSelectName,mCurrentSelectDate,mCurrentSelectVideoType);
        }

    }

    @Override
    public void openLeftViewComplete() {
        if(mShouldPop){
            mShouldPop = false;
            mPocketBoyUtil.popLastDialog();
        }else{
            mPlayController.resumePlay();
        }

    }

    public void scrollToFirstPage(){
        mActivityPocketBoyBinding.rightTouchView.scrollToLeft();

    }

    public boolean isCurrentMainPage(){
        // During a scroll, scrollX is between 0 and the screen width, so neither this nor
        // isCurrentRightPage returns true.
        return mActivityPocketBoyBinding.rootLayout.getScrollX() == 0;

    }

    public boolean isCurrentRightPage(){
        return mActivityPocketBoyBinding.rootLayout.getScrollX() == DisplayUtils2.getScreenWidth(this);

    }

    /**
     * Makes the next return to the video page pop a dialog instead of resuming playback.
     */
    public void setShouldPop(){
        mShouldPop = true;
    }
}

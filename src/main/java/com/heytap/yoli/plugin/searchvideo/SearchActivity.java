/*
 * Runs a video search screen. Typed text goes through a debounced Rx stream to the view model's
 * suggestion request. A submitted word (typed text, the hint, or a hot, history, suggestion or
 * fallback word) clears the result list, is saved to history and is sent to the view model as a
 * result query. The view model's live data for hot words, suggestions, input text, errors and
 * results comes back into adapters and a numeric search status on the data binding. Each word
 * source has a search type string that maps to one of five random request ids made per activity,
 * and most statistics calls carry that id, a pass-through string and a cached source page info.
 * One handler posts the delayed reports and the first exposure pass, and onDestroy clears that
 * handler, resets exposure and disposes the Rx subscriptions.
 */
package com.heytap.yoli.plugin.searchvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.mid_kit.common.adapter.StringItemClickListener;
import com.heytap.mid_kit.common.bean.AppUpdateInfo;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.exposure.ExposureRecyclerHelper;
import com.heytap.mid_kit.common.exposure.ExposureSlideWindow;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.exposure.realtime.RealtimeExposureManager;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.plugin.PluginHelper;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.stat_impl.SearchModelStatUtils;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.OneShotObserver;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.utils.RefreshLayoutHelper;
import com.heytap.mid_kit.common.utils.ResultChecker;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.view.AndroidxPluginFragmentActivity;
import com.heytap.mid_kit.common.view.PrivacyViewHelper;
import com.heytap.mid_kit.common.view.RecycleViewFooter;
import com.heytap.mid_kit.common.view.SimpleWrapContentLinearLayoutManager;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.plugin2.PluginEnvChecker;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.searchvideo.adapter.DarkWordAdapter;
import com.heytap.yoli.plugin.searchvideo.adapter.HisWordAdapter;
import com.heytap.yoli.plugin.searchvideo.adapter.HotWordAdapter;
import com.heytap.yoli.plugin.searchvideo.adapter.SearchResultAdapter;
import com.heytap.yoli.plugin.searchvideo.adapter.SuggestAdapter;
import com.heytap.yoli.plugin.searchvideo.constants.SearchReporter;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoActivitySearchBinding;
import com.heytap.yoli.plugin.searchvideo.model.HotWordsInfo;
import com.heytap.yoli.plugin.searchvideo.model.SearchWordItem;
import com.heytap.yoli.plugin.searchvideo.model.SearchWordList;
import com.heytap.yoli.plugin.searchvideo.model.UserSetSearchWord;
import com.heytap.yoli.plugin.searchvideo.viewmodle.SearchViewModel;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAppStatic;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkwordEntranceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoBean;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SuggestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;
import com.heytap.yoli.utils.JsonListUtils;
import com.heytap.yoli.utils.JsonUtils;
import com.heytap.yoli.utils.KeyboardUtils;
import com.heytap.yoli.utils.ScreenUtils;
import com.heytap.yoli.utils.exposure.ShowReporter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the editor action listener so the keyboard's search key goes through onClickSearch
 * like the search button.
 */
public class SearchActivity extends AndroidxPluginFragmentActivity implements TextView.OnEditorActionListener {
    private static final String TAG = SearchActivity.class.getSimpleName();

    private SearchVideoActivitySearchBinding binding;
    private HotWordAdapter hotWordAdapter;
    private HisWordAdapter hisWordAdapter;
    private SearchResultAdapter searchResultAdapter;
    private SuggestAdapter suggestAdapter;
    private SearchViewModel viewModel;
    /**
     * Fallback words from the launching intent. The first one is bound as the shown fallback word
     * and reported, and all of them are filtered out of the hot word list in removeSameStr.
     */
    private List<String> darkWords;
    private String darkWordTransparent;//托底词的透参
    private DarkwordEntranceInfo realTimeInfo;//实时热点信息
    /**
     * Set only by searchWord and then read by the result click and exposure reports, so every
     * report for a page names the query that produced it.
     */
    private String currentSearchKeyword;//这次请求的服务器的搜索词，或者是sug的关键词
    /**
     * One of defaultWords, rankingWords, historyQuery, guessingWords or originalQuery, set by
     * searchWord. getSearchIdFromType turns it into the request id attached to reports.
     */
    private String mSearchType;
    private EditText inputEditView;
    private RefreshLayout mRefreshLayout;
    /**
     * Latest non-empty suggestion list, kept so sugResDelayRun can report exactly what was shown
     * when its timer fires.
     */
    private List<SuggestInfo> sugList;
    /**
     * 是否没有托底词
     */
    private boolean isEmptyDark;

    /**
     * Built on first use by getSourcePageInfo and reused afterwards, so every report in this
     * activity shares one instance.
     */
    private SourcePageInfo mSourcePageInfo;
    /**
     * Created by the first addDisposable call and holds the debounced text subscription until
     * onDestroy disposes it.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Source tag from the intent. Null, empty or shortvideo turns on the hot word section, and the
     * value also becomes the source in getSourcePageInfo.
     */
    private String mFrom;
    /**
     * 分别对应每个接口的请求id
     */
    private String sugSearchId;
    /**
     * Each of the five ids is a random UUID made once in onCreate, so all reports for one word
     * source inside this activity share an id, and a new activity starts fresh ids.
     */
    private String hotWordSearchId;
    private String hisWordSearchId;
    private String originalQuerySearchId;
    private String darkWordSearchId;


    /**
     * 用于各接口的透传参数透传
     */
    private String hotWordTransparent;
    /**
     * Taken from the first item of the latest suggestion delivery, and null when that delivery was
     * empty.
     */
    private String sugTransparent;
    /**
     * Overwritten by every result delivery, load-more pages included, and attached to result click
     * and exposure reports.
     */
    private String searchResTransparent;

    /**
     * 数值探针的列表控件曝光
     */
    private ExposureRecyclerHelper listExposure;

    /**
     * The word the code last put into the input box. getTextContent uses it to send that one
     * matching debounced change as an empty suggestion query.
     */
    private UserSetSearchWord lastUserSetSearchWord;

    /**
     * Two-second delay shared by the suggestion request report and the suggestion show report
     * timers.
     */
    private static final long DELAYMILLIS = 2 * 1000;

    /**
     * Order matters here: inputEditView must be found before setTextChangeEvents subscribes to it,
     * the view model must exist before observers and callbacks use it, and the adapters must exist
     * before bindView fills history.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.search_video_activity_search);
        ImmersiveUtils.enableImmersiveMode(this);

        hotWordSearchId = UUID.randomUUID().toString();
        hisWordSearchId = UUID.randomUUID().toString();
        sugSearchId = UUID.randomUUID().toString();
        darkWordSearchId = UUID.randomUUID().toString();
        originalQuerySearchId = UUID.randomUUID().toString();

        // Offline only shows a toast; the screen still builds and every later request proceeds.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastCompat2.makeText(this, R.string.no_network_unified, Toast.LENGTH_SHORT).show();
        }
        View rootView = binding.getRoot();

        inputEditView = binding.getRoot().findViewById(R.id.search_video_search_input);
        inputEditView.setOnEditorActionListener(this);
        // Despite its name this button only empties the input box, and the TextWatcher shows it
        // only while the box has text.
        binding.backButton.setOnClickListener(view -> {
            inputEditView.setText("");
        });

        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        setTextChangeEvents();
        // These extra keys must match what the launcher puts in. startSearchActivity sets only the
        // first three, so launches through it read realTimeInfo and mFrom as null.
        darkWords = getIntent().getStringArrayListExtra("dark_word_key");
        darkWordTransparent = getIntent().getStringExtra("dark_transparent_key");
        // A missing flag counts as having no fallback words, which keeps the fallback grid hidden.
        isEmptyDark = getIntent().getBooleanExtra("empty_dark_word_key", true);
        realTimeInfo = (DarkwordEntranceInfo) getIntent().getSerializableExtra("dark_word_entrance_key");
        mFrom = getIntent().getStringExtra("from_key");

        getSourcePageInfo();//初始化一次，后续使用的是缓存的改实例化对象

        // The activity is the lifecycle owner for all five observers, so LiveData delivers to them
        // on the main thread and only while the activity is at least started.
        viewModel.getHotwords().observe(this, result -> onHotWordsReceive(result));
        viewModel.getSuggest().observe(this, result -> onSuggestReceive(result));
        viewModel.getInputText().observe(this, result -> inputTextReceive(result));
        // The clear image acts as back: from results it returns to status 0, otherwise it closes
        // the screen (see onBackPressed).
        binding.clearImage.setOnClickListener(view -> onBackPressed());
        viewModel.getThrowable().observe(this, result -> searchResultthrowableMethod(result));
        viewModel.getSearchResult().observe(this, result -> onSearchResReceive(result));

        suggestAdapter = new SuggestAdapter(new SuggestClickCallback() {
            @Override
            public void onClickSearchMark(SuggestInfo data, int pos) {
                //点击sug  前面图标后发生的事件
                setInputTextViewContent(data.getSuggest());
                // Tapping the suggestion's leading icon only copies the word into the box and
                // drops to status 0; it does not search or report.
                binding.setSearchStatus(0);

            }

            @Override
            public void onClickLayout(SuggestInfo data, int pos) {
                //点击sug  后发生的事件
                setInputTextViewContent(data.getSuggest());
                // A tap on the rest of the row searches the suggestion as guessingWords and
                // reports the click with the suggestion id and pass-through.
                searchWord(data.getSuggest(), "guessingWords");
                SearchModelStatUtils.sugClick(SearchActivity.this, data.getSuggest(), sugSearchId, sugTransparent, pos, getSourcePageInfo());
            }
        });

        // Taps split on style type: long videos open a detail link and report with a long video
        // event code, and every other item reports the click and then opens the normal detail
        // screen.
        searchResultAdapter = new SearchResultAdapter(new FeedClickHandler() {
            @Override
            public void onClick(FeedsVideoInterestInfo info, int pos) {
                if (info == null) {
                    return;
                }
                // The link carries the bean id, and the videoEid parameter is appended only when
                // eid is non-empty. The report position comes from the adapter, not from the
                // callback's pos.
                if (info.getStyleType() == IStyleServerType.LONG_VIDEOS.getStyleType()) {
                    LongVideoBean longVideoBean = info.getLongVideoBean();
                    String eid = "";
                    String linkUrl = "yoli://yoli.com/yoli/longvideo/videodetail?linkValue=" + longVideoBean.id;
                    if (!TextUtils.isEmpty(longVideoBean.eid)) {
                        eid = info.getLongVideoBean().eid;
                        linkUrl = linkUrl + "&videoEid=" + eid;
                    }
                    PluginBridge.pluginOpenTartTab(binding.getActivity(), linkUrl, true, false);
                    //001数码控上报
                    SearchReporter.reportLongVideoSearch(SearchActivity.this,
                            "20180006",
                            currentSearchKeyword,
                            longVideoBean.title,
                            longVideoBean.id,
                            searchResultAdapter.getPos(info),
                            mSearchType,
                            getSearchIdFromType(mSearchType),//requestId
                            searchResTransparent,
                            getSourcePageInfo());
                } else {
                    PublisherInfo publisherInfo = FeedsVideoInterestParser.getPublisherInfoObj(info);
                    String authorId = "";
                    String authorName = "";
                    if (publisherInfo != null) {
                        authorId = publisherInfo.getId();
                        authorName = publisherInfo.getName();
                    }
                    // The request id follows the type of the search that produced the current
                    // list, not the type of the item.
                    String searchId = getSearchIdFromType(mSearchType);
                    SearchModelStatUtils.go2SearchRes(SearchActivity.this,
                            currentSearchKeyword,
                            info.getTitle(),
                            info.getArticleId(),
                            info.getFormId(),
                            searchResultAdapter.getPos(info),
                            authorName,
                            authorId,
                            mSearchType,
                            info.getCategory(),
                            searchId,
                            searchResTransparent, SearchActivity.this.getSourcePageInfo());
                    // The detail screen gets a new source page info holding the tapped position,
                    // not the cached one from getSourcePageInfo.
                    SourcePageInfo sourcePageInfo = new SourcePageInfo("5003", -1, "-1", pos, 0);
                    ActivityJumpUtils.jumpToNormalDetailActivity(SearchActivity.this, info, ComeFromType.COME_FROM_TYPE_SEARCH, false, sourcePageInfo);
                }
            }
        });
        binding.recyclerFive.setAdapter(suggestAdapter);
        binding.recyclerFour.setAdapter(searchResultAdapter);
        // Vertical result list; every item gets the search_item_padding dimension as its top
        // offset and zero on the other sides.
        binding.recyclerFour.setLayoutManager(new SimpleWrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerFour.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
                outRect.top = (int) getResources().getDimension(R.dimen.search_item_padding);
            }
        });

        // Items start and stop being counted as shown through the tag_show view tag as rows attach
        // and detach, so timing follows RecyclerView recycling rather than adapter data.
        binding.recyclerFour.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                ShowReporter.getInstance().itemShow(view.getTag(R.id.tag_show), "search");
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                ShowReporter.getInstance().itemShowEnd(view.getTag(R.id.tag_show));
            }
        });

        // Hot words are set up only for an empty or shortvideo source. Otherwise hotWordAdapter
        // stays null, and onHotWordsReceive returns early with the same test before it would touch
        // it.
        if (TextUtils.isEmpty(mFrom) || mFrom.equals("shortvideo")) {
            hotWordAdapter = new HotWordAdapter(new StringItemClickListener() {
                @Override
                public void onClick(View clickView, String word, int pos) {
                    setInputTextViewContent(word);
                    searchWord(word, "rankingWords");
                    // Reports the hot word click with the hot word id and its pass-through string,
                    // using the grid position.
                    SearchModelStatUtils.hotHisWordClick(SearchActivity.this, 1, "4001", word, 0, hotWordSearchId, hotWordTransparent, pos, getSourcePageInfo());
                }
            });
            binding.recyclerThree.setLayoutManager(new GridLayoutManager(this, 2));
            binding.recyclerThree.setAdapter(hotWordAdapter);
        }

        //曝光
        listExposure = new ExposureRecyclerHelper(binding.recyclerFour, exposure, policy);

        // History taps search as historyQuery. Their click report sends an empty pass-through,
        // because history words have none.
        hisWordAdapter = new HisWordAdapter(new StringItemClickListener() {
            @Override
            public void onClick(View clickView, String word, int pos) {
                setInputTextViewContent(word);
                searchWord(word, "historyQuery");
                //没有透参
                SearchModelStatUtils.hotHisWordClick(SearchActivity.this, 2, "4002", word, 1, hisWordSearchId, "", pos, getSourcePageInfo());
            }
        });
        binding.recyclerTwo.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerTwo.setAdapter(hisWordAdapter);

        //托底词
        DarkWordAdapter darkWordAdapter = new DarkWordAdapter(new StringItemClickListener() {
            @Override
            public void onClick(View clickView, String word, int pos) {
                setInputTextViewContent(word);
                // Fallback word taps search as defaultWords and, unlike the other word grids, send
                // no click report here.
                searchWord(word, "defaultWords");
            }
        });
        binding.recyclerOne.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerOne.setAdapter(darkWordAdapter);
        // isEmptyDark alone decides whether the fallback grid shows; when hidden, the adapter gets
        // null data.
        if (isEmptyDark) {
            binding.recyclerOne.setVisibility(View.GONE);
            darkWordAdapter.setData(null);
        } else {
            binding.recyclerOne.setVisibility(View.VISIBLE);
            darkWordAdapter.setData(SearchWordItem.transStrList(darkWords));
        }

        // The realtime hotspot is bound only when it exists. Plugin jumps also need the plugin
        // environment, the search plugin enabled and a matching installed plugin, and go2HotSpot
        // repeats these checks before jumping. Any other jump type is bound directly.
        if (realTimeInfo != null) {
            if ("plugin".equals(realTimeInfo.getJumpType())) {
                if (PluginEnvChecker.isInPluginEnv()) {
                    //插件热点只在插件环境且存在匹配的插件时显示
                    boolean isExistPlugin = isExistMatchingPlugin(realTimeInfo);
                    if (PluginHelper.isPluginEnable("com.heytap.yoli.plugin.searchvideo") && isExistPlugin) {
                        binding.setRealTimeInfo(realTimeInfo);
                    }
                }
            } else {
                binding.setRealTimeInfo(realTimeInfo);
            }
        }

        // The layout is load-more only: pull-to-refresh off, over-scroll drag on, and a footer
        // whose height is recycler_footer_height converted from px to dp.
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.search_video_refreshLayout);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setRefreshFooter(new RecycleViewFooter(this));
        RefreshLayoutHelper.setOverScrollDragParameter(mRefreshLayout);
        mRefreshLayout.setFooterHeight(DisplayUtils2.px2dp(this, (int) getResources().getDimension(R.dimen.recycler_footer_height)));

        // Asks the view model for the next page, then observes the result live data through a
        // OneShotObserver to close the footer with success and end-of-data flags.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            viewModel.loadMoreSearchResult();
            long loadingStartTime = System.currentTimeMillis();
            OneShotObserver<FeedsVideoInterestInfoResult> oneShotObserver = new OneShotObserver<>(viewModel.getSearchResult());
            oneShotObserver.observe(SearchActivity.this, new Observer<FeedsVideoInterestInfoResult>() {
                @Override
                public void onChanged(FeedsVideoInterestInfoResult result) {
                    boolean success = ResultChecker.isResultSuccess(result);
                    long endTime = System.currentTimeMillis();
                    // Elapsed time decides the footer delay so it shows for at least 300 ms. For
                    // example, a 120 ms load finishes after 180 ms more, and a 450 ms load
                    // finishes at once.
                    long commitTime = endTime - loadingStartTime;
                    runOnUiThread(() -> {
                        boolean isEndNoMoreData = false;
                        if (success) {
                            // End of data is judged only on success, so a failed page never marks
                            // the list as finished.
                            isEndNoMoreData = isNoMoreData(result);
                        }
                        // 加载更多的底部至少展示300ms
                        if (commitTime > 300L) {
                            refreshLayout.finishLoadMore(0, success, isEndNoMoreData);
                        } else {
                            refreshLayout.finishLoadMore(
                                    (int) (300L - commitTime),
                                    success,
                                    isEndNoMoreData);
                        }
                    });
                }
            });
        });
        // Both loading view callbacks are empty and do nothing.
        binding.setLoadingViewStatus(new ViewVisibilityCallback() {
            @Override
            public void onViewGone(View view) {

            }

            @Override
            public void onViewVisible(View view) {
            }
        });

        // bindView needs darkWords, hisWordAdapter and the view model already set above.
        bindView();
        // The keyboard is raised 200 ms after creation on the main thread rather than during
        // onCreate.
        AppExecutors.runOnMainThread(() -> showInput(), 200L);

        // The hot word request report is sent only when online, while the history request report
        // is always sent, because history is local.
        if (NetworkUtils2.isNetworkAvailable(this)) {
            SearchModelStatUtils.hotHisWordRequest(this, 1, "4001", 0, hotWordSearchId, getSourcePageInfo());
        }
        SearchModelStatUtils.hotHisWordRequest(this, 2, "4002", 1, hisWordSearchId, getSourcePageInfo());
        // The TextWatcher is added last, after the Rx text change subscription on the same view.
        setInputTextListener();
    }

    /**
     * Every error from the view model shows the no-network toast, returns to status 0 and reports
     * the search request with status 0; onSearchResReceive sends the same report with status 1.
     */
    private void searchResultthrowableMethod(Throwable throwable) {
        ToastCompat2.makeText(this, R.string.no_network_unified, Toast.LENGTH_SHORT).show();
        binding.setSearchStatus(0);
        searchModelStatRequest(mSearchType, 0, currentSearchKeyword);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume, result items already on screen are reported as shown again.
        ShowReporter.getInstance().showVisibleItem(binding.recyclerFour, "search");
    }

    /**
     * 检查请求结果是否无更多数据，并通知RefreshLayout相应状态
     *
     * @param result 结果
     */
    private void checkRefreshLayoutLoadMoreStatus(FeedsVideoInterestInfoResult result) {
        // Success is read on the calling thread and the RefreshLayout update is posted to the UI
        // thread. It is skipped when the layout has not been created.
        boolean success = ResultChecker.isResultSuccess(result);
        runOnUiThread(() -> {
            boolean isEndNoMoreData = false;
            if (success) {
                isEndNoMoreData = isNoMoreData(result);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.setNoMoreData(isEndNoMoreData);
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a search. Returning false lets the editor also run its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClickSearch(null);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed reports and the delayed first exposure pass before resetting
        // exposure and disposing Rx subscriptions.
        handler.removeCallbacksAndMessages(null);
        resetExposure();
        clearDisposable();
    }

    /**
     * A page counts as the last one when it is null, empty or shorter than 10 items. For example,
     * 9 items ends the list, while 10 keeps load-more enabled.
     */
    private static boolean isNoMoreData(final FeedsVideoInterestInfoResult result) {
        final List<FeedsVideoInterestInfo> mDataArray = result.second;
        return (mDataArray == null || mDataArray.isEmpty() || mDataArray.size() < 10);
    }

    /**
     * Logs the throwable under TAG with an empty message.
     */
    private void printError(Throwable throwable) {
        CommonLog.e(TAG, throwable, "");
    }

    /**
     * Only empty text triggers anything: the suggestion page (status 1) drops to status 0 and the
     * suggestions are cleared. Non-empty text is ignored here.
     */
    private void inputTextReceive(String textCotent) {
        if (TextUtils.isEmpty(textCotent)) {
            if (binding.getSearchStatus() == 1) {//sug页面，输入框现在输入的是空，则隐藏sug页面
                binding.setSearchStatus(0);
            }
            suggestAdapter.clearAllData();
        }
    }

    /**
     * Handles both fresh searches and load-more pages, telling them apart by the isLoadMore
     * request parameter carried on the result.
     */
    private void onSearchResReceive(FeedsVideoInterestInfoResult result) {
        hideInput();
        boolean isLoadMore = false;
        // Expects result.first to be a ResultInfo whose request parameters form a Map. Anything
        // other than the string true, in any case, means a fresh search.
        String isLoadMoreStr = (String) ((Map) ((ResultInfo) result.first).reuqestParam).get("isLoadMore");
        if (isLoadMoreStr != null && isLoadMoreStr.equalsIgnoreCase("true")) {
            isLoadMore = true;
        }
        List<FeedsVideoInterestInfo> mDataArray = result.second;
        // Status 4 is set only when nothing came back and the list was already empty. An empty
        // load-more page on a non-empty list falls through and keeps the existing items.
        if ((mDataArray == null || mDataArray.isEmpty()) && searchResultAdapter.getItemCount() <= 0) {
            binding.setSearchStatus(4);
            return;
        }

        if (isLoadMore) {
            searchResultAdapter.addData(mDataArray);
        } else {
            // A fresh result scrolls to the top, replaces the list and updates the footer's
            // no-more-data flag. The first exposure pass starts one second later through the
            // handler.
            binding.recyclerFour.scrollToPosition(0);
            searchResultAdapter.setData(mDataArray);
            checkRefreshLayoutLoadMoreStatus(result);
            handler.postDelayed(
                    () -> {
                        if (listExposure != null) {
                            listExposure.firstIn();
                        }
                    }, 1000);
        }
        // On success, a short page shows the end marker and disables load-more. A failed result
        // leaves the load-more settings unchanged.
        if (ResultChecker.isResultSuccess(result)) {
            if (isNoMoreData(result)) {
                searchResultAdapter.isShowEnd(true);
            }
            mRefreshLayout.setEnableLoadMore(!isNoMoreData(result));
        }
        binding.setSearchStatus(2);
        // Saved here, then the search request is reported with status 1 for the current type and
        // keyword.
        searchResTransparent = result.getTransparent();

        searchModelStatRequest(mSearchType, 1, currentSearchKeyword);
    }

    private void resetExposure() {
        if (listExposure != null) {
            listExposure.reset();
        }
    }

    /**
     * Both keyboard helpers just toggle the soft input for inputEditView through KeyboardUtils.
     */
    private void showInput() {
        KeyboardUtils.setShowSoftInput(this, inputEditView, true);
    }

    private void hideInput() {
        KeyboardUtils.setShowSoftInput(this, inputEditView, false);
    }

    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread. It
     * carries both report timers and the delayed exposure start, and onDestroy clears it.
     */
    private Handler handler = new Handler();
    /**
     * Every delivery switches to status 1, even an empty one, and takes the pass-through from the
     * first item. The show report timer is cancelled and rescheduled only for a non-empty list, so
     * a burst of deliveries reports just the last list to stay put for two seconds.
     */
    private void onSuggestReceive(BaseResult<List<SuggestInfo>> result) {
        List<SuggestInfo> suggestList = result.second;
        CommonLog.v(TAG, "str:%s", strArrayToString(suggestList));
        suggestAdapter.setSuggestList(suggestList);
        binding.setSearchStatus(1);
        sugTransparent = suggestList.size() > 0 ? suggestList.get(0).getTransparent() : null;
        if (sugResDelayRun != null) {
            handler.removeCallbacks(sugResDelayRun);
        }
        if (suggestList.size() > 0) {
            sugList = suggestList;
            handler.postDelayed(sugResDelayRun, DELAYMILLIS);
        }
    }

    /**
     * 2s内未输入框内容未改变的请求处理
     */
    private Runnable editTextDelayRun = () -> {
        // Reports the suggestion request using the view model's sug status and the box text at the
        // moment the timer fires, not when it was scheduled.
        SearchModelStatUtils.sugRequest(this, viewModel.getSugStatus(), inputEditView.getText().toString(), sugSearchId,
                getSourcePageInfo());
    };

    /**
     * Reports the suggestions as shown with the current box text and the saved sugList, after two
     * seconds pass with no newer suggestion delivery.
     */
    private Runnable sugResDelayRun = () -> {
        SearchModelStatUtils.sugShow(this, inputEditView.getText().toString(), sugSearchId, sugTransparent, sugList,
                getSourcePageInfo());
    };

    /**
     * Each edit restarts the two-second request report timer, and whitespace-only text cancels it
     * without rescheduling. For example, typing a then b quickly gives one report two seconds
     * after b.
     */
    private void setInputTextListener() {
        inputEditView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editTextDelayRun != null) {
                    handler.removeCallbacks(editTextDelayRun);
                }
                if (s.toString().trim().length() > 0) {
                    handler.postDelayed(editTextDelayRun, DELAYMILLIS);// 2s调用方法
                }
                // The clear button follows the raw length, so text made only of spaces still shows
                // it.
                binding.backButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * Joins the suggestion words with no separator for the verbose log; a null or empty list gives
     * an empty string.
     */
    private String strArrayToString(List<SuggestInfo> strings) {
        if (strings != null && !strings.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (SuggestInfo str : strings) {
                stringBuilder.append(str.getSuggest());
            }
            return stringBuilder.toString();
        }
        return "";
    }

    private void onHotWordsReceive(BaseResult<HotWordsInfo> hotwords) {
        // Same source test as in onCreate, so the method never reaches hotWordAdapter when it was
        // not created.
        if (!TextUtils.isEmpty(mFrom) && !mFrom.equals("shortvideo")) {
            return;
        }

        if (hotwords == null || hotwords.second == null) {
            return;
        }
        // A cached delivery asks the view model for a network refresh but is still shown. Only the
        // non-cached delivery is reported as shown.
        if (hotwords.isFromCache()) {
            viewModel.refreshHotword();
        }

        // A null hot word list becomes an empty list. Otherwise the fallback words are removed and
        // the rest is capped at showNum.
        List<String> words = hotwords.second.getHotWords() == null ? new ArrayList<String>() :
                removeSameStr(darkWords, hotwords.second.getHotWords(), hotwords.second.getShowNum());

        SearchWordList wordList = new SearchWordList();
        wordList.setList(words);
        binding.setHotWords(wordList);
        hotWordAdapter.setData(SearchWordItem.transStrList(words));
        hotWordTransparent = hotwords.second.getTransparent();
        if (!hotwords.isFromCache()) {
            SearchModelStatUtils.hotHisWordShow(SearchActivity.this, 1, "4001", 0,
                    hotWordSearchId, hotWordTransparent, words, getSourcePageInfo());
        }
    }


    /**
     * Copies second, removes every entry equal to any word in first, then keeps the first showNum.
     * For example, second [a,b,c,d], first [b] and showNum 2 give [a,c]; a list shorter than
     * showNum comes back whole.
     */
    private List<String> removeSameStr(List<String> first, List<String> second, int showNum) {
        List<String> mainWordList = new ArrayList<>(second);
        mainWordList.removeAll(first);
        //截取热词展示数量
        if (mainWordList.size() >= showNum) {
            mainWordList = mainWordList.subList(0, showNum);
        }
        return mainWordList;
    }

    /**
     * Launch helper that sets only the fallback words, their pass-through and the empty flag. It
     * leaves out the hotspot entry and the source tag that onCreate also reads.
     */
    public static void startSearchActivity(Activity activity, ArrayList<String> darkWordFirst, String transparent, boolean emptyDark) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putStringArrayListExtra("dark_word_key", darkWordFirst);
        intent.putExtra("dark_transparent_key", transparent);
        intent.putExtra("empty_dark_word_key", emptyDark);
        activity.startActivity(intent);
    }

    /**
     * Binds and reports the first fallback word, binds the activity for its public View click
     * handlers, fills history, and then reports history as shown using the words stored in
     * AppPrefs, with no pass-through.
     */
    private void bindView() {
        if (darkWords.size() > 0) {
            binding.setDarkWord(darkWords.get(0));
            SearchModelStatUtils.darkWorkShow(this, "5001", darkWords.get(0), darkWordTransparent, getSourcePageInfo());
        }
        binding.setActivity(this);
        updateHisView();
        SearchModelStatUtils.hotHisWordShow(this, 2, "4002", 1, hisWordSearchId, "",
                JsonListUtils.json2StrList(AppPrefs.getHisWords()), getSourcePageInfo());//没有透参
    }

    /**
     * Fills both the binding's history list and the adapter from the view model, so both must be
     * refreshed after any history change.
     */
    private void updateHisView() {
        SearchWordList wordList = new SearchWordList();
        wordList.setList(viewModel.getHisWords());
        binding.setHisWords(wordList);
        hisWordAdapter.setData(SearchWordItem.transStrList(viewModel.getHisWords()));
    }

    /**
     * Empty or whitespace-only keywords show a toast: the default fallback string when online, no
     * network otherwise. A word taken from the hint is copied into the box and searched as
     * defaultWords, and typed text is searched as originalQuery.
     */
    public void onClickSearch(View view) {
        Pair<String, Boolean> result = getSearchKeyword();
        String curWord = result.first;
        boolean isUserInput = result.second;
        if (TextUtils.isEmpty(curWord) || TextUtils.isEmpty(curWord.trim())) {
            ToastCompat2.makeText(this,
                    NetworkUtils2.isNetworkAvailable(this) ? R.string.search_video_default_dark_word : R.string.no_network_unified)
                    .show();
            return;
        }
        if (!isUserInput) {
            setInputTextViewContent(curWord);
        }
        searchWord(curWord, isUserInput ? "originalQuery" : "defaultWords");
        // The fallback search report goes out only when online and only for hint words.
        if (NetworkUtils2.isNetworkAvailable(this)) {
            if (!isUserInput) {//当输入框内有值的时候，不上报这个数值探针
                SearchModelStatUtils.searchDarkWord(this, curWord, darkWordTransparent, getSourcePageInfo());
            }
        }
    }

    private void searchWord(String word, String searchType) {
        CommonLog.d(TAG, "searchWord,word=%s, searchType:%s", word, searchType);

        // In debug builds a network URL typed as the query opens an HTML page instead of
        // searching.
        if (CommonBuildConfig.DEBUG) {
            if (URLUtil.isNetworkUrl(word)) {
                ActivityJumpUtils.jumpToHtmlDetailActivity(this, word, "search", true, false);
                return;
            }
        }
        // Clears the list and end marker, saves and redraws history, and sets status 3. It then
        // records the keyword and type for later reports and the results handler, requests
        // results, and resets exposure for the new list.
        searchResultAdapter.clearAllData();
        searchResultAdapter.isShowEnd(false);
        viewModel.addHisWord(word, searchType);
        updateHisView();//更新界面
        binding.setSearchStatus(3);
        currentSearchKeyword = word;
        mSearchType = searchType;
        viewModel.searchResult(currentSearchKeyword);
        RealTimeLogReport.reportQueryWord(word, searchType);
        resetExposure();
    }

    /**
     * stutas is 1 when results arrive and 0 on an error; the request id comes from the search
     * type.
     */
    private void searchModelStatRequest(String searchType, int stutas, String curWord) {
        String searchId = getSearchIdFromType(searchType);
        SearchModelStatUtils.searchRequest(getApplicationContext(), stutas, curWord, searchId, getSourcePageInfo());
    }

    @Nullable
    private String getSearchIdFromType(String searchType) {
        if (TextUtils.isEmpty(searchType)) {
            return "";
        }
        String searchId = "";
        switch (searchType) {
            case "defaultWords":
                searchId = darkWordSearchId;
                break;
            case "rankingWords":
                searchId = hotWordSearchId;
                break;
            case "historyQuery":
                searchId = hisWordSearchId;
                break;
            case "guessingWords":
                searchId = sugSearchId;
                break;
            case "originalQuery":
                searchId = originalQuerySearchId;
                break;
            default:
                break;
        }
        return searchId;
    }

    /**
     * pair的second如果是true，则表示当前word是用户输入的，否则是获取的托底词
     */
    private Pair<String, Boolean> getSearchKeyword() {
        // Typed text always wins, even if it is only spaces; the caller checks that. With an empty
        // box the hint becomes the keyword, unless it equals the default fallback string, in which
        // case an empty keyword is returned.
        String word = inputEditView.getText() != null ? inputEditView.getText().toString() : null;
        if (TextUtils.isEmpty(word)) {
            CharSequence hint = inputEditView.getHint();
            if (hint != null && !hint.toString().equals(getString(R.string.search_video_default_dark_word))) {
                return new Pair<>(hint.toString(), false);
            }
            return new Pair<>("", false);
        }
        return new Pair<>(word, true);
    }

    public void onClickClearHistory(View view) {
        createDelHisWordsDialog();
    }

    /**
     * Clears history through the view model, then rebuilds the grid from the now empty list.
     */
    private void clearHistoryCore() {
        viewModel.clearHisWord();
        updateHisView();
    }

    /**
     * 删除搜索历史提示框
     */
    private void createDelHisWordsDialog() {
        // Bottom dialog whose neutral button first reports how many history words exist, then
        // clears them and dismisses. Cancel only dismisses.
        AlertDialog mAlertDialog = new AlertDialog.Builder(this)
                .setWindowGravity(Gravity.BOTTOM)
                .setDeleteDialogOption(2)
                .setNeutralButton(R.string.search_video_clear_all_his_search, (dialog, which) -> {
                    List<String> hisWords = viewModel.getHisWords();
                    SearchModelStatUtils.clrAllHis(SearchActivity.this, hisWords != null ? hisWords.size() : 0, getSourcePageInfo());
                    clearHistoryCore();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create();
        mAlertDialog.show();
        // The neutral button colour is adjusted only after show(), on the dialog that is already
        // displayed.
        PrivacyViewHelper.reviseNeutralButtonColor(mAlertDialog);
    }

    /**
     * 点击其他地方关闭键盘
     *
     * @param ev 动作
     * @return boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, hides the keyboard when KeyboardUtils decides the touch lies outside
        // the focused view. The event is always passed on afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(this, Objects.requireNonNull(v).getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // From results (status 2), back returns to status 0 and clears suggestions instead of
        // closing. Every other status closes the screen.
        if (binding.getSearchStatus() == 2) {
            binding.setSearchStatus(0);
            suggestAdapter.clearAllData();
        } else {
            super.onBackPressed();
        }
    }

    public void go2HotSpot(View view) {
        // Ignores double clicks, then jumps by jumpType: plugin (checked as in onCreate),
        // deeplink, or by default a tab opened on the main activity, where channel and tab jumps
        // also finish this screen.
        if (ScreenUtils.isDoubleClick()) {
            return;
        }
        if (realTimeInfo != null) {
            if ("plugin".equals(realTimeInfo.getJumpType())) {
                if (!PluginEnvChecker.isInPluginEnv()) {
                    return;
                }
                boolean isExistPlugin = isExistMatchingPlugin(realTimeInfo);
                if (PluginHelper.isPluginEnable("com.heytap.yoli.plugin.searchvideo") && isExistPlugin) {
                    //执行热点跳转
                    PluginInfo pluginInfo = RePlugin.getPluginInfo("com.heytap.yoli.plugin.searchvideo");
                    // Missing plugin info, a disabled search plugin and no matching plugin all end
                    // in the same network error toast.
                    if (pluginInfo == null) {
                        ToastCompat2.makeText(this, R.string.net_error).show();
                        return;
                    }
                    AppUpdateInfo hotSpotInfo = null;
                    try {
                        Gson gson = new Gson();
                        // jumpValue is parsed as JSON for the tip id and title. A parse failure is
                        // logged and leaves hotSpotInfo null, which ends the jump without a
                        // message.
                        hotSpotInfo = gson.fromJson(realTimeInfo.getJumpValue(), AppUpdateInfo.class);
                    } catch (Exception e) {
                        CommonLog.e(TAG, "hotSpotInfo is Exception = " + e.toString());
                    }
                    if (hotSpotInfo == null) return;
                    ActivityJumpUtils.jumpToHotSpotActivity(this, hotSpotInfo.tip.id, hotSpotInfo.tip.title);
                    if (PluginHelper.isPlugnCanDebug()) {
                        ToastCompat2.makeText(this, "跳转插件成功").show();
                    }
                } else {
                    ToastCompat2.makeText(this, R.string.net_error).show();
                }
            } else if ("deeplink".equals(realTimeInfo.getJumpType())) {
                DeepLinkHelper.instance.processDplFromJson(this, realTimeInfo.getJumpValue(), realTimeInfo.getName(), false, "");
            } else {
                PluginBridge.pluginOpenTartTab(HostInterface.getHostInterface().get(IAppStatic.class).getMainActivity(), realTimeInfo.getJumpValue(), true, false);
                if (TextUtils.equals("channel", realTimeInfo.getJumpType()) || TextUtils.equals("tab", realTimeInfo.getJumpType())) {
                    finish();
                }
            }
        }
    }

    /**
     * 判断,如果是插件热点并且是插件环境的情况下,是否存在对应的版本号插件
     */
    private boolean isExistMatchingPlugin(DarkwordEntranceInfo realTimeInfo) {
        // jumpValue must be JSON holding name and version, and a parse error leaves both empty so
        // the result is false. An installed plugin matches when its package equals name and its
        // version is at least the requested one; for example, requested 5 matches installed 5 or
        // 7. A non-numeric version becomes 0 and matches any version of that package.
        String jumpValue = realTimeInfo.getJumpValue();
        String name = "";
        String version = "";
        try {
            JSONObject jsonObject = new JSONObject(jumpValue);
            name = jsonObject.getString("name");
            version = jsonObject.getString("version");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (StringUtils.isNonEmpty(name) && StringUtils.isNonEmpty(version)) {
            List<PluginInfo> pluginInfoList = RePlugin.getPluginInfoList();
            for (PluginInfo pluginInfo : pluginInfoList) {
                int ver = 0;
                try {
                    ver = Integer.valueOf(version);
                } catch (Exception e) {
                    CommonLog.e(TAG, "isExistPlugin func translate string to int error");
                }
                if (name.equals(pluginInfo.getPackageName()) && ver <= pluginInfo.getVersion()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setTextChangeEvents() {
        // Text changes, including the initial value RxBinding emits on subscribe, are debounced
        // for 200 ms, delivered on the main thread, turned into strings and sent as suggestion
        // requests. getTextContent blanks the query for text the code itself set.
        addDisposable(RxTextView.textChanges(inputEditView).debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .onTerminateDetach()
                .subscribeOn(Schedulers.from(AppExecutors.mainThread()))
                .map(charSequence -> charSequence.toString())
                .subscribe(s -> {
                    String reqText = getTextContent(s);
                    viewModel.getSuggestNet(reqText);
                }));
    }

    /**
     * 程序自动填入输入框的搜索词只跳过一次sug请求
     *
     * @param s textchange回调结果
     */
    private String getTextContent(String s) {
        // Returns the text unchanged unless it equals the last code-set word that is not yet
        // processed. That first match marks it processed and returns empty, so typing the same
        // word later queries normally.
        if (lastUserSetSearchWord == null
                || lastUserSetSearchWord.isProcessed()
                || !TextUtils.equals(s, lastUserSetSearchWord.getContent())) {
            return s;
        }
        lastUserSetSearchWord.setProcessed(true);
        return "";
    }

    public void setInputTextViewContent(String mCurrentWord) {
        // Ignores a missing view or an empty word. It puts the cursor at the end and records the
        // word for getTextContent; setText still fires the TextWatcher, so the request report
        // timer restarts too.
        if (inputEditView == null || TextUtils.isEmpty(mCurrentWord)) {
            return;
        }
        inputEditView.setText(mCurrentWord);
        inputEditView.setSelection(mCurrentWord.length());
        lastUserSetSearchWord = new UserSetSearchWord(mCurrentWord);
    }

    public void addDisposable(Disposable disposable) {
        // Creates the composite on first use, so disposables added before onCreate finishes are
        // still tracked.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            // Once disposed, a CompositeDisposable also disposes anything added to it afterwards.
            mCompositeDisposable.dispose();
        }
    }

    @Override
    protected boolean supportRtl() {
        return false;
    }

    /**
     * Called by ExposureRecyclerHelper when an item's exposure finishes at a list position, and
     * skips when the adapter or the item is missing.
     */
    private final ExposureSlideWindow.ExposureCallback exposure = new ExposureSlideWindow.ExposureCallback() {
        @Override
        public void onExposureFinish(int position) {
            if (searchResultAdapter == null) {
                return;
            }
            FeedsVideoInterestInfo item = searchResultAdapter.getItem(position);
            if (item == null) {
                return;
            }

            int index = position / 8;
            CommonLog.v(TAG, "item exposure:%d, stat succ", position);
            PublisherInfo publisherInfoObj = FeedsVideoInterestParser.getPublisherInfoObj(item);
            String authorId = "";
            String authorName = "";
            if (publisherInfoObj != null) {
                authorId = publisherInfoObj.getId();
                authorName = publisherInfoObj.getName();
            }
            String searchId = getSearchIdFromType(mSearchType);
            // Long videos report through the long video reporter with their own event code. Other
            // items get the list show report with share and image URLs, plus a realtime exposure;
            // long videos get no realtime exposure.
            if (item.getStyleType() == IStyleServerType.LONG_VIDEOS.getStyleType()) {
                CommonLog.d(TAG, "long data " + item.toString());
                LongVideoBean longVideoBean = item.getLongVideoBean();
                SearchReporter.reportLongVideoSearch(SearchActivity.this,
                        "20180007",
                        currentSearchKeyword,
                        longVideoBean.title,
                        longVideoBean.id,
                        searchResultAdapter.getPos(item),
                        mSearchType,
                        getSearchIdFromType(mSearchType),//requestId
                        searchResTransparent,
                        getSourcePageInfo());
            } else {
                SearchModelStatUtils.searchVideoListShow(
                        SearchActivity.this,
                        currentSearchKeyword,
                        item.getTitle(),
                        item.getArticleId(),
                        item.getCategory(),
                        position,
                        authorName,
                        authorId,
                        mSearchType,
                        item.getCategory(),
                        searchId,
                        searchResTransparent,
                        item.getShareUrl(),
                        item.getVideoImageUrl(), getSourcePageInfo());

                RealtimeExposureManager.INSTANCE.exposeSearch(
                        item, position, "5003");
            }
        }
    };

    /**
     * The helper's default policy decides which list items are tracked for exposure.
     */
    private final ExposureSlideWindow.ExposureItemProvider policy = ExposureRecyclerHelper.getDefaultPolicy();

    private SourcePageInfo getSourcePageInfo() {
        // The first call fixes the source as mFrom, or shortvideo when it is empty. Later changes
        // to mFrom do not affect the cached instance.
        if (mSourcePageInfo == null) {
            String from = !TextUtils.isEmpty(mFrom) ? mFrom : "shortvideo";
            mSourcePageInfo = new SourcePageInfo(from, -1, "4004", -1, 0);
        }
        return mSourcePageInfo;
    }

}

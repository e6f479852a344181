/*
 * Drives the main video channel page: it loads the tab list, tracks the selected tab, loads page
 * detail page by page, and makes sure tag icons are cached before detail is requested. Detail
 * responses that contain a history element are merged with local watch history on an IO thread,
 * and later history reloads on resume go through loadHistory, updateUI and refreshHistoryPage.
 * Results reach the UI through the one-shot events in UiEvents and the inherited load-state calls,
 * while refreshPageDetail and refreshHistoryElement are empty hooks for subclasses to render the
 * data.
 */
package com.heytap.longvideo.core.ui.home.vm;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.heytap.longvideo.common.base.BaseViewModel;
import com.heytap.longvideo.common.binding.command.BindingAction;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.bus.event.SingleLiveEvent;
import com.heytap.longvideo.common.entity.ResultData;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.entity.TagIconManager;
import com.heytap.longvideo.common.http.ResponseThrowable;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.NetworkUtils;
import com.heytap.longvideo.common.utils.RxSchedulerUtil;
import com.heytap.longvideo.common.utils.ToastUtils;
import com.heytap.longvideo.common.widget.loadstatus.NoNetworkCallback;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.app.PageNavigationUtils;
import com.heytap.longvideo.core.entity.PageDetailEntity;
import com.heytap.longvideo.core.entity.PageElementEntity;
import com.heytap.longvideo.core.entity.PageGroupEntity;
import com.heytap.longvideo.core.source.VideoMainSourceProxy;
import com.heytap.longvideo.core.ui.history.repo.LongHistoryRepositoryManager;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频主频道页ViewModel
 */
public class VideoMainViewModel
        extends BaseViewModel<VideoMainSourceProxy> {

    public ObservableField<Boolean> isLoading = new ObservableField<>(false);
    // Shows the title bar's filter button; set by LongVideoMainFragment.setFilterBtnFlag.
    public ObservableField<Boolean> filterBtnFlag = new ObservableField<>(false);

    /**
     * Tabs from the last page-group response; cleared on every response, so a failed or empty load
     * leaves it empty.
     */
    public List<PageGroupEntity.PageEntity> pageEntities = new ArrayList<>();

    /**
     * Set on each detail response by fetchPageDetailWithHistory; true only if some element is a
     * history element, and it gates history reloads on resume.
     */
    protected boolean hasHistoryElement;
    /**
     * Becomes the first tab after a page-group load and then follows tab clicks; detail loads and
     * the filter command read it.
     */
    public PageGroupEntity.PageEntity selectedPage;
    /**
     * refreshHistoryPage does nothing while this is null, and checkCanFilter needs it as well.
     */
    public PageDetailEntity pageDetail;
    public Long lastRequestTime = 0L;

    // 是否已加载完全部数据
    public boolean noMore;

    /**
     * Kept apart from addDisposable so that loadHistory can cancel the previous history request
     * before starting a new one.
     */
    private Disposable historyDisposable;
    LongHistoryRepositoryManager historyRepository;
    public BindingCommand<Integer> tabClickCommand;
    public BindingCommand filterClickCommand;

    /**
     * Page ID sent with the refresh, load-more and filter reports.
     */
    public String pageId;

    public int currentPage;

    /**
     * Starts true and onResume clears it only after checking it, so the first resume skips the
     * history reload and later resumes perform it.
     */
    private boolean resumeHandled = true;

    /**
     * Stamped each time refreshHistoryPage passes its null check.
     */
    private long lastRefreshTime;
    private final long refreshIntervalMillis = 1500L;

    public VideoMainViewModel(@NonNull Application application) {
        this(application, null);
    }

    public VideoMainViewModel(@NonNull Application application,
                              VideoMainSourceProxy model) {
        super(application, model);
        // Tab clicks arrive as an index and are handled by onTabSelected.
        tabClickCommand = new BindingCommand<>(this::onTabSelected);
        filterClickCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                // 进入筛选页
                if (selectedPage != null && !TextUtils.isEmpty(selectedPage.filterLinkValue)) {
                    // After the filter-start report, the filter link is split into URL parameters,
                    // the tab title is added, and the result opens navigation type 109 with the
                    // page ID and icon-list module type as report data; without a selected tab or
                    // filter link only a log line is written.
                    DataReportUtils.getInstance(getApplication()).reportStartFilterData(selectedPage.filterLinkValue, "2702010", selectedPage.pageId);
                    ArrayMap<String, String> pageData = new ArrayMap<>();
                    pageData.put("pageID", pageId);
                    pageData.put("moduleType", "icon-list");
                    ArrayMap<String, String> extParams = PageNavigationUtils.getUrlParams(selectedPage.filterLinkValue, false);
                    extParams.put("title", selectedPage.title);
                    PageNavigationUtils.startTargetPageByType(getApplication(), 109, extParams, pageData);
                } else {
                    LogUtils.i("VideoMainViewModel", "缺少进入筛选参数 topFilterLinkValue or itemPageEntity");
                }
            }
        });
        historyRepository = LongHistoryRepositoryManager.getInstance();
    }

    /**
     * Groups the one-shot events the page observes; refreshFinished and loadMoreFinished carry the
     * success flag of page-1 and later-page detail loads through finishLoading.
     */
    public class UiEvents {
        //页面列表
        public SingleLiveEvent<List<PageGroupEntity.PageEntity>> pageListEvent = new SingleLiveEvent<>();
        //选中的页面
        public SingleLiveEvent<PageGroupEntity.PageEntity> selectedPageEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<SignContentEntity> itemClickEvent = new SingleLiveEvent<>();
        //页面详情
        public SingleLiveEvent<PageDetailEntity> pageDetailEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> refreshFinished = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> loadMoreFinished = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> loadEmptyEvent = new SingleLiveEvent<>();
    }

    public UiEvents events = new UiEvents();

    //Tab页点击事件
    private void onTabSelected(Integer tabIndex) {
        // Indexes at or beyond the list size are ignored, so a click before the tabs load does
        // nothing.
        if (pageEntities != null && pageEntities.size() > tabIndex) {
            PageGroupEntity.PageEntity page = pageEntities.get(tabIndex);
            DataReportUtils.getInstance(getApplication()).reportTabClick(page.linkValue, String.valueOf(tabIndex + 1));
            selectedPage = page;
            // The chosen tab's pageId is overwritten with a fixed value before the selection event
            // is posted.
            selectedPage.pageId = "100001";
            events.selectedPageEvent.setValue(page);
        }
    }

    public void loadPageGroups() {
        // The same finish-report action is handed to the error-code transformer and is also run
        // directly after a successful load.
        Action reportFinish = () -> reportRefreshFinished();
        model.loadPageGroup()
                .compose(RxSchedulerUtil.schedulersTransformer())
                .compose(RxSchedulerUtil.msgTransformer())
                .compose(RxSchedulerUtil.errorCodeTransformer(reportFinish))
                .doOnSubscribe(this)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .subscribe(new Consumer<ResultData<PageGroupEntity>>() {
                    @Override
                    public void accept(ResultData<PageGroupEntity> response) throws Exception {
                        pageEntities.clear();
                        if (200 == response.getStatus()) {
                            // The local list shadows the field, which is why the field is reached
                            // through VideoMainViewModel.this.
                            List<PageGroupEntity.PageEntity> pageEntities = response.getData().pages;
                            if (pageEntities != null && pageEntities.size() > 0) {
                                // Example: a response with three pages selects the first, posts
                                // all three to pageListEvent and copies them into the field; an
                                // empty or missing list shows the empty state instead.
                                selectedPage = pageEntities.get(0);
                                events.pageListEvent.setValue(pageEntities);
                                VideoMainViewModel.this.pageEntities.addAll(pageEntities);
                                showLoadSuccess();
                                reportFinish.run();
                            } else {
                                showLoadEmpty();
                            }
                        } else {
                            showLoadError(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ResponseThrowable errors show their message as a toast; every error
                        // then shows the non-refresh error state.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }
                        showLoadError(false);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    public void checkCanFilter() {
        if (pageDetail != null && selectedPage != null) {
            // filterFlag is true only when the detail allows filtering and has a non-empty link
            // value; the link value is copied to the tab even when empty, so a filterable detail
            // with an empty link gives an empty filter link and a false flag.
            boolean isCurrentPageFiled = pageDetail.checkFilterAble();
            if (isCurrentPageFiled && !TextUtils.isEmpty(pageDetail.linkValue)) {
                isCurrentPageFiled = true;
            } else {
                isCurrentPageFiled = false;
            }
            selectedPage.filterLinkValue = pageDetail.linkValue;
            selectedPage.filterFlag = isCurrentPageFiled;
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // Only the history subscription is disposed here; the detail and tag-icon requests were
        // registered through addDisposable.
        disposeHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload check runs before resumeHandled is cleared, as described at that field.
        reLoadHistoryList();
        resumeHandled = false;
    }

    /**
     * 清理订阅
     */
    private void disposeHistory() {
        LogUtils.i("VideoMainViewModel", "disposeHistory()");

        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
    }

    /**
     * 历史记录转换数据
     *
     * @param historyEntities 历史记录实体
     * @return 历史记录的数据列表
     */
    private List<SignContentEntity> history2SignContentEntity(List<HistoryDataEntity> historyEntities) {
        List<SignContentEntity> signContentEntities = null;
        // Null or empty history yields null rather than an empty list, so the merged detail then
        // has no history list.
        if (historyEntities != null && historyEntities.size() > 0) {
            signContentEntities = new ArrayList<>();
            SignContentEntity signContentEntity;
            for (HistoryDataEntity historyDataEntity : historyEntities) {
                signContentEntity = new SignContentEntity();
                signContentEntity.linkValue = historyDataEntity.sid;
                // Each history record becomes a link type 95 entry whose link value is the
                // record's sid; the watched second fills both videoPlayTime and second, and
                // recommendInfo is derived from the watched second and the duration.
                signContentEntity.linkType = 95;
                signContentEntity.title = historyDataEntity.title;
                signContentEntity.imgUrl = historyDataEntity.horizontalIcon;
                signContentEntity.videoPlayTime = historyDataEntity.second;
                signContentEntity.eid = historyDataEntity.eid;
                signContentEntity.contentType = historyDataEntity.contentType;
                signContentEntity.itemDuration = historyDataEntity.duration;
                signContentEntity.second = historyDataEntity.second;
                signContentEntity.programInfo = historyDataEntity.programInfo;
                signContentEntity.episodeTitle = historyDataEntity.episodeTitle;
                signContentEntity.recommendInfo = signContentEntity.getHistoryRecommend(historyDataEntity.second, historyDataEntity.duration);
                signContentEntity.source = historyDataEntity.cpSource;
                signContentEntities.add(signContentEntity);
            }
        }
        return signContentEntities;
    }

    /**
     * 刷新历史元素
     */
    protected void refreshHistoryElement() {
    }

    /**
     * 显示加载错误提示
     * @param message 错误信息提示
     * @param isRefresh 是否是刷新调用
     */
    @Override
    public void showLoadError(String message, boolean isRefresh) {
        // There are three outcomes: a refresh sets the refresh error message, or the no-network
        // text when offline; a non-refresh error after a page detail was posted shows a toast;
        // otherwise the full-page error or no-network state is shown.
        if (isRefresh) {
            if (NetworkUtils.isConnected()) {
                getUC().getRefreshErrorMsg().setValue(message);
            } else {
                getUC().getRefreshErrorMsg().setValue(getApplication().getString(R.string.pull_refresh_tip_nonetwork));
            }
        } else if (events.pageDetailEvent.getValue() != null) {
            if (NetworkUtils.isConnected()) {
                ToastUtils.showShort(message);
            } else {
                ToastUtils.showShort(R.string.pull_refresh_tip_nonetwork);
            }
        } else {
            if (NetworkUtils.isConnected()) {
                getUC().getLoadSirErrorEvent().setValue(message);
            } else {
                getUC().getLoadSirEvent().setValue(NoNetworkCallback.class);
            }
        }
    }

    /**
     * 重新加载历史记录
     */
    public void reLoadHistoryList() {
        // Reloads only when the last detail response had a history element and at least one
        // earlier resume has passed.
        if (hasHistoryElement && !resumeHandled) {
            loadHistory();
        }
    }

    /**
     * 刷新历史记录
     *
     * @param watchingHistoryList 历史记录的数据
     */
    public void refreshHistoryPage(List<SignContentEntity> watchingHistoryList) {
        // Without a loaded detail there is nothing to attach history to, so the call is dropped.
        if (null == pageDetail) {
            return;
        }
        if (System.currentTimeMillis() - lastRefreshTime < refreshIntervalMillis) {
            LogUtils.i("VideoMainViewModel", "刷新频率过快，忽略刷新");
        }
        lastRefreshTime = System.currentTimeMillis();
        // The new list replaces the old one, then the subclass hook redraws the history element
        // and the page is marked as loaded.
        pageDetail.watchingHistoryList = watchingHistoryList;
        refreshHistoryElement();
        showLoadSuccess();
    }

    /**
     * 更新UI元素
     */
    protected void refreshPageDetail(PageDetailEntity pageDetail) {

    }

    /**
     * 页面详情含历史元素时，合并本地历史记录
     */
    private SingleSource fetchPageDetailWithHistory(ResultData response) throws Exception {
        boolean historyFlag = false;

        // Any element whose checkIsHistory is true marks the page as holding history; a failed
        // status, a zero count or an empty element list leaves the flag false.
        if (200 == response.getStatus()) {
            PageDetailEntity pageDetailEntity = (PageDetailEntity) response.getData();
            if (pageDetailEntity != null && pageDetailEntity.count != 0 && pageDetailEntity.elements != null && !pageDetailEntity.elements.isEmpty()) {
                for (PageElementEntity pageElementEntity : pageDetailEntity.elements) {
                    if (pageElementEntity.checkIsHistory()) {
                        historyFlag = true;
                    }
                }
            }
        }
        // Written on every response, so a later page without history turns the resume reload off.
        hasHistoryElement = historyFlag;
        if (historyFlag) {
            // zip waits for both the server response and the local history read on the IO
            // scheduler; if the history read fails, the zipped Single fails and the detail load
            // reports an error.
            return Single.zip(Single.just(response),
                    historyRepository.getHistory()
                            .subscribeOn(Schedulers.io()), this::mergeWatchingHistory);
        }
        return Single.just(response);
    }

    /**
     * 上报请求刷新完毕
     */
    private void reportRefreshFinished() throws Exception {
        DataReportUtils.getInstance(getApplication()).reportPageRefresh(pageId, "0");
    }

    /**
     * 获取页面详情数据
     *
     * @param page   页码
     * @param silent 是否为刷新加载，为true时不显示加载动画
     */
    /** Ends the refresh (first page) or the load-more (later pages) that asked for this page. */
    private void finishLoading(int page, boolean success) {
        (page == 1 ? events.refreshFinished : events.loadMoreFinished).setValue(success);
    }

    /**
     * Page 1 is a refresh and later pages are load-more; the request and any history merge run on
     * IO threads before the result passes through the RxSchedulerUtil transformers and is handled
     * below.
     */
    protected void loadPageDetail(int page, boolean silent) {
        Action reportStart = () -> reportRefreshStarted();
        if (page > 1) {
            // Load-more gets its own report before the request; page 1 does not.
            DataReportUtils.getInstance(getApplication()).reportLoadMoreData(pageId);
        }

        addDisposable(model.loadPageDetailMore(selectedPage, page)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(this::fetchPageDetailWithHistory)
                .compose(RxSchedulerUtil.singleToMain())
                .compose(RxSchedulerUtil.errorCodeTransformerSingle(reportStart))
                .doOnSubscribe(this)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading state is shown only for a non-silent first page, so silent
                        // loads and load-more keep the current content visible.
                        if (page == 1 && !silent) {
                            showLoading();
                        }
                    }
                })
                .subscribe(new Consumer<ResultData<PageDetailEntity>>() {
                    @Override
                    public void accept(ResultData<PageDetailEntity> response) throws Exception {
                        if (200 == response.getStatus()) {
                            PageDetailEntity pageDetailEntity = response.getData();
                            if (null == pageDetailEntity) {
                                LogUtils.e("VideoMainViewModel", "返回数据异常，response.data is null ");
                                showLoadError(page != 1);
                                return;
                            }
                            if (0 == response.getData().count
                                    || response.getData().elements == null || response.getData().elements.size() == 0) {
                                showLoadEmpty();
                            } else {
                                showLoadSuccess();
                                // For example, with count 30: page 2 gives 24, so more remain;
                                // page 3 gives 36, so noMore becomes true.
                                noMore = page * 12 >= response.getData().count;
                                // The subclass hook renders the data before the refresh or
                                // load-more is ended with success.
                                refreshPageDetail(pageDetailEntity);
                                finishLoading(page, true);

                                // A silent load reports page refresh with the flag "1" only after
                                // it succeeds.
                                if (silent) {
                                    reportStart.run();
                                }
                            }
                        } else {
                            if (System.currentTimeMillis() - lastRequestTime > 1000L) {
                                // A failed status shows the server message, as a refresh error
                                // when silent and otherwise as a toast or full-page error, then
                                // ends the pending refresh or load-more with failure.
                                showLoadError(response.getMsg(), silent);
                                finishLoading(page, false);
                            } else {
                                showLoadError(response.getMsg(), silent);
                                finishLoading(page, false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                        if (System.currentTimeMillis() - lastRequestTime > 1000L) {
                            // Thrown errors end the same way, but through the showLoadError
                            // overload that takes no message.
                            showLoadError(silent);
                            finishLoading(page, false);
                        } else {
                            showLoadError(silent);
                            finishLoading(page, false);
                        }
                    }
                }));
    }

    /**
     * 合并历史记录
     *
     * @param response 服务端返回的数据
     * @param response2 本地缓存的历史记录数据
     * @return 合并历史记录后的服务端数据
     */
    private ResultData mergeWatchingHistory(ResultData response, ResultData response2) throws Exception {
        PageDetailEntity pageDetailEntity = (PageDetailEntity) response.getData();
        List<HistoryDataEntity> medias = (List<HistoryDataEntity>) response2.getData();

        List<SignContentEntity> list = history2SignContentEntity(medias);
        // The server detail object is changed in place, and the same response is passed on.
        pageDetailEntity.watchingHistoryList = list;
        return response;
    }

    /**
     * 上报页面刷新开始
     */
    private void reportRefreshStarted() throws Exception {
        DataReportUtils.getInstance(getApplication()).reportPageRefresh(pageId, "1");
    }

    public int selectedTabIndex = -1;

    /**
     * 加载需要标签的图标
     *
     * @param silent 是否为刷新加载，为true时不显示加载动画
     */
    public void loadImgTagBeforeDetail(Boolean silent) {
        // Tag icons are fetched only while the shared cache is empty; once it is filled, later
        // calls go straight to the detail load.
        if (TagIconManager.isEmpty()) {
            addDisposable(model.getTagIcon()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultData -> onTagIconsLoaded(silent, resultData), throwable -> onTagIconsError(silent, throwable)));
        } else {
            loadPageDetail(selectedTabIndex, silent);
        }
    }

    /**
     * 将标签数据缓存起来
     */
    private void onTagIconsLoaded(Boolean silent, ResultData resultData) throws Exception {
        if (null != resultData) {
            // A null result skips caching, but the detail load still starts.
            TagIconManager.init((List) resultData.getData());
        }
        loadPageDetail(selectedTabIndex, silent);
    }

    /**
     * 标签加载失败：已有缓存则继续加载详情，否则显示错误提示
     */
    private void onTagIconsError(Boolean silent, Throwable throwable) throws Exception {
        // On failure the detail load still runs if the cache holds icons; only an empty cache
        // shows an error instead.
        if (!TagIconManager.isEmpty()) {
            loadPageDetail(selectedTabIndex, silent);
        } else {
            showLoadError(silent);
        }
    }

    /**
     * 加载历史记录
     */
    protected void loadHistory() {
        // Cancelling the previous request first keeps at most one history read in flight.
        disposeHistory();
        historyDisposable = historyRepository.getHistory()
                .compose(RxSchedulerUtil.singleToMain())
                .subscribe(response -> onHistoryLoaded(response),
                        VideoMainViewModel::logHistoryError);
    }

    /**
     * 加载历史记录UI更新
     */
    private void onHistoryLoaded(ResultData response) throws Exception {
        // Non-200 responses are dropped without touching the page; errors are only logged.
        if (response.getStatus() == 200) {
            updateUI((List<HistoryDataEntity>) response.getData());
        }
    }

    /**
     * 数据获取异常
     */
    private static void logHistoryError(Throwable throwable) throws Exception {
        LogUtils.e("VideoMainViewModel", "loadHistoryInfo throwable:" + throwable);
    }

    /**
     * 刷新页面
     */
    private void updateUI(List<HistoryDataEntity> medias) {
        List<SignContentEntity> signList = new ArrayList<>();
        // Unlike history2SignContentEntity, empty history produces an empty list and still
        // triggers a refresh, so cleared history replaces the old list with an empty one.
        if (medias != null && medias.size() > 0) {
            SignContentEntity signContentEntity;
            for (HistoryDataEntity historyDataEntity : medias) {
                signContentEntity = new SignContentEntity();
                signContentEntity.linkValue = historyDataEntity.sid;
                signContentEntity.linkType = 95;
                signContentEntity.title = historyDataEntity.title;
                signContentEntity.imgUrl = historyDataEntity.horizontalIcon;
                signContentEntity.videoPlayTime = historyDataEntity.second;
                signContentEntity.eid = historyDataEntity.eid;
                signContentEntity.contentType = historyDataEntity.contentType;
                signContentEntity.itemDuration = historyDataEntity.duration;
                signContentEntity.second = historyDataEntity.second;
                signContentEntity.programInfo = historyDataEntity.programInfo;
                signContentEntity.episodeTitle = historyDataEntity.episodeTitle;
                signContentEntity.recommendInfo = signContentEntity.getHistoryRecommend(historyDataEntity.second, historyDataEntity.duration);
                signContentEntity.source = historyDataEntity.cpSource;
                signList.add(signContentEntity);
            }
            refreshHistoryPage(signList);
        } else {
            refreshHistoryPage(signList);
        }
    }

}

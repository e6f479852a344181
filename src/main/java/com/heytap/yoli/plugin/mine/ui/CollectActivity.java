/*
 * Shows the signed-in user's saved videos in a paged list, opens a video when an item is tapped
 * and removes selected items in bulk. CollectViewMode fetches pages into a LiveData that
 * onListChange consumes, so getCollectList only triggers a request and the UI changes when the
 * observer fires. The fields page, isFistRequest and isNoMore are shared by onResume,
 * requestServiceData, onLoadMore, onListChange and the delete callback, and each reset path sets
 * them before asking for page 1. Bulk delete sends one request, then removes rows, updates the
 * local store and posts a "collect" event. That event also sets isChange here, so the next
 * onResume reloads the list from page 1.
 */
package com.heytap.yoli.plugin.mine.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.EventKeys;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.bean.FeedInfo;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.viewmodel.RelativeViewMode;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.operator.VideoTypeChecker;
import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.mid_kit.common.stat_impl.MineStatReporter;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.view.AndroidxPluginFragmentActivity;
import com.heytap.mid_kit.common.view.PrivacyViewHelper;
import com.heytap.mid_kit.common.view.RecycleViewFooter;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.mine.R;
import com.heytap.yoli.plugin.mine.adapter.CollectAdapter;
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityCollectBinding;
import com.heytap.yoli.plugin.mine.viewMode.CollectViewMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.utils.exposure.ShowReporter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.NamedRunnable;

/**
 * Registered under a router path, and also started directly through startCollectAct; the class is
 * its own click, load-more and exposure listener.
 */
@Route(path = "/mine_tab_yoli/collect")
public class CollectActivity extends AndroidxPluginFragmentActivity implements View.OnClickListener, OnLoadMoreListener {

    private static final String TAG = "CollectActivity";
    CollectAdapter mAdapter;
    /**
     * True while the next delivered page is the first of a fresh load; onListChange uses it once
     * to choose between showing the list and showing the empty state.
     */
    private boolean isFistRequest = true;
    private CollectViewMode mViewMode;
    private MineTabActivityCollectBinding mBinding;
    /**
     * Set when the server returns an empty page, meaning everything has been loaded; after a
     * delete, the empty-list branch reads it to decide between the empty state and a reload.
     */
    private boolean isNoMore;
    /**
     * Grows by one id per tapped item for the life of the activity and is never cleared.
     */
    private StringBuilder docIDSb = new StringBuilder();
    /**
     * Snapshot of docIDSb taken at each tap, reported in onStop with the time spent on this
     * screen.
     */
    private String docIDStr = "";
    /**
     * Starts true so the first onResume loads data; the "collect" and "favorite" bus observers set
     * it again so the list is refetched on return.
     */
    private boolean isChange = true;// 首次进入
    /**
     * Next page number to request; it moves forward only after a non-empty page arrives, so a
     * failed or empty load asks for the same page again.
     */
    private int page;
    /**
     * Start time used by onStop to report time on screen; it is set in initView and not reset, so
     * each onStop reports time since creation.
     */
    private long mCurrentTime;
    private RelativeViewMode mRelativeViewMode;

    public static void startCollectAct(Context context) {
        Intent intent = new Intent(context, CollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive mode is turned on before the content view is inflated.
        ImmersiveUtils.enableImmersiveMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.mine_tab_activity_collect);
        initView();
    }

    private void initView() {
        mCurrentTime = System.currentTimeMillis();
        mBinding.header.title.setText(R.string.mine_tab_mine_collect);
        mBinding.header.settingReturn.setOnClickListener(this);
        mBinding.header.editHistory.setOnClickListener(this);
        mBinding.header.editHistory.setVisibility(View.VISIBLE);
        mBinding.header.cancelHistory.setOnClickListener(this);
        // The empty text view doubles as the delete action, and it stays disabled until
        // onSelectChanged finds selected data.
        mBinding.emptyText.setEnabled(false);
        mBinding.header.selectallHistory.setOnClickListener(this);
        mBinding.emptyText.setOnClickListener(this);
        // Pull-to-refresh is off; only load-more at the bottom is enabled, and it drives
        // onLoadMore.
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableOverScrollDrag(true);
        mBinding.refreshLayout.setRefreshFooter(new RecycleViewFooter(this));
        mBinding.refreshLayout.setFooterHeight(DisplayUtils2.px2dp(this,
                (int) getResources().getDimension(R.dimen.recycler_footer_height)));
        mBinding.refreshLayout.setOnLoadMoreListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Exposure tracking: each row carries a tag under tag_show, reported as shown when
        // attached and as ended when detached.
        mBinding.recyclerView.getRecyclerView()
                .addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(@NonNull View view) {
                        ShowReporter.getInstance().itemShow(view.getTag(R.id.tag_show), "favorite");
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(@NonNull View view) {
                        ShowReporter.getInstance().itemShowEnd(view.getTag(R.id.tag_show));
                    }
                });
        // Forces the first onResume to perform the initial load, because initView itself never
        // requests data.
        isChange = true;
        mAdapter = new CollectAdapter(this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mViewMode = ViewModelProviders.of(this).get(CollectViewMode.class);
        mRelativeViewMode = ViewModelProviders.of(this).get(RelativeViewMode.class);
        mBinding.retryButton.setOnClickListener(this);
        // Both observers are registered before any request, so the first page or error is
        // delivered to onListChange or onThrowableUI.
        mViewMode.getCollectList().observe(this, this::onListChange);
        mViewMode.getError().observe(this, this::onThrowableUI);

        // Only shows the offline toast and state; the retry button later calls requestServiceData.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            noNetWork();
        }
        mAdapter.setOnItemClickListener(new CollectAdapter.CollectItemListener() {
            @Override
            public void onItemClick(FeedInfo mFeedInfo, int position) {
                // Taps are ignored while offline, so no page is opened and no click is reported.
                if (!NetworkUtils2.isNetworkAvailable(CollectActivity.this)) {
                    ToastCompat2.makeText(CollectActivity.this, R.string.no_network_unified).show();
                    return;
                }

                int index = 0;
                FeedsVideoInterestInfo info;
                String channelId = mFeedInfo.getChannelId();

                // The same source-page info goes to both branches and carries the tapped position.
                SourcePageInfo sourcePageInfo = new SourcePageInfo(
                        "4004",
                        -1,
                        "-1",
                        position,
                        0);
                // Small videos open a swipeable player over the adapter's small-video list,
                // starting at the tapped item; all other items open a single detail page.
                if (VideoTypeChecker.isSmallVideo(channelId)) {// 小视频
                    ArrayList<FeedsVideoInterestInfo> listDatas = mAdapter.getSmallList();
                    // With no small videos available, the tap does nothing, and no jump or click
                    // stat happens.
                    if (listDatas.size() == 0) {
                        return;
                    }
                    // Finds the tapped item by matching article id against FeedInfo id; if none
                    // matches, index stays 0 and the player starts at the first entry.
                    for (int i = 0; i < listDatas.size(); i++) {
                        info = listDatas.get(i);
                        if (info.getArticleId().equals(mFeedInfo.getId())) {
                            index = i;
                            break;
                        }
                    }
                    // The list handed to the player has every video length multiplied by 1000
                    // first.
                    ArrayList fixedListDatas = fixVideoLength(listDatas);
                    ActivityJumpUtils.jumpToSmallActivity(CollectActivity.this,
                            fixedListDatas,
                            CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_COLLECT,
                            index, sourcePageInfo);
                    // 小视频点击统计
                    MineStatReporter.videoClick(
                            CollectActivity.this,
                            "4004",
                            mFeedInfo.getTitle(),
                            mFeedInfo.getId(),
                            "smallVideo",
                            mFeedInfo.getSource(),
                            position,
                            mFeedInfo.getCategory()
                    );
                } else { // 长视频
                    // The feed item is converted into the interest-info form that the detail page
                    // expects.
                    info = FeedInfo.convertCollectMode(mFeedInfo);
                    ActivityJumpUtils.jumpToNormalDetailActivity(CollectActivity.this,
                            info,
                            ComeFromType.COME_FROM_TYPE_COLLECT, false,
                            sourcePageInfo);
                    if (FeedsVideoInterestParser.getPublisherInfoObj(info) != null) {
                        FeedsVideoInterestParser.getPublisherInfoObj(info).getName();
                        FeedsVideoInterestParser.getPublisherInfoObj(info).getId();
                    }

                    // 长视频点击统计
                    MineStatReporter.videoClick(
                            CollectActivity.this,
                            "4004",
                            mFeedInfo.getTitle(),
                            mFeedInfo.getId(),
                            "shortVideo",
                            mFeedInfo.getSource(),
                            position,
                            mFeedInfo.getCategory()
                    );
                }
                // Records the tapped id for the onStop report; for example, taps on "a" then "b"
                // give "a,b".
                docIDStr = getDocIDStr(mFeedInfo.getId());
            }

            @Override
            public void onItemSelect() {
                // Keeps the select-all label and delete enablement in step with the adapter's
                // selection.
                onSelectChanged();
            }
        });

        // Any saved-state change posted on "collect", including the ones delectCollect posts,
        // marks the list stale for the next onResume.
        LiveDataBus.get().with("collect", EventKeys.SelectableDoc.class)
                .observe(this,
                        selectableDoc -> isChange = true);

        LiveDataBus.get().with("favorite", EventKeys.SelectableItem.class)
                .observe(this,
                        selectableItem -> isChange = true);
    }

    /**
     * Builds a new list holding the same objects, each with its video length scaled by 1000 in
     * place; null or empty input gives an empty list.
     */
    private ArrayList<FeedsVideoInterestInfo> fixVideoLength(ArrayList<FeedsVideoInterestInfo> listDatas) {
        FeedsVideoInterestInfo info;
        ArrayList<FeedsVideoInterestInfo> mArrayList = new ArrayList<FeedsVideoInterestInfo>();
        if (listDatas == null || listDatas.size() == 0) {
            return mArrayList;
        }
        for (int i = 0; i < listDatas.size(); i++) {
            info = listDatas.get(i);
            info.setVideoLength(info.getVideoLength() * 1000);
            mArrayList.add(info);
        }
        return mArrayList;
    }

    /**
     * Retry path: when online, resets paging to page 1, then requests 10 items and sets the
     * loading state.
     */
    private void requestServiceData() {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            noNetWork();
            return;
        }
        page = 1;
        isFistRequest = true;
        isNoMore = false;
        getCollectList(page, 10);
        // The state is set after the request is triggered, so a result delivered synchronously
        // could be overwritten by this loading state.
        mBinding.setState(new LoadingState(true, false, true, false));
    }

    private void noNetWork() {
        ToastCompat2.makeText(this, R.string.no_network_unified).show();
        // Hides the list and sets an all-false state so the offline layout takes the screen.
        mBinding.setState(new LoadingState(false, false, false, false));
        mBinding.refreshLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads only when marked stale and online; while offline, isChange stays true so a later
        // onResume tries again.
        if (isChange) {
            if (NetworkUtils2.isNetworkAvailable(this)) {
                isChange = false;
                isFistRequest = true;
                isNoMore = false;
                mBinding.setState(new LoadingState(true, false, true, false));
                // Clears old rows and re-enables load-more, which may have been turned off when
                // the previous load reached the end.
                mAdapter.clearData();
                page = 1;
                mBinding.refreshLayout.setNoMoreData(false);
                mBinding.refreshLayout.setEnableLoadMore(true);
                mAdapter.isShowEnd(false);
                getCollectList(page, 10);
            }
        }
        // Runs on every resume to report exposure for rows already on screen, since rows that stay
        // attached fire no attach event.
        ShowReporter.getInstance().showVisibleItem(mBinding.recyclerView.getRecyclerView(), "favorite");
    }

    /**
     * Only starts the request; results come back through the LiveData observed in initView.
     */
    private void getCollectList(int page, int pageSize) {
        mViewMode.getResult(page, pageSize);
    }

    private void onThrowableUI(Throwable e) {
        // Any error hides the list and shows the error state with a service-error toast, whatever
        // page was being loaded.
        mBinding.refreshLayout.setVisibility(View.GONE);
        mBinding.setState(new LoadingState(false, true, true, false));
        printError(e);
        ToastCompat2.makeText(this, R.string.mine_tab_error_tip_service).show();
    }

    /**
     * Handles each page from the view model: the first page replaces adapter data, later pages
     * append, and an empty page or a short page ends paging.
     */
    private void onListChange(BaseResult<PbFeedList.FeedsList> result) {
        // A result that is the same object as the view model's collectLast is skipped entirely,
        // and a null result always goes on to the empty state.
        if (result == null || mViewMode.collectLast != result) {
            mBinding.setState(new LoadingState(false, false, true, false));
            // A missing payload is treated like an empty collection: the list is hidden and the
            // empty state is shown.
            if (result == null || result.second == null) {
                mBinding.refreshLayout.setVisibility(View.GONE);
                mBinding.setState(new LoadingState(false, false, true, true));
                return;
            }

            final List<PbFeedList.Article> collectAllList = result.second.getArticlesList();
            String videoType;
            if (collectAllList == null) {
                return;
            }
            FeedInfo info;
            // Only the first page of a load decides whether the list or the empty state is
            // visible.
            if (isFistRequest) {
                isFistRequest = false;
                mBinding.refreshLayout.setVisibility(collectAllList.size() > 0 ?
                        View.VISIBLE : View.GONE);
                mBinding.setState(new LoadingState(false, false, true,
                        collectAllList.size() > 0 ? false : true));
            }
            if (collectAllList.size() > 0) {
                List<FeedInfo> collectListInfo = new ArrayList<>();
                // Each article is converted for the adapter, and one list-exposure stat is sent
                // per item with its index within this page, not its overall position.
                for (int i = 0; i < collectAllList.size(); i++) {
                    info = FeedInfo.convortArticleToInfo(collectAllList.get(i));
                    if (VideoTypeChecker.isSmallVideo(info.getChannelId())) {//小视频
                        videoType = "smallVideo";
                    } else {
                        //长视频
                        videoType = "shortVideo";
                    }
                    collectListInfo.add(info);
                    MineStatReporter.video2ShowInList(this,
                            "4004",
                            info.getTitle(),
                            info.getId(),
                            videoType,
                            info.getSource(), i,
                            info.getCategory(),
                            info.getShareUrl(),
                            info.getImageUrl()
                    );
                }
                // page is still 1 only for the first page of a load, so that page replaces the
                // adapter data and later pages are appended.
                if (page == 1) {
                    mAdapter.setData(collectListInfo);
                } else {
                    mAdapter.addData(collectListInfo);
                }
                // For example, after page 1 arrives, page becomes 2, and the next onLoadMore asks
                // for page 2.
                page++;
                isNoMore = false;
                onSelectChanged();
                mBinding.refreshLayout.finishLoadMore(true);
            } else {
                isNoMore = true;
                // An empty page after a delete emptied the adapter leaves edit mode and shows the
                // empty state.
                if (mAdapter.getData().size() <= 0) {
                    onEditMode(false);
                    mBinding.setState(new LoadingState(false, false, true, true));
                    mBinding.refreshLayout.setVisibility(View.GONE);
                }
                mBinding.refreshLayout.setNoMoreData(true);
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                mBinding.refreshLayout.setEnableLoadMore(false);
                mAdapter.isShowEnd(true);
            }
            // Fewer articles than the offset also means the last page; for example, an offset of
            // 10 with 7 articles stops load-more without another request.
            if (result.second.getArticlesCount() < result.second.getOffset()) {
                mBinding.refreshLayout.setNoMoreData(true);
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                mBinding.refreshLayout.setEnableLoadMore(false);
                mAdapter.isShowEnd(true);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtils2.isNetworkAvailable(this)) {
            getCollectList(page, 10);
        } else {
            // Closes the load-more footer after a 500 ms delay and keeps page unchanged, so the
            // next attempt asks for the same page.
            mBinding.refreshLayout.finishLoadMore(500);
            ToastCompat2.makeText(this, R.string.no_network_unified).show();
        }
    }

    private void printError(Throwable e) {
        CommonLog.e(TAG, e, "");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports milliseconds since initView along with the comma-joined ids of tapped items.
        MineStatReporter.collectListStateTime(this,
                String.valueOf(System.currentTimeMillis() - mCurrentTime),
                docIDStr);
    }

    @Override
    protected void onDestroy() {
        LiveDataBus.get().remove("favorite", this, null);
        // The view model is asked to save the latest result before teardown, and onListChange
        // skips a result that matches collectLast.
        mViewMode.saveCollectLast();
        super.onDestroy();
    }

    private String getDocIDStr(String id) {
        // A comma is added only between ids, so there is no leading separator.
        if (docIDSb.length() > 0) {
            docIDSb.append(",");
            docIDSb.append(id);
        } else {
            docIDSb.append(id);
        }
        return docIDSb.toString();
    }

    @Override
    public void onClick(View v) {
        if (R.id.edit_history == v.getId()) {
            // Passes 0 to put the adapter into edit mode and 1 to leave it.
            mAdapter.updateViewMode(0);
            onEditMode(true);
        } else if (R.id.cancel_history == v.getId()) {
            mAdapter.updateViewMode(1);
            onEditMode(false);
            onSelectChanged();
        } else if (R.id.selectall_history == v.getId()) {
            // Flips between selecting every row and clearing every selection, based on the
            // adapter's current state.
            if (mAdapter.isSelectAll()) {
                mAdapter.selectAll(false);
            } else {
                mAdapter.selectAll(true);
            }
            onSelectChanged();
        } else if (R.id.setting_return == v.getId()) {
            finish();
        } else if (R.id.collect_del == v.getId()) {
            // The confirm text says "delete all" when every row is selected and "delete selected"
            // otherwise.
            createDelCollectWordsDialog(mAdapter.isSelectAll() ?
                    R.string.mine_tab_delete_all : R.string.mine_tab_delete_selected_video);
        } else if (R.id.no_network_retry == v.getId()) {
            requestServiceData();
        }
    }

    /**
     * Toggles the header between browse and edit controls, and shows the delete text and the
     * loading view only in edit mode.
     */
    private void onEditMode(boolean isEditMod) {
        mBinding.header.editHistory.setVisibility(isEditMod ? View.GONE : View.VISIBLE);
        mBinding.header.cancelHistory.setVisibility(isEditMod ? View.VISIBLE : View.GONE);
        mBinding.header.selectallHistory.setVisibility(isEditMod ? View.VISIBLE : View.GONE);
        mBinding.header.settingSelectTitle.setVisibility(isEditMod ? View.VISIBLE : View.GONE);
        mBinding.header.headerReturn.setVisibility(isEditMod ? View.GONE : View.VISIBLE);
        mBinding.emptyText.setVisibility(isEditMod ? View.VISIBLE : View.GONE);
        mBinding.initialLoading.setVisibility(isEditMod ? View.VISIBLE : View.GONE);
    }

    private void onSelectChanged() {
        // Unless the adapter is null, the label reads "unselect all" when everything is selected,
        // and delete is enabled only when at least one row is selected.
        if (mAdapter != null) {
            if (mAdapter.isSelectAll()) {
                mBinding.header.selectallHistory.setText(R.string.mine_tab_history_unselectall);
            } else {
                mBinding.header.selectallHistory.setText(R.string.history_selectall);
            }
            mBinding.emptyText.setEnabled(mAdapter.isHaveSelectData());
        } else {
            mBinding.emptyText.setEnabled(false);
            mBinding.header.selectallHistory.setText(R.string.history_selectall);
        }
    }

    private void createDelCollectWordsDialog(int content) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setWindowGravity(Gravity.BOTTOM)
                .setDeleteDialogOption(2)
                .setNeutralButton(content, (dialog, which) -> {
                    delectCollect();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
        alertDialog.show();
        // The neutral button's color is changed after show(), once the dialog has been created.
        PrivacyViewHelper.reviseNeutralButtonColor(alertDialog);
    }

    /**
     * Sends the selected items' keys in one request, then removes them locally and broadcasts the
     * change when the server returns ret 0.
     */
    @SuppressLint("CheckResult")
    private void delectCollect() {
        List<FeedInfo> listInfo = mAdapter.getData();
        if (listInfo == null || listInfo.size() <= 0) {
            return;
        }
        final List<FeedInfo> delList = new ArrayList<>();
        StringBuilder builder = new StringBuilder("[");
        // Builds a JSON-style array of keys; for example, two selected items give
        // [["s1","id1"],["s2","id2"]].
        for (int i = 0; i < listInfo.size(); i++) {
            FeedInfo info = listInfo.get(i);
            if (info.isSelect()) {
                delList.add(info);
                builder.append(getKey(info.getId(), info.getSource()));
                builder.append(",");
            }
        }

        // Replaces the trailing comma with "]"; with nothing selected, the lone "[" becomes "]",
        // but the next check returns before any request.
        String idList = builder.replace(builder.length() - 1, builder.length(), "]").toString();
        if (delList.size() <= 0) {
            return;
        }
        // 批量做取消
        mViewMode.batchCancelCollectList(idList)
                .map(detailResp -> {
                    // Only ret 0 counts as success; any other result is logged and maps to false,
                    // so the UI is left untouched.
                    ResultInfo result = detailResp.first;
                    if (result != null && result.ret == 0) {
                        // 当前删除列表中的文章是否在收藏服务中, 如在 取消收藏
                        for (FeedInfo collectInfo : delList) {
                            // Adapter removals are posted to the main thread because this map step
                            // runs on the scheduler chosen by subscribeOn, not on the UI thread.
                            AppExecutors.mainThread().execute(new NamedRunnable("collect_change") {
                                @Override
                                protected void execute() {
                                    mAdapter.deleteInfo(collectInfo);
                                }
                            });
                            //同时在表中为false
                            FeedsVideoInterestInfo mInfo = FeedInfo.convertCollectMode(collectInfo);
                            mInfo.setFavorite(false);
                            // The local store marks the article as not saved, and the bus event
                            // with favorite false tells other screens about it.
                            mRelativeViewMode.updateCollectDB(false, mInfo.getArticleId());
                            // 使用liveDataBus通知docUi
                            LiveDataBus.get().with("collect")
                                    .postValue(new EventKeys.SelectableDoc(mInfo.isFavorite(), mInfo.getArticleId()));
                        }
                        return true;
                    } else {
                        CommonLog.e(TAG, "batchCancelCollect error ret = " + (result != null ? result.ret : null));
                    }
                    return false;
                })
                .subscribeOn(AppExecutors.NETWORK_IO())
                .observeOn(AppExecutors.MAIN_THREAD())
                .subscribe(isSuccess -> {
                    if (isSuccess) {
                        onSelectChanged();
                        // An empty adapter after a delete means either that everything is gone,
                        // when isNoMore is set, or that more pages remain on the server, so page 1
                        // is fetched again.
                        if (mAdapter.getData().size() == 0) {
                            if (isNoMore) {
                                onEditMode(false);
                                mBinding.setState(new LoadingState(false, false, true, true));
                                mBinding.refreshLayout.setVisibility(View.GONE);
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                                mBinding.refreshLayout.setNoMoreData(true);
                            } else {
                                page = 1;
                                getCollectList(page, 10);
                            }
                        }
                    }
                }, this::printError);
    }

    /**
     * Returns a two-element array string with the source first and the id second; for example,
     * source "s" and id "7" give ["s","7"], and neither value is escaped.
     */
    private String getKey(String docID, String business) {
        StringBuilder builder = new StringBuilder("[\"");
        builder.append(business);
        builder.append("\",");
        builder.append("\"");
        builder.append(docID);
        builder.append("\"");
        builder.append("]");
        return builder.toString();
    }
}

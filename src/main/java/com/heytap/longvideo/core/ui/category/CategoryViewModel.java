/*
 * Drives the category page in three steps: filter options, then the first page, then further
 * pages. loadCategoryData fetches the filter groups, and handleOptionsResult preselects an option
 * per group and builds optionNodes, optionLists and optionPositions. A tap on an option calls
 * research, which turns the checked options into a cmd_vod JSON string and starts search. search
 * pages through results 27 at a time, and appendSearchResult adds items while loadedSids drops
 * repeated sids. refreshData reloads the first page and replaces the list. Until searchJson
 * exists, both fall back to loadCategoryData, and both hold results for at least 800 ms.
 */
package com.heytap.longvideo.core.ui.category;

import android.app.Application;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.heytap.longvideo.common.base.BaseViewModel;
import com.heytap.longvideo.common.base.ChildItem;
import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.bus.event.SingleLiveEvent;
import com.heytap.longvideo.common.entity.CategorySearchEntity;
import com.heytap.longvideo.common.entity.ResultData;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.utils.NetworkUtils;
import com.heytap.longvideo.common.utils.CollectionUtils;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.RxSchedulerUtil;
import com.heytap.longvideo.common.utils.ToastUtils;
import com.heytap.longvideo.common.widget.loadstatus.NoNetworkCallback;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.source.VideoSourceProxy;
import com.heytap.longvideo.core.entity.CategoryOptionEntity;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryViewModel
    extends BaseViewModel<VideoSourceProxy> {
  /**
   * Count of results already requested. It grows by 27 for each page that returns results, and 0
   * means the next request is the first page.
   */
  private int offset = 0;
  /**
   * Sids already placed in items. It drops duplicates across pages and is cleared by research,
   * onFirstPageStart and handleSearchResult.
   */
  private HashSet<String> loadedSids = new HashSet<>();
  /**
   * Maps a group code to the option name to preselect; a group without an entry defaults to the
   * option named "all".
   */
  private ArrayMap<String, String> defOptionMap = new ArrayMap<>();
  private String contentType;
  /**
   * Set once a page yields fewer than 27 new items; after that loadMore does nothing.
   */
  private boolean completed = false;
  public String pageId;
  public ObservableField<Integer> viewLineVisibility = new ObservableField<>(View.GONE);
  public ObservableList<BaseViewModel2> items = new ObservableArrayList<>();
  /**
   * One list of option item view models per group, in the same order as optionNodes.
   */
  public List<ObservableList<ChildItem>> optionLists = new ArrayList<>();
  /**
   * Holds the index of the preselected option; it gets entries only for groups that have options.
   */
  public List<ObservableField<Integer>> optionPositions= new ArrayList<>();
  public List<CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX> optionNodes = new ArrayList<>();
  public CategoryEvents events = new CategoryEvents();
  public BindingCommand<Object> loadMoreCommand = new BindingCommand<>(this::loadMore);
  public MutableLiveData<Integer> optionCount = new MutableLiveData<>();
  public ObservableField<Integer> scrollToPosition = new ObservableField<>(0);
  /**
   * onRefreshError compares this against the current time to decide whether to delay its error
   * message.
   */
  public Long requestStartTime = 0L;
  public ItemBinding<BaseViewModel2> itemBinding = ItemBinding.of(CategoryViewModel::bindCategoryItem);
  public ItemBinding<ChildItem> optionItemBinding = ItemBinding.of(CategoryViewModel::bindOptionItem);
  /**
   * Stays null until research builds the filter JSON; search and refreshData check it first.
   */
  private String searchJson;

  public CategoryViewModel(@NonNull Application application,
      VideoSourceProxy videoSourceProxy) {
    super(application, videoSourceProxy);
  }

  private void loadMore() {
    // Stops paging once a short page has been seen.
    if (completed) {
      return;
    }
    search();
  }

  private void resetLoadMore(Object disposable) throws Exception {
    // Runs on subscribe. It hides the divider only for a first-page request.
    if (offset == 0) {
      viewLineVisibility.set(View.GONE);
    }
  }

  private void onSearchError(Object throwable) throws Exception {
    // Ends the refresh indicator and republishes completed so the view's load-more state matches.
    events.finishRefreshEvent.call();
    events.noMoreDataEvent.setValue(completed);
    if (throwable instanceof Throwable) {
      ((Throwable) throwable).printStackTrace();
    }
    // Shows a full-page error only when no page has loaded yet (offset 0).
    showLoadError((offset == 0));
  }

  private static void bindCategoryItem(ItemBinding binding, int position,
      BaseViewModel2 viewModel) {
    // The NO_MORE_DATA footer added after the last page gets its own layout; every other entry is
    // a category cell.
    if (ListItemType.NO_MORE_DATA.equals(viewModel.getItemType())) {
      binding.set(BindingVariables.viewModel, R.layout.commonx_layout_no_more_data);
    } else {
      binding.set(BindingVariables.viewModel, R.layout.app_category_item);
    }
  }

  public String getContentType() {
    return contentType;
  }

  public boolean isCompleted() {
    return completed;
  }

  /**
   * Holds a response until at least 800 ms have passed since startTime. For example, a reply after
   * 300 ms sleeps 500 ms. It runs on the io scheduler, so the sleep does not block the main
   * thread.
   */
  private static Object enforceMinDelay(long startTime, Object json) throws Exception {
    long loadTime = System.currentTimeMillis() - startTime;
    long MIN_LOADING_DELAY = 800L;
    if (loadTime < MIN_LOADING_DELAY) {
      Thread.sleep(MIN_LOADING_DELAY - loadTime);
    }
    return json;
  }

  private void finishRequest() throws Exception {
    events.finishRefreshEvent.call();
    events.noMoreDataEvent.setValue(completed);
  }

  private void onFirstPageStart(Object disposable) throws Exception {
    // Only a first-page request clears items and loadedSids and shows the loading state; later
    // pages keep what is shown.
    if (offset == 0) {
      showLoading();
      items.clear();
      loadedSids.clear();
      viewLineVisibility.set(View.GONE);
    }
  }

  /**
   * Loads the filter groups for a content type. reportAction goes to errorCodeTransformer, and
   * handleOptionsResult also runs it after the options are built.
   */
  public void loadCategoryData(String type) {
    this.contentType = type;
    Action reportAction = () -> reportLoadPage(type);
    addDisposable(model.multiSearchNodeList(contentType)
        .compose(RxSchedulerUtil.schedulersTransformer())
        .compose(RxSchedulerUtil.msgTransformer())
        .compose(RxSchedulerUtil.errorCodeTransformer(reportAction))
        .doOnSubscribe(this)
        .doOnSubscribe(this::onRequestSubscribe)
        .subscribe(result -> handleOptionsResult(reportAction, result),
          this::onLoadError, CategoryViewModel::emptyAction));
  }

  private static void emptyAction() throws Exception {
  }

  private void onLoadError(Object throwable) throws Exception {
    if (throwable instanceof Throwable) {
      ((Throwable) throwable).printStackTrace();
    }
    showLoadError(false);
  }

  /**
   * Reports a page load with refresh flag "0", in contrast to "1" in reportRefreshEvent.
   */
  private void reportLoadPage(String contentType) throws Exception {
    DataReportUtils.getInstance(getApplication())
        .reportPageRefresh(
            String.format("100003#%s", contentType+""), "0");
  }

  private void reportRefreshEvent() throws Exception {
    DataReportUtils.getInstance(getApplication())
        .reportPageRefresh(
            String.format("100003#%s", contentType+""), "1");
  }

  public void notifyOptionScrollPosition() {
    // Fires each field even when its value is unchanged, so bound option rows can scroll again to
    // their selected index.
    for (ObservableField<Integer> position : optionPositions) {
      position.notifyChange();
    }
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Clears every option item in every group once this view model is cleared.
    for (ObservableList<ChildItem> optionList : this.optionLists) {
      Iterator iterator = optionList.iterator();

      while(iterator.hasNext()) {
        ChildItem itemVM = (ChildItem)iterator.next();
        itemVM.clear();
      }
    }

  }

  private void onRefreshFinished() throws Exception {
    events.finishRefreshEvent.call();
    events.noMoreDataEvent.setValue(completed);
  }

  public void refreshData() {
    // Without filter JSON there is nothing to refresh, so the filter options are loaded first.
    if (searchJson == null) {
      loadCategoryData(contentType);
      return;
    }
    Action reportAction = () -> reportRefreshEvent();
    long startTime = System.currentTimeMillis();
    // Kept so onRefreshError can restore paging if the refresh fails.
    int originalOffset = this.offset;
    // The refresh always requests the first 27 results; handleSearchResult then adds 27 back on
    // success.
    offset = 0;
    addDisposable(model.searchCategory(offset, 27, searchJson)
        .compose(RxSchedulerUtil.schedulersTransformer())
        .compose(RxSchedulerUtil.errorCodeTransformer(reportAction))
        .doOnSubscribe(this)
        .doOnSubscribe(this::resetLoadMore)
        .observeOn(Schedulers.io())
        .map(json -> enforceMinDelayForRefresh(startTime, json))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> handleSearchResult(reportAction, (CategorySearchEntity) result),
            throwable -> onRefreshError(originalOffset, throwable),
            this::onRefreshFinished));
  }

  // 延长时间
  private static Object enforceMinDelayForRefresh(long startTime, Object json) throws Exception {
    // Same 800 ms minimum as enforceMinDelay, applied to the refresh path.
    long loadTime = System.currentTimeMillis() - startTime;
    long MIN_LOADING_DELAY = 800L;
    if (loadTime < MIN_LOADING_DELAY) {
      Thread.sleep(MIN_LOADING_DELAY - loadTime);
    }
    return json;
  }

  private void onRefreshError(int originalOffset, Object throwable) throws Exception {
    // Restores the offset from before the refresh, so a later loadMore continues from the pages
    // already shown.
    offset = originalOffset;
    if (throwable instanceof Throwable) {
      ((Throwable) throwable).printStackTrace();
    }
    // When more than 1000 ms have passed since requestStartTime, the timeout message is shown at
    // once. Otherwise it is posted on the current thread's looper 700 ms later.
    if (System.currentTimeMillis() - requestStartTime > 1000) {
      events.finishRefreshEvent.call();
      events.noMoreDataEvent.setValue(completed);
      showLoadError(getApplication().getString(R.string.pull_refrsh_tip_timeout), true);
    } else {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          events.finishRefreshEvent.call();
          events.noMoreDataEvent.setValue(completed);
          showLoadError(getApplication().getString(R.string.pull_refrsh_tip_timeout), true);
        }
      }, 700);
    }
  }

  public void research() {
    // Builds {"cmd_vod":{"contentType":…, groupCode:optionCode,…}} from the first checked option
    // of each group. A group whose checked option has code "all" adds no key.
    JSONObject jsonObject = new JSONObject();
    try {
      JSONObject cmdVodObject = new JSONObject();
      cmdVodObject.put("contentType", contentType);
      for (CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX group : optionNodes) {
        for (CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean option : group
            .getChildren()) {
          if (option.isChecked()) {
            if (!"all".equals(option.getCode())) {
              cmdVodObject.put(group.getCode(), option.getCode());
            }
            // Stops at the first checked option, so each group contributes at most one key.
            break;
          }
        }
      }
      jsonObject.put("cmd_vod", cmdVodObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Disposes any requests still running, so a page for the old filter cannot append after the
    // filter changes.
    clearDisposables();
    completed = false;
    searchJson = jsonObject.toString();
    offset = 0;
    // Resets paging and dedupe for the new filter before search runs with offset 0.
    loadedSids.clear();
    events.noMoreDataEvent.setValue(completed);
    LogUtils.i("CategoryViewModel", "search: " + searchJson);
    search();
  }

  public void search() {
    if (searchJson == null) {
      loadCategoryData(contentType);
      return;
    }
    // offset moves in steps of 27, so this holds for every page after the first.
    if (offset > 1) {
      DataReportUtils.getInstance(getApplication())
          .reportLoadMoreData(String.format("100003#%s", contentType+""));
    }
    long startTime = System.currentTimeMillis();
    // The first request also clears the list in onFirstPageStart. Results then pass through the
    // 800 ms delay and reach appendSearchResult on the main thread.
    addDisposable(model.searchCategory(offset, 27, searchJson)
        .compose(RxSchedulerUtil.schedulersTransformer())
        .doOnSubscribe(this)
        .doOnSubscribe(this::onFirstPageStart)
        .observeOn(Schedulers.io())
        .map(json -> enforceMinDelay(startTime, json))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> appendSearchResult((CategorySearchEntity) result),
            this::onSearchError, this::finishRequest));
  }

  private void onRequestSubscribe(Object disposable) throws Exception {
    showLoading();
  }

  private void handleOptionsResult(Action reportAction, ResultData result) throws Exception {
    // Builds options only when the status is 200 and at least one group is present; otherwise the
    // server message is shown as an error.
    if (result.getStatus() == 200 && result.getData() != null
      && ((CategoryOptionEntity)result.getData()).getMutisearchNodeDetail() != null
      && !CollectionUtils.isEmpty(((CategoryOptionEntity)result.getData()).getMutisearchNodeDetail().getChildren())) {
      // The first pass marks the default option in each group; the second pass builds the item
      // view models.
      this.optionPositions.clear();
      List<CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX> groups = ((CategoryOptionEntity)result.getData()).getMutisearchNodeDetail().getChildren();

      for (CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX group : groups) {
        boolean change = false;
        // Flags the group whose code is "sort".
        if ("sort".equals(group.getCode())) {
          group.setSort(true);
        }

        String defOption = this.defOptionMap.get(group.getCode());
        if (defOption == null) {
          defOption = "all";
        }

        if (!CollectionUtils.isEmpty(group.getChildren())) {
          List<CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean> groupOptions = group.getChildren();
          int optionSize = groupOptions.size();

          for (int optionIndex = 0; optionIndex < optionSize; optionIndex++) {
            CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean optionBean = groupOptions.get(optionIndex);
            // Defaults are matched by option name, while research later sends the option's code.
            if (defOption.equals(optionBean.getName())) {
              optionBean.setChecked(true);
              optionBean.setAll(true);
              change = true;
              this.optionPositions.add(new ObservableField(optionIndex));
              break;
            }
          }

          // With no name match, the group's first option is checked, so each group with options
          // has exactly one checked option.
          if (!change) {
            group.getChildren().get(0).setChecked(true);
            this.optionPositions.add(new ObservableField(0));
          }
        }
      }

      this.optionLists.clear();
      this.optionNodes.clear();
      int groupIndex = 0;

      // Covers every group, including one with no options, which gets an empty list; this keeps
      // optionLists indices aligned with groups and optionNodes.
      for(int groupSize = groups.size(); groupIndex < groupSize; ++groupIndex) {
        CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX group = groups.get(groupIndex);
        this.optionNodes.add(groupIndex, group);
        ObservableList<ChildItem> optionItemViewModels = new ObservableArrayList();
        List<CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean> options = group.getChildren();
        int childIndex = 0;

        for(int childSize = options == null ? 0 : options.size(); childIndex < childSize; ++childIndex) {
          CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean option = options.get(childIndex);
          CategoryOptionItemViewModel optionItemViewModel = new CategoryOptionItemViewModel(
            this,
            groupIndex, childIndex,
            option);
          optionItemViewModels.add(optionItemViewModel);
        }

        this.optionLists.add(groupIndex, optionItemViewModels);
      }

      // Publishes the group count and then runs the page-load report.
      this.optionCount.setValue(groups.size());
      reportAction.run();
    } else {
      this.showLoadError(result.getMsg(), false);
    }

  }

  private static void bindOptionItem(ItemBinding binding, int position,
      ChildItem itemViewModel) {
    binding.set(BindingVariables.viewModel, R.layout.app_category_option_child);
  }

  public void setDefOptionMap(ArrayMap<String, String> defOptionMap) {
    // Replaces the previous defaults. It must be called before the options load for the defaults
    // to take effect.
    this.defOptionMap.clear();
    this.defOptionMap.putAll(defOptionMap);
  }

  /**
   * Handles a refresh reply: items are replaced rather than appended, and cell positions restart
   * at 0.
   */
  private void handleSearchResult(Action reportAction, CategorySearchEntity result) throws Exception {
    int code = result.getCode();
    if (code == 0) {
      // Clears dedupe history, because the refreshed first page replaces everything shown.
      loadedSids.clear();
      if (!CollectionUtils.isEmpty(result.getResults())) {
        // Advances by the full page size whatever number of unique items arrives.
        offset += 27;
        final List<CategoryItemViewModel> firstPageItems = new ArrayList<>();
        int currentSize = 0;
        for (CategorySearchEntity.ResultsBean resultsBean : result.getResults()) {
          if (resultsBean != null && resultsBean.getAlbum() != null) {
            for (CategorySearchEntity.ResultsBean.AlbumBean albumBean : resultsBean.getAlbum()) {
              if (albumBean != null && albumBean.getData() != null) {
                List<CategorySearchEntity.ResultsBean.AlbumBean.DataBean> dataBeans = albumBean.getData();
                int dataSize = dataBeans.size();
                for (int i = 0; i < dataSize; i++) {
                  CategorySearchEntity.ResultsBean.AlbumBean.DataBean dataBean = dataBeans.get(i);
                  if (dataBean != null && dataBean.getSid() != null && loadedSids.add(dataBean.getSid())) {
                    firstPageItems.add(new CategoryItemViewModel(this, dataBean, currentSize + firstPageItems.size()));
                  }
                }
              }
            }
          }
        }
        // Counts unique items, not raw results. For example, 27 results with 2 repeated sids give
        // 25 items and mark the list complete.
        completed = firstPageItems.size() < 27;

        items.clear();
        items.addAll(firstPageItems);
        // Ends the load-more indicator, since the list content has just been replaced.
        events.finishLoadMoreEvent.call();
        if (items.isEmpty()) {
          showLoadEmpty();
        } else {
          showLoadSuccess();
          reportAction.run();
          // The footer goes last, after the real items, so it is not counted in the positions
          // above.
          if (completed) {
            BaseViewModel2 itemViewModel = new BaseViewModel2(this);
            itemViewModel.multiItemType(ListItemType.NO_MORE_DATA);
            items.add(itemViewModel);
          }
        }
      } else if (offset == 0) {
        showLoadEmpty();
      }
    } else {
      // A non-zero code shows the server message in refresh-error form.
      showLoadError(result.getMsg(), true);
    }
  }

  /**
   * Handles a paging reply: new unique items are appended, and positions continue from the current
   * list size.
   */
  private void appendSearchResult(CategorySearchEntity result) throws Exception {
    int code = result.getCode();
    if (code == 0) {
      if (!CollectionUtils.isEmpty(result.getResults())) {
        offset += 27;
        final List<CategoryItemViewModel> firstPageItems = new ArrayList<>();
        // The starting position is the current list size, so each cell's index continues from the
        // cells already shown.
        int currentSize = items.size();
        for (CategorySearchEntity.ResultsBean resultsBean : result.getResults()) {
          if (resultsBean != null && resultsBean.getAlbum() != null) {
            for (CategorySearchEntity.ResultsBean.AlbumBean albumBean : resultsBean.getAlbum()) {
              if (albumBean != null && albumBean.getData() != null) {
                List<CategorySearchEntity.ResultsBean.AlbumBean.DataBean> dataBeans = albumBean.getData();
                int dataSize = dataBeans.size();
                for (int i = 0; i < dataSize; i++) {
                  CategorySearchEntity.ResultsBean.AlbumBean.DataBean dataBean = dataBeans.get(i);
                  if (dataBean != null && dataBean.getSid() != null && loadedSids.add(dataBean.getSid())) {
                    firstPageItems.add(new CategoryItemViewModel(this, dataBean, currentSize + firstPageItems.size()));
                  }
                }
              }
            }
          }
        }
        completed = firstPageItems.size() < 27;

        items.addAll(firstPageItems);
        if (items.isEmpty()) {
          showLoadEmpty();
        } else {
          showLoadSuccess();
          if (completed) {
            BaseViewModel2 itemViewModel = new BaseViewModel2(this);
            itemViewModel.multiItemType(ListItemType.NO_MORE_DATA);
            items.add(itemViewModel);
          }
        }
      } else if (offset == 0) {
        showLoadEmpty();
      }
    } else {
      // A non-zero code shows a full-page error only on the first page; otherwise a toast is
      // shown.
      showLoadError(offset == 0);
    }
  }

  @Override
  public void showLoadError(String message, boolean isRefresh) {
    // With items on screen, errors appear as a refresh message or a toast. With an empty list,
    // they become a load-state page, and the no-network page replaces the message when offline.
    if (items.size() > 0) {
      if (isRefresh) {
        if (NetworkUtils.isConnected()) {
          getUC().getRefreshErrorMsg().setValue(message);
        } else {
          getUC().getRefreshErrorMsg()
              .setValue(getApplication().getString(R.string.pull_refresh_tip_nonetwork));
        }
      } else {
        if (NetworkUtils.isConnected()) {
          ToastUtils.showShort(message);
        } else {
          ToastUtils.showShort(R.string.pull_refresh_tip_nonetwork);
        }
      }
    } else {
      if (NetworkUtils.isConnected()) {
        if (isRefresh) {
          getUC().getRefreshErrorMsg().setValue(message);
        } else {
          getUC().getLoadSirErrorEvent().setValue(message);
        }
      } else {
        getUC().getLoadSirEvent().setValue(NoNetworkCallback.class);
      }
    }
  }

  /**
   * One-shot events the view observes to stop the refresh and load-more indicators and to mark
   * when no more data remains.
   */
  public static class CategoryEvents {
    SingleLiveEvent<Boolean> finishRefreshEvent = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> noMoreDataEvent = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> finishLoadMoreEvent = new SingleLiveEvent<>();
  }
}

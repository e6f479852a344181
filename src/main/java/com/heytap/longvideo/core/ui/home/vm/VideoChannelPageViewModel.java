/*
 * Turns a channel page's PageDetailEntity into the flat observable items list that the
 * RecyclerView binds through itemBinding. notifyCommonPageDataChange walks the page elements: a
 * watching-history element becomes one HistoryModuleViewModel, and each other element goes through
 * showPageElementV2. That method adds a title row, lets the element add its content rows, pads 2-
 * and 3-column runs with spacer rows, and converts each entry into a row view model in addToPage.
 * When selectedTabIndex is 1 the list and module numbering start over; any other value appends to
 * what is already shown. refreshPageDetail and refreshHistoryElement are the entry points that
 * feed new data in.
 */
package com.heytap.longvideo.core.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.entity.SignGroupEntity;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.entity.AarDetailItemEntity;
import com.heytap.longvideo.core.entity.PageDetailEntity;
import com.heytap.longvideo.core.entity.PageElementEntity;
import com.heytap.longvideo.core.entity.PageGroupEntity;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;
import com.heytap.longvideo.core.source.VideoMainSourceProxy;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class VideoChannelPageViewModel extends VideoMainViewModel {
    public ObservableField<Boolean> isLoading2 = new ObservableField<>(false);
    /**
     * Kept so the history row can be refreshed or removed in place without rebuilding the list.
     */
    private HistoryModuleViewModel watchingHistoryViewModel;
    public BindingCommand<RefreshLayout> refreshCommand;
    /**
     * The 1-based module number handed to the next element, counting across appended pages;
     * elements without content do not use one.
     */
    private int nextModulePosition = 1;


    /**
     * Pull-to-refresh never passes index 1 to loadPageDetail; from 1 it moves to 2, and any other
     * index is passed as it is.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (1 == selectedTabIndex) {
            selectedTabIndex++;
        }
        loadPageDetail(selectedTabIndex, false);
    }

    public ObservableList<BaseViewModel2> items = new ObservableArrayList<>();
    /**
     * Picks the layout from each row's item type; the three spacer types share one empty layout,
     * and their row width comes from the type alone.
     */
    public ItemBinding<BaseViewModel2> itemBinding = ItemBinding.of(new OnItemBind<BaseViewModel2>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, BaseViewModel2 item) {
            switch ((ListItemType) item.getItemType()) {
                case EMPTY:
                case EMPTY_W6:
                case EMPTY_W15:
                    itemBinding.set(BindingVariables.viewModel, R.layout.commonx_list_item_empty);
                    break;
                case EMPTY_TITLE:
                    itemBinding.set(BindingVariables.viewModel, R.layout.commonx_list_item_empty_title);
                    break;
                case TITLE_TEXT:
                    //模块标题
                    itemBinding.set(BindingVariables.viewModel, R.layout.aar_list_item_title_text);
                    break;
                case RV_TYPE_TOP_BANNER:
                    //横版轮播图
                    itemBinding.set(BindingVariables.viewModel, R.layout.aar_item_container_top_banner);
                    break;
                case RV_TYPE_VERTICAL_3N:
                    itemBinding.set(BindingVariables.viewModel, R.layout.aar_item_card_vertical_3n);

                    break;
                case RV_TYPE_HORIZONTAL_2N:
                    itemBinding.set(BindingVariables.viewModel, R.layout.aar_item_card_horizontal_2n);

                    break;
                case RV_TYPE_SINGLE_BIG_PIC:
                    itemBinding.set(BindingVariables.viewModel, R.layout.aar_item_card_horizontal_1n);

                    break;
                case NO_MORE_DATA:
                    itemBinding.set(BindingVariables.viewModel, R.layout.commonx_layout_no_more_data);
                    break;
                case RV_TYPE_CHANNEL_ENTRANCE:
                    //频道入口
                    itemBinding.set(BindingVariables.viewModel, R.layout.aar_list_item_channel_enter);
                    break;
                case RV_TYPE_WATCHING_HISTORY:
                    //继续观看
                    itemBinding.set(BindingVariables.viewModel, R.layout.aar_list_item_continue_watching);
                    break;
                case RV_TYPE_VIDEO_PLAY_WINDOW:
                    itemBinding.set(BindingVariables.viewModel, R.layout.aar_list_item_video_window);
                    break;
            }

        }
    });

    public String title;

    public VideoChannelPageViewModel(@NonNull Application application, VideoMainSourceProxy sourceProxy) {
        super(application, sourceProxy);
        refreshCommand = new BindingCommand<>(this::onRefresh);
    }

    /**
     * Only stores the title and the selected page; nothing is loaded here.
     */
    public void setPageEntity(PageGroupEntity.PageEntity pageEntity) {
        title = pageEntity.title;
        selectedPage = pageEntity;
    }

    /*三个一排，两个一排用 */
    private int processMargin(List<AarDetailItemEntity> items, ListItemType type, Integer start, Integer first, Integer last) {
        Integer size;
        first = first - start;
        Integer currentSize = last + 1;
        last = last - start;
        // 2-column rows: an even offset gets a 15 spacer before it, and an odd offset gets 6
        // before and 15 after, giving 15|a|6|b|15 across a pair.
        if (type == ListItemType.RV_TYPE_HORIZONTAL_2N) {
            List<AarDetailItemEntity> resultItems = new LinkedList<>();
            for (int i = 0; i < start; i++) {
                resultItems.add(items.get(i));
            }
            for (int i = first; i <= last; i++) {
                AarDetailItemEntity item = items.get(start + i);
                // Example: four items at indices 3 to 6 become W15,a,W6,b,W15,W15,c,W6,d,W15,
                // which is ten entries for four items.
                if (i % 2 == 0) {
                    resultItems.add(new AarDetailItemEntity(ListItemType.EMPTY_W15));
                    resultItems.add(item);
                } else {
                    resultItems.add(new AarDetailItemEntity(ListItemType.EMPTY_W6));
                    resultItems.add(item);
                    resultItems.add(new AarDetailItemEntity(ListItemType.EMPTY_W15));

                }
            }

            // size keeps the old end of the run for copying the tail; currentSize becomes the new
            // end, e.g. 3 + 10 = 13 in the example, which is the new index of old item 7.
            size = currentSize;
            currentSize = resultItems.size();

            for (int i = size; i < items.size(); i++) {
                resultItems.add(items.get(i));
            }
            // The parameter is the caller's entity list, which shadows the items field, so the
            // padding is written back into that list.
            items.clear();
            items.addAll(resultItems);
        } else if (type == ListItemType.RV_TYPE_VERTICAL_3N) {
            List<AarDetailItemEntity> resultItems = new LinkedList<>();
            for (int i = 0; i < start; i++) {
                resultItems.add(items.get(i));
            }
            for (int i = first; i <= last; i++) {
                AarDetailItemEntity item = items.get(start + i);
                // 3-column rows: offsets 0, 1, 2 give 15|a|6|b|6|c|15; a row that is cut short
                // ends without its closing 15 spacer.
                int type1 = i % 3;
                switch (type1) {
                    case 0:
                        resultItems.add(new AarDetailItemEntity(ListItemType.EMPTY_W15));
                        resultItems.add(item);
                        break;
                    case 1:
                        resultItems.add(new AarDetailItemEntity(ListItemType.EMPTY_W6));
                        resultItems.add(item);
                        resultItems.add(new AarDetailItemEntity(ListItemType.EMPTY_W6));
                        break;
                    case 2:
                        resultItems.add(item);
                        resultItems.add(new AarDetailItemEntity(ListItemType.EMPTY_W15));
                        break;
                }
            }

            size = currentSize;
            currentSize = resultItems.size();

            for (int i = size; i < items.size(); i++) {
                resultItems.add(items.get(i));
            }
            items.clear();
            items.addAll(resultItems);
        }
        // For any other type the list is untouched and the value returned is last + 1.
        return currentSize;
    }

    /**
     * Finds each unbroken run of the given type and pads it through processMargin. It resumes
     * scanning from the returned index, which points at the row that ended the run, so the loop
     * step moves past that row.
     */
    private void processMarginByType(List<AarDetailItemEntity> items, ListItemType type) {
        Integer start = null;
        Integer first = null;
        Integer last = null;
        for (int i = 0; i < items.size(); i++) {
            AarDetailItemEntity detailItemEntity = items.get(i);
            if (detailItemEntity.itemType == type) {
                // A new run opens at i, and last stays null until a second matching row appears.
                if (null == start) {
                    start = i;
                    first = i;
                    continue;
                }
                last = i;
                // A run that reaches the list end has no closing row, so it is padded here.
                if (i == items.size() - 1) {
                    i = processMargin(items, type, first, start, last);
                    start = null;
                    first = null;
                    last = null;
                }
            } else {
                if (null != start) {
                    // A run of a single row closes with last equal to its start.
                    if (null == last) {
                        last = start;
                    }
                    i = processMargin(items, type, first, start, last);
                    start = null;
                    first = null;
                    last = null;
                }
            }


        }
        // A run of one item that starts at the last index is still open here.
        if (null != start) {
            processMargin(items, type, first, start, start);
        }
    }

    /**
     * Works on a fresh list for one element, so the padding passes below never touch rows of other
     * elements.
     */
    private void showPageElementV2(PageElementEntity pageElementEntity, List<AarDetailItemEntity> items) {
        //第一行是标题
        final int positionCopy = pageElementEntity.modulePosition;

        boolean isCanShowTitle = false;
        // Only 3- or 2-column elements and history elements can get a real title row; every other
        // element gets an EMPTY_TITLE placeholder.
        if ((pageElementEntity.getColumns() == 3 ||
                pageElementEntity.getColumns() == 2 ||
                pageElementEntity.checkIsHistory())
        ) {
            isCanShowTitle = true;
        }

        boolean haveElementTitle = false;
        AarDetailItemEntity titleEntity;
        // Uses the first content marked as a title across the groups and stops there; null groups
        // or contents are skipped.
        if (1 == pageElementEntity.showTitle && isCanShowTitle) {
            titleEntity = new AarDetailItemEntity(ListItemType.TITLE_TEXT);
            titleEntity.title = pageElementEntity.title;
            if (null != pageElementEntity.signGroups) {
                for (SignGroupEntity group : pageElementEntity.signGroups) {
                    if (null == group) {
                        continue;
                    }
                    /*设置标题mEntity */
                    if (null == group.contents) {
                        continue;
                    }
                    for (SignContentEntity mixEntity : group.contents) {
                        if (null == mixEntity) {
                            continue;
                        }
                        if (mixEntity.checkIsTitleContent()) {
                            titleEntity.content = mixEntity;
                            pageElementEntity.haveElementTitle = true;
                            haveElementTitle = true;
                            break;
                        }
                    }
                    if (haveElementTitle) {
                        break;
                    }
                }
            }
        } else {
            titleEntity = new AarDetailItemEntity(ListItemType.EMPTY_TITLE);
        }
        // Added before addItemTypeV2 runs so the title or placeholder comes before the element's
        // own rows.
        items.add(titleEntity);

        int currentModulePosition = positionCopy;
        String moduleType = pageElementEntity.addItemTypeV2(items, currentModulePosition, pageElementEntity.checkIsHistory(), pageElementEntity.checkIsVideoWindow(), 1 == pageElementEntity.showTitle);

        titleEntity.pagePosition = positionCopy;
        if (haveElementTitle) {
            titleEntity.pagePosition = positionCopy;
            titleEntity.position = 1;
            titleEntity.moduleId = pageElementEntity.code;
            titleEntity.moduleType = moduleType;
        }

        // The two passes run one after the other, each rescanning the whole list, because the
        // first pass shifts the indices the second one sees.
        processMarginByType(items, ListItemType.RV_TYPE_HORIZONTAL_2N);
        processMarginByType(items, ListItemType.RV_TYPE_VERTICAL_3N);

        addToPage(items);
    }

    /**
     * Appends one row view model per entity to the observable items field; the item type set here
     * is what itemBinding switches on.
     */
    private void addToPage(List<AarDetailItemEntity> itemEntities) {
        BaseViewModel2 item;
        for (AarDetailItemEntity entity : itemEntities) {
            if (ListItemType.RV_TYPE_CHANNEL_ENTRANCE == entity.itemType) {
                // Gets its index as the current list size, which is the position it is about to
                // take.
                item = new ChannelEntranceItemViewModel(VideoChannelPageViewModel.this, entity, items.size());
            } else if (ListItemType.RV_TYPE_TOP_BANNER == entity.itemType) {
                item = new BannerContainerViewModel(VideoChannelPageViewModel.this, entity.contentsBeans);
            } else if (ListItemType.RV_TYPE_WATCHING_HISTORY == entity.itemType) {
                // History entries are skipped here because notifyCommonPageDataChange builds the
                // history row itself.
                continue;
            } else if (ListItemType.EMPTY_W6 == entity.itemType || ListItemType.EMPTY_W15 == entity.itemType) {
                // Spacer rows need no data beyond their item type.
                item = new BaseViewModel2(VideoChannelPageViewModel.this);
            } else {
                if (ListItemType.RV_TYPE_VIDEO_PLAY_WINDOW == entity.itemType) {
                    item = new ToggleItemViewModel(VideoChannelPageViewModel.this, entity);
                } else {
                    item = new DetailItemViewModel(VideoChannelPageViewModel.this, entity);
                }
            }
            item.multiItemType(entity.itemType);
            item.setPageId(this.pageId);
            items.add(item);

        }
    }

    /*
     * 从 PageElementEntity中解析出数据
     * */
    public void notifyCommonPageDataChange() {
        // Without page detail nothing changes. With elements missing, the method returns before
        // pageDetailEvent is posted and before any footer is added.
        if (null == pageDetail) {
            return;
        }
        // Index 1 means a fresh first page, so the list, module numbering and history row all
        // start over.
        if (1 == selectedTabIndex) {
            nextModulePosition = 1;
            items.clear();
            watchingHistoryViewModel = null;
        }
        List<PageElementEntity> elements = pageDetail.elements;
        if (elements == null) {
            //数据异常
            LogUtils.i("VideoChannel", "无模板数据展示");
            return;
        }

        for (int i = 0; i < elements.size(); i++) {
            PageElementEntity pageElementEntity = elements.get(i);
            List<AarDetailItemEntity> itemEntities = new ArrayList<>();

            // A history element with a non-empty watching list becomes one row, with the list
            // wrapped in a single synthetic group. It skips showPageElementV2 and the last-element
            // flag, but it still takes a module number.
            if (pageElementEntity.checkIsHistory() && null != pageDetail.watchingHistoryList && pageDetail.watchingHistoryList.size() > 0) {
                //使用当前的 watchingHistoryList
                final List<SignGroupEntity> signGroups = new ArrayList<>();
                final SignGroupEntity newGroup = new SignGroupEntity();
                newGroup.contents = pageDetail.watchingHistoryList;
                signGroups.add(newGroup);

                //1、模拟展示数据
                pageElementEntity.signGroups = signGroups;

                pageElementEntity.modulePosition = nextModulePosition;

                AarDetailItemEntity titleEntity = new AarDetailItemEntity(ListItemType.RV_TYPE_WATCHING_HISTORY);
                titleEntity.title = pageElementEntity.title;
                titleEntity.pagePosition = nextModulePosition;
                titleEntity.moduleId = pageElementEntity.code;
                titleEntity.contentsBeans = pageDetail.watchingHistoryList;
                watchingHistoryViewModel = new HistoryModuleViewModel(VideoChannelPageViewModel.this, titleEntity, items.size());
                watchingHistoryViewModel.multiItemType(ListItemType.RV_TYPE_WATCHING_HISTORY);
                items.add(watchingHistoryViewModel);
                watchingHistoryViewModel.setPageId(this.pageId);
                nextModulePosition++;
                continue;
            }
            // Elements with no groups add no rows and do not advance nextModulePosition.
            if (null == pageElementEntity.signGroups || pageElementEntity.signGroups.size() == 0) {
                continue;
            }

            // The flag is set only by index, so if the final element is skipped, no element is
            // marked as last.
            if (i == (elements.size() - 1)) {
                pageElementEntity.isLastElement = true;
            }
            pageElementEntity.modulePosition = nextModulePosition;
            nextModulePosition++;

            showPageElementV2(pageElementEntity, itemEntities);

        }
        // Posted after the rows are added, so observers see a list that is already built.
        events.pageDetailEvent.setValue(pageDetail);

        // The footer is appended after this batch's rows only.
        if (noMore) {
            BaseViewModel2 item = new BaseViewModel2(this);
            item.multiItemType(ListItemType.NO_MORE_DATA);
            items.add(item);
        }
    }

    /**
     * Each HistoryModuleViewModel has its item list set to null and each
     * ChannelEntranceItemViewModel has its list emptied; every row then gets clear().
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        for (BaseViewModel2 item : items) {
            if (item instanceof HistoryModuleViewModel) {
                HistoryModuleViewModel historyModuleViewModel = (HistoryModuleViewModel) item;
                if (historyModuleViewModel.items != null) {
                    historyModuleViewModel.items = null;
                }
            } else if (item instanceof ChannelEntranceItemViewModel) {
                ChannelEntranceItemViewModel channelEntranceItemViewModel = (ChannelEntranceItemViewModel) item;
                if (channelEntranceItemViewModel.items != null) {
                    channelEntranceItemViewModel.items.clear();
                }
            }
            item.clear();
        }
    }

    @Override
    public void refreshHistoryElement() {
        if (null == pageDetail) {
            return;
        }
        final List<SignContentEntity> w = pageDetail.watchingHistoryList;
        // A missing or empty history list removes the existing history row, and does nothing else
        // if there is none.
        if (w == null || w.size() == 0) {
            //去除掉
            if (null != watchingHistoryViewModel) {
                items.remove(watchingHistoryViewModel);
                watchingHistoryViewModel = null;
            }
            return;
        }

        if (null != watchingHistoryViewModel) {
            watchingHistoryViewModel.refreshHistoryList(w);
        } else {
            // When the page has a history element but no row exists yet, the whole page is rebuilt
            // from the first page so the row can be placed in order.
            if (hasHistoryElement) {
                selectedTabIndex = 1;
                notifyCommonPageDataChange();
            }
        }
    }


    @Override
    public void refreshPageDetail(PageDetailEntity pageDetail) {
        this.pageDetail = pageDetail;
        // checkCanFilter runs only on the first page and before the list is rebuilt.
        if (1 == selectedTabIndex) {
            checkCanFilter();
        }
        notifyCommonPageDataChange();
    }
}

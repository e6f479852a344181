/*
 * Holds the horizontal play-history module: its entity, adapter, item view models, spacing
 * decoration, exposure scroll listener and a command that opens the history page. The constructor
 * wires the scroll listener to the items list and copies page position and module id into itself
 * and the adapter. It then calls refreshHistoryList, which stamps those values onto each entry and
 * rebuilds items with at most 16 HistoryItemViewModels. setPageId passes the page id on to the
 * adapter as well. refreshHistoryList reads data.get(), so a non-null entity must be set before it
 * runs.
 */
package com.heytap.longvideo.core.ui.home.vm;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.api.command.VideoCommandFacade;
import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingAction;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.report.RvShowTimeScrollListener;
import com.heytap.longvideo.common.report.ScrollListenerProvider;
import com.heytap.longvideo.common.utils.DeepLinkUtils;
import com.heytap.longvideo.common.utils.DisplayUtils2;
import com.heytap.longvideo.core.entity.AarDetailItemEntity;
import com.heytap.longvideo.core.ui.history.HistoryModelStatUtils;
import com.heytap.longvideo.core.ui.history.adapter.HistoryAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 播放历史模块的vm
 */
public class HistoryModuleViewModel extends BaseViewModel2<VideoMainViewModel> implements ScrollListenerProvider {

    public HistoryModuleViewModel(@NonNull VideoMainViewModel viewModel, AarDetailItemEntity itemEntity, int position) {
        super(viewModel);
        // Field initializers run after super() and before this line, so items already exists; the
        // listener holds that list and sees the entries added later.
        scrollListener = new RvShowTimeScrollListener(viewModel.currentPage, items, position, "播放历史");
        this.viewModel = viewModel;
        data.set(itemEntity);
        if (itemEntity != null) {
            pagePos = itemEntity.pagePosition;
            moduleId = itemEntity.moduleId;
            // The adapter takes the position as a string, e.g. pagePosition 3 becomes "3".
            adapter.modulePosition = pagePos + "";
            adapter.moduleId = moduleId;

            // Runs only for a non-null entity; with a null one, data holds null and any later
            // refreshHistoryList call fails at data.get().
            refreshHistoryList(itemEntity.contentsBeans);
        }
    }

    public ObservableField<AarDetailItemEntity> data = new ObservableField<>();
    public HistoryAdapter adapter = new HistoryAdapter();
    public ObservableField<List<SignContentEntity>> dataList = new ObservableField<>();
    public ObservableList<BaseViewModel2> items = new ObservableArrayList<>();
    /**
     * 历史播放数据是否有记录
     */
    public ObservableField<Boolean> showHistoryFlag = new ObservableField<>(false);
    private int pagePos = 0;
    private String moduleId = "";

    /**
     * 构建列表间距
     */
    public RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The first item gets 15dp on the left and 3dp on the right, the last gets 3dp and
            // 15dp, and every other item gets 3dp on both sides; a single item matches position 0,
            // so its right margin is 3dp.
            int margin2px = DisplayUtils2.dip2px(view.getContext(), 3);
            int margin15px = DisplayUtils2.dip2px(view.getContext(), 15);
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = margin15px;
                outRect.right = margin2px;
            } else if (position == items.size() - 1) {
                outRect.left = margin2px;
                outRect.right = margin15px;
            } else {
                outRect.left = margin2px;
                outRect.right = margin2px;
            }
        }
    };
    public RvShowTimeScrollListener scrollListener;

    @Override
    public RvShowTimeScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * 跳转长视频历史
     */
    public BindingCommand openHistoryCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Map<String, String> parames = new HashMap<>();
            parames.put("tab", "longVideo");
            String url = DeepLinkUtils.buildDeepLink(VideoCommandFacade.defaultScheme, "/yoli/history", parames);
            VideoCommandFacade.openShortVideo(viewModel.getApplication(), url, null);

            // Reports the navigation with the module position as a string, the module id, the page
            // id and a fixed event code.
            HistoryModelStatUtils.reportModuleNavigation(pagePos + "", moduleId, pageId, "100007");
        }
    });

    /**
     * 刷新数据源
     */
    public void refreshHistoryList(List<SignContentEntity> contentsBeans) {
        // Writes the list back into the entity, so the entity and dataList refer to the same list.
        data.get().contentsBeans = contentsBeans;
        // True only for a non-empty list; null and empty lists both hide the history content.
        showHistoryFlag.set(contentsBeans != null && contentsBeans.size() > 0);
        dataList.set(contentsBeans);
        // Items are rebuilt from scratch on every refresh, so a null list leaves the strip empty.
        items.clear();
        if (contentsBeans != null) {
            int i = 0;
            for (SignContentEntity temp : contentsBeans) {
                temp.modulePosition = pagePos;
                temp.elementCode = moduleId;
                // The counter is incremented before construction, which makes item positions start
                // at 1.
                ++i;
                HistoryItemViewModel itemViewModel = new HistoryItemViewModel(viewModel, this, temp, i);
                // The 17th entry is stamped and given a view model, but the method returns before
                // adding it, so items holds at most 16; with 20 entries, entries 1 to 17 are
                // stamped and 18 to 20 are untouched.
                if (i > 16) {
                    return;
                }
                items.add(itemViewModel);
            }
        }
    }

    @Override
    public void setPageId(String pageId) {
        // Keeps the adapter's page id in step with the module's own page id.
        super.setPageId(pageId);
        adapter.pageId = pageId;
    }
}

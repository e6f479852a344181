/*
 * Builds the view model for a navigation-card row on the detail page. It wraps each content entry
 * of a DetailItemEntity in an IconListItemViewModel and exposes them for data-bound display with
 * the channel-entrance item layout. Each entry is stamped with the module's page position and id
 * before it is wrapped, and the item later reads these when it reports clicks and exposure.
 */
package com.heytap.longvideo.core.ui.detail.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.report.RvShowTimeScrollListener;
import com.heytap.longvideo.common.report.ScrollListenerProvider;
import com.heytap.longvideo.core.BR;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.entity.DetailItemEntity;
import com.heytap.longvideo.core.entity.ProgramPositionBean;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ChannelEntranceViewModel extends BaseViewModel2<DetailViewModel> implements ScrollListenerProvider {
    public ObservableField<DetailItemEntity> entity = new ObservableField<>();

    public ObservableList<BaseViewModel2> items = new ObservableArrayList<>();

    public ItemBinding<BaseViewModel2> itemBinding =
            ItemBinding.of(BR.viewModel, R.layout.app_list_item_card_channel_entrance);

    public ObservableField<Integer> selectedIndex = new ObservableField<>();

    /**
     * Created by a field initializer, so it runs after super(viewModel) but before the constructor
     * body fills items.
     */
    public RvShowTimeScrollListener scrollListener = new RvShowTimeScrollListener(items, getPageModulePos(), "导航卡片");

    @Override
    public RvShowTimeScrollListener getScrollListener() {
        return scrollListener;
    }

    public ChannelEntranceViewModel(@NonNull DetailViewModel viewModel, DetailItemEntity entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity.set(entity);
        // Reads from the parameter, which shadows the entity field. When contentsBeans is null, no
        // items are created and selectedIndex stays null.
        List<ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean> contentsBeans = entity.contentsBeans;
        if (contentsBeans != null) {
            for (int i = 0, size = contentsBeans.size(); i < size; ++i) {
                ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean bean = contentsBeans.get(i);
                bean.modulePosition = entity.pagePosition;
                bean.elementCode = entity.moduleId;
                // Item positions are 1-based, so the first entry gets 1.
                IconListItemViewModel item = new IconListItemViewModel(viewModel, bean, i + 1);
                items.add(item);
            }
            // Set whenever the list is present, even if it is empty.
            selectedIndex.set(0);
        }

    }

}

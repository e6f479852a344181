/*
 * Builds the view model for a channel navigation card: it keeps the card entity, stamps each
 * content entry with the card's page position, module id and the page's id, and wraps each entry
 * in a SignContentItemViewModel with a 1-based position. The resulting items list is bound to the
 * per-entry card layout through itemBinding and is also handed to a show-time scroll listener for
 * exposure reporting.
 */
package com.heytap.longvideo.core.ui.home.vm;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.report.RvShowTimeScrollListener;
import com.heytap.longvideo.common.report.ScrollListenerProvider;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.entity.AarDetailItemEntity;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 频道导航卡片Item的ViewModel
 */
public class ChannelEntranceItemViewModel extends BaseViewModel2<VideoChannelPageViewModel> implements ScrollListenerProvider {

    public ObservableField<AarDetailItemEntity> entityField = new ObservableField<>();

    public RvShowTimeScrollListener scrollListener;

    public ObservableList<BaseViewModel2> items = new ObservableArrayList<>();

    public ItemBinding<BaseViewModel2> itemBinding = ItemBinding.of(
            BindingVariables.viewModel, R.layout.aar_list_item_card_channel_entrance);

    @Override
    public RvShowTimeScrollListener getScrollListener() {
        return scrollListener;
    }

    public ChannelEntranceItemViewModel(@NonNull VideoChannelPageViewModel viewModel, AarDetailItemEntity data, int position) {
        super(viewModel);
        // The listener is given the items list itself before the list is filled, so it sees the
        // entries added in the loop below.
        scrollListener = new RvShowTimeScrollListener(viewModel.currentPage, items, position, "导航卡片");
        this.viewModel = viewModel;
        entityField.set(data);
        List<SignContentEntity> contentsBeans = data.contentsBeans;
        // With no entries the items list stays empty while the card entity is still bound.
        if (null != contentsBeans) {
            SignContentEntity contentsBean;
            for (int i = 0, size = contentsBeans.size(); i < size; i++) {
                contentsBean = contentsBeans.get(i);
                // Stamping happens before wrapping because the item view model reads these fields
                // for its reports; the entry at i = 2 becomes position 3.
                contentsBean.modulePosition = data.pagePosition;
                contentsBean.elementCode = data.moduleId;
                contentsBean.pageId = viewModel.pageId;
                items.add(new SignContentItemViewModel(viewModel, contentsBeans.get(i), i + 1));
            }
        }
    }
}

/*
 * Holds one detail page title row. The constructor looks up the source icon URL from the
 * metadata's brand code and writes it back into that metadata, then exposes the entity through
 * itemEntity, so the binding reads the icon from the same object. introCommand forwards taps to
 * the parent DetailViewModel's summaryButtonEvent.
 */
package com.heytap.longvideo.core.ui.detail.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingAction;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.entity.TagIconManager;
import com.heytap.longvideo.core.entity.DetailEpisodeBean;
import com.heytap.longvideo.core.entity.DetailItemEntity;

/**
 * 详情页标题布局
 */
public class DetailTitleViewModel extends BaseViewModel2<DetailViewModel> {
    public ObservableField<DetailItemEntity> itemEntity = new ObservableField<>();

    public BindingCommand introCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            detailViewModel.viewEvents.summaryButtonEvent.call();
        }
    });
    /**
     * Assigned in the constructor; introCommand reads it only when tapped, which happens after
     * construction.
     */
    private DetailViewModel detailViewModel;

    public DetailTitleViewModel(@NonNull DetailViewModel viewModel, DetailItemEntity detailItemEntity) {
        super(viewModel);

        DetailEpisodeBean.MetadataBean metaData = detailItemEntity.metadata;
        if (metaData != null) {
            String detailTitleSourceIcon = TagIconManager.getDetailTitleImgUrlByCode(metaData.getBrandCode());
            // 详情页标题来源图标显示
            metaData.setSourceIcon(detailTitleSourceIcon);
        }

        detailViewModel = viewModel;
        itemEntity.set(detailItemEntity);
    }

}

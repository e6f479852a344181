/*
 * Backs an expandable item that shows a cover and starts muted. The constructor publishes the
 * entity's content and starts with the cover visible, muted and selected set to true.
 * toggleCommand flips selected and keeps isMute equal to its new value. itemClickCommand stamps
 * the report getters' values onto the content and posts it to the parent's itemClickEvent. The
 * getters read itemEntity, and getCommonData writes pageID into the entity's report map when one
 * exists.
 */
package com.heytap.longvideo.core.ui.home.vm;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingAction;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.report.ReportDataProvider;
import com.heytap.longvideo.core.entity.AarDetailItemEntity;

import java.util.HashMap;

public class ToggleItemViewModel extends BaseViewModel2<VideoMainViewModel> implements ReportDataProvider {
    public ToggleItemViewModel(@NonNull VideoMainViewModel viewModel, AarDetailItemEntity itemEntity) {
        super(viewModel);
        this.itemEntity = itemEntity;
        // A null itemEntity throws here, before any observable is set.
        multiItemType(itemEntity.itemType);

        SignContentEntity signContentEntity = itemEntity.content;
        data.set(signContentEntity);
        isShowCover.set(true);
        isMute.set(true);
    }

    public AarDetailItemEntity itemEntity;
    //数据属性
    public ObservableField<SignContentEntity> data = new ObservableField<>();
    public ObservableField<Boolean> isShowCover = new ObservableField<>();//默认可见
    public ObservableField<Boolean> isMute = new ObservableField<>();//静音状态，true 静音，随 selected 切换

    /**
     * Starts true, matching the initial muted state, and is changed only by toggleCommand.
     */
    public boolean selected = true; // 用于判断点击事件，true是展开状态

    //点击事件
    public BindingCommand itemClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            SignContentEntity episodeEntity = data.get();
            if (viewModel != null && viewModel.events != null && episodeEntity != null) {
                episodeEntity.elementCode = getModuleId();
                episodeEntity.modulePosition = getModulePos();
                episodeEntity.contentPosition = getPosition();
                episodeEntity.moduleType = getModuleType();
                episodeEntity.contentCommonData = getCommonData();
                viewModel.events.itemClickEvent.setValue(episodeEntity);
            }
        }
    });

    //展开或收起状态切换命令
    public BindingCommand toggleCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Starting from true/true, one toggle gives isMute false and selected false, and a
            // second toggle restores both to true, so the two always match.
            isMute.set(!selected);
            selected = !selected;
        }
    });


    @Override
    public String getModuleId() {
        return itemEntity.moduleId;
    }

    @Override
    public int getModulePos() {
        return itemEntity.pagePosition;
    }

    @Override
    public int getPosition() {
        return itemEntity.position;
    }

    @Override
    public String getModuleType() {
        return itemEntity.moduleType;
    }

    @Override
    public HashMap getCommonData() {
        // When reportData exists, pageID is written into the entity's own map; otherwise a new map
        // is returned that is not stored back.
        HashMap commonData = itemEntity.reportData;
        if (commonData == null) {
            commonData = new HashMap();
        }

        commonData.put("pageID", getPageId());
        return commonData;
    }
}

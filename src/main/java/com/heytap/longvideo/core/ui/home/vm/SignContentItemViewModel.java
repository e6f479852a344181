/*
 * Wraps one entry of an icon-list module for binding and reporting. Its report fields (page id,
 * module id, module position) are read from the entry, so the caller must fill them first, as the
 * channel entrance card does; position and the fixed module type come from this object. A click
 * sends a content-click report and then opens the target page chosen by the entry's link type.
 */
package com.heytap.longvideo.core.ui.home.vm;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingAction;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.report.ReportDataProvider;
import com.heytap.longvideo.core.app.PageNavigationUtils;

import java.util.HashMap;

public class SignContentItemViewModel extends BaseViewModel2<VideoMainViewModel> implements ReportDataProvider {

    public ObservableField<SignContentEntity> data = new ObservableField<>();

    private SignContentEntity contentEntity;

    /**
     * 1-based slot in the card, used in both the exposure data and the click report.
     */
    public int position;

    public SignContentItemViewModel(@NonNull VideoMainViewModel viewModel, SignContentEntity data, int position) {
        super(viewModel);
        contentEntity = data;
        this.position = position;
        this.data.set(this.contentEntity);
    }

    @Override
    public HashMap getCommonData() {
        // Only the page ID goes into the shared report data; the module fields come from the
        // getters below.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageID", contentEntity.pageId);
        return map;
    }

    @Override
    public String getModuleId() {
        return contentEntity.elementCode;
    }

    @Override
    public int getModulePos() {
        return contentEntity.modulePosition;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public String getModuleType() {
        return "icon-list";
    }

    public BindingCommand clickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Resolved once so that the reported videoID and the navigation target use the same
            // value.
            String linkValue = PageNavigationUtils.getTargetLinkValue(contentEntity.linkValue);
            ArrayMap<String, String> extData = new ArrayMap<>();
            extData.put("parentSid", contentEntity.parentSid);
            ArrayMap<String, String> contentData = new ArrayMap<>();
            contentData.put("modulePos", String.valueOf(contentEntity.modulePosition));
            contentData.put("moduleType", "icon-list");
            contentData.put("moduleID", contentEntity.elementCode);
            contentData.put("position", String.valueOf(position));
            contentData.put("name", contentEntity.title);
            // Only link type 96 adds the class, parent video and video IDs; other link types are
            // reported without them.
            if (96 == contentEntity.linkType) {
                contentData.put("classID", contentEntity.contentType);
                contentData.put("partVideoID", contentEntity.parentSid);
                contentData.put("videoID", linkValue);
            }
            contentData.put("pageID", contentEntity.pageId);
            // The click is reported before navigation, and the same contentData map is passed on
            // to the navigation call.
            DataReportUtils.getInstance(viewModel.getApplication()).reportContentClick(contentData);
            PageNavigationUtils.startTargetPageByType(viewModel.getApplication(), contentEntity.linkType, linkValue, contentEntity.title, extData, contentData);
        }
    });

}

/*
 * Binds one detail-list item entity to observable fields for its layout and turns taps into either
 * a click event or a page jump. The constructor turns the entity's dp margins into pixels, copies
 * the title and link content for title-text items, picks a tag image and publishes the content
 * through data. itemCommand stamps the report getters' values onto that content and posts it to
 * the parent view model's itemClickEvent. linkClickCommand builds a report map, sends a
 * content-click report and opens the linked page. Every getter reads itemEntity, so it must be
 * non-null from construction on.
 */
package com.heytap.longvideo.core.ui.home.vm;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingAction;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.entity.TagIconManager;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.report.ReportDataProvider;
import com.heytap.longvideo.common.utils.CollectionUtils;
import com.heytap.longvideo.common.utils.DensityUtils;
import com.heytap.longvideo.core.app.PageNavigationUtils;
import com.heytap.longvideo.core.entity.AarDetailItemEntity;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;

import java.util.HashMap;

public class DetailItemViewModel extends BaseViewModel2<VideoMainViewModel> implements ReportDataProvider {
    public DetailItemViewModel(@NonNull VideoMainViewModel viewModel, AarDetailItemEntity itemEntity) {
        super(viewModel);
        this.itemEntity = itemEntity;
        // itemEntity is dereferenced here first, so a null entity throws before any field is set.
        multiItemType(itemEntity.itemType);

        marginLeftPx = DensityUtils.dp2px(itemEntity.marginLeft);
        marginRightPx = DensityUtils.dp2px(itemEntity.marginRight);

        // Only title-text items get a title and link content; for any other type linkContent stays
        // null, titleIconVisible stays false and linkClickCommand does nothing.
        if (ListItemType.TITLE_TEXT == itemEntity.itemType) {//标题
            title.set(itemEntity.title);
            setLinkContent(itemEntity.content);
        }

        SignContentEntity content = itemEntity.content;
        if (content != null) {
            // The tag image is shown only when an icon code is present and rightTagType is 1, and
            // it is cleared to null otherwise; when content itself is null, tagImageUrl keeps its
            // initial empty value.
            if (!TextUtils.isEmpty(content.tagIconCode) && 1 == content.rightTagType) {
                String url = TagIconManager.getImgUrlByCode(content.tagIconCode);
                tagImageUrl.set(url);
            } else {
                tagImageUrl.set(null);
            }
        }

        // Set even when content is null, in which case itemCommand returns without posting an
        // event.
        data.set(content);
    }

    //数据属性
    public ObservableField<String> tagImageUrl = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<SignContentEntity> data = new ObservableField<>();
    public ObservableField<Boolean> titleIconVisible = new ObservableField<>(false);
    public AarDetailItemEntity itemEntity;
    public int marginLeftPx;
    public int marginRightPx;
    /**
     * Assigned only through setLinkContent, which also drives titleIconVisible.
     */
    private SignContentEntity linkContent;

    //点击事件
    public BindingCommand itemCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            SignContentEntity content = data.get();
            if (viewModel != null && viewModel.events != null && content != null) {
                // The content object taken from itemEntity is modified in place, so whoever
                // observes itemClickEvent reads the report fields from the same instance the
                // entity holds.
                content.elementCode = getModuleId();
                content.modulePosition = getModulePos();
                content.contentPosition = getPosition();
                content.moduleType = getModuleType();
                content.contentCommonData = getCommonData();
                viewModel.events.itemClickEvent.setValue(content);
            }
        }
    });

    // The vertical card's layout binds the same command as clickCommand.
    public BindingCommand clickCommand = itemCommand;

    //点击事件
    public BindingCommand linkClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (linkContent != null) {
                // The resolved value is used both as the navigation target and as a video id in
                // the report below.
                String value = PageNavigationUtils.getTargetLinkValue( linkContent.linkValue);
                int type = linkContent.linkType;
                ArrayMap<String, String> extraParams = new ArrayMap<>();
                extraParams.put("parentSid", linkContent.parentSid);
                ArrayMap<String, String> reportMap = new ArrayMap<>();
                reportMap.put("modulePos", String.valueOf(getModulePos()));
                reportMap.put("moduleType", String.valueOf(getModuleType()));
                reportMap.put("moduleID", getModuleId());
                // The reported position is fixed at "1" and does not come from getPosition().
                reportMap.put("position", String.valueOf(1));
                reportMap.put("pageID", getPageId());
                reportMap.put("name", linkContent.title);
                reportMap.put("classID", linkContent.contentType);
                // For link type 96 the resolved value is reported as partVideoID and parentSid as
                // videoID; for any other type the value itself is the videoID.
                if (96 == linkContent.linkType) {
                    reportMap.put("partVideoID", value);
                    reportMap.put("videoID", linkContent.parentSid);
                } else {
                    reportMap.put("videoID", value);
                }
                // Adds the common report data, including pageID, to the map before it is both
                // reported and handed to the navigation call.
                CollectionUtils.hashMapAddToArrayMap(reportMap, getCommonData());
                DataReportUtils.getInstance(viewModel.getApplication()).reportContentClick(reportMap);
                PageNavigationUtils.startTargetPageByType(viewModel.getApplication(), type, value, title.get(), extraParams, reportMap);
            }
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
        // When the entity already carries reportData, pageID is written into that same map on
        // every call; only when it is null is a new map built, and that map is not stored back.
        HashMap commonData = itemEntity.reportData;
        if (commonData == null) {
            commonData = new HashMap();
        }
        commonData.put("pageID", getPageId());

        return commonData;
    }

    /**
     * Keeps the title icon visible exactly when a link content is present.
     */
    protected void setLinkContent(SignContentEntity linkContent) {
        this.linkContent = linkContent;
        titleIconVisible.set(this.linkContent != null);
    }

}

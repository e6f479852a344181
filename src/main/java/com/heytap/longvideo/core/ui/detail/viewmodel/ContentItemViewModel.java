/*
 * Builds the view model for one content card on the detail page from a DetailItemEntity. The
 * constructor fills the observable title, tag icon and content, and rewrites the content's dynamic
 * info line according to its content type. Two binding commands handle taps. Selecting the card
 * copies module coordinates from the entity onto the content bean and posts it to the parent
 * DetailViewModel's suggestContentEvent. The link command reports a click and then opens the
 * target page. The ReportDataProvider getters all read straight from itemEntity, so both commands
 * report the same module id, positions, type and common data.
 */
package com.heytap.longvideo.core.ui.detail.viewmodel;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingAction;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.entity.TagIconManager;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.report.ReportDataProvider;
import com.heytap.longvideo.common.utils.CollectionUtils;
import com.heytap.longvideo.common.utils.ContentType;
import com.heytap.longvideo.common.utils.DensityUtils;
import com.heytap.longvideo.common.utils.TimeUtils;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.app.PageNavigationUtils;
import com.heytap.longvideo.core.entity.DetailItemEntity;
import com.heytap.longvideo.core.entity.ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;

import java.util.HashMap;

/**
 * 详情页内容项的公共ViewModel
 */
public class ContentItemViewModel extends BaseViewModel2<DetailViewModel> implements ReportDataProvider {

    /**
     * Set in the constructor to the corner badge image URL when content is present, or to null
     * when the badge code is empty or the right tag type is not 1.
     */
    public ObservableField<String> tagIconUrl = new ObservableField<>();
    public ObservableField<ContentsBean> content = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Mirrors whether linkContent is non-null. It is updated only through setLinkContent, so
     * assign linkContent there to keep the flag and the click handler in agreement.
     */
    public ObservableField<Boolean> hasLinkContent = new ObservableField<>(false);


    /**
     * The tapped bean is changed in place with this card's module id, positions, type and report
     * data before it is posted, so the observer receives it already tagged for reporting.
     */
    public BindingCommand selectContentCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            ContentsBean contentsBean = content.get();
            if (contentsBean != null) {
                contentsBean.elementCode = getModuleId();
                contentsBean.modulePosition = getModulePos();
                contentsBean.contentPosition = getPosition();
                contentsBean.moduleType = getModuleType();
                contentsBean.contentCommonData = getCommonData();
                viewModel.viewEvents.suggestContentEvent.setValue(contentsBean);
            }
        }
    });
    /**
     * Target of the title row's link, set in the constructor only for TITLE_TEXT items; while it
     * is null, linkClickCommand does nothing.
     */
    private ContentsBean linkContent;

    /**
     * Reports the click before navigating. The report always sends position 1 rather than
     * getPosition(), and the common report data is merged into the same map that is then passed to
     * the target page.
     */
    public BindingCommand linkClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (linkContent != null) {
                final String value = PageNavigationUtils.getTargetLinkValue(linkContent.getLinkValue());
                final int type = linkContent.getLinkType();
                ArrayMap<String, String> extra = new ArrayMap<>();
                ArrayMap<String, String> reportMap = new ArrayMap<>();
                // parentSid is the only navigation extra; the page title passed on is the current
                // value of the observable title.
                extra.put("parentSid", linkContent.parentSid);
                reportMap.put("modulePos", String.valueOf(getModulePos()));
                reportMap.put("moduleType", String.valueOf(getModuleType()));
                reportMap.put("moduleID", getModuleId());
                reportMap.put("position", String.valueOf(1));
                reportMap.put("pageID", getPageId());
                CollectionUtils.hashMapAddToArrayMap(reportMap, getCommonData());
                DataReportUtils.getInstance(viewModel.getApplication()).reportContentClick(reportMap);
                PageNavigationUtils.startTargetPageByType(viewModel.getApplication(), type, value, title.get(), extra, reportMap);
            }
        }
    });
    public DetailItemEntity itemEntity;
    public int marginLeftPx;
    public int marginRightPx;
    public int marginBottomPx;

    /**
     * The entity's margins are in dp and are converted to pixels once here for the layout
     * bindings.
     */
    public ContentItemViewModel(@NonNull DetailViewModel viewModel, DetailItemEntity detailItemEntity) {
        super(viewModel);
        itemEntity = detailItemEntity;
        multiItemType(itemEntity.itemType);
        marginLeftPx = DensityUtils.dp2px(detailItemEntity.marginLeft);
        marginRightPx = DensityUtils.dp2px(detailItemEntity.marginRight);
        marginBottomPx = DensityUtils.dp2px(detailItemEntity.marginBottom);

        if (ListItemType.TITLE_TEXT == detailItemEntity.itemType) {
            // 取默认标题
            String defaultTitle = detailItemEntity.title;
            title.set(defaultTitle);
            setLinkContent(detailItemEntity.content);
        }

        // The info line depends on content type. TV and show keep getProgramInfo. A movie with
        // showScore 1 and a score above 0 shows the formatted score; otherwise it falls back to
        // duration. Every other type shows duration. A zero duration keeps the program info; for
        // example, a movie with showScore 0 and duration 5400 gets TimeUtils.secondToTime(5400).
        ContentsBean c = detailItemEntity.content;
        if (c != null) {
            String programInfo = c.getProgramInfo();

            if (ContentType.TV.getType().equals(c.getContentType()) ||
                    ContentType.SHOW.getType().equals(c.getContentType())) {
                programInfo = c.getProgramInfo();
            } else if (ContentType.MOVIE.getType().equals(c.getContentType())) {
                if (1 == c.getShowScore() && c.getScore() > 0) { // 可展示&&有评分
                    programInfo = viewModel.getApplication().getString(R.string.str_movie_score, c.getScore());
                } else {
                    if (0 != c.getItemDuration()) {
                        programInfo = TimeUtils.secondToTime(c.getItemDuration());
                    }
                }
            } else {
                if (0 != c.getItemDuration()) {
                    programInfo = TimeUtils.secondToTime(c.getItemDuration());
                }
            }
            c.setItemDynamicInfo(programInfo);
            //角标
            if (!TextUtils.isEmpty(c.getTagIconCode()) && 1 == c.getRightTagType()) {
                String TagIconUrl = TagIconManager.getImgUrlByCode(c.getTagIconCode());
                tagIconUrl.set(TagIconUrl);
            } else {
                tagIconUrl.set(null);
            }
        }
        // Runs even when c is null, so the binding sees empty content; tagIconUrl is left
        // unchanged in that case.
        content.set(c);
    }

    @Override
    public HashMap getCommonData() {
        return itemEntity.reportData;
    }

    @Override
    public String getModuleId() {
        return itemEntity.moduleId;
    }

    @Override
    public int getModulePos() {
        return itemEntity.modulePos;
    }

    @Override
    public String getModuleType() {
        return itemEntity.moduleType;
    }

    @Override
    public int getPosition() {
        return itemEntity.position;
    }

    /**
     * Updates the private target and the observable flag together, so the link's visibility
     * matches whether a click can navigate.
     */
    protected void setLinkContent(ContentsBean linkContent) {
        this.linkContent = linkContent;
        this.hasLinkContent.set(this.linkContent != null);
    }

}

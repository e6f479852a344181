/*
 * Wraps one play-history entry for the history strip. The constructor stamps the page id onto the
 * entry, chooses a tag icon URL and publishes the entry through contentObservable.
 * reportClickCommand fills the entry's report fields from the getters and posts it to the parent's
 * itemClickEvent. openHistoryCommand builds a deep link to the history page with tab set to
 * longVideo and opens it. Module id and module position are read back from the entry, which
 * HistoryModuleViewModel stamps before constructing this object, so the getters need a non-null
 * entry.
 */
package com.heytap.longvideo.core.ui.home.vm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.heytap.longvideo.api.command.VideoCommandFacade;
import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingAction;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.entity.TagIconManager;
import com.heytap.longvideo.common.report.ReportDataProvider;
import com.heytap.longvideo.common.utils.DeepLinkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 播放历史Item viewModel
 */
public class HistoryItemViewModel extends BaseViewModel2<VideoMainViewModel> implements ReportDataProvider {



    /**
     * One-based, because HistoryModuleViewModel increments its counter before passing it in.
     */
    public int itemPosition;

    private SignContentEntity content;

    //数据属性
    public ObservableField<String> tagIconUrl = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    public ObservableField<SignContentEntity> contentObservable = new ObservableField<>();

    public HistoryItemViewModel(@NonNull VideoMainViewModel viewModel, HistoryModuleViewModel moduleViewModel, SignContentEntity entity, int itemPosition) {
        super(viewModel);
        this.content = entity;
        this.itemPosition = itemPosition;
        if (content != null) {
            // getCommonData later reads this copied pageId rather than asking the view model
            // again.
            content.pageId = viewModel.pageId;

            // The icon URL is set only for a non-empty icon code with rightTagType 1; otherwise it
            // is cleared to null.
            if (!TextUtils.isEmpty(content.tagIconCode) && 1 == content.rightTagType) {
                String url = TagIconManager.getImgUrlByCode(content.tagIconCode);
                tagIconUrl.set(url);
            } else {
                tagIconUrl.set(null);
            }
        }

        contentObservable.set(content);
    }

    /**
     * 跳转长视频历史播放页面
     */
    public BindingCommand openHistoryCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Map<String, String> parames = new HashMap<>();
            parames.put("tab", "longVideo");
            String url = DeepLinkUtils.buildDeepLink(VideoCommandFacade.defaultScheme, "/yoli/history", parames);
            VideoCommandFacade.openShortVideo(viewModel.getApplication(), url, null);
        }
    });
    /**
     * 上报埋点
     */
    public BindingCommand reportClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The null check on content also shields the getters, which all dereference it without
            // checking.
            if (viewModel != null && viewModel.events != null && content != null) {
                content.elementCode = getModuleId();
                content.modulePosition = getModulePos();
                content.contentPosition = getPosition();
                content.moduleType = getModuleType();
                content.contentCommonData = getCommonData();
                viewModel.events.itemClickEvent.setValue(content);
            }
        }
    });

    @Override
    public String getModuleId() {
        // Returns the module id that HistoryModuleViewModel wrote into elementCode, so the click
        // command writes that value back onto itself.
        return content.elementCode;
    }

    @Override
    public int getModulePos() {
        return content.modulePosition;
    }

    @Override
    public int getPosition() {
        return itemPosition;
    }

    @Override
    public String getModuleType() {
        // Every history entry reports the fixed module type "history".
        return "history";
    }

    @Override
    public HashMap getCommonData() {
        // A new map is built on every call, so nothing is shared with the entry's own data.
        HashMap extraParams = new HashMap();
        extraParams.put("pageID", content.pageId);
        // For link type 96 linkValue is reported as partVideoID and parentSid as videoID;
        // otherwise linkValue is the videoID.
        if (96 == content.linkType) {
            extraParams.put("partVideoID", content.linkValue);
            extraParams.put("videoID", content.parentSid);
        } else {
            extraParams.put("videoID", content.linkValue);
        }
        // videoType and algorithm are always reported as "0" for history entries.
        extraParams.put("videoType", "0");
        extraParams.put("name", content.title);
        extraParams.put("algorithm", "0");
        extraParams.put("classID", content.contentType);
        extraParams.put("source", content.source);
        extraParams.put("partVideoID", content.eid);
        return extraParams;
    }

}

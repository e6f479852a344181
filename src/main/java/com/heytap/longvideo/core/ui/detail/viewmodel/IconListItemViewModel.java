/*
 * Backs one icon in the navigation-card row. It keeps the content entry it shows and, on a tap,
 * reports a click with the module data stamped on that entry, then opens the page the entry links
 * to. It supplies the same module fields to exposure reporting through ReportDataProvider.
 */
package com.heytap.longvideo.core.ui.detail.viewmodel;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingAction;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.report.ReportDataProvider;
import com.heytap.longvideo.core.app.PageNavigationUtils;
import com.heytap.longvideo.core.entity.ProgramPositionBean;

import java.util.HashMap;

public class IconListItemViewModel extends BaseViewModel2<DetailViewModel> implements ReportDataProvider {
    public ObservableField<ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean> data = new ObservableField<>();
    private ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean contentBean;
    /**
     * 1-based slot in the row, as given by ChannelEntranceViewModel. It is used in both click and
     * exposure reports.
     */
    public int position;

    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The link value is resolved first, then two maps are built: extras carries parentSid,
            // and extras2 carries the report fields. The click is reported before navigation
            // starts, and extras2 is also handed to the navigation call.
            String linkValue = PageNavigationUtils.getTargetLinkValue(contentBean.getLinkValue());
            ArrayMap<String, String> extras = new ArrayMap<>();
            extras.put("parentSid", contentBean.parentSid);
            ArrayMap<String, String> extras2 = new ArrayMap<>();
            extras2.put("modulePos", String.valueOf(contentBean.modulePosition));
            extras2.put("moduleType", "icon-list");
            extras2.put("moduleID", contentBean.elementCode);
            extras2.put("position", String.valueOf(position));
            extras2.put("pageID", viewModel.pageId);
            DataReportUtils.getInstance(viewModel.getApplication()).reportContentClick(extras2);
            PageNavigationUtils.startTargetPageByType(viewModel.getApplication(), contentBean.getLinkType(), linkValue, contentBean.getTitle(), extras, extras2);
        }
    }
    );


    public IconListItemViewModel(@NonNull DetailViewModel viewModel, ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean bean, int position) {
        super(viewModel);
        this.contentBean = bean;
        this.position = position;
        this.data.set(contentBean);
    }

    @Override
    public HashMap getCommonData() {
        HashMap map = new HashMap();
        map.put("pageID", viewModel.pageId);
        return map;
    }

    @Override
    public String getModuleId() {
        return contentBean.elementCode;
    }

    @Override
    public int getModulePos() {
        return contentBean.modulePosition;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public String getModuleType() {
        return "icon-list";
    }
}

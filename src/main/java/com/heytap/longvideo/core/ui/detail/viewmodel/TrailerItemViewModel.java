/*
 * Backs one trailer in the trailer strip. The constructor writes the display color into the
 * trailer bean based on its isSelected flag. A tap hands this item's index to
 * FlowersViewModel.selectTrailer. The reporting overrides supply the fields used for exposure and
 * click reports.
 */
package com.heytap.longvideo.core.ui.detail.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingAction;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.report.ReportDataProvider;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.entity.TrailersBean;
import com.heytap.longvideo.core.ui.detail.DetailUtils;

import java.util.HashMap;

public class TrailerItemViewModel extends BaseViewModel2<DetailViewModel> implements ReportDataProvider {
    public ObservableField<TrailersBean.Trailer> data = new ObservableField<>();
    /**
     * Always passes true for isLocal and 1 for vipToast.
     */
    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            parent.selectTrailer(position, true, 1);
        }
    });
    private final FlowersViewModel parent;
    /**
     * 0-based index into the parent's allTrailers list.
     */
    public int position;

    String relatedVideoId;


    public TrailerItemViewModel(@NonNull DetailViewModel viewModel, FlowersViewModel parent, TrailersBean.Trailer trailer, int position, String relatedVideoId) {
        super(viewModel);
        this.parent = parent;
        this.position = position;
        this.relatedVideoId = relatedVideoId;
        int highlightColor = DetailUtils.getColor(BaseApplication.getInstance().getApplicationContext(), R.color.text_black);
        // Writes into the bean itself, so the color lives on the trailer object, where
        // FlowersViewModel also rewrites it when the selection changes. Unselected trailers get
        // text_black.
        trailer.color = trailer.isSelected ? DetailUtils.getColor(BaseApplication.getInstance().getApplicationContext(), R.color.normal_category_option_child_checked_color) : highlightColor;
        this.data.set(trailer);
    }

    @Override
    public HashMap getCommonData() {
        // vedeoType is always set. The title, ids and fixed page id are added only when a bean is
        // present, so a null bean gives a one-entry map.
        HashMap extras2 = new HashMap();
        extras2.put("vedeoType", "1");
        if (data.get() != null) {
            extras2.put("shortTitle", data.get().getTitle());
            extras2.put("shortVideoID", data.get().getLinkValue());
            extras2.put("relatedVideoID", relatedVideoId);
            extras2.put("pageID", "100004");
        }
        return extras2;

    }

    @Override
    public int getModulePos() {
        return getPageModulePos();
    }

    @Override
    public int getPosition() {
        // Reported as 1-based, so the first trailer, at index 0, reports 1.
        return position + 1;
    }

    @Override
    public String getModuleId() {
        return "flowers";
    }

    @Override
    public String getModuleType() {
        return "related-shortvideo";
    }
}

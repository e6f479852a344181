/*
 * Builds the two label lists that filter the local video tab (by source and by duration) and wires
 * them to LabelsView through data binding. The label adapters show each entry's type name. When a
 * label becomes selected, they post its VideoLocalFilterInfo on the LiveDataBus channel
 * FILTER_EVENT_KEY, which is how a choice reaches observers; deselection posts nothing. The select
 * adapters work the other way and move the highlight to match a bound VideoLocalFilterInfo. Path
 * entries carry filter type "0" and ids "0" to "2", and time entries carry filter type "1" and ids
 * "3" to "6", so ids are unique across both lists.
 */
package com.heytap.yoli.plugin.localvideo.binding;

import androidx.databinding.BindingAdapter;

import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo;
import com.heytap.yoli.plugin.localvideo.utils.TimeFormatUtils;
import com.heytap.yoli.plugin.localvideo.view.LabelsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels Tab过滤适配器
 */
public class FilterBindings {

    public static final String ALL_LOCAL_ID = "0";
    public static final String SHOOTING_LOCAL_ID = "1";
    public static final String FILTER_EVENT_KEY = "local_video_filter";

    @BindingAdapter("pathFilterLabel")
    public static void pathFilterLabel(final LabelsView label, List<VideoLocalFilterInfo> labels) {
        // Each label's text comes from getTypeName() of its entry, so the entry objects themselves
        // stay attached to the labels and come back in the select callback.
        label.setLabels(labels, (labelView, position, data) -> data.getTypeName());
        label.setOnLabelSelectChangeListener((labelView, data, isSelect, position) -> {
            if (isSelect) {
                // Path and time labels post to the same key, so an observer tells them apart by
                // the entry's filter type, "0" for path and "1" for time.
                LiveDataBus.get().with(FILTER_EVENT_KEY).postValue(data);
            }
        });
    }


    @BindingAdapter("timeFilterLabel")
    public static void timeFilterLabel(final LabelsView label, List<VideoLocalFilterInfo> labels) {
        label.setLabels(labels, (labelView, position, data) -> data.getTypeName());
        label.setOnLabelSelectChangeListener((labelView, data, isSelect, position) -> {
            if (isSelect) {
                LiveDataBus.get().with(FILTER_EVENT_KEY).postValue(data);
            }
        });
    }

    @BindingAdapter("typeFilterSelect")
    public static void typeFilterSelect(final LabelsView label, VideoLocalFilterInfo info) {
        filterSelect(label, info);
    }

    @BindingAdapter("timeFilterSelect")
    public static void timeFilterSelect(final LabelsView label, VideoLocalFilterInfo info) {
        filterSelect(label, info);
    }

    /**
     * The index comes from labels.indexOf, so it depends on VideoLocalFilterInfo equality with an
     * entry of the list already bound to this view. A null info selects position 0, which is the
     * "all" entry in both lists (id "0" or id "3").
     */
    private static void filterSelect(final LabelsView label, VideoLocalFilterInfo info) {
        List labels = label.getLabels();
        if (info != null) {
            label.setSelects(labels.indexOf(info));
        } else {
            label.setSelects(0);
        }
    }

    /**
     * List order matters: position 0 is the entry that filterSelect falls back to when the bound
     * info is null.
     */
    public static ArrayList<VideoLocalFilterInfo> getPathFilter() {
        ArrayList<VideoLocalFilterInfo> labels = new ArrayList<>();
        VideoLocalFilterInfo info = new VideoLocalFilterInfo();
        info.setTypeId(ALL_LOCAL_ID);
        info.setTypeName(TimeFormatUtils.getResourStr(R.string.local_video_all_local_video));
        info.setFilterType("0");
        labels.add(info);

        VideoLocalFilterInfo info2 = new VideoLocalFilterInfo();
        info2.setTypeId(SHOOTING_LOCAL_ID);
        info2.setTypeName(TimeFormatUtils.getResourStr(R.string.local_video_my_shooting_local_video));
        info2.setFilterType("0");
        labels.add(info2);

        VideoLocalFilterInfo info3 = new VideoLocalFilterInfo();
        info3.setTypeId("2");
        info3.setTypeName(TimeFormatUtils.getResourStr(R.string.local_video_my_download_local_video));
        info3.setFilterType("0");
        labels.add(info3);

        return labels;
    }

    /**
     * Entries 2 and 4 read their text straight from the app context, while entry 3 goes through
     * TimeFormatUtils. The format arguments are 1 and 10 for entry 3 and 10 for entry 4, so the
     * two entries share the value 10.
     */
    public static ArrayList<VideoLocalFilterInfo> getTimeFilter() {
        ArrayList<VideoLocalFilterInfo> labels = new ArrayList<>();
        VideoLocalFilterInfo info = new VideoLocalFilterInfo();
        info.setTypeId("3");
        info.setTypeName(TimeFormatUtils.getResourStr(R.string.local_video_all_time_length));
        info.setFilterType("1");
        labels.add(info);

        VideoLocalFilterInfo info2 = new VideoLocalFilterInfo();
        info2.setTypeId("4");
        info2.setTypeName(AppContextHolder.getInstance().getAppContext().getString(R.string.local_video_time_second_minute_exceed));
        info2.setFilterType("1");
        labels.add(info2);

        VideoLocalFilterInfo info3 = new VideoLocalFilterInfo();
        info3.setTypeId("5");
        info3.setTypeName(TimeFormatUtils.getResourStr(R.string.local_video_time_minute, 1, 10));
        info3.setFilterType("1");
        labels.add(info3);

        VideoLocalFilterInfo info4 = new VideoLocalFilterInfo();
        info4.setTypeId("6");
        info4.setTypeName(AppContextHolder.getInstance().getAppContext().getString(R.string.local_video_time_minute_exceed, 10));
        info4.setFilterType("1");
        labels.add(info4);

        return labels;
    }

}

/*
 * Supplies data-binding adapters that fill LabelsView widgets with local-video filter choices and
 * report which one the user picks. bindPathFilterLabels and bindTimeFilterLabels take each label's
 * text from getTypeName, and on selection post the chosen item to LiveDataBus under
 * FILTER_BUS_KEY. selectTypeFilter and selectTimeFilter move the highlight to match a bound filter
 * object by looking it up in the list the view already holds. createTypeFilters and
 * createTimeFilters build the lists that these adapters are bound to.
 */
package com.heytap.yoli.plugin.localvideo.binding;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo;
import com.heytap.yoli.plugin.localvideo.utils.TimeFormatUtils;
import com.heytap.yoli.plugin.localvideo.view.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class FilterBindingAdapter {

    /**
     * These values equal the typeIds of the first two entries built by createTypeFilters ("0" and
     * "1").
     */
    public static final String FILTER_TYPE_ALL = "0";
    public static final String FILTER_TYPE_MINE = "1";
    /**
     * Both the type group and the time group post under this one key.
     */
    public static final String FILTER_BUS_KEY = "local_video_filter";

    @BindingAdapter(value = {"pathFilterLabel"})
    public static void bindPathFilterLabels(LabelsView labelsView, List<VideoLocalFilterInfo> list) {
        // LabelsView calls this provider once per item with its position, and the returned text
        // becomes that label's caption.
        labelsView.setLabels(list,
                (label, position, data) -> {
                    return pathFilterLabelText(label, position, data);
                });
        labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            postPathFilterSelect(label, data, isSelect, position);
        });
    }

    private static CharSequence pathFilterLabelText(TextView label, int position, VideoLocalFilterInfo data) {
        return data.getTypeName();
    }

    private static void postPathFilterSelect(TextView label, Object data, boolean isSelect, int position) {
        // Only a selection posts; a deselection sends nothing. Subscribers therefore see the new
        // choice and never an empty state.
        if (isSelect) {
            LiveDataBus.get().with(FILTER_BUS_KEY).postValue(data);
        }
    }

    @BindingAdapter(value = {"timeFilterLabel"})
    public static void bindTimeFilterLabels(LabelsView labelsView, List<VideoLocalFilterInfo> list) {
        labelsView.setLabels(list,
                (label, position, data) -> {
                    return timeFilterLabelText(label, position, data);
                });
        labelsView.setOnLabelSelectChangeListener(((label, data, isSelect, position) -> {
            postTimeFilterSelect(label, data, isSelect, position);
        }));
    }

    private static CharSequence timeFilterLabelText(TextView label, int position, VideoLocalFilterInfo data) {
        return data.getTypeName();
    }

    private static void postTimeFilterSelect(TextView label, Object data, boolean isSelect, int position) {
        // This is the same key the path labels use. The posted object alone tells which group
        // changed: createTypeFilters sets value "0" and createTimeFilters sets value "1".
        if (isSelect) {
            LiveDataBus.get().with(FILTER_BUS_KEY).postValue(data);
        }
    }

    @BindingAdapter(value = {"typeFilterSelect"})
    public static void selectTypeFilter(LabelsView labelsView, VideoLocalFilterInfo filter) {
        selectFilter(labelsView, filter);
    }

    @BindingAdapter(value = {"timeFilterSelect"})
    public static void selectTimeFilter(LabelsView labelsView, VideoLocalFilterInfo filter) {
        selectFilter(labelsView, filter);
    }

    // selects the label of the given filter, or the first label when there is none
    private static void selectFilter(LabelsView labelsView, VideoLocalFilterInfo filter) {
        // indexOf relies on VideoLocalFilterInfo's equals against whatever list setLabels stored.
        List localDataList = labelsView.getLabels();
        if (filter != null) {
            // For example, if the bound filter is the third item of a three-item type list, then
            // index is 2 and that label is highlighted.
            int index = localDataList.indexOf(filter);
            labelsView.setSelects(new int[]{index});
        } else {
            // A null filter highlights index 0, which is the first entry in both built lists
            // (typeId "0" for types, "3" for times).
            labelsView.setSelects(new int[]{0});
        }
    }


    /**
     * Builds three entries with typeIds "0", "1" and "2", all with value "0". The order matters
     * because index 0 is what selectFilter highlights when no filter is bound.
     */
    public static ArrayList<VideoLocalFilterInfo> createTypeFilters() {
        ArrayList<VideoLocalFilterInfo> videoLocalFilterInfoArrayList = new ArrayList<>();
        VideoLocalFilterInfo videoLocalFilterInfoAll = new VideoLocalFilterInfo();
        videoLocalFilterInfoAll.setTypeId("0");
        videoLocalFilterInfoAll.setTypeName(TimeFormatUtils.getResourStr(R.string.local_video_all_local_video));
        videoLocalFilterInfoAll.setValue("0");
        videoLocalFilterInfoArrayList.add(videoLocalFilterInfoAll);

        VideoLocalFilterInfo videoLocalFilterInfoMine = new VideoLocalFilterInfo();
        videoLocalFilterInfoMine.setTypeId("1");
        videoLocalFilterInfoMine.setTypeName(TimeFormatUtils.getResourStr(R.string.local_video_my_shooting_local_video));
        videoLocalFilterInfoMine.setValue("0");
        videoLocalFilterInfoArrayList.add(videoLocalFilterInfoMine);

        VideoLocalFilterInfo videoLocalFilterInfoMineDown = new VideoLocalFilterInfo();
        videoLocalFilterInfoMineDown.setTypeId("2");
        videoLocalFilterInfoMineDown.setTypeName(TimeFormatUtils.getResourStr(R.string.local_video_my_download_local_video));
        videoLocalFilterInfoMineDown.setValue("0");
        videoLocalFilterInfoArrayList.add(videoLocalFilterInfoMineDown);
        return videoLocalFilterInfoArrayList;
    }

    /**
     * Builds four entries with typeIds "3" through "6", all with value "1", so they stay distinct
     * from the type entries that share the same bus key.
     */
    public static ArrayList<VideoLocalFilterInfo> createTimeFilters() {
        ArrayList<VideoLocalFilterInfo> videoLocalFilterInfoArrayList = new ArrayList<>();
        VideoLocalFilterInfo videoLocalFilterInfo = new VideoLocalFilterInfo();
        videoLocalFilterInfo.setTypeId("3");
        videoLocalFilterInfo.setTypeName(TimeFormatUtils.getResourStr(R.string.local_video_all_time_length));
        videoLocalFilterInfo.setValue("1");
        videoLocalFilterInfoArrayList.add(videoLocalFilterInfo);

        VideoLocalFilterInfo videoLocalFilterInfoSillyString = new VideoLocalFilterInfo();
        videoLocalFilterInfoSillyString.setTypeId("4");
        videoLocalFilterInfoSillyString.setTypeName(AppContextHolder.getInstance().getAppContext().getString(R.string.local_video_time_second_minute_exceed));
        videoLocalFilterInfoSillyString.setValue("1");
        videoLocalFilterInfoArrayList.add(videoLocalFilterInfoSillyString);

        VideoLocalFilterInfo videoLocalFilterInfoForget = new VideoLocalFilterInfo();
        videoLocalFilterInfoForget.setTypeId("5");
        // The numbers 1 and 10 here, and 10 in the next entry, are format arguments substituted
        // into the string resources to make the label text.
        videoLocalFilterInfoForget.setTypeName(TimeFormatUtils.getResourStr(R.string.local_video_time_minute,1,10));
        videoLocalFilterInfoForget.setValue("1");
        videoLocalFilterInfoArrayList.add(videoLocalFilterInfoForget);

        VideoLocalFilterInfo videoLocalFilterInfoBaike = new VideoLocalFilterInfo();
        videoLocalFilterInfoBaike.setTypeId("6");
        videoLocalFilterInfoBaike.setTypeName(AppContextHolder.getInstance().getAppContext().getString(R.string.local_video_time_minute_exceed,10));
        videoLocalFilterInfoBaike.setValue("1");
        videoLocalFilterInfoArrayList.add(videoLocalFilterInfoBaike);
        return videoLocalFilterInfoArrayList;
    }
}

/*
 * Binds one feed card that shows a label above a horizontal strip of posters, with click handling
 * chosen by the poster group's type. onCreateViewHolder sets up the strip's horizontal layout and
 * spacing once per holder. onBindViewHolder takes the poster group from the feed info, hands it to
 * the data binding and to the strip's adapter, then sets the label and poster click handlers. Type
 * 1 opens a deep link or a plugin tab and reports a long-video event. Type 2 treats posters as
 * live entries and reports through FeedStatReporter, using the activity and model position read
 * from the item view context map.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.ui.c.DimenUtils;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.StatParamBuilder;
import com.heytap.mid_kit.common.stat_impl.VideoStatReports;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.LongVideoPosterGroupAdapter;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabLongVideoPosterGroupItemBinding;
import com.heytap.yoli.plugin.maintab.utils.MapArgs;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoPosterGroup;
import com.heytap.yolilivetab.home_list.view.TabLiveFragment;

import java.util.Map;

/**
 * @Desc: 含长视频影片海报列表的view
 **/
public class LongVideoPosterGroupViewItem extends ItemViewAdapter<FeedsVideoInterestInfo, LongVideoPosterGroupViewItem.ViewHolder> {

    private static final String TAG = "LongVideoPosterGroupViewItem";
    private LongVideoPosterGroupAdapter posterAdapter;

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        // Inflates with attachToRoot false because the RecyclerView attaches the item view itself;
        // the binding is wrapped in an ItemEntity, and the holder later hands it back through
        // getBinding.
        MainTabLongVideoPosterGroupItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.main_tab_long_video_poster_group_item,
                parent,
                false);
        return new ItemEntity(binding);
    }

    @Override
    public void onCreateViewHolder(ViewHolder viewHolder, ViewGroup viewGroup, int i) {
        MainTabLongVideoPosterGroupItemBinding binding = (MainTabLongVideoPosterGroupItemBinding) viewHolder.getBinding();
        Context context = viewGroup.getContext();
        RecyclerView posterRecyclerView = binding.posterRecyclerView;
        // This runs once per holder, so the layout manager and the decoration are added only here;
        // addItemDecoration appends to a list, so calling it on every bind would stack the spacing
        // again each time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        posterRecyclerView.setLayoutManager(layoutManager);
        // Both rects put 7 dp, converted through DimenUtils.dp2px, only on the right side; how
        // spacing and edge are applied is left to SpacesItemDecoration.
        Rect spacing = new Rect(0, 0, DimenUtils.dp2px(context, 7), 0);
        Rect edge = new Rect(0, 0, DimenUtils.dp2px(context, 7), 0);
        posterRecyclerView.addItemDecoration(new LongVideoPosterGroupAdapter.SpacesItemDecoration(spacing, edge));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MainTabLongVideoPosterGroupItemBinding binding = (MainTabLongVideoPosterGroupItemBinding) holder.getBinding();
        FeedsVideoInterestInfo info = getInfo(position);
        LongVideoPosterGroup posterGroup = info.getPosterGroup();
        Map<String, Object> viewContextMap = getItemViewContextMap();
        Activity activity = MapArgs.getActivity(viewContextMap);
        int modelPos = MapArgs.getModelPos(viewContextMap);
        // Activity and modelPos are read before this check, but a null poster group ends the bind
        // before anything is set on the binding.
        if (posterGroup == null) {
            return;
        }
        binding.setPosterGroup(posterGroup);

        // The adapter lives on the RecyclerView, so a recycled holder keeps its adapter and only
        // gets the new list through setData instead of a fresh adapter.
        LongVideoPosterGroupAdapter posterAdapter = (LongVideoPosterGroupAdapter) binding.posterRecyclerView.getAdapter();
        if (posterAdapter == null) {
            posterAdapter = new LongVideoPosterGroupAdapter(info.getPosterGroup().posterList);
            binding.posterRecyclerView.setAdapter(posterAdapter);
        } else {
            posterAdapter.setData(info.getPosterGroup().posterList);
        }

        // Any type other than 1 or 2 sets no click listeners in this bind.
        if (1 == posterGroup.type) {
            // posterAdapter is reassigned above, so it is not effectively final; the lambda needs
            // this final copy to capture it.
            LongVideoPosterGroupAdapter finalPosterAdapter = posterAdapter;
            binding.labelView.setOnClickListener(v -> longVideoPosterGroupLabelClick(activity, info, posterGroup));
            finalPosterAdapter.setOnItemClickListener(position1 -> longVideoPosterItemCLick(activity, info, finalPosterAdapter, position1));
        } else if (2 == posterGroup.type) {
            // position is the adapter position given to onBindViewHolder, captured together with
            // modelPos at bind time and passed on to the stat report.
            binding.labelView.setOnClickListener(v -> liveVideoPosterGroupLabelClick(activity, modelPos, position, info));
            //直播item点击事件
            posterAdapter.setOnItemClickListener(position1 -> liveVideoPosterItemClick(activity, modelPos, position, position1, info));
        }
        // Applies setPosterGroup right away instead of on the next frame, so the row is measured
        // with the current data.
        binding.executePendingBindings();
    }

    /**
     * Looks up the poster by index in the adapter's current data. A jumpType of "deeplink" goes
     * through DeepLinkHelper with the poster title, and any other jumpType hands jumpValue to
     * PluginBridge as a tab target. The click is then reported as "longVideo" with the poster id
     * and title.
     */
    private void longVideoPosterItemCLick(Activity activity, FeedsVideoInterestInfo info, LongVideoPosterGroupAdapter finalPosterAdapter, int position) {
        CommonLog.i(TAG, "onClick:position=%d", position);
        LongVideoPosterGroup.LongVideoPoster longVideoPoster = (LongVideoPosterGroup.LongVideoPoster) finalPosterAdapter.getData().get(position);
        if ("deeplink".equals(longVideoPoster.jumpType)) {
            DeepLinkHelper.instance.processDplFromJson(activity, longVideoPoster.jumpValue, longVideoPoster.title, false, "");
        } else {
            PluginBridge.pluginOpenTartTab(activity, longVideoPoster.jumpValue, true, false);
        }
        VideoStatReports.LongVideoStat.reportLongVideo(activity,
                "20180006",
                "longVideo",
                longVideoPoster.id, longVideoPoster.title,
                info.getTrackParam());
    }

    /**
     * Follows the same jump rule as a poster click, but uses the group's own jump fields, and the
     * report uses "longVideoType" with the group id and label instead of a title.
     */
    private void longVideoPosterGroupLabelClick(Activity activity, FeedsVideoInterestInfo info, LongVideoPosterGroup posterGroup) {
        if ("deeplink".equals(posterGroup.jumpType)) {
            DeepLinkHelper.instance.processDplFromJson(activity, posterGroup.jumpValue, posterGroup.title, false, "");
        } else {
            PluginBridge.pluginOpenTartTab(activity, posterGroup.jumpValue, true, false);
        }
        VideoStatReports.LongVideoStat.reportLongVideo(activity,
                "20180006",
                "longVideoType",
                posterGroup.id, posterGroup.label,
                info.getTrackParam());
    }

    private void liveVideoPosterItemClick(Activity activity, int modelPos, int position, int position1, FeedsVideoInterestInfo info) {
        // With no network, the code shows a toast and returns before anything else, so no
        // preference is written, no navigation happens and no stat is sent.
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.no_network_unified, false);
            return;
        }
        AppPrefs.putIsGo2Live(true);
        // The poster is read from the feed info's own list, not from the adapter's data as the
        // long-video path does.
        LongVideoPosterGroup.LongVideoPoster longVideoPoster = info.getPosterGroup().posterList.get(position1);
        String jumpUrl = longVideoPoster.jumpValue;
        DeepLinkHelper.processDplCommon(activity, jumpUrl, "", "", false, "");
        // The poster id is passed twice, with an empty string and then the channel's refresh count
        // before the jump URL.
        String statParams = StatParamBuilder.instance.getParam(
                longVideoPoster.id,
                longVideoPoster.title,
                longVideoPoster.id,
                "",
                FeedRequestParams.getInstance().getRefreshTimes(info.getChannelId()),
                jumpUrl);
        // Reports the form id, the model position, the row position and the clicked poster's
        // index.
        FeedStatReporter.clickLivePosterGroup(activity,
                info.getFormId(), modelPos,
                position,
                position1, "liveVideo", statParams);
    }

    /**
     * Opens the fixed live tab and then posts true to TabLiveFragment.JUMP_TO_LIVE_LIST; unlike a
     * poster click, there is no network check here.
     */
    private void liveVideoPosterGroupLabelClick(Activity activity, int modelPos, int position, FeedsVideoInterestInfo info) {
        PluginBridge.pluginOpenTartTab(activity, "video://video.example/video/main/live", true, false);
        LongVideoPosterGroup posterGroup = info.getPosterGroup();
        TabLiveFragment.JUMP_TO_LIVE_LIST.postValue(true);
        String statParams = StatParamBuilder.instance.getParam(
                posterGroup.id,
                posterGroup.title,
                "",
                "",
                FeedRequestParams.getInstance().getRefreshTimes(info.getChannelId()),
                "video://video.example/video/main/live");
        // Poster index 0 is passed because a label click has no poster of its own.
        FeedStatReporter.clickLivePosterGroup(activity, info.getFormId(), modelPos, position, 0, "liveVideoType", statParams);
    }


    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }


    public static class ViewHolder extends VideoListAdapterMultiItem.ViewHolder {

        public ViewHolder(ItemEntity itemEntity) {
            super(itemEntity);
        }
    }

}

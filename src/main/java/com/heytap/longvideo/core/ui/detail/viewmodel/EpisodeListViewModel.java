/*
 * Backs the episode picker row on the detail page. The constructor turns each episode of the
 * DetailItemEntity into an EpisodeItemViewModel of the NUMBER or THUMBNAIL style named in the
 * metadata, and bindItemLayout maps that type to a layout. selectEpisode requests the chosen
 * episode's details from the parent DetailViewModel, recolours every other child as unchecked,
 * marks the chosen child and sets scrollToPosition. reset clears all marks. The item decoration
 * and the show-time scroll listener both read the shared items list, so they follow whatever the
 * constructor put there.
 */
package com.heytap.longvideo.core.ui.detail.viewmodel;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingAction;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.report.RvShowTimeScrollListener;
import com.heytap.longvideo.common.report.ScrollListenerProvider;
import com.heytap.longvideo.common.utils.DisplayUtils2;
import com.heytap.longvideo.common.utils.NetworkUtils;
import com.heytap.longvideo.common.utils.ToastUtils;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.entity.DetailEpisodeBean;
import com.heytap.longvideo.core.entity.DetailItemEntity;
import com.heytap.longvideo.core.ui.detail.DetailUtils;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 选集ViewModel
 */
public class EpisodeListViewModel extends BaseViewModel2<DetailViewModel> implements ScrollListenerProvider {
    public ObservableField<Boolean> notifyDataChange = new ObservableField<>(true);
    public ObservableField<DetailItemEntity> itemEntity = new ObservableField<>();
    /**
     * Holds the last selected index, which the view observes; refreshCheckedState re-notifies it
     * without changing the value.
     */
    public ObservableField<Integer> scrollToPosition = new ObservableField<>();
    public BindingCommand episodeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            detailViewModel.viewEvents.episodeButtonEvent.call();
        }
    });

    /**
     * Horizontal gaps are 3dp between items, or 5dp when the metadata's numEpisodeStyle is NUMBER,
     * and 15dp on the outer edge of the first and last items. With a single item, position 0 takes
     * the first branch, so its right edge gets the small gap instead of 15dp.
     */
    public RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) { //设置间隔
            int space = DisplayUtils2.dip2px(view.getContext(), 3f);
            int numSpace = DisplayUtils2.dip2px(view.getContext(), 5f);
            DetailItemEntity detailItemEntity = itemEntity.get();
            if (detailItemEntity != null) {
                if (detailItemEntity.metadata != null && ListItemType.NUMBER.getName().equals(detailItemEntity.metadata.getNumEpisodeStyle())) {
                    // 数字类型：左右设为5
                    space = numSpace;
                }
            }
            int bottomSpace = DisplayUtils2.dip2px(view.getContext(), 15f);
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) { //第一个item
                outRect.left = bottomSpace;
                outRect.right = space;
            } else if (position == items.size() - 1) { //最后1个item
                outRect.left = space;
                outRect.right = bottomSpace;
            } else { //其他
                outRect.left = space;
                outRect.right = space;
            }
        }
    };

    public ObservableList<BaseViewModel2> items = new ObservableArrayList<>();
    /**
     * A static method reference, so the layout choice depends only on each child's item type.
     */
    public ItemBinding<BaseViewModel2> itemBinding = ItemBinding.of(EpisodeListViewModel::bindItemLayout);
    public RvShowTimeScrollListener scrollListener;
    private DetailViewModel detailViewModel;

    @Override
    public RvShowTimeScrollListener getScrollListener() {
        return scrollListener;
    }

    public EpisodeListViewModel(@NonNull DetailViewModel viewModel, DetailItemEntity detailItemEntity, int modulePosition) {
        super(viewModel);

        // Created over the same items list before it is filled, with modulePosition and a fixed
        // label passed on for show-time reporting.
        scrollListener = new RvShowTimeScrollListener(items, modulePosition, "正片");

        detailViewModel = viewModel;
        itemEntity.set(detailItemEntity);
        List<DetailEpisodeBean.EpisodesBean> dataList = detailItemEntity.episodes;
        DetailEpisodeBean.MetadataBean meta = detailItemEntity.metadata;
        // 按episodeStyle为每一集创建子项
        if (dataList != null && meta != null) {
            int len = dataList.size();
            for (int i = 0; i < len; i++) {
                DetailEpisodeBean.EpisodesBean episode = dataList.get(i);
                // The style is read on every pass but always comes from the same metadata, so all
                // children share one style. The two ifs cannot both match, and a style that is
                // neither NUMBER nor THUMBNAIL leaves the list empty. The loop index i becomes the
                // child's position.
                String episodeStyle = meta.getEpisodeStyle();
                if (ListItemType.NUMBER.getName().equals(episodeStyle)) {
                    // 数字类型
                    EpisodeItemViewModel episodeItemVM = new EpisodeItemViewModel(viewModel, this, episode, meta, i, ListItemType.NUMBER);
                    items.add(episodeItemVM);
                }
                if (ListItemType.THUMBNAIL.getName().equals(episodeStyle)) {
                    //缩略图类型
                    EpisodeItemViewModel episodeItemVM = new EpisodeItemViewModel(viewModel, this, episode, meta, i, ListItemType.THUMBNAIL);
                    items.add(episodeItemVM);
                }
            }
        }
    }

    /**
     * Clears every check mark and restores default colours. scrollToPosition is left as is.
     */
    public void reset() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        // 全部取消选中状态，置全部为默认态
        int len = this.items.size();
        for (int i = 0; i < len; i++) {
            EpisodeItemViewModel child = (EpisodeItemViewModel) this.items.get(i);
            DetailEpisodeBean.EpisodesBean item = child.episode.get();
            if (item != null) {
                item.setCheck(false);
                //每次都得刷新下预发布集的背景和颜色
                DetailItemEntity detailItemEntity = itemEntity.get();
                // Compares the zero-based index with getNumValidEpisode. With 10, indexes 0–9
                // stay black and 10 onward get the invalid colour.
                if (detailItemEntity != null && i >= detailItemEntity.metadata.getNumValidEpisode()) {
                    //无效集数的字体颜色
                    item.setColor(DetailUtils.getColor(context, R.color.number_invalid_text_color));
                } else {
                    item.setColor(DetailUtils.getColor(context, R.color.text_black));
                }
                // Every episode gets the default background whatever its validity. notifyChange is
                // needed because the bean is changed in place rather than replaced.
                item.setBackground(DetailUtils.getColor(context, R.color.number_bg_color));
                child.episode.notifyChange();
            }
        }
    }

    private static void bindItemLayout(ItemBinding binding, int position, BaseViewModel2 item) {
        // The cast expects every child's item type to be a ListItemType; any value other than
        // NUMBER or THUMBNAIL sets no layout.
        ListItemType itemType = (ListItemType) item.getItemType();
        switch (itemType) {
            case NUMBER: {
                binding.set(BindingVariables.viewModel, R.layout.app_list_item_positive_number);
                break;
            }
            case THUMBNAIL: {
                binding.set(BindingVariables.viewModel, R.layout.app_list_item_variety_thumbnail);
                break;
            }
            default: {
                break;
            }
        }
    }

    void refreshCheckedState() {
        // Re-fires scrollToPosition with its current value so observers run again without the
        // index changing.
        scrollToPosition.notifyChange();
    }

    /**
     * 选集
     *
     * @param position 索引
     * @param reset    是否全新刷新
     */
    void selectEpisode(int position, boolean reset, int scrollPosition) {
        // With no network, a toast is shown and the current selection stays untouched. An
        // out-of-range index shows a config error toast; for example, with 12 items, position 12
        // is rejected.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.pull_refresh_tip_nonetwork);
            return;
        }

        if (position < 0 || position >= items.size()) {
            ToastUtils.showShort(R.string.data_config_error);
            return;
        }

        EpisodeItemViewModel child = (EpisodeItemViewModel) items.get(position);
        ObservableField<DetailEpisodeBean.EpisodesBean> item = child.episode;
        if (item == null) {
            return;
        }
        DetailEpisodeBean.EpisodesBean episode = item.get();

        if (episode == null) {
            return;
        }
        // Details are requested only when the episode is not already checked, so tapping the
        // current episode just reapplies the colours. featureType 2 passes the whole bean to
        // getVideoDetail; other episodes go by eid with reset and scrollPosition.
        if (!episode.isCheck()) {
            if (episode.getFeatureType() == 2) {
                detailViewModel.getVideoDetail(episode);
            } else {
                detailViewModel.getEpisodeDetailAndRestUI(episode.getEid(), reset, scrollPosition);
            }
        }

        Context context = BaseApplication.getInstance().getApplicationContext();
        int itemCount = items.size();
        // Every other child is unchecked and recoloured with the same rule as reset: an index at
        // or beyond numValidEpisode gets the invalid text colour.
        for (int i = 0; i < itemCount; i++) {
            EpisodeItemViewModel vm = (EpisodeItemViewModel) items.get(i);
            if (i != position) { // 未选中
                DetailEpisodeBean.EpisodesBean episodesBean = vm.episode.get();
                if (episodesBean != null) {
                    episodesBean.setCheck(false);
                    //每次都得刷新下预发布集的背景和颜色
                    DetailItemEntity detailItemEntity = itemEntity.get();
                    if (detailItemEntity != null && i >= detailItemEntity.metadata.getNumValidEpisode()) {
                        //无效集数的字体颜色
                        episodesBean.setColor(DetailUtils.getColor(context, R.color.number_invalid_text_color));
                    } else {
                        episodesBean.setColor(DetailUtils.getColor(context, R.color.text_black));
                    }
                    episodesBean.setBackground(DetailUtils.getColor(context, R.color.number_bg_color));
                    vm.episode.notifyChange();
                }
            }
        }

        // Marked checked even when the detail request above was skipped. The text colour depends
        // on the child's style, and the background keeps its value.
        episode.setCheck(true);
        if (child.getItemType() == ListItemType.NUMBER) { // 数字
            episode.setColor(DetailUtils.getColor(context, R.color.normal_category_option_child_checked_color));
        } else if (child.getItemType() == ListItemType.THUMBNAIL) { // 缩略图
            episode.setColor(DetailUtils.getColor(context, R.color.expand_collapse_text_color));
        }
        item.notifyChange();

        // Set last, after all colours are updated. ObservableField.set does not notify when the
        // value is unchanged, so refreshCheckedState is the way to fire it again.
        scrollToPosition.set(position);
    }
}

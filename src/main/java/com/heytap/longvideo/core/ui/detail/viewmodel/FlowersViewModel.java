/*
 * Backs the trailer strip on the detail page. It wraps each trailer in a TrailerItemViewModel and
 * keeps a single selection across them. A tap on an item calls selectTrailer here, which clears
 * every other item's selection, asks DetailViewModel to load the chosen trailer, marks that
 * trailer with the checked color, sets scrollToPosition and reports the click. The items hold
 * their state in the trailer beans and announce changes through each item's data field. Both lists
 * hold the same item objects, so a change made through one is seen in the other.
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
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.report.RvShowTimeScrollListener;
import com.heytap.longvideo.common.report.ScrollListenerProvider;
import com.heytap.longvideo.common.utils.DisplayUtils2;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.NetworkUtils;
import com.heytap.longvideo.common.utils.ToastUtils;
import com.heytap.longvideo.core.BR;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.entity.TrailersBean;
import com.heytap.longvideo.core.ui.detail.DetailUtils;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Every trailer gets an item view model in allTrailers. Only the first maxVisibleCount go into
 * mLimitObservableList as well, and the exposure listener tracks that list.
 */
public class FlowersViewModel extends BaseViewModel2<DetailViewModel> implements ScrollListenerProvider {
    /**
     * Holds the item for every trailer. selectTrailer and reset index into this list, so positions
     * match those of the input list.
     */
    public ObservableList<BaseViewModel2> allTrailers = new ObservableArrayList<>();
    public ObservableList<BaseViewModel2> mLimitObservableList = new ObservableArrayList<>();

    /**
     * For example, with 20 trailers allTrailers holds 20 items and mLimitObservableList holds 15.
     */
    private int maxVisibleCount = 15;

    public RvShowTimeScrollListener scrollListener;

    @Override
    public RvShowTimeScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * Index the bound strip should scroll to. It is written only by selectTrailer.
     */
    public ObservableField<Integer> scrollToPosition = new ObservableField<>();

    public ItemBinding<BaseViewModel2> itemBinding = ItemBinding.of(BR.viewModel, R.layout.app_list_item_flower);

    /**
     * The first item gets 15dp on the left and 6dp on the right. The last item, judged by
     * allTrailers' size, gets nothing on the left and 15dp on the right. All others get 6dp on the
     * right. With a single trailer, position 0 matches the first check, so it takes the first-item
     * margins.
     */
    public RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int marginStart = DisplayUtils2.dip2px(view.getContext(), 15);
            int marginEnd = DisplayUtils2.dip2px(view.getContext(), 6);
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.left = marginStart;
                outRect.right = marginEnd;
            } else if (pos == allTrailers.size() - 1) {
                outRect.left = 0;
                outRect.right = marginStart;
            } else {
                outRect.left = 0;
                outRect.right = marginEnd;
            }
        }
    };


    /**
     * Forwards the tap to flowersButtonEvent on the parent view model. No state held here changes.
     */
    public BindingCommand moreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.viewEvents.flowersButtonEvent.call();
        }
    });
    String relatedVideoId;

    /**
     * trailers must be non-null. Each item gets its 0-based index, which it later passes back to
     * selectTrailer, along with relatedVideoId for its reports.
     */
    public FlowersViewModel(@NonNull DetailViewModel viewModel, List<TrailersBean.Trailer> trailers, String relatedVideoId) {
        super(viewModel);
        this.viewModel = viewModel;
        this.relatedVideoId = relatedVideoId;
        for (int i = 0; i < trailers.size(); ++i) {
            TrailersBean.Trailer item = trailers.get(i);
            TrailerItemViewModel itemViewModel = new TrailerItemViewModel(viewModel, this, item, i, relatedVideoId);
            allTrailers.add(itemViewModel);
            if (i < maxVisibleCount) {
                mLimitObservableList.add(itemViewModel);
            }
        }
        // Exposure is tracked only for mLimitObservableList, not for trailers past the cap.
        scrollListener = new RvShowTimeScrollListener(mLimitObservableList, 4, "片花");

    }

    /**
     * Clears the selection flag and restores the default color on every trailer. scrollToPosition is
     * left unchanged.
     */
    public void reset() {
        //将所有未选中的设置
        for (int i = 0, size = allTrailers.size(); i < size; ++i) {
            // The cast holds because the constructor adds only TrailerItemViewModel instances.
            // notifyChange is needed because the bean is changed in place and the field itself is
            // not set again.
            TrailerItemViewModel model = (TrailerItemViewModel) allTrailers.get(i);
            TrailersBean.Trailer bean = model.data.get();
            if (bean != null) {
                bean.isSelected = false;
                bean.color = DetailUtils.getColor(BaseApplication.getInstance().getApplicationContext(), R.color.text_black);
                model.data.notifyChange();
            }
        }
    }


    /**
     * The guards run in order. No network shows a toast, and an index outside allTrailers shows a
     * config-error toast. A missing field or bean, or a trailer that is already selected, returns
     * silently. No state changes until all of these pass.
     */
    void selectTrailer(int position, boolean isLocal, int vipToast) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.pull_refresh_tip_nonetwork);
            return;
        }
        if (position < 0 || position >= allTrailers.size()) {
            ToastUtils.showShort(R.string.data_config_error);
            return;
        }
        TrailerItemViewModel trailerItemViewModel = (TrailerItemViewModel) allTrailers.get(position);
        ObservableField<TrailersBean.Trailer> trailerField = trailerItemViewModel.data;
        if (trailerField == null) {
            return;
        }
        TrailersBean.Trailer trailerBean = trailerField.get();
        if (trailerBean == null) {
            return;
        }
        if (trailerBean.isSelected) {
            //当前选中的，再次点击无效
            return;
        }

        Context context = BaseApplication.getInstance().getApplicationContext();
        LogUtils.d("FlowersParentViewModel", "TrailersBean.Trailer curBean = " + (trailerBean == null ? "null" : trailerBean.toString()));
        //将所有未选中的设置
        for (int i = 0, size = allTrailers.size(); i < size; ++i) {
            if (i == position) {
                continue;
            }
            TrailerItemViewModel model = (TrailerItemViewModel) allTrailers.get(i);
            TrailersBean.Trailer bean = model.data.get();
            if (bean == null) {
                continue;
            }
            bean.isSelected = false;
            bean.color = DetailUtils.getColor(context, R.color.text_black);
            model.data.notifyChange();
        }
        viewModel.getVideoDetailAndRestUI(trailerBean);

        int start = DetailUtils.getColor(context, R.color.normal_category_option_child_checked_color);

        //更新现在选中的
        trailerBean.isSelected = true;
        trailerBean.color = start;
        trailerField.notifyChange();

        // scrollToPosition is clamped to the last visible slot because mLimitObservableList holds at most 15
        // items. For example, position 20 sets 14 and position 3 sets 3.
        if (position > maxVisibleCount - 1) {
            scrollToPosition.set(maxVisibleCount - 1);
        } else {
            scrollToPosition.set(position);
        }

        // The click data comes from the chosen item's getCommonData, which carries the title and
        // ids taken from its bean.
        DataReportUtils.getInstance(context).reportContentClick(trailerItemViewModel.getCommonData());
    }


}

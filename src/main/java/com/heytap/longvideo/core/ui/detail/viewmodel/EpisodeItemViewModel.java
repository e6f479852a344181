/*
 * Builds the view model for one episode cell in an episode list, shown either as a numbered button
 * or as a thumbnail. The constructor picks the text color for the episode bean from its check
 * state and from whether its position lies at or beyond the valid-episode count in the metadata.
 * It also resolves a corner icon URL from the bean's subscript code. Clicks are passed back to the
 * owning EpisodeListViewModel with this cell's position.
 */
package com.heytap.longvideo.core.ui.detail.viewmodel;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.heytap.longvideo.common.base.AppManagerHolder;
import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingAction;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.entity.TagIconManager;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.entity.DetailEpisodeBean;
import com.heytap.longvideo.core.ui.detail.DetailActivity;
import com.heytap.longvideo.core.ui.detail.DetailUtils;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;

public class EpisodeItemViewModel extends BaseViewModel2<DetailViewModel> {

    public ObservableField<String> subscriptIconUrl = new ObservableField<>();

    public ObservableField<DetailEpisodeBean.EpisodesBean> episode = new ObservableField<>();

    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Positions past the valid episode count do nothing when clicked. With 10 valid
            // episodes, positions up to 9 react and 10 onwards are ignored. metadata must be
            // non-null.
            if (position >= metadata.getNumValidEpisode()) {
                return;
            }
            parent.selectEpisode(position, true, 1);
        }
    });
    /**
     * Supplies the valid-episode count that both the coloring and the click guard compare position
     * against.
     */
    private DetailEpisodeBean.MetadataBean metadata;

    private final EpisodeListViewModel parent;
    /**
     * Index that is compared with the valid-episode count and handed back to parent.selectEpisode
     * on click.
     */
    public int position;

    public EpisodeItemViewModel(@NonNull DetailViewModel viewModel, EpisodeListViewModel parent, DetailEpisodeBean.EpisodesBean bean,
                                DetailEpisodeBean.MetadataBean metadata, int position, ListItemType type) {
        super(viewModel);
        this.parent = parent;
        this.position = position;
        this.metadata = metadata;
        multiItemType(type);
        // Colors come from the DetailActivity that the app manager returns. If it returns anything
        // else, including null, the bean's colors are left as they were.
        Activity activity = AppManagerHolder.getAppManager().getActivity(DetailActivity.class);
        // NUMBER cells also get a fixed background. A checked bean takes the checked color first;
        // otherwise a position at or past the valid count gets the invalid color. With 8 valid
        // episodes, an unchecked cell at position 8 gets the invalid color and one at position 7
        // gets text_black.
        if (getItemType() == ListItemType.NUMBER) {
            if (activity instanceof DetailActivity) {
                bean.setBackground(DetailUtils.getColor(activity, R.color.number_bg_color));
                if (bean.isCheck()) {
                    bean.setColor(DetailUtils.getColor(activity, R.color.normal_category_option_child_checked_color));
                } else {
                    if (position >= metadata.getNumValidEpisode()) {
                        bean.setColor(DetailUtils.getColor(activity, R.color.number_invalid_text_color));
                    } else {
                        bean.setColor(DetailUtils.getColor(activity, R.color.text_black));
                    }
                }
            }
        }
        // THUMBNAIL cells follow the same rule, but with a different checked color and no
        // background change. Other item types keep the bean's colors.
        if (getItemType() == ListItemType.THUMBNAIL) {
            if (activity instanceof DetailActivity) {
                if (bean.isCheck()) {
                    bean.setColor(DetailUtils.getColor(activity, R.color.expand_collapse_text_color));
                } else {
                    if (position >= metadata.getNumValidEpisode()) {
                        bean.setColor(DetailUtils.getColor(activity, R.color.number_invalid_text_color));
                    } else {
                        bean.setColor(DetailUtils.getColor(activity, R.color.text_black));
                    }
                }
            }
        }
        // A missing or empty code sets an empty URL, so the field is never null after
        // construction.
        String rightSubscriptCode = bean.getRightSubscriptCode();
        if (!TextUtils.isEmpty(rightSubscriptCode)) {
            subscriptIconUrl.set(TagIconManager.getImgUrlByCode(rightSubscriptCode));
        } else {
            subscriptIconUrl.set("");
        }
        // Set after the colors above have been written into the bean.
        episode.set(bean);

    }


}

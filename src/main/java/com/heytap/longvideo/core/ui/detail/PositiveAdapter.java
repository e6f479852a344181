/*
 * Binds episode entries into one of two row layouts chosen by view type: a numbered square or a
 * thumbnail card. convert passes each row to convertByType, which maps the holder's view type back
 * to a ListItemType and calls the matching binder. Thumbnail rows colour their title from the
 * checked flag and from how their position compares with the valid-episode count. That count comes
 * from the metadata given to the constructor, or from the row count when the metadata is null.
 * Number rows take their colours straight from the item.
 */
package com.heytap.longvideo.core.ui.detail;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.common.entity.TagIconManager;
import com.heytap.longvideo.common.utils.DensityUtils;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.binding.BindingAdapters;
import com.heytap.longvideo.core.entity.DetailEpisodeBean;
import com.heytap.longvideo.core.entity.DetailEpisodeBean.EpisodesBean;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;

import java.util.List;

public class PositiveAdapter extends BaseMultiItemQuickAdapter<EpisodesBean, BaseViewHolder> {
    private DetailEpisodeBean.MetadataBean metadata;

    public PositiveAdapter(@NonNull List<EpisodesBean> data, DetailEpisodeBean.MetadataBean metadata) {
        super(data);
        this.metadata = metadata;
        // The view types are the ordinals of ListItemType, which convertByType turns back into the
        // enum with ListItemType.get.
        addItemType(ListItemType.NUMBER.ordinal(), R.layout.app_list_item_positive_number);
        addItemType(ListItemType.THUMBNAIL.ordinal(), R.layout.app_list_item_variety_thumbnail_popwin);
    }

    private void thumbnailItem(BaseViewHolder holder, EpisodesBean item, boolean isFilm) {
        SimpleDraweeView vg_img = holder.getView(R.id.iv_img);
        vg_img.setImageURI(item.getHorizontalIcon());
        holder.setText(R.id.tv_title, item.getTitle());
        if (isFilm) {
            holder.setText(R.id.tv_play_count, item.getEpisodeTitle()); // 非综艺类的item的PlayCount这个view都用来显示单视频标题
        }

        // The title colour follows a fixed order: a checked row gets the highlight colour, an
        // unchecked row at or past the valid count is greyed, and the rest are black.
        boolean checked = item.isCheck();
        TextView vg_title = holder.getView(R.id.tv_title);
        int numValidEpisode;
        if (metadata == null) {
            numValidEpisode = getItemCount();
        } else {
            numValidEpisode = metadata.getNumValidEpisode();
        }
        if (checked) {
            vg_title.setTextColor(DetailUtils.getColor(getContext(), R.color.expand_collapse_text_color));
        } else if (holder.getAdapterPosition() >= numValidEpisode) {
            int color = DetailUtils.getColor(getContext(), R.color.number_invalid_text_color);
            item.setColor(color);
            vg_title.setTextColor(color);
        } else {
            vg_title.setTextColor(DetailUtils.getColor(getContext(), R.color.text_black));
        }

        ConstraintLayout root = holder.getView(R.id.root);

        // The Lottie overlay and the title span both follow the checked flag, set after the colour
        // is chosen.
        BindingAdapters.setLottieThumbnailVerticalIsVisible(root, item.isCheck(), 0);
        BindingAdapters.setLottieThumbnailTextSpan(vg_title, item.isCheck(), item.getTitle());
    }

    /**
     * 根据集数显示num
     */
    private void tvItem(BaseViewHolder holder, EpisodesBean item) {
        int numValidEpisode;
        if (metadata == null) {
            numValidEpisode = getItemCount();
        } else {
            numValidEpisode = metadata.getNumValidEpisode();
        }

        TextView tvEpisode;
        tvEpisode = holder.getView(R.id.tv_episode);
        ViewGroup.LayoutParams layoutParams = tvEpisode.getLayoutParams();
        // Each bind sets the fixed 56dp square size and the 18sp text again on the view.
        layoutParams.width = layoutParams.height = DensityUtils.dp2px(56.0F);
        tvEpisode.setLayoutParams(layoutParams);
        tvEpisode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        CardView cvRoot = holder.getView(R.id.cv_root);

        // Background and text colours are read from the item rather than from the checked flag, so
        // the item must already hold the colours to show.
        cvRoot.setCardBackgroundColor(item.getBackground());
        tvEpisode.setTextColor(item.getColor());
        ConstraintLayout root = holder.getView(R.id.root);
        BindingAdapters.lottieNumViewIsVisible(root, item.isCheck());
        String rightSubscriptCode = item.getRightSubscriptCode();
        SimpleDraweeView ivTag = holder.getView(R.id.iv_tag);
        // The corner tag image is looked up from the item's subscript code through TagIconManager.
        ivTag.setImageURI(TagIconManager.getImgUrlByCode(rightSubscriptCode));
        tvEpisode.setText(String.valueOf(item.getEpisode()));
    }

    protected void convertByType(@NonNull BaseViewHolder holder, EpisodesBean item) {
        ListItemType listItemType = ListItemType.get(
                holder.getItemViewType());
        switch (listItemType) {
            case NUMBER:
                tvItem(holder, item);
                break;
            case THUMBNAIL:
                // Thumbnail rows are always bound with isFilm true, so tv_play_count always shows
                // the episode title.
                thumbnailItem(holder, item, true);
                break;
            // View types other than NUMBER and THUMBNAIL are left unbound.
            default:
                break;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, EpisodesBean episodesBean) {
        convertByType(baseViewHolder, episodesBean);
    }
}

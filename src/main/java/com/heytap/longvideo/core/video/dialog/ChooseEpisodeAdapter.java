/*
 * Binds episode entries into a list that shows each entry either as a numbered cell or as a
 * thumbnail row, chosen by the view type of the item. The base multi-item adapter picks the layout
 * for each item's type, then convert casts the item to an episode bean and convertByType
 * dispatches to the numbered or the thumbnail binder. The numbered binder reads the metadata held
 * in this adapter, so setMetadata must be called before any numbered item is bound.
 */
package com.heytap.longvideo.core.video.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.common.entity.TagIconManager;
import com.heytap.longvideo.common.utils.DisplayUtils2;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.binding.BindingAdapters;
import com.heytap.longvideo.core.entity.DetailEpisodeBean;
import com.heytap.longvideo.core.ui.detail.DetailUtils;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;

import java.util.List;

/**
 * Uses raw types, so every element of the list is cast to DetailEpisodeBean.EpisodesBean in
 * convert and must be one.
 */
public class ChooseEpisodeAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Supplies the valid-episode count that decides which numbered cells get the invalid colour;
     * it is null until setMetadata is called.
     */
    private DetailEpisodeBean.MetadataBean metadata;

    public ChooseEpisodeAdapter(@NonNull List data) {
        super(data);
        // Registers one layout per type ordinal; convertByType maps the same ordinals back through
        // ListItemType.get to pick the binder.
        addItemType(ListItemType.NUMBER.ordinal(), R.layout.app_list_item_positive_dialog);
        addItemType(ListItemType.THUMBNAIL.ordinal(), R.layout.app_variety_show_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertByType(helper, (DetailEpisodeBean.EpisodesBean) item);
    }

    private void setEpisodeItem(BaseViewHolder helper, DetailEpisodeBean.EpisodesBean episode) {
        // 正片
        int validEpisode = metadata.getValidEpisode();
        TextView textView = helper.getView(R.id.tv_choose_episode);
        int color = getContext().getResources().getColor(R.color.white);
        boolean isCheck = episode.isCheck();
        ConstraintLayout root = helper.getView(R.id.root);
        BindingAdapters.lottieNumViewIsVisible(root, isCheck);
        // The checked state is tested first, so the selected episode is highlighted even when its
        // position lies past validEpisode.
        if (isCheck){
            textView.setTextColor(DetailUtils.getColor(getContext(), R.color.expand_collapse_text_color));
        } else if (helper.getAdapterPosition() > validEpisode) {
            textView.setTextColor(getContext().getResources().getColor(R.color.number_invalid_text_color));
        } else {
            textView.setTextColor(color);
        }
        String rightSubscriptCode = episode.getRightSubscriptCode();

        SimpleDraweeView rightSubscriptImg = helper.getView(R.id.iv_choose_tag);
        // With a code, the badge image comes from the URL that TagIconManager maps to that code.
        if (!TextUtils.isEmpty(rightSubscriptCode)){
            rightSubscriptImg.setImageURI(TagIconManager.getImgUrlByCode(rightSubscriptCode));
        } else {
            // Clearing the image matters because view holders are recycled: a reused cell would
            // otherwise keep the previous episode's badge.
            rightSubscriptImg.setImageDrawable(null);
        }
        // The label is the episode number from the bean, which need not equal the list position.
        helper.setText(R.id.tv_choose_episode, String.valueOf(episode.getEpisode()));
    }

    private void setVarietyItem(BaseViewHolder helper, DetailEpisodeBean.EpisodesBean episode) {
        // 综艺
        ((SimpleDraweeView)helper.getView(R.id.iv_img)).setImageURI(episode.getHorizontalIcon());
        TextView tvVarietyShowName = helper.findView(R.id.tv_variety_show_name);
        TextView tvVarietyNumber = helper.findView(R.id.tv_variety_number);
        tvVarietyShowName.setText(episode.getTitle());
        tvVarietyNumber.setText(episode.getEpisodeTitle());
        // Both branches set a colour, so a recycled row never keeps the red of an earlier checked
        // item.
        if (episode.isCheck()){
            tvVarietyShowName.setTextColor(Color.RED);
        }else {
            tvVarietyShowName.setTextColor(Color.WHITE);
        }
        ConstraintLayout root = helper.getView(R.id.root);
        // The 3 dp offset is converted to pixels with the row's own context before it is passed
        // along with the checked flag.
        BindingAdapters.setLottieThumbnailVerticalIsVisible(root, episode.isCheck(), DisplayUtils2.dip2px(tvVarietyShowName.getContext(), 3F));
        BindingAdapters.setLottieThumbnailTextSpan(tvVarietyShowName, episode.isCheck(), episode.getTitle());

    }

    protected void convertByType(@NonNull BaseViewHolder helper, DetailEpisodeBean.EpisodesBean episode){
        // The holder's view type is the ordinal that was registered in the constructor.
        int viewType = helper.getItemViewType();
        switch(ListItemType.get(viewType)){
            case NUMBER:
                // 正片
                setEpisodeItem(helper,episode);
                break;
            case THUMBNAIL:
                // 综艺
                setVarietyItem(helper, episode);
                break;
            // Any other type binds nothing and leaves the row as it was inflated.
            default:
                break;
        }
    }

    public DetailEpisodeBean.MetadataBean getMetadata() {
        return metadata;
    }

    public void setMetadata(DetailEpisodeBean.MetadataBean metadata) {
        this.metadata = metadata;
    }
}

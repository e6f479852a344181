/*
 * Binds seat rank items into RecyclerView rows that show an avatar, a rank number and state
 * backgrounds, using a larger layout for rank 1 and a smaller one for every other rank. setItems
 * replaces the whole list and rebinds every row. onBindViewHolder picks backgrounds by side, by
 * whether an avatar URL is present and by whether the item is the current user. It then lets the
 * failed state override those choices. MVP and first-rank items start property animations on the
 * holder's views during bind, and row clicks are passed by position to one optional listener.
 */
package com.yy.mobile.channelpk.ui.pkmvp.ui.seat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.channelpk.coremodule.data.model.PkMvpSeatRankItem;
import com.yy.mobile.image.CircleCompatImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.memoryrecycle.drawable.DrawableHelper;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * pk麦上头像item下部的排名图片
 */
public class PkMvpSeatAdapter extends RecyclerView.Adapter<PkMvpSeatAdapter.SeatItemHolder> {
    /**
     * Backing list owned by the adapter; setItems copies the caller's elements into it, so later
     * changes to the caller's list do not reach the rows until setItems is called again.
     */
    private ArrayList<PkMvpSeatRankItem> items = new ArrayList<>();
    private boolean isHighlighted = false;
    ItemClickListener itemClickListener;

    public PkMvpSeatAdapter() {
    }

    @Override
    public SeatItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two values tested here are the only ones getItemViewType returns, so each row gets
        // one of these two layouts.
        if (viewType == ITEM_TYPE.ITEM_TYPE_BIG.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pk_mvp_seat_big, parent, false);
            return new SeatItemHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_SMALL.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pk_nor_seat_small, parent, false);
            return new SeatItemHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final SeatItemHolder holder, final int position) {
        PkMvpSeatRankItem rankItem = items.get(position);

        if (rankItem != null) {
            // mvpIcon is null when the inflated layout has no icon_mvp view, and the flip is then
            // skipped.
            if (holder.mvpIcon != null) {
                // Flip effect: the rank text turns away from 0 to 90 degrees over 500 ms, while
                // the icon turns in from -90 to 0 after a 500 ms delay, so it appears just as the
                // text finishes turning.
                if (rankItem.isMvp()) {
                    playMinAnimationWithRotation(holder.rankText);
                    playMaxAnimationWithRotation(holder.mvpIcon, 500);
                } else {
                    // Recycled holders may still carry an earlier MVP state, so the rotations are
                    // reset and the icon is hidden explicitly.
                    holder.rankText.setRotationY(0);
                    holder.mvpIcon.setRotationY(-90);
                    holder.mvpIcon.setVisibility(View.GONE);
                }
            }

            // Opposing side: white rank text on the "them" number background, whether or not the
            // seat is occupied.
            if (!rankItem.isOurTeam()) {
                // The font is loaded from assets on every bind; if loading fails the error is only
                // printed, and the text keeps its current typeface.
                try {
                    holder.rankText.setTypeface(Typeface.createFromAsset(com.yy.mobile.config.BasicConfig.getInstance().getAppContext().getAssets(), "fonts/DINMittelschrift_Alternate.otf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.rankText.setTextColor(Color.parseColor("#ffffff"));
                holder.rankText.setText(rankItem.rankNum() + "");
                holder.rankText.setBackgroundResource(R.drawable.bkg_pk_mvp_number_them);
                if (!StringUtils.isEmpty(rankItem.getHeadImageUrl())) {
                    // The avatar loads asynchronously into the holder captured at bind time; on
                    // failure the image view is left as it is.
                    ImageLoader2.loadBitmap(com.yy.mobile.config.BasicConfig.getInstance().getAppContext(), rankItem.getHeadImageUrl(), new ImageLoader2.BitmapLoadListener() {
                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            holder.avatarImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(Exception e) {

                        }
                    });
                    holder.headBackground.setBackgroundResource(R.drawable.bkg_head_out_them);
                } else {
                    // With no avatar URL, the seat shows the empty-seat background and a
                    // placeholder drawable.
                    holder.headBackground.setBackgroundResource(R.drawable.bkg_head_out_them_nobody);
                    holder.avatarImage.setImageDrawable(DrawableHelper.getDrawable(R.drawable.pk_mvp_seat_nobody));
                }
                if (rankItem.isFirstRank()) {
                    // A first-rank item pulses the whole row and sweeps the scan light across it.
                    playFirstInRankAnimation(holder.scanLightView, holder.itemView, holder.avatarImage.getWidth());
                }
            } else {
                try {
                    holder.rankText.setTypeface(Typeface.createFromAsset(com.yy.mobile.config.BasicConfig.getInstance().getAppContext().getAssets(), "fonts/DINMittelschrift_Alternate.otf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Our side: the number background and text colour depend on the branches below.
                holder.rankText.setText(rankItem.rankNum() + "");
                holder.rankText.setBackgroundResource(R.drawable.bkg_pk_mvp_number_us);
                if (!StringUtils.isEmpty(rankItem.getHeadImageUrl())) {
                    ImageLoader2.loadBitmap(com.yy.mobile.config.BasicConfig.getInstance().getAppContext(), rankItem.getHeadImageUrl(), new ImageLoader2.BitmapLoadListener() {
                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            holder.avatarImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(Exception e) {

                        }
                    });
                    // The current user's seat gets the "me" backgrounds and black text; other
                    // teammates get white text.
                    if (rankItem.isMyself()) {
                        holder.rankText.setBackgroundResource(R.drawable.bkg_pk_mvp_number_me);
                        holder.rankText.setTextColor(Color.parseColor("#000000"));
                        holder.headBackground.setBackgroundResource(R.drawable.bkg_head_out_me);
                    } else {
                        holder.rankText.setTextColor(Color.parseColor("#ffffff"));
                        holder.headBackground.setBackgroundResource(R.drawable.bkg_head_out_us);
                    }
                } else {
                    // An empty seat on our side always uses white text, even though its number
                    // background was set to the "us" style above.
                    holder.rankText.setTextColor(Color.parseColor("#ffffff"));
                    holder.headBackground.setBackgroundResource(R.drawable.bkg_head_out_us_nobody);
                    holder.avatarImage.setImageDrawable(DrawableHelper.getDrawable(R.drawable.pk_mvp_seat_nobody));
                }
                if (rankItem.isFirstRank()) {
                    playFirstInRankAnimation(holder.scanLightView, holder.itemView, holder.avatarImage.getWidth());
                }
            }

            // Applied last, so the failed styling overrides the side and self backgrounds chosen
            // above. An MVP item keeps its side styling even when its team failed.
            if (rankItem.isFailed() && !rankItem.isMvp()) {
                holder.headBackground.setBackgroundResource(R.drawable.bkg_head_pk_mvp_ace);
                holder.rankText.setBackgroundResource(R.drawable.bkg_pk_mvp_number_ace);
                holder.rankText.setTextColor(Color.parseColor("#ffffff"));

                holder.coverView.setVisibility(View.VISIBLE);
            } else {
                // The cover is hidden here so that a recycled row does not keep a cover from an
                // earlier failed item.
                holder.coverView.setVisibility(View.GONE);
            }

        }
        // The listener captures the position at bind time and reports that index when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Caches view lookups once per inflated row; a field is null when its layout lacks the
     * matching id.
     */
    public class SeatItemHolder extends RecyclerView.ViewHolder {
        public CircleCompatImageView avatarImage;
        public TextView rankText;
        public RelativeLayout headBackground;
        public View mvpIcon;
        public CircleCoverView coverView;
        public View scanLightView;

        public SeatItemHolder(View view) {
            super(view);
            avatarImage = (CircleCompatImageView) view.findViewById(R.id.iv_pk_head_item);
            rankText = (TextView) view.findViewById(R.id.tv_pk_rank_item);
            headBackground = (RelativeLayout) view.findViewById(R.id.rl_head_bkg);
            mvpIcon = view.findViewById(R.id.icon_mvp);
            coverView = (CircleCoverView) view.findViewById(R.id.head_corver);
            scanLightView = view.findViewById(R.id.v_scan_light);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: ranks 1, 2, 3, 4 give BIG, SMALL, SMALL, SMALL.
        if (items.get(position).rankNum() == 1) {
            return ITEM_TYPE.ITEM_TYPE_BIG.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_SMALL.ordinal();
        }
    }

    /**
     * The list must not be null because addAll dereferences it. notifyDataSetChanged rebinds every
     * row, which replays the MVP and first-rank animations.
     */
    public void setItems(List<PkMvpSeatRankItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    private enum ITEM_TYPE {
        ITEM_TYPE_BIG,
        ITEM_TYPE_SMALL
    }


    private void playMaxAnimation(View view, long duration) {
        // Scales from 20% to full size on both axes at once.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.play(animatorX).with(animatorY);
        set.setDuration(duration);
        set.start();
    }


    /**
     * The view becomes visible only when the animation actually starts, after the fixed 500 ms
     * delay, because the non-MVP path leaves it GONE. The duration argument controls the length of
     * the turn only.
     */
    private void playMaxAnimationWithRotation(final View view, long duration) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "rotationY", -90F, 0F);
        oa.setDuration(duration);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        oa.setStartDelay(500);
        oa.start();
    }


    /**
     * Turns the view edge-on, from 0 to 90 degrees over 500 ms, without hiding it.
     */
    private void playMinAnimationWithRotation(final View view) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "rotationY", 0F, 90F);
        oa.setDuration(500);
        oa.start();
    }


    /**
     * The 500 ms row pulse starts at once. The scan light waits 700 ms, 200 ms after the pulse
     * ends, then moves from -31dp to +31dp over 500 ms and is visible only while it moves.
     */
    private void playFirstInRankAnimation(final View view, View viewItem, int avatarWidth) {
        playMaxAnimation(viewItem, 500);

        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX", -ScreenUtil.getInstance().dip2px(31), ScreenUtil.getInstance().dip2px(31));
        oa.setDuration(500);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        oa.setStartDelay(700);
        oa.start();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position of the clicked row.
     */
    interface ItemClickListener {
        void onItemClick(int position);
    }
}

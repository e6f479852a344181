/*
 * Shows a list of selectable betting amounts as buttons, each number drawn as one image per digit.
 * When a row is bound, onBindViewHolder picks its background from the canClick flag and the item's
 * isSelected. It then rebuilds the digit images, adds the ten-thousand and diamond icons, and
 * wires taps on the background to a weakly held OnItemClickListener2. setCanClick and
 * setBettingButtonItems only store values, so rows change only when they are bound again.
 * onDisponse clears the listener reference and empties the item list.
 */
package com.yy.mobile.ui.swivelChair;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class SCBettingDataButtonAdapter extends RecyclerView.Adapter<BettingDataHolder> {
    private boolean canClick = true;
    private boolean lastCanClick = canClick;
    private LinkedList<SelectableItem> items;
    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Indexed by decimal digit, so the character '7' of a number selects sc_bet_item_7.
     */
    private int[] itemImageIds = new int[] { R.drawable.sc_bet_item_0, R.drawable.sc_bet_item_1,
            R.drawable.sc_bet_item_2, R.drawable.sc_bet_item_3, R.drawable.sc_bet_item_4, R.drawable.sc_bet_item_5,
            R.drawable.sc_bet_item_6, R.drawable.sc_bet_item_7, R.drawable.sc_bet_item_8, R.drawable.sc_bet_item_9 };

    public SCBettingDataButtonAdapter(Context context, LinkedList<SelectableItem> items) {
        this.items = items;
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public BettingDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_betting_data, parent, false);
        return new BettingDataHolder(view);
    }

    @Override
    public void onBindViewHolder(final BettingDataHolder holder, int position) {
        // getItemCount returns 0 for a null list, so this guard only matters if binding happens
        // anyway.
        if (items == null)
            return;

        // 设置背景
        if (!canClick) {
            // While disabled, every row is gray whatever its selection state.
            this.lastCanClick = this.canClick;
            ImageLoader2.loadImageBackgroundResource(R.drawable.swivelchair_betting_gray, holder.buttonBg,
                    ImageConfigs.defaultImageConfig());
        } else {
            if (items.get(position).isSelected) {
                ImageLoader2.loadImageBackgroundResource(R.drawable.swivelchair_betting_sel, holder.buttonBg,
                        ImageConfigs.defaultImageConfig());
            } else {
                ImageLoader2.loadImageBackgroundResource(R.drawable.swivelchair_betting_nor, holder.buttonBg,
                        ImageConfigs.defaultImageConfig());
            }
        }

        // 设置钻石值
        if (holder.dataLayout != null) {
            int num = items.get(position).position;

            // Values of 10000 or more are shown divided by 10000, with the ten-thousand icon
            // appended. For example, 120000 is drawn as "12" plus the icon, and 15000 is drawn as
            // "1" because integer division drops the remainder.
            boolean isHundredMillion = num >= 10000;
            if (isHundredMillion) {
                // 缩小一万倍
                num = num / 10000;
            }

            // Every character must be a digit 0–9 so that it can index itemImageIds.
            char[] chars = String.valueOf(num).toCharArray();
            // Clearing also detaches the holder's two icons, so the checks below add them back
            // after the new digits, and they stay last.
            holder.dataLayout.removeAllViews();
            for (int i = 0; i < chars.length; i++) {
                RecycleImageView icon = new RecycleImageView(context);
                ImageLoader2.loadImageBackgroundResource(itemImageIds[Integer.parseInt(""+chars[i])], icon, ImageConfigs.defaultImageConfig());
                holder.dataLayout.addView(icon);
            }
            if (isHundredMillion) {
                // addView throws if the child already has a parent, so each icon is added only
                // when it is not already a child here.
                if (holder.dataLayout.indexOfChild(holder.milionIcon) == -1) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    holder.dataLayout.addView(holder.milionIcon, params);
                }
            }
            if (holder.dataLayout.indexOfChild(holder.blueDiamondIcon) == -1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                holder.dataLayout.addView(holder.blueDiamondIcon, params);
            }
        }

        // 设置点击事件
        final OnItemClickListener2 clickListener = itemClickListenerRef != null ? itemClickListenerRef.get() : null;
        // If no listener was set or it has been collected, this bind installs no click handler.
        if (clickListener != null) {
            holder.buttonBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // canClick is read at tap time, so disabling blocks taps at once, even before
                    // rows are rebound.
                    if (canClick) {
                        // The layout position reflects where the row is now, not the position it
                        // was bound at.
                        int pos = holder.getLayoutPosition();
                        clickListener.onItemClick(pos);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Only swaps the reference. The caller must notify the adapter for rows to update.
     */
    public void setBettingButtonItems(LinkedList<SelectableItem> buttonItems) {
        items = buttonItems;
    }

    /**
     * Held weakly so the adapter does not keep the listener alive.
     */
    private WeakReference<OnItemClickListener2> itemClickListenerRef;

    public void setmOnItemClickListener(OnItemClickListener2 l) {
        // Only the first call takes effect. After onDisponse the reference is cleared, but the
        // field stays non-null, so later calls are still ignored.
        if (itemClickListenerRef == null) {
            itemClickListenerRef = new WeakReference<OnItemClickListener2>(l);
        }
    }

    public void onDisponse() {
        if (itemClickListenerRef != null) {
            itemClickListenerRef.clear();
        }
        if (items != null && items.size() > 0) {
            // This list is the caller's own list object, so the caller sees it emptied too.
            items.clear();
        }
    }

    public boolean isCanClick() {
        return canClick;
    }

    /**
     * Backgrounds follow the new value on the next bind, while click handling follows it
     * immediately.
     */
    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int pos);
    }
}

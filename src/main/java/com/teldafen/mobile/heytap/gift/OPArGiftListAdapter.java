/*
 * Renders the rows of an amount list for AR gifts by overriding the inherited adapter's getView
 * with its own row layout, while the item data, the inflater and the context come from the
 * superclass. Each row takes one of three looks chosen per item: a centred tip row with only a
 * description, a locked row with a lock icon and dimmed text, or a normal row that shows the
 * numeric amount.
 */
package com.teldafen.mobile.heytap.gift;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldafen.mobile.heytap.R;
import com.yy.mobile.ui.gift.ArGiftListAdapter;

/**
 * Changes only how rows are drawn; list contents and item lookup stay with ArGiftListAdapter.
 */
public class OPArGiftListAdapter extends ArGiftListAdapter {

    public OPArGiftListAdapter(Context context) {
        super(context);
    }

    /**
     * A recycled row keeps the holder created on its first inflation in its tag, so later calls
     * only rebind the three child views and skip the findViewById lookups.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ArGiftListAdapter.ViewHolder2 holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.op_ar_gift_amount_list_item, viewGroup, false);
            holder = new ArGiftListAdapter.ViewHolder2();
            holder.amountText = (TextView) view.findViewById(R.id.tv_amount);
            holder.lockIcon = (ImageView) view.findViewById(R.id.iv_lock);
            holder.descriptionText = (TextView) view.findViewById(R.id.tv_description);
            view.setTag(holder);
        } else {
            holder = (ArGiftListAdapter.ViewHolder2) view.getTag();
        }

        // A null item leaves the view exactly as it was passed in, so a recycled row keeps
        // whatever it last displayed.
        Object item = getItem(position);
        if (item != null) {
            AmountInfo amountInfo = (AmountInfo) item;
            holder.descriptionText.setText(amountInfo.description);
            // An amount of -1 marks a text-only row: the amount and the lock icon are removed from
            // the layout so the centred description, in the larger tip font, can fill the row.
            if (amountInfo.amount == -1) {
                holder.amountText.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.GONE);
                holder.amountText.setText("");
                holder.descriptionText.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.descriptionText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(com.yy.mobile.plugin.pluginunionlive.R.dimen.long_text_tips_fnt));
            } else {
                // A locked item hides the amount with INVISIBLE rather than GONE, so the row keeps
                // that space while the lock icon shows, and both texts switch to the dimmed
                // op_gift_white_p40 colour.
                if (amountInfo.isLock) {
                    holder.amountText.setVisibility(View.INVISIBLE);
                    holder.lockIcon.setVisibility(View.VISIBLE);
                    holder.amountText.setTextColor(mContext.getResources().getColor(R.color.op_gift_white_p40));
                    holder.descriptionText.setTextColor(mContext.getResources().getColor(R.color.op_gift_white_p40));
                    view.setBackgroundResource(R.color.transparent);
                } else {
                    // An unlocked item shows its amount as plain digits, for example 66 becomes
                    // "66", in white.
                    holder.amountText.setVisibility(View.VISIBLE);
                    holder.lockIcon.setVisibility(View.GONE);
                    holder.amountText.setText(String.valueOf(amountInfo.amount));
                    holder.amountText.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.descriptionText.setTextColor(mContext.getResources().getColor(R.color.white));
                    view.setBackgroundResource(R.color.transparent);
                }

                // Both numeric cases reset gravity and font size, because a recycled view may last
                // have shown a centred tip row.
                holder.descriptionText.setGravity(Gravity.LEFT);
                holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(com.yy.mobile.plugin.pluginunionlive.R.dimen.short_text_navigation_fnt));
            }
        }
        return view;
    }
}

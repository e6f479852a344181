/*
 * Supplies a fixed four-row list of gift amount choices to an Android list view and tracks the
 * selected amount. The constructor builds the rows once from string resources: a description-only
 * row marked by amount -1, then 100, 10 and 1. getView binds each row through a cached ViewHolder2
 * and highlights the row whose amount equals mCurrentAmount. setCurrentAmount changes that value
 * and refreshes the list, and getCurrentAmount reads it with a floor of 1.
 */
package com.yy.mobile.ui.gift;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class NobleGiftListAdapter extends BaseAdapter {
    private static final String TAG = "NobleGiftListAdapter";
    /**
     * Rows in display order; nothing changes the list after construction, so getCount is always 4.
     */
    private final List<AmountInfo> amountInfos;
    private LayoutInflater mInflater;
    private Context mContext;
    public NobleGiftListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // An anonymous ArrayList subclass whose initializer adds the rows; amount -1 marks the row
        // that shows only a description.
        amountInfos = new ArrayList<AmountInfo>() {{
            add(new AmountInfo(-1, context.getString(R.string.str_only_noble_gift)));
            add(new AmountInfo(100, context.getString(R.string.str_noble_gift_final_level)));
            add(new AmountInfo(10, context.getString(R.string.str_noble_gift_middle_level)));
            add(new AmountInfo(1, context.getString(R.string.str_noble_gift_no_level)));
        }};
    }

    @Override
    public int getCount() {
        return amountInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return amountInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // A new row view looks up its two TextViews once and stores them as the tag, and recycled
        // views reuse them; this is why each branch below resets visibility, gravity and text
        // size.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gift_link_amount_list_item, parent, false);

            holder = new ViewHolder2();
            holder.amountView = convertView.findViewById(R.id.tv_amount);
            holder.descriptionView = convertView.findViewById(R.id.tv_description);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }


        Object item = getItem(i);
        if (null != item) {
            AmountInfo info = (AmountInfo) item;
            // 1. 描述
            holder.descriptionView.setText(info.description);
            // 2. 数字
            if (info.amount == -1) {
                holder.amountView.setVisibility(View.GONE);
                holder.descriptionView.setTextColor(mContext.getResources().getColor(R.color.color_gray));
                holder.descriptionView.setGravity(Gravity.CENTER);
                holder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.long_text_tips_fnt));
            } else {
                holder.amountView.setVisibility(View.VISIBLE);
                holder.amountView.setText(String.valueOf(info.amount));
                holder.descriptionView.setGravity(Gravity.LEFT);
                holder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.short_text_navigation_fnt));
            }
            // 3.背景金额选中情况
            if (info.amount == mCurrentAmount) {
                convertView.setBackgroundResource(R.color.common_new_gold_color);
                holder.descriptionView.setTextColor(mContext.getResources().getColor(R.color.color_gray));
            } else {
                convertView.setBackgroundResource(R.color.common_color_11);
                holder.descriptionView.setTextColor(mContext.getResources().getColor(R.color.common_color_15));
            }
        }

        return convertView;
    }

    private int mCurrentAmount; // 当前选中的数量，读取时最小为 1
    /**
     * 获取当前选中的数量值
     */
    public int getCurrentAmount(){
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "getCurrentAmount mCurrentAmount=%d", mCurrentAmount);
        }
        // A value of 1 or less, such as -1 or the initial 0, is written back as 1, so the
        // highlight moves to the amount-1 row at the next redraw.
        if (mCurrentAmount <= 1){
            mCurrentAmount = 1;
        }
        return mCurrentAmount;
    }

    /**
     * 设置当前选中的数量值
     */
    public void setCurrentAmount(int currentAmount) {
        // The value is stored without a range check; notifyDataSetChanged makes the visible rows
        // redraw their highlight.
        this.mCurrentAmount = currentAmount;
        notifyDataSetChanged();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "setCurrentAmount mCurrentAmount=%d", this.mCurrentAmount);
        }
    }

    /**
     * 获取对应位置的数量值
     */
    public Integer getAmount(int position){
        // getItem uses List.get, so a position outside 0..3 throws IndexOutOfBoundsException
        // before the null check.
        AmountInfo item = (AmountInfo) getItem(position);
        if( null != item ){
            return item.amount;
        }else{
            return 0;
        }
    }
    /**
     * 每一项的数量与描述
     */
    private static class AmountInfo{
        /** 数量 */
        int amount;

        /** 对应的描述 */
        String description;

        private AmountInfo(int iamount, String idescription) {
            amount = iamount;
            description = idescription;
        }

        @Override
        public String toString() {
            return "AmountInfo{" +
                    "amount=" + amount +
                    ", description='" + description + '\'' +
                    '}';
        }
    }


    private static class ViewHolder2 {
        TextView amountView;
        TextView descriptionView;
    }

}

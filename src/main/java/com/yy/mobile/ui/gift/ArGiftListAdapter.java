/*
 * Backs a list of AR gift amount choices. The rows live in one list shared by every gift: an
 * introduction row marked by amount -1, then 100, 10 and 1 at levels 3, 2 and 1. setLockLevel
 * builds these rows on first use; after that it locks each row whose level is above the given
 * level. setArGiftInfo also keeps per-gift lock data in a map. getView draws introduction, locked
 * and unlocked rows differently, and the selected amount is kept separately and read back as at
 * least 1.
 */
package com.yy.mobile.ui.gift;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.config.bean.GiftAmount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArGiftListAdapter extends BaseAdapter {
    private static final String TAG = "ArGiftListAdapter";

    protected LayoutInflater mInflater;
    protected Context mContext;

    /**
     * Maps each gift id to its lock info; repeated calls for one id update the same object.
     */
    private Map<Integer, GiftLockInfo> map = new HashMap<>();
    private List<AmountInfo> amountInfoList = new ArrayList<>();
    /**
     * 当前选中的数量; 默认为1;
     */
    private int mCurrentAmount;

    public ArGiftListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // The list is empty here, so this builds the default rows, and their lock flags come from
        // the literals rather than from this argument.
        setLockLevel(1);
    }

    @Override
    public int getCount() {
        return amountInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null outside the range, which getAmount and getLockState turn into 0 and false.
        return position >= 0 && position < amountInfoList.size() ? amountInfoList.get(position) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;

        // The description colors and background are captured from the freshly inflated row, so a
        // recycled view can be restored to them.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.ar_gift_amount_list_item, parent, false);

            holder = new ViewHolder2();
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.lockIcon = (ImageView) convertView.findViewById(R.id.iv_lock);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.tv_description);
            holder.descriptionColors = holder.descriptionText.getTextColors();
            holder.background = convertView.getBackground();

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        Object item = getItem(position);
        if (item != null) {
            AmountInfo amountInfo = (AmountInfo) item;
            holder.descriptionText.setText(amountInfo.description);
            // Amount -1 is the introduction row: amount and lock hidden, gray centered text in the
            // long-text size, original background.
            if (amountInfo.amount == -1) {
                holder.amountText.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.GONE);
                holder.amountText.setText("");
                holder.descriptionText.setTextColor(mContext.getResources().getColor(R.color.color_gray));
                convertView.setBackgroundDrawable(holder.background);
                holder.descriptionText.setGravity(Gravity.CENTER);
                holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.long_text_tips_fnt));
            } else {
                if (amountInfo.isLock) {
                    // INVISIBLE keeps the amount's space so the row doesn't shift; the amount text
                    // is left as it was.
                    holder.amountText.setVisibility(View.INVISIBLE);
                    holder.lockIcon.setVisibility(View.VISIBLE);
                    holder.amountText.setTextColor(mContext.getResources().getColor(R.color.common_color_24));
                    convertView.setBackgroundResource(R.color.color_bg_lock_gray);
                } else {
                    holder.amountText.setVisibility(View.VISIBLE);
                    holder.lockIcon.setVisibility(View.GONE);
                    holder.amountText.setText(String.valueOf(amountInfo.amount));
                    holder.amountText.setTextColor(mContext.getResources().getColor(R.color.common_color_15));
                    convertView.setBackgroundResource(R.color.common_color_11);
                }
                // Undoes the introduction styling that a recycled view may still carry.
                holder.descriptionText.setTextColor(holder.descriptionColors);
                holder.descriptionText.setGravity(Gravity.LEFT);
                holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.short_text_navigation_fnt));
            }
        }
        return convertView;
    }

    /**
     * Creates or updates the gift's entry, then relocks the shared rows; with lockLevel 2 the rows
     * at levels 3 and 4 end up locked.
     */
    public void setArGiftInfo(int giftId, int lockLevel, int levelGiftSetNum) {
        GiftLockInfo arGiftInfo = map.get(giftId);
        if (arGiftInfo == null) {
            arGiftInfo = new GiftLockInfo(lockLevel, levelGiftSetNum);
            map.put(giftId, arGiftInfo);
        } else {
            arGiftInfo.setLockLevel(lockLevel);
            arGiftInfo.setLevelGiftSetNum(levelGiftSetNum);
        }
        setLockLevel(lockLevel);
    }

    public boolean isCantArGiftAmount(int level) {
        List<GiftAmount> giftAmountList = GiftConfigParser.getInstance().getGiftAmountList(level);
        //实际是取得AR礼物的数量是否只有一个。
        if (giftAmountList == null || giftAmountList.size() < 2) {
            return true;
        }
        return false;
    }

    public GiftLockInfo getArGiftInfo(int giftId) {
        return map.get(giftId);
    }

    public int getCurrentAmount() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "getCurrentAmount mCurrentAmount=%d", mCurrentAmount);
        }
        // Zero and negatives are written back as 1, so after setCurrentAmount(0) this returns 1
        // and keeps it.
        if (mCurrentAmount <= 1) {
            mCurrentAmount = 1;
        }
        return mCurrentAmount;
    }

    public void setCurrentAmount(int mCurrentAmount) {
        // Stored without clamping; only the getter raises low values to 1.
        this.mCurrentAmount = mCurrentAmount;
        this.notifyDataSetChanged();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "setCurrentAmount mCurrentAmount=%d", this.mCurrentAmount);
        }
    }

    /**
     * 获取该位置的数量
     */
    public int getAmount(int position) {
        // Gives -1 for the introduction row and 0 for a position outside the list.
        AmountInfo amountInfo = (AmountInfo) getItem(position);
        if (amountInfo != null) {
            return amountInfo.amount;
        }
        return 0;
    }

    public int getAmountFromLevel(int level) {
        if (amountInfoList != null) {
            // The first row with a matching level wins: level 3 gives 100, level 4 gives -1, and
            // an unknown level gives 0.
            for (int i = 0; i < amountInfoList.size(); i++) {
                AmountInfo amountInfo = amountInfoList.get(i);
                if (amountInfo.level == level) {
                    return amountInfo.amount;
                }
            }
        }
        return 0;
    }

    public boolean getLockState(int position) {
        AmountInfo amountInfo = (AmountInfo) getItem(position);
        if (amountInfo != null) {
            return amountInfo.isLock;
        }
        return false;
    }

    public void setLockLevel(int lockLevel) {
        // The build branch runs only when StringUtils2.empty accepts the list; the other branch
        // never adds or removes rows.
        if (StringUtils2.empty(amountInfoList)) {
            amountInfoList = new ArrayList<>();
            amountInfoList.add(new AmountInfo(-1, false, mContext.getString(R.string.str_ar_gift_level_introduce), 4));
            amountInfoList.add(new AmountInfo(100, true, mContext.getString(R.string.str_ar_gift_three_level), 3));
            amountInfoList.add(new AmountInfo(10, true, mContext.getString(R.string.str_ar_gift_two_level), 2));
            amountInfoList.add(new AmountInfo(1,false, mContext.getString(R.string.str_ar_gift_one_level), 1));
        } else {
            for (int i = 0; i < amountInfoList.size(); i++) {
                AmountInfo amountInfo = amountInfoList.get(i);
                // A row is locked exactly when its level is above lockLevel, the introduction row
                // included, so lockLevel 1 locks levels 2, 3 and 4.
                amountInfo.setLock(amountInfo.level > lockLevel);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * One row. level drives locking and lookup, and amount -1 marks the introduction row, which
     * getView draws without a lock.
     */
    public static class AmountInfo {
        public int amount;
        public boolean isLock;
        public String description;
        public int level;

        AmountInfo(int amount, boolean islock, String description, int level) {
            this.amount = amount;
            this.isLock = islock;
            this.description = description;
            this.level = level;
        }

        public void setLock(boolean lock) {
            isLock = lock;
        }

        @Override
        public String toString() {
            return "ArAmountInfo{" +
                    "amount=" + amount +
                    ", description='" + description + '\'' +
                    '}';
        }
    }

    /**
     * Held in each row view's tag; descriptionColors and background keep the inflated defaults.
     */
    public static class ViewHolder2 {
        public ImageView lockIcon;
        public TextView amountText, descriptionText;
        public ColorStateList descriptionColors;
        public Drawable background;
    }

}

/*
 * Supplies the list of selectable gift counts for a gift panel and tracks which count is current.
 * Callers choose a list through setCurrentPaidGiftAmount or setCurrentFreeGiftAmount, which use
 * config from GiftConfigParser or a built-in ladder of 1314, 520, 188, 66, 30, 10 and 1. Each call
 * records a grade and caps the current count at the list's first entry. The grade later decides
 * how getCurrentAmount answers: free and fixed grades return the stored count, and the others fall
 * back to the last count that setCurrentAmount saved in CommonPref. getView highlights the row
 * whose amount equals the current count.
 */
package com.teldafen.mobile.heytap.gift;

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
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.config.bean.GiftAmount;
import com.garvato.core.gift.config.bean.GiftConfigBean;

import java.util.ArrayList;
import java.util.List;

public class OPGiftAmountListAdapter extends BaseAdapter {

    /**
     * Sentinel grades outside the clamped 1..8 range: FIXEDGRADE marks a count forced by
     * setCurrentGiftAmountFixed, and FREEGIFTGRADE marks a list built by setCurrentFreeGiftGrade;
     * with either, getCurrentAmount returns mCurrentAmount unchanged.
     */
    public static final int FIXEDGRADE = 101;
    public static final int FREEGIFTGRADE = 100;
    public static final String TAG = "OPGiftAmountListAdapter";

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * The chosen count; list setters lower it to the head of a new list, and getView compares each
     * row's amount against it to pick the highlighted row.
     */
    protected int mCurrentAmount;

    /**
     * Bounds into which paid and pre-paid grades are clamped before the grade decides how many
     * ladder entries to drop.
     */
    private static final int MINIGRAD = 1, MAXGRAD = 8;

    /**
     * CommonPref key under which setCurrentAmount saves each chosen count, read back by
     * getCurrentAmount for grades that are not sentinels.
     */
    private static final String LAST_SELECTED_GIFT_AMOUNT = "gift_last_amount";

    /**
     * Holds either a clamped grade from 1 to 8 or one of the two sentinels; only getCurrentAmount
     * reads it.
     */
    private int mSelecedGiftGrade = 1;

    /**
     * Backs the adapter; the setters replace this reference with a new list, and amoutInfoList is
     * only ever copied into it, never trimmed in place.
     */
    private List<GiftAmount> mSelectedGiftAmountInfos = new ArrayList<>();
    /**
     * Built-in ladder in descending order; the switch statements remove entries by index 1, so
     * this order decides which counts disappear.
     */
    private final List<GiftAmount> amoutInfoList;
    /**
     * Single-entry list holding the count 1, used whenever only one count may be sent.
     */
    private final List<GiftAmount> bowAmoutInfoList;

    public OPGiftAmountListAdapter(final Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        amoutInfoList = new ArrayList<GiftAmount>() {
            {
                add(new GiftAmount(1314, context.getString(R.string.str_gift_amount_1314)));
                add(new GiftAmount(520, context.getString(R.string.str_gift_amount_520)));
                add(new GiftAmount(188, context.getString(R.string.str_gift_amount_188)));
                add(new GiftAmount(66, context.getString(R.string.str_gift_amount_66)));
                add(new GiftAmount(30, context.getString(R.string.str_gift_amount_30)));
                add(new GiftAmount(10, context.getString(R.string.str_gift_amount_10)));
                add(new GiftAmount(1, context.getString(R.string.str_gift_amount_1)));
            }
        };
        bowAmoutInfoList = new ArrayList<GiftAmount>() {
            {
                add(new GiftAmount(1, context.getString(R.string.str_gift_amount_1)));
            }
        };
        // Starts with the full ladder, so the adapter has rows before any setter runs.
        mSelectedGiftAmountInfos.addAll(amoutInfoList);
    }

    @Override
    public int getCount() {
        return mSelectedGiftAmountInfos.size();
    }

    /**
     * Narrows the list to the single count 1 and the grade to MINIGRAD. Because the copied list
     * always has one entry, the refresh always runs, and any current count above 1 drops to 1.
     */
    public void setCantSelectGiftAmount(){
        List<GiftAmount> arrayList = new ArrayList<>();
        arrayList.addAll(bowAmoutInfoList);
        mSelectedGiftAmountInfos = arrayList;
        mSelecedGiftGrade = MINIGRAD;
        if (mSelectedGiftAmountInfos.size() > 0) {
            int firstAmount = mSelectedGiftAmountInfos.get(0).amount;
            if (mCurrentAmount > firstAmount) {
                mCurrentAmount = firstAmount;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Picks the list for a paid gift and returns true when at most one count remains or when
     * config business 17 applies. A non-empty config list is used as is, with num only recorded as
     * the grade. Without one, canSelectHeartGift forces the single-count list; otherwise the
     * built-in ladder is trimmed by grade.
     */
    public boolean setCurrentPaidGiftAmount(int num, int giftId, boolean canSelectHeartGift){
        // Clamping keeps the switch within 1..8, for example 0 becomes 1 and 12 becomes 8.
        if (num < MINIGRAD) {
            num = MINIGRAD;
        } else if (num > MAXGRAD) {
            num = MAXGRAD;
        }
        List<GiftAmount> listGiftAmount = GiftConfigParser.getInstance().getGiftAmountList(giftId);
        GiftConfigBean cbean = GiftConfigParser.getInstance().getGiftConfigBeanById(giftId);
        // Business 17 always gets the single-count list, ahead of any config list for the gift.
        if (cbean != null && cbean.business == 17){
            setCantSelectGiftAmount();
            return true;
        }

        if (listGiftAmount == null || listGiftAmount.size() == 0) {
            if (canSelectHeartGift){
                setCantSelectGiftAmount();
                return true;
            }else {
                listGiftAmount = new ArrayList<>();
                listGiftAmount.addAll(amoutInfoList);
                // The cases fall through, each removing index 1: grade 4 gives
                // 1314,188,66,30,10,1; 5 gives 1314,66,30,10,1; 6 gives 1314,30,10,1; 7 gives
                // 1314,10,1; 8 gives 1314,1; grades 1 to 3 keep all seven.
                switch (num) {
                    case 4:
                        //remove 520
                        listGiftAmount.remove(1);
                        break;
                    case 8:
                        //grade 8 ends up removing 520, 188, 66, 30, 10
                        listGiftAmount.remove(1);
                    case 7:
                        //grade 7 ends up removing 520, 188, 66, 30
                        listGiftAmount.remove(1);
                    case 6:
                        //grade 6 ends up removing 520, 188, 66
                        listGiftAmount.remove(1);
                    case 5:
                        //remove 520, 188
                        listGiftAmount.remove(1);
                        listGiftAmount.remove(1);
                        break;
                    default:
                        break;
                }
            }
        }
        mSelectedGiftAmountInfos = listGiftAmount;
        mSelecedGiftGrade = num;
        // Only a list with more than one entry caps the count and refreshes the view. For example,
        // a current 520 against a config list headed by 188 becomes 188.
        if (mSelectedGiftAmountInfos.size() > 1) {
            int firstAmount = mSelectedGiftAmountInfos.get(0).amount;
            if (mCurrentAmount > firstAmount) {
                mCurrentAmount = firstAmount;
            }
            notifyDataSetChanged();
        }
        return mSelectedGiftAmountInfos.size() <= 1;
    }


    /**
     * Picks the list for a free gift and returns true when the count is fixed or only one is
     * offered. With a config list, first_charge and first_send fix the count at its first entry,
     * and other businesses take the list with the given grade. Without one, those two businesses
     * fix the count at 66, a num below 10 gets the single-count list, and larger values use either
     * the grade-trimmed ladder or a ladder cut by num.
     */
    public boolean setCurrentFreeGiftAmount(int num, int grade, int giftId, final GiftConfigParser.FreeGiftConfigItem.Business business, boolean usePrePaidGrade) {
        List<GiftAmount> listGiftAmount = GiftConfigParser.getInstance().getGiftAmountList(giftId);
        if (listGiftAmount != null && listGiftAmount.size() > 0){
            if (business == GiftConfigParser.FreeGiftConfigItem.Business.first_charge || business == GiftConfigParser.FreeGiftConfigItem.Business.first_send){
                setCurrentGiftAmountFixed(listGiftAmount.get(0).amount);
                return true;
            }
            mSelectedGiftAmountInfos = listGiftAmount;
            mSelecedGiftGrade = grade;
            if (mSelectedGiftAmountInfos.size() > 1) {
                int firstAmount = mSelectedGiftAmountInfos.get(0).amount;
                if (mCurrentAmount > firstAmount) {
                    mCurrentAmount = firstAmount;
                }
                notifyDataSetChanged();
            }
            return mSelectedGiftAmountInfos.size() <= 1;
        }else {
            if (business == GiftConfigParser.FreeGiftConfigItem.Business.first_charge || business == GiftConfigParser.FreeGiftConfigItem.Business.first_send){
                setCurrentGiftAmountFixed(66);
                return true;
            }
            if (num < 10){
                setCantSelectGiftAmount();
                return true;
            }
            // The argument order is (count cap, grade): num limits the current count and grade
            // chooses the trim.
            if (usePrePaidGrade) {
                return setCurrentPrePaidGiftGrade(num, grade);
            }
            // Returns false because setCurrentFreeGiftGrade, reached here only with num of 10 or
            // more, always builds at least two entries.
            setCurrentFreeGiftGrade(num);
            return false;
        }
    }

    /**
     * Leaves the list and the view untouched; only the count and the FIXEDGRADE sentinel change,
     * which makes getCurrentAmount return num.
     */
    private void setCurrentGiftAmountFixed(final int num) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "setCurrentFreeGiftAmountFixed num=%d", num);
        }
        mSelecedGiftGrade = FIXEDGRADE;
        mCurrentAmount = num;
    }

    /**
     * Trims a copy of the ladder by grade as the paid path does, then caps the count first at the
     * list head and then at subCurrentAmount. For example, grade 6 gives 1314,30,10,1, and a
     * current 66 with subCurrentAmount 40 becomes 40.
     */
    private boolean setCurrentPrePaidGiftGrade(int subCurrentAmount, int num) {
        ArrayList<GiftAmount> arrayList = new ArrayList<>();
        arrayList.addAll(amoutInfoList);
        if (num < MINIGRAD) {
            num = MINIGRAD;
        } else if (num > MAXGRAD) {
            num = MAXGRAD;
        }
        // each grade from 8 down to 4 removes one more amount after 1314
        switch (num) {
            case 8:
                arrayList.remove(1);
            case 7:
                arrayList.remove(1);
            case 6:
                arrayList.remove(1);
            case 5:
                arrayList.remove(1);
            case 4:
                arrayList.remove(1);
                break;
            default:
                break;

        }
        mSelectedGiftAmountInfos = arrayList;
        mSelecedGiftGrade = num;
        if (mSelectedGiftAmountInfos.size() > 1) {
            int firstAmount = mSelectedGiftAmountInfos.get(0).amount;
            if (mCurrentAmount > firstAmount) {
                mCurrentAmount = firstAmount;
            }
            if (mCurrentAmount > subCurrentAmount) {
                mCurrentAmount = subCurrentAmount;
            }
            notifyDataSetChanged();
        }
        return mSelectedGiftAmountInfos.size() <= 1;
    }

    /**
     * Builds a descending ladder headed by the largest built-in step that is not above num: num
     * 100 gives 66,30,10,1, num 600 gives 520 down to 1, and 1314 or more gives the full ladder.
     */
    private void setCurrentFreeGiftGrade(int num) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "setCurrentFreeGiftGrade num=%d", num);
        }
        ArrayList<GiftAmount> amoutInfoArray = new ArrayList<>();
        // The only caller passes num of 10 or more, so this branch covers 10 to 29 and yields 10
        // and 1.
        if (num < 30) {
            amoutInfoArray.add(new GiftAmount(10, mContext.getString(R.string.str_gift_amount_10)));
            amoutInfoArray.add(new GiftAmount(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 30 && num < 66) {
            amoutInfoArray.add(new GiftAmount(30, mContext.getString(R.string.str_gift_amount_30)));
            amoutInfoArray.add(new GiftAmount(10, mContext.getString(R.string.str_gift_amount_10)));
            amoutInfoArray.add(new GiftAmount(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 66 && num < 188) {
            amoutInfoArray.add(new GiftAmount(66, mContext.getString(R.string.str_gift_amount_66)));
            amoutInfoArray.add(new GiftAmount(30, mContext.getString(R.string.str_gift_amount_30)));
            amoutInfoArray.add(new GiftAmount(10, mContext.getString(R.string.str_gift_amount_10)));
            amoutInfoArray.add(new GiftAmount(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 188 && num < 520) {
            amoutInfoArray.add(new GiftAmount(188, mContext.getString(R.string.str_gift_amount_188)));
            amoutInfoArray.add(new GiftAmount(66, mContext.getString(R.string.str_gift_amount_66)));
            amoutInfoArray.add(new GiftAmount(30, mContext.getString(R.string.str_gift_amount_30)));
            amoutInfoArray.add(new GiftAmount(10, mContext.getString(R.string.str_gift_amount_10)));
            amoutInfoArray.add(new GiftAmount(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 520 && num < 1314) {
            amoutInfoArray.add(new GiftAmount(520, mContext.getString(R.string.str_gift_amount_520)));
            amoutInfoArray.add(new GiftAmount(188, mContext.getString(R.string.str_gift_amount_188)));
            amoutInfoArray.add(new GiftAmount(66, mContext.getString(R.string.str_gift_amount_66)));
            amoutInfoArray.add(new GiftAmount(30, mContext.getString(R.string.str_gift_amount_30)));
            amoutInfoArray.add(new GiftAmount(10, mContext.getString(R.string.str_gift_amount_10)));
            amoutInfoArray.add(new GiftAmount(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 1314) {
            amoutInfoArray.addAll(amoutInfoList);
        }
        mSelectedGiftAmountInfos = amoutInfoArray;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "mSelectedGiftAmountInfos " + mSelectedGiftAmountInfos);
        }
        // The grade becomes the free sentinel for every num, so getCurrentAmount will not consult
        // the saved preference.
        mSelecedGiftGrade = FREEGIFTGRADE;
        if (mSelectedGiftAmountInfos != null && mSelectedGiftAmountInfos.size() > 1) {
            int firstAmount = mSelectedGiftAmountInfos.get(0).amount;
            if (mCurrentAmount > firstAmount) {
                mCurrentAmount = firstAmount;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing; getAmount and getView both check
        // for that null.
        if (position >= 0 && position < mSelectedGiftAmountInfos.size()) {
            return mSelectedGiftAmountInfos.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns 0 when the position has no item.
     */
    public Integer getAmount(int position) {
        GiftAmount amountInfo = (GiftAmount) getItem(position);
        if (amountInfo != null) {
            return amountInfo.amount;
        }
        return 0;
    }

    /**
     * Free and fixed grades return the stored count unchanged. For other grades, a count of 0 or 1
     * is first replaced by the saved preference (default 1), and the result is capped at the first
     * list entry. With a saved 520 and the grade 8 list 1314,1 it returns 520, while a list headed
     * by 188 gives 188. A count that is still 0 is reported as 1.
     */
    public int getCurrentAmount() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "getCurrentAmount mCurrentAmount, %d", mCurrentAmount);
        }
        if (mSelecedGiftGrade == FREEGIFTGRADE) {
            return mCurrentAmount;
        } else if (mSelecedGiftGrade == FIXEDGRADE) {
            return mCurrentAmount;
        } else {
            // fall back to the last amount the user picked
            if (mCurrentAmount <= 1) {
                mCurrentAmount = CommonPref.getInstance().getInt(LAST_SELECTED_GIFT_AMOUNT, 1);
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getCurrentAmount mSaveAmount, %d", CommonPref.getInstance().getInt(LAST_SELECTED_GIFT_AMOUNT, 1));
            }
            int defaultAmount = getAmount(0);
            if (defaultAmount < mCurrentAmount) {
                return defaultAmount;
            }
            return mCurrentAmount == 0 ? 1 : mCurrentAmount;
        }
    }

    /**
     * Stores the count, redraws so the highlight moves, and saves it for later reads by
     * getCurrentAmount; the value is not checked against the list.
     */
    public void setCurrentAmount(int amount) {
        this.mCurrentAmount = amount;
        notifyDataSetChanged();
        CommonPref.getInstance().putInt(LAST_SELECTED_GIFT_AMOUNT, amount);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("mCurrentAmount", "mCurrentAmount, %d", mCurrentAmount);
        }
    }

    /**
     * Rows are recycled through the holder kept in the view tag. A row with amount -1 shows only
     * centred description text; other rows show the amount with left-aligned description in the
     * smaller font.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AmountViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(com.teldafen.mobile.heytap.R.layout.op_gift_link_amount_list_item, parent, false);
            viewHolder = new AmountViewHolder();
            viewHolder.amountView = (TextView) convertView.findViewById(com.teldafen.mobile.heytap.R.id.tv_amount);
            viewHolder.descriptionView = (TextView) convertView.findViewById(com.teldafen.mobile.heytap.R.id.tv_description);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AmountViewHolder) convertView.getTag();
        }

        Object item = getItem(position);
        if (item != null) {
            GiftAmount amountInfo = (GiftAmount) item;
            viewHolder.descriptionView.setText(amountInfo.description);
            if (amountInfo.amount == -1) {
                viewHolder.amountView.setVisibility(View.GONE);
                viewHolder.amountView.setText("");
                viewHolder.descriptionView.setTextColor(mContext.getResources().getColor(com.teldafen.mobile.heytap.R.color.white));
                viewHolder.descriptionView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                viewHolder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.long_text_tips_fnt));
            } else {
                viewHolder.amountView.setVisibility(View.VISIBLE);
                viewHolder.amountView.setText(String.valueOf(amountInfo.amount));
                viewHolder.descriptionView.setGravity(Gravity.LEFT);
                viewHolder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.short_text_navigation_fnt));
            }

            // The row whose amount equals the current count is highlighted: the top drawable at
            // position 0, the bottom drawable at the last position, and a plain colour in between.
            // A one-row list takes the top drawable because position 0 is tested first.
            if (amountInfo.amount == mCurrentAmount) {
                if (position == 0) {
                    convertView.setBackground(mContext.getResources().getDrawable(com.teldafen.mobile.heytap.R.drawable.op_gift_number_select_bg_top));
                } else if (position == mSelectedGiftAmountInfos.size() - 1) {
                    convertView.setBackground(mContext.getResources().getDrawable(com.teldafen.mobile.heytap.R.drawable.op_gift_number_select_bg_bottom));
                } else {
                    convertView.setBackgroundResource(com.teldafen.mobile.heytap.R.color.op_gift_amount_selected_color);
                }
                viewHolder.descriptionView.setTextColor(mContext.getResources().getColor(com.teldafen.mobile.heytap.R.color.op_gift_white_p40));
            } else {
                // Unselected rows reset the background to transparent, since the view may have
                // been recycled from a highlighted row.
                convertView.setBackgroundResource(com.teldafen.mobile.heytap.R.color.transparent);
                if (amountInfo.amount == -1) {
                    viewHolder.descriptionView.setTextColor(mContext.getResources().getColor(com.teldafen.mobile.heytap.R.color.op_gift_white_p40));
                } else {
                    viewHolder.descriptionView.setTextColor(mContext.getResources().getColor(com.teldafen.mobile.heytap.R.color.op_gift_white_p40));
                }
            }
        }
        return convertView;
    }

    /**
     * Holds a row's two text views so getView can rebind a recycled row without looking them up
     * again.
     */
    public static class AmountViewHolder {
        public TextView amountView;
        public TextView descriptionView;
    }
}

/*
 * Supplies the rows of a gift-quantity picker, where each row is a GiftAmount and amount -1 marks
 * the free-entry "other" row. The visible list is replaced as a whole by the setCurrent...
 * methods. Each one picks a list (from GiftConfigParser when it has entries, otherwise from
 * built-in tiers), records a grade in mSelecedGiftGrade, lowers mCurrentAmount to the amount at
 * index 1 if it is larger, and calls notifyDataSetChanged so getView redraws. getCurrentAmount
 * reads this shared state back, and for tiered grades may restore the last amount that
 * setCurrentAmount saved in CommonPref.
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
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.config.bean.GiftAmount;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物数量列表的数据适配器
 */
public class GiftAmountListAdapter extends BaseAdapter {

    /**
     * Grade value marking a list built from the bag count by setCurrentFreeGiftGrade;
     * getCurrentAmount then returns mCurrentAmount unchanged.
     */
    public static final int FREEGIFTGRADE = 100;
    /**
     * Grade value marking an amount pinned by setCurrentGiftAmountFixed; getCurrentAmount returns
     * it unchanged and the row list is left as it was.
     */
    public static final int FIXEDGRADE = 101;

    /**
     * 当前选择的金额。
     */
    protected int mCurrentAmount;
    /**
     * 当前正在使用的金额(ID：amount)数据。
     */
    private List<GiftAmount> mSelectedGiftAmountInfos = new ArrayList<>();

    /**
     * Full default list in descending order with "other" first; it is not changed after the
     * constructor, and the paths that trim it work on copies.
     */
    private final List<GiftAmount> amoutInfoList;
    /**
     * Short list of only "other" and 1, copied in by setCantSelectGiftAmount.
     */
    private final List<GiftAmount> bowAmoutInfoList;
    private static final String TAG = "GiftAmountListAdapter";

    /**
     * 本地存储的礼物数额
     */
    private static final String LAST_SELECTED_GIFT_AMOUNT = "gift_last_amount";
    protected Context mContext;
    protected LayoutInflater mInflater;

    private String otherAmount;

    /**
     * Grades 1 to 8 mean tiered lists (clamped in the paid and prepaid paths; the configured
     * free-gift path stores defaultSelected as given), or FREEGIFTGRADE / FIXEDGRADE; this value
     * decides how getCurrentAmount treats mCurrentAmount.
     */
    private int mSelecedGiftGrade = 1;

    /**
     * Bounds used to clamp incoming grades; with the switches below, grades 1 to 3 keep all eight
     * rows and each grade from 4 up drops one more top amount.
     */
    private static final int MAXGRAD = 8;
    private static final int MINIGRAD = 1;

    public GiftAmountListAdapter(Context context) {
        super();

        mContext = context;
        mInflater = LayoutInflater.from(context);

        otherAmount = mContext.getString(R.string.str_gift_amount_other);

        // Order matters: index 0 must be the "other" row and index 1 is treated as the largest
        // selectable amount by every setter.
        amoutInfoList = new ArrayList<GiftAmount>() {
            {
                add(new GiftAmount(-1, otherAmount));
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
                add(new GiftAmount(-1, otherAmount));
                add(new GiftAmount(1, context.getString(R.string.str_gift_amount_1)));
            }
        };

        // The adapter starts out showing the full default list.
        mSelectedGiftAmountInfos.addAll(amoutInfoList);
    }

    @Override
    public int getCount() {
        return mSelectedGiftAmountInfos.size();
    }

    /**
     * Restricts choice to "other" plus 1; the copied list always has two entries, so
     * mCurrentAmount is lowered to 1 if larger and the view is refreshed.
     */
    public void setCantSelectGiftAmount() {
        List<GiftAmount> tempList = new ArrayList<>();
        tempList.addAll(bowAmoutInfoList);
        mSelectedGiftAmountInfos = tempList;

        if (mSelectedGiftAmountInfos != null && mSelectedGiftAmountInfos.size() > 1) {
            int biggest = mSelectedGiftAmountInfos.get(1).amount;
            if (mCurrentAmount > biggest) {
                mCurrentAmount = biggest;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 付费选择礼物数量时候采用本方法
     * @param giftGrade
     * 礼物档位
     * @param type
     * 礼物类型，用于获取配置的礼物数列表
     * @param useLastGiftAmount
     * 没有配置礼物数时，为 true 则只提供不可选的档位
     * @return
     * 可选档位不超过两项时返回 true
     */
    public boolean setCurrentPaidGiftAmount(int giftGrade, int type, boolean useLastGiftAmount) {
        int tempSaved = giftGrade;

        // Out-of-range grades are clamped, e.g. 0 becomes 1 and 12 becomes 8.
        if (tempSaved < MINIGRAD) {
            tempSaved = MINIGRAD;
        } else if (tempSaved > MAXGRAD) {
            tempSaved = MAXGRAD;
        }
        // The configured list for this gift type; null or empty falls back to the built-in tiers.
        List<GiftAmount> list = GiftConfigParser.getInstance().getGiftAmountList(type);
        if (list == null || list.size() == 0) { // 配置中没有可用可用的礼物数，则采用默认的档位数
            // With no configuration and useLastGiftAmount set, only the "other"/1 list is shown
            // and true is returned without changing the grade.
            if (useLastGiftAmount) {
                setCantSelectGiftAmount();
                return true;
            }
            list = new ArrayList<GiftAmount>();
            list.addAll(amoutInfoList);

            // Cases fall through deliberately: each one removes index 1, the current top amount,
            // then continues. Grade 6 runs cases 6, 5 and 4, removing 1314, 520 and 188 to leave
            // other, 66, 30, 10, 1; grade 8 leaves other, 10, 1; grades 1 to 3 match no case and
            // keep all rows.
            switch (tempSaved) {
                case 8:
                    list.remove(1);
                case 7:
                    list.remove(1);
                case 6:
                    list.remove(1);
                case 5:
                    list.remove(1);
                case 4:
                    list.remove(1);
                    break;
            }
        } else { // 配置了礼物档位，则不在采用默认的，直接采用配置好的档位信息
            // Configured amounts get the "other" row prepended so that index 0 is the free-entry
            // row in this list too.
            list.add(0, new GiftAmount(-1, otherAmount));
        }

        mSelectedGiftAmountInfos = list;// 添加到 是否显示 否可以选择的档位数
        mSelecedGiftGrade = tempSaved;
        // True for any list with at least one real amount; then e.g. a current 520 on a list
        // topped by 188 becomes 188.
        if (mSelectedGiftAmountInfos != null && mSelectedGiftAmountInfos.size() > 1) {
            int biggest = mSelectedGiftAmountInfos.get(1).amount;
            if (mCurrentAmount > biggest) {
                mCurrentAmount = biggest;
            }
            notifyDataSetChanged();
        }
        // True means at most one real amount besides "other", e.g. the list other, 1.
        return mSelectedGiftAmountInfos.size() > 2 ? false : true;
    }

    /**
     * 免费选择礼物数量时候采用本方法
     * @param srcIndex
     * 背包中的（礼物的）个数
     * @param defaultSelected
     * 默认选择的（礼物）档位数
     * @param allowSmallNum
     * 用于获取配置的礼物数列表
     * @param business
     * 业务标识
     * @param isPrePaid
     * 是否为预付费列表
     * @return
     * 数量被固定或可选档位不超过两项时返回 true
     */
    public boolean setCurrentFreeGiftAmount(int srcIndex,
                                            int defaultSelected, int allowSmallNum,
                                            GiftConfigParser.FreeGiftConfigItem.Business business,
                                            boolean isPrePaid) {
        // The parameter named allowSmallNum is what is passed here as the config lookup key.
        List<GiftAmount> list = GiftConfigParser.getInstance().getGiftAmountList(allowSmallNum);
        if (list != null && list.size() > 0) {
            // First-charge and first-send businesses with a configured list pin the amount to its
            // first entry and keep the previous row list.
            if (business == GiftConfigParser.FreeGiftConfigItem.Business.first_charge
                    || business == GiftConfigParser.FreeGiftConfigItem.Business.first_send) {
                setCurrentGiftAmountFixed(list.get(0).amount);
                return true;
            } else {
                list.add(0, new GiftAmount(-1, otherAmount));
            }
            mSelectedGiftAmountInfos = list;// 添加到 是否显示 否可以选择的档位数
            // Stored as given, without the 1 to 8 clamp used in the paid path.
            mSelecedGiftGrade = defaultSelected;
            if (mSelectedGiftAmountInfos != null && mSelectedGiftAmountInfos.size() > 1) {
                int biggest = mSelectedGiftAmountInfos.get(1).amount;
                if (mCurrentAmount > biggest) {
                    mCurrentAmount = biggest;
                }
                notifyDataSetChanged();
            }
            return mSelectedGiftAmountInfos.size() > 2 ? false : true;
        } else {
            // Without configuration these two businesses are pinned to 66.
            if (business == GiftConfigParser.FreeGiftConfigItem.Business.first_charge
                    || business == GiftConfigParser.FreeGiftConfigItem.Business.first_send) {
                setCurrentGiftAmountFixed(66);
                return true;
            } else {
                // Fewer than 10 items in the bag: only "other" and 1 are offered.
                if (srcIndex < 10) {
                    setCantSelectGiftAmount();
                    return true;
                }
                // Pre-paid lists use grade trimming plus the bag count; any other case falls to
                // the count-based tiers and returns false.
                if (isPrePaid) {
                    return setCurrentPrePaidGiftGrade(srcIndex, defaultSelected);
                }
                setCurrentFreeGiftGrade(srcIndex);
            }
        }
        return false;
    }

    /**
     * Sets only the grade and amount, with no notifyDataSetChanged, so rows redraw only when
     * something else refreshes the adapter.
     */
    private void setCurrentGiftAmountFixed(int amount) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "setCurrentFreeGiftAmountFixed num=%d", amount);
        }

        mSelecedGiftGrade = FIXEDGRADE;
        mCurrentAmount = amount;
    }

    /**
     * 预付费礼物数量档位刷新设置
     *
     * @param preferIndex    背包中的个数
     * @param defaultSlected 默认选中的档位
     * @return 可选档位不超过两项时返回 true
     */
    private boolean setCurrentPrePaidGiftGrade(int preferIndex, int defaultSlected) {
        List<GiftAmount> tempList = new ArrayList<>();
        tempList.addAll(amoutInfoList);

        int num = preferIndex;
        int defaultSelect = defaultSlected;

        if (defaultSelect < MINIGRAD) {
            defaultSelect = MINIGRAD;
        } else if (defaultSelect > MAXGRAD) {
            defaultSelect = MAXGRAD;
        }

        // Same fall-through trimming as the paid path, e.g. grade 5 removes 1314 and 520.
        switch (defaultSelect) {
            case 8:
                tempList.remove(1);
            case 7:
                tempList.remove(1);
            case 6:
                tempList.remove(1);
            case 5:
                tempList.remove(1);
            case 4:
                tempList.remove(1);
                break;
        }

        mSelectedGiftAmountInfos = tempList;// 添加到 是否显示 否可以选择的档位数
        mSelecedGiftGrade = defaultSelect;
        if (mSelectedGiftAmountInfos != null && mSelectedGiftAmountInfos.size() > 1) {
            int biggest = mSelectedGiftAmountInfos.get(1).amount;
            if (mCurrentAmount > biggest) {
                mCurrentAmount = biggest;
            }
            // Also caps at the bag count: a current 300 with top row 188 and 50 in the bag becomes
            // 188, then 50.
            if (mCurrentAmount > num) {
                mCurrentAmount = num;
            }
            notifyDataSetChanged();
        }
        return mSelectedGiftAmountInfos.size() > 2 ? false : true;
    }

    /**
     * 普通礼物数量档位刷新设置
     *
     * @param preferIndex 背包中的个数
     */
    private void setCurrentFreeGiftGrade(int preferIndex) {
        int num = preferIndex;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "setCurrentFreeGiftGrade num=%d", preferIndex);
        }

        ArrayList<GiftAmount> otherList = new ArrayList<>();

        // Each tier's top row is the largest preset not above the count, e.g. 100 items gives
        // other, 66, 30, 10, 1, so a current 188 is lowered to 66. Counts below 30, negative ones
        // included, take this first tier.
        if (num < 30) {
            otherList.add(new GiftAmount(-1, mContext.getString(R.string.str_gift_amount_other)));
            otherList.add(new GiftAmount(10, mContext.getString(R.string.str_gift_amount_10)));
            otherList.add(new GiftAmount(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 30 && num < 66) {
            otherList.add(new GiftAmount(-1, mContext.getString(R.string.str_gift_amount_other)));
            otherList.add(new GiftAmount(30, mContext.getString(R.string.str_gift_amount_30)));
            otherList.add(new GiftAmount(10, mContext.getString(R.string.str_gift_amount_10)));
            otherList.add(new GiftAmount(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 66 && num < 188) {
            otherList.add(new GiftAmount(-1, mContext.getString(R.string.str_gift_amount_other)));
            otherList.add(new GiftAmount(66, mContext.getString(R.string.str_gift_amount_66)));
            otherList.add(new GiftAmount(30, mContext.getString(R.string.str_gift_amount_30)));
            otherList.add(new GiftAmount(10, mContext.getString(R.string.str_gift_amount_10)));
            otherList.add(new GiftAmount(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 188 && num < 520) {
            otherList.add(new GiftAmount(-1, mContext.getString(R.string.str_gift_amount_other)));
            otherList.add(new GiftAmount(188, mContext.getString(R.string.str_gift_amount_188)));
            otherList.add(new GiftAmount(66, mContext.getString(R.string.str_gift_amount_66)));
            otherList.add(new GiftAmount(30, mContext.getString(R.string.str_gift_amount_30)));
            otherList.add(new GiftAmount(10, mContext.getString(R.string.str_gift_amount_10)));
            otherList.add(new GiftAmount(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 520 && num < 1314) {
            otherList.add(new GiftAmount(-1, mContext.getString(R.string.str_gift_amount_other)));
            otherList.add(new GiftAmount(520, mContext.getString(R.string.str_gift_amount_520)));
            otherList.add(new GiftAmount(188, mContext.getString(R.string.str_gift_amount_188)));
            otherList.add(new GiftAmount(66, mContext.getString(R.string.str_gift_amount_66)));
            otherList.add(new GiftAmount(30, mContext.getString(R.string.str_gift_amount_30)));
            otherList.add(new GiftAmount(10, mContext.getString(R.string.str_gift_amount_10)));
            otherList.add(new GiftAmount(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 1314) {
            // 1314 or more reuses the full default list, "other" first.
            otherList.addAll(amoutInfoList);
        }
        mSelectedGiftAmountInfos = otherList;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "mSelectedGiftAmountInfos " + mSelectedGiftAmountInfos);
        }
        // Makes getCurrentAmount return mCurrentAmount without the saved-value lookup.
        mSelecedGiftGrade = FREEGIFTGRADE;

        if (mSelectedGiftAmountInfos != null && mSelectedGiftAmountInfos.size() > 1) {
            int biggest = mSelectedGiftAmountInfos.get(1).amount;
            if (mCurrentAmount > biggest) {
                mCurrentAmount = biggest;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions yield null, which getAmount maps to 0 and getView skips.
        if (position >= 0 && position < mSelectedGiftAmountInfos.size()) {
            return mSelectedGiftAmountInfos.get(position);
        }
        return null;
    }

    /**
     * Row ids are not distinguished; every row reports 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    public Integer getAmount(int position) {
        GiftAmount item = (GiftAmount) getItem(position);
        if (item != null) {
            return item.amount;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        AmountViewHolder holder;
        // A new row is inflated and tagged with its holder only when no recycled view is passed
        // in; recycled rows reuse the tagged holder.
        if (convertView == null) {
            LayoutInflater infalter = mInflater;
            convertView = infalter.inflate(R.layout.gift_link_amount_list_item, parentView, false);
            holder = new AmountViewHolder();
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(holder);

        } else {
            holder = (AmountViewHolder) convertView.getTag();
        }

        Object item = getItem(position);
        if (item != null) {
            GiftAmount amount = (GiftAmount) item;
            holder.descriptionView.setText(amount.description);
            // The -1 "other" row hides the number, centres its label and uses the long-text size;
            // real amounts show the number with a left-aligned label.
            if (amount.amount == -1) {
                holder.amountView.setVisibility(View.GONE);
                holder.amountView.setText("");
                holder.descriptionView.setTextColor(mContext.getResources().getColor(R.color.color_gray));
                holder.descriptionView.setGravity(Gravity.CENTER);
                holder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.long_text_tips_fnt));
            } else {
                holder.amountView.setVisibility(View.VISIBLE);
                holder.amountView.setText(String.valueOf(amount.amount));
                holder.descriptionView.setGravity(Gravity.LEFT);
                holder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.short_text_navigation_fnt));
            }

            // The row matching mCurrentAmount gets the gold background; both branches reset
            // background and text colour because recycled views keep their old styling.
            if (amount.amount == mCurrentAmount) {
                convertView.setBackgroundResource(R.color.common_new_gold_color);
                holder.descriptionView.setTextColor(mContext.getResources().getColor(R.color.color_gray));
            } else {
                convertView.setBackgroundResource(R.color.common_color_11);
                if (amount.amount == -1) {
                    holder.descriptionView.setTextColor(mContext.getResources().getColor(R.color.common_color_15));
                } else {
                    holder.descriptionView.setTextColor(mContext.getResources().getColor(R.color.common_color_15));
                }
            }
        }
        return convertView;
    }

    public int getCurrentAmount() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "getCurrentAmount mCurrentAmount, %d", mCurrentAmount);
        }

        // Free-count and fixed grades return the stored amount as is.
        if (mSelecedGiftGrade == FREEGIFTGRADE) {
            return mCurrentAmount;
        } else if (mSelecedGiftGrade == FIXEDGRADE) {
            return mCurrentAmount;
        } else {
            // For tiered grades, a value of 1 or less is replaced by the amount saved by
            // setCurrentAmount, default 1.
            if (mCurrentAmount <= 1) { // 如果当前选择的礼物数不大于1，则从持久化存储中获取上次选择的
                mCurrentAmount = CommonPref.getInstance().getInt(
                        LAST_SELECTED_GIFT_AMOUNT, 1);
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getCurrentAmount mSaveAmount, %d", CommonPref.getInstance().getInt(
                        LAST_SELECTED_GIFT_AMOUNT, 1));
            }
            // The result is capped at the top row: saved 520 with rows other, 66, ... returns 66
            // while mCurrentAmount stays 520; a 0 left after the lookup is reported as 1.
            int minAmount = getAmount(1);
            if (minAmount < mCurrentAmount) {
                return minAmount;
            } else {
                return mCurrentAmount == 0 ? 1 : mCurrentAmount;
            }
        }
    }

    public void setCurrentAmount(int current) {
        mCurrentAmount = current;
        notifyDataSetChanged();
        // Every choice is persisted so that a later getCurrentAmount on a tiered grade can restore
        // it.
        CommonPref.getInstance().putInt(LAST_SELECTED_GIFT_AMOUNT, current);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("mCurrentAmount", "mCurrentAmount, %d", mCurrentAmount);
        }
    }

    public static class AmountViewHolder {
        public TextView amountView;
        public TextView descriptionView;
    }
}

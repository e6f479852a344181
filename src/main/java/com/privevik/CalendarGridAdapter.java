/*
 * Fills a calendar grid from a list of CalendarDay entries, seven cells per row, and keeps each
 * cell's TextView in a holder stored in the view's tag. Positions 0–6 get one text size and later
 * positions another. Columns 0 and 6 get their own color, and the background depends on the signed
 * flag and on whether the label matches today. Null entries are drawn as empty cells.
 * SignInCallBack edits the entries in place and calls notifyDataSetChanged to redraw.
 */
package com.privevik;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.internal.CreditSignMainActivity;

import java.util.List;

public class CalendarGridAdapter extends BaseAdapter {
    public Context context;
    public List<CreditSignMainActivity.CalendarDay> days;
    /**
     * Day number compared as text with each day's label and date; for example, 12 matches "12".
     */
    public int today;

    public CalendarGridAdapter(Context context, List<CreditSignMainActivity.CalendarDay> days, int today) {
        this.context = context;
        this.days = days;
        this.today = today;
    }

    public int getCount() {
        List<CreditSignMainActivity.CalendarDay> list = this.days;
        // A null or empty list yields 0 cells, so getView is never asked for a position.
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return this.days.size();
    }

    public Object getItem(int i) {
        List<CreditSignMainActivity.CalendarDay> list = this.days;
        if (list == null) {
            return null;
        }
        return list.get(i);
    }

    public long getItemId(int i) {
        // Every item has id 0, so ids cannot tell cells apart.
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        CalendarDayHolder calendarDayHolder;
        if (view == null) {
            calendarDayHolder = new CalendarDayHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.credits_widget_calendar_grid_item, viewGroup, false);
            calendarDayHolder.dateText = (TextView) view.findViewById(R.id.integral_grid_calendar_date);
            view.setTag(calendarDayHolder);
        } else {
            calendarDayHolder = (CalendarDayHolder) view.getTag();
        }
        CreditSignMainActivity.CalendarDay day = this.days.get(i);
        // the first row holds the week day headers
        if (i < 7) {
            // The pixel size from resources is applied unscaled.
            calendarDayHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.context.getResources().getDimensionPixelSize(R.dimen.credits_TF05));
        } else {
            calendarDayHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.context.getResources().getDimensionPixelSize(R.dimen.credits_TF10));
        }
        if (day != null) {
            int column = i % 7;
            // The column is the position mod 7; for example, position 13 gives 6 and position 14
            // gives 0, so both edge columns of each row get the C17 color.
            if (column == 0 || column == 6) {
                calendarDayHolder.dateText.setTextColor(this.context.getResources().getColor(R.color.credits_C17));
            } else {
                calendarDayHolder.dateText.setTextColor(this.context.getResources().getColor(R.color.credits_C20));
            }
            // A signed day takes the signed background even when it is today. Today matches when
            // the day label equals the int as text; for example, 5 matches "5".
            if (day.signed == 1) {
                calendarDayHolder.dateText.setBackgroundResource(R.drawable.credits_bg_item_signed);
            } else if (day.dayLabel.equals(String.valueOf(this.today))) {
                calendarDayHolder.dateText.setBackgroundResource(R.drawable.credits_bg_item_today);
            } else {
                // Clears any background left behind when a recycled cell last showed a signed day
                // or today.
                calendarDayHolder.dateText.setBackgroundResource(0);
            }
            calendarDayHolder.dateText.setText(day.dayLabel);
        } else {
            // Clears both background and text so a recycled cell does not keep the previous day.
            calendarDayHolder.dateText.setBackgroundResource(0);
            calendarDayHolder.dateText.setText("");
        }
        return view;
    }

    public static class CalendarDayHolder {
        public TextView dateText;
    }
}

/*
 * Fills a month calendar grid in which each SignDayInfo cell shows either a blank or a day label,
 * plus a sign icon and text color that depend on whether the day is signed. createConverView
 * stores the row's two child views in a ViewHolder2 tag, and setItem later reads that tag back, so
 * rows must come from createConverView.
 */
package com.yy.mobile.ui.channel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;

import java.io.Serializable;

public class DayOfMonthGridAdapter extends CommonAdapter<DayOfMonthGridAdapter.SignDayInfo> {

    public static final int DISPLAY_TYPE_EMPTY = 0;
    public static final int DISPLAY_TYPE_NORMAL = 1;

    public DayOfMonthGridAdapter(Context ct) {
        super(ct);
    }

    @Override
    public View createConverView(ViewGroup parent) {
        ViewHolder2 viewHolder = new ViewHolder2();
        View view = mInflater.inflate(R.layout.item_sign_day_of_month, parent, false);
        viewHolder.dayText = (TextView) view.findViewById(R.id.text_day_of_month);
        viewHolder.signIcon = (ImageView) view.findViewById(R.id.img_sign);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void setItem(int position, View convertView, ViewGroup parent) {
        SignDayInfo signDayInfo = mData.get(position);
        ViewHolder2 viewHolder = (ViewHolder2) convertView.getTag();
        switch (signDayInfo.displayType) {
            case DISPLAY_TYPE_EMPTY:
                // Empty cells clear the text because a recycled view may still show an earlier
                // day.
                viewHolder.dayText.setText("");
                break;
            case DISPLAY_TYPE_NORMAL:
                viewHolder.dayText.setText(signDayInfo.dayOfMonth);
                break;
            // Any other display type leaves whatever text the recycled view already had.
            default:
                break;
        }
        // Both branches set the icon visibility and the color, since a reused view keeps the state
        // of the last cell it showed.
        if (signDayInfo.isSign) {
            viewHolder.signIcon.setVisibility(View.VISIBLE);
            viewHolder.dayText.setTextColor(mContext.getResources().getColor(R.color.sign_day_text_color));
        } else {
            viewHolder.signIcon.setVisibility(View.GONE);
            viewHolder.dayText.setTextColor(mContext.getResources().getColor(R.color.unsign_day_text_color));
        }
    }

    /**
     * Padding cell placed before day 1 and after the month's last day. It is never marked as
     * signed.
     */
    public SignDayInfo getEmptyInfo() {
        SignDayInfo info = new SignDayInfo();
        info.displayType = DISPLAY_TYPE_EMPTY;
        info.isSign = false;
        return info;
    }

    static class ViewHolder2 {
        TextView dayText;
        ImageView signIcon;
    }

    static class SignDayInfo implements Serializable {
        public int displayType;
        /**
         * Label text for the cell: a number such as "5", or the today string.
         */
        public String dayOfMonth;
        public boolean isSign;
    }
}

/*
 * Supplies resource ids for a jump-style preference row and binds that row's views. getResId looks
 * keys up in a static map that every instance shares. onBindView fills in the summary and slash
 * text, then sets the start padding of the widget layout and the end margin of the icon.
 */
package com.heytap.nearx.theme2.support.preference;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.nearx.template.preference.JumpPreferenceTemplate;
import com.brivozo.R;

public class JumpPreferenceTheme2 implements JumpPreferenceTemplate {


    /**
     * Only key 0 is mapped, to a theme attribute, so getResId returns the caller's default for
     * every other key.
     */
    private static SparseIntArray sResMap = new SparseIntArray();

    static {
        //Preference 部分主题属性
        sResMap.put(0, R.attr.JumpPreferenceTheme2);
    }

    /**
     * Returns the live shared map rather than a copy, so anything put into it changes getResId for
     * every instance.
     */
    public static SparseIntArray getResMap() {
        return sResMap;
    }

    @Override
    public int getResId(int key, int defaultId) {
        return sResMap.get(key, defaultId);
    }

    @Override
    public boolean onBindView(View view, Drawable drawable, CharSequence summary, boolean slashVisible, float slashMarginStartDp, float iconMarginEndDp) {
        TextView jumpSummaryTv = view.findViewById(R.id.near_statusText);
        TextView jumpSlashTv = view.findViewById(R.id.slash);
        View widgetLayout = view.findViewById(R.id.theme1_preference);
        View image = view.findViewById(android.R.id.icon);
        // Summary and slash are handled only when both views exist. The slash shows only when the
        // summary is non-empty and slashVisible is true, so a null or empty summary hides both.
        if (jumpSummaryTv != null && jumpSlashTv != null) {
            if (!TextUtils.isEmpty(summary)) {
                jumpSummaryTv.setText(summary);
                jumpSummaryTv.setVisibility(View.VISIBLE);
                if (slashVisible) {
                    jumpSlashTv.setVisibility(View.VISIBLE);
                } else {
                    jumpSlashTv.setVisibility(View.GONE);
                }
            } else {
                jumpSummaryTv.setVisibility(View.GONE);
                jumpSlashTv.setVisibility(View.GONE);
            }
        }
        if (widgetLayout != null) {
            // The float is truncated to int and only the start padding changes; top, end and
            // bottom keep their current values.
            widgetLayout.setPaddingRelative((int) slashMarginStartDp, widgetLayout.getPaddingTop(), widgetLayout.getPaddingEnd(), widgetLayout.getPaddingBottom());
        }

        if (image != null) {
            // The icon's end margin is set only when its layout params are LinearLayout params;
            // any other type leaves the icon as it is.
            if (image.getLayoutParams() != null && image.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image.getLayoutParams();
                lp.setMarginEnd((int) iconMarginEndDp);
                image.setLayoutParams(lp);
            }
        }
        return true;
    }

}

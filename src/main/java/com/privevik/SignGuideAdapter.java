/*
 * Lists sign-in reward rules as rows made of digit images plus a day-range caption. Each rule's
 * credit value is drawn through getDigitDrawable, one image per digit. Every row but the last
 * formats strLow with the start and end day; the last row formats strTop with the start day alone
 * and hides its divider. Row views are reused through holders kept in their tags.
 */
package com.privevik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.parser.GetSignInfoProtocol;
import com.platform.usercenter.common.lib.utils.Utilities;

import java.util.List;
import java.util.Locale;

public class SignGuideAdapter extends BaseAdapter {
    public List<GetSignInfoProtocol.RuleEntity> rules;
    /**
     * Format string taking start and end day; strTop below takes only the start day. Both are
     * formatted with Locale.US.
     */
    public String strLow;
    public String strTop;

    /**
     * Maps a digit to its image; any value outside 0–9 falls back to the 0 image.
     */
    public final int getDigitDrawable(int i) {
        switch (i) {
            case 0:
                return R.drawable.credits_point_0;
            case 1:
                return R.drawable.credits_point_1;
            case 2:
                return R.drawable.credits_point_2;
            case 3:
                return R.drawable.credits_point_3;
            case 4:
                return R.drawable.credits_point_4;
            case 5:
                return R.drawable.credits_point_5;
            case 6:
                return R.drawable.credits_point_6;
            case 7:
                return R.drawable.credits_point_7;
            case 8:
                return R.drawable.credits_point_8;
            case 9:
                return R.drawable.credits_point_9;
            default:
                return R.drawable.credits_point_0;
        }
    }

    public SignGuideAdapter(Context context, List<GetSignInfoProtocol.RuleEntity> list) {
        this.rules = list;
        this.strLow = context.getString(R.string.uc_safe_credits_level_low);
        this.strTop = context.getString(R.string.uc_safe_credits_level_top);
    }

    private static class GuideViewHolder {
        public TextView dateText;
        public ImageView divider;
        public ImageView onesImage;
        public ImageView tensImage;
    }

    public int getCount() {
        // A null or empty rule list gives 0 rows.
        return Utilities.isNullOrEmpty(this.rules) ? 0 : this.rules.size();
    }

    public Object getItem(int i) {
        return Utilities.isNullOrEmpty(this.rules) ? null : this.rules.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        GuideViewHolder guideViewHolder;
        if (view == null) {
            guideViewHolder = new GuideViewHolder();
            // Inflates with the parent's context, so viewGroup must not be null.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.credits_widget_credits_sign_guide_item, viewGroup, false);
            guideViewHolder.tensImage = (ImageView) view.findViewById(R.id.credites_sign_guide_amount1);
            guideViewHolder.onesImage = (ImageView) view.findViewById(R.id.credites_sign_guide_amount2);
            guideViewHolder.dateText = (TextView) view.findViewById(R.id.credits_sign_guide_date);
            guideViewHolder.divider = (ImageView) view.findViewById(R.id.line);
            view.setTag(guideViewHolder);
        } else {
            guideViewHolder = (GuideViewHolder) view.getTag();
        }
        GetSignInfoProtocol.RuleEntity ruleEntity = null;
        if (!Utilities.isNullOrEmpty(this.rules)) {
            ruleEntity = this.rules.get(i);
        }
        // Example: with 4 rules, only position 3 is last. With no rules the target is -1, which no
        // position matches.
        boolean isLast = i == (Utilities.isNullOrEmpty(this.rules) ? 0 : this.rules.size()) - 1;
        if (!(guideViewHolder == null || ruleEntity == null)) {
            int credits = ruleEntity.getCredits();
            // Two digits are split across both slots; for example, 25 gives 2 in the tens image
            // and 5 in the ones image.
            if (credits >= 10) {
                guideViewHolder.tensImage.setImageResource(getDigitDrawable(credits / 10));
                guideViewHolder.onesImage.setImageResource(getDigitDrawable(credits % 10));
                // Made visible again because a recycled row may have hidden it for a single-digit
                // value.
                guideViewHolder.onesImage.setVisibility(View.VISIBLE);
            } else {
                // A single digit goes into the tens slot, and the ones image is set to GONE.
                guideViewHolder.tensImage.setImageResource(getDigitDrawable(credits));
                guideViewHolder.onesImage.setVisibility(View.GONE);
            }
            if (isLast) {
                // The last row has no divider below it and shows only the start day.
                guideViewHolder.divider.setVisibility(View.GONE);
                guideViewHolder.dateText.setText(String.format(Locale.US, this.strTop, Integer.valueOf(ruleEntity.getStartDay())));
            } else {
                guideViewHolder.divider.setVisibility(View.VISIBLE);
                guideViewHolder.dateText.setText(String.format(Locale.US, this.strLow, Integer.valueOf(ruleEntity.getStartDay()), Integer.valueOf(ruleEntity.getEndDay())));
            }
        }
        return view;
    }
}

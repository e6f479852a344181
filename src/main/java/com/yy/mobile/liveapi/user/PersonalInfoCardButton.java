/*
 * A row view that inflates a name label and a line view into itself, gives itself a fixed 45-unit
 * height through dip2px and zero width, and offers setters for the label text, size, colour and
 * the line's visibility.
 */
package com.yy.mobile.liveapi.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.memoryrecycle.views.YYRelativeLayout;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.garvato.liveapi.R;

public class PersonalInfoCardButton extends YYRelativeLayout {

    private TextView tvItemName;
    private View vItemLine;
    private RelativeLayout.LayoutParams params;

    public PersonalInfoCardButton(Context context) {
        this(context, null);
    }

    public PersonalInfoCardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate returns this view itself, so the findViewById calls
        // below search the children just added.
        View view = LayoutInflater.from(context).inflate(R.layout.btn_personal_info_card_item, this, true);
        params = new RelativeLayout.LayoutParams(0, DisplayUtils2.dip2px(getContext(), 45.0f));
        setLayoutParams(params);
        tvItemName = view.findViewById(R.id.tv_item_name);
        vItemLine = view.findViewById(R.id.v_item_line);
    }

    /**
     * Reads the label's current CharSequence and converts it to a String.
     */
    public String getWidgetName() {
        return tvItemName.getText().toString();
    }

    public void setTvItemName(CharSequence name) {
        tvItemName.setText(name);
    }

    /**
     * The unit is a TypedValue complex unit, such as COMPLEX_UNIT_SP, as TextView.setTextSize(int,
     * float) expects.
     */
    public void setTvTextSize(int unit, float size) {
        if (tvItemName != null) {
            tvItemName.setTextSize(unit, size);
        }
    }

    public void setTvTextColor(int color) {
        if (tvItemName != null) {
            tvItemName.setTextColor(color);
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setItemLineVisible(int visibility) {
        vItemLine.setVisibility(visibility);
    }
}

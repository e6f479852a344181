/*
 * Shows how many of four password digits are entered, switching the first N of four inflated
 * indicator images to a filled drawable and the rest to an empty one.
 */
package com.heytap.yoli.youth_mode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.heytap.yoli.plugin.youthmode.R;

public class PassWordView extends LinearLayout {
    private static final int passwordLength = 4;
    private ImageView[] icon = new ImageView[passwordLength];

    public PassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so the four icon lookups below must run after this
        // call.
        View inflate = LayoutInflater.from(context).inflate(R.layout.password_layout, this);
        icon[0] = inflate.findViewById(R.id.icon1);
        icon[1] = inflate.findViewById(R.id.icon2);
        icon[2] = inflate.findViewById(R.id.icon3);
        icon[3] = inflate.findViewById(R.id.icon4);
    }

    public void setLength(int num) {
        // A count above four leaves every indicator unchanged; zero or a negative count turns all
        // four off.
        if (num > passwordLength) {
            return;
        }

        for (int i = 0; i < passwordLength; i++) {
            if (i < num) {
                icon[i].setImageResource(R.drawable.pwd_on);
            } else {
                icon[i].setImageResource(R.drawable.pwd_off);
            }
        }
    }
}

/*
 * Shows password entry progress as four indicator images inflated from a layout. Callers pass the
 * number of digits entered to setLength, which lights that many indicators and dims the rest.
 */
package com.heytap.live.youth_mode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.heytap.live.plugin.youthmode.R;

/**
 * layout showing how many password digits have been entered
 */
public class PassWordView extends LinearLayout {
    /**
     * Filled in the constructor in icon1 to icon4 order, so index i is the (i+1)th digit's
     * indicator.
     */
    private ImageView[] icon = new ImageView[passwordLength];


    public PassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.live_password_layout, this);
        icon[0] = (ImageView) view.findViewById(R.id.icon1);
        icon[1] = (ImageView) view.findViewById(R.id.icon2);
        icon[2] = (ImageView) view.findViewById(R.id.icon3);
        icon[3] = (ImageView) view.findViewById(R.id.icon4);

    }

    /**
     * set on/off status on password view
     *
     * @param len the length of password
     */
    public void setLength(int len) {
        // A count above four is ignored and the previous display stays; zero or a negative count
        // dims every indicator.
        if (len > passwordLength) {
            return;
        }
        // For example, len 2 lights indices 0 and 1 and dims 2 and 3.
        for (int i = 0; i < passwordLength; i++) {
            if (i < len) {
                icon[i].setImageResource(R.drawable.live_pwd_on);
            } else {
                icon[i].setImageResource(R.drawable.live_pwd_off);
            }
        }
    }

    private static final int passwordLength = 4;

}

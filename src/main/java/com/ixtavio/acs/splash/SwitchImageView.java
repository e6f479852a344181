/*
 * Image view that acts as a two-state toggle. It shows onDrawable or offDrawable according to
 * isOn, and each click flips the state, swaps the drawable and passes the new state to the
 * listener if one is set. The starting state is only drawn, not reported.
 */
package com.ixtavio.acs.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ixtavio.acs.listener.ISwitchImageViewListener;

public class SwitchImageView extends ImageView {
    private Context context;
    private boolean isOn;
    private Drawable onDrawable;
    private Drawable offDrawable;
    private ISwitchImageViewListener switchListener;

    public SwitchImageView(Context context, boolean isOn, Drawable onDrawable, Drawable offDrawable) {
        super(context);
        this.context = context;
        this.isOn = isOn;
        this.onDrawable = onDrawable;
        this.offDrawable = offDrawable;
        setUp();
    }

    private void setUp() {
        setImageDrawable(isOn ? onDrawable : offDrawable);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isOn = !isOn;
                setImageDrawable(isOn ? onDrawable : offDrawable);
                // Clicks made before a listener is set change the image without any notification.
                if (switchListener != null) {
                    switchListener.onSwitch(isOn);
                }
            }
        });
    }

    public void setISwitchImageViewListener(ISwitchImageViewListener listener) {
        this.switchListener = listener;
    }
}

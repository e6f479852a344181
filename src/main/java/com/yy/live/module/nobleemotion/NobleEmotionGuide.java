/*
 * Shows a guide view that removes itself from its parent when tapped, or two seconds after it is
 * created.
 */
package com.yy.live.module.nobleemotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class NobleEmotionGuide extends Component {
    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the view is attached by whatever receives it from
        // onCreateView.
        view = inflater.inflate(R.layout.noble_emotion_guide_layout, null);
        view.setOnClickListener(viewOnclickListener);
        // The delay is 2000 milliseconds, and the removal runs only while the view still has a
        // parent.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null && getView().getParent() != null) {
                    ((ViewGroup) getView().getParent()).removeView(view);
                }
            }
        },2000);

        return view;
    }

    private View.OnClickListener viewOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the same parent check as the timer, so whichever removal runs second does
            // nothing.
            if (getView() != null && getView().getParent() != null) {
                ((ViewGroup) getView().getParent()).removeView(v);
            }
        }
    };
}

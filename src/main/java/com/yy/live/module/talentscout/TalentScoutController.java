/*
 * Shows a talent-scout bar with a countdown. onTalentScoutInfo either builds the bar on first use,
 * fills in the gift total and starts a one-second tick, or stops the tick and closes the bar.
 * Leaving the channel also stops the tick and closes the bar. The tick is countdownTask, posted on
 * the controller's handler; it decrements countdownSeconds and calls setNumImage until the count
 * reaches zero. The bar view, the digit images and the diamond text are created once and reused by
 * later events.
 */
package com.yy.live.module.talentscout;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.BoundsEvent;
import com.duowan.mobile.entlive.events.TalentScoutEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.TalentScoutEndEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.talentscout.TalentScoutInfo;

import java.util.ArrayList;
import java.util.List;

public class TalentScoutController extends AbstractViewController implements EventCompat {
    public static final String TAG = "TalentScoutController";
    private  EventBinder eventBinder;


    private ViewGroup rootView;
    private View actBarView;
    /**
     * Holds the bar's four digit views, time_01 to time_04 in order. Indices 0 and 1 show minutes
     * and indices 2 and 3 show seconds. The list is filled on the first status 1 event, and
     * setNumImage depends on it.
     */
    private List<ImageView> imageViews;
    /**
     * Indexed by digit value, so entry n is the image for n.
     */
    private int[] timeNumImageRes = {
            R.drawable.time_num_0,
            R.drawable.time_num_1,
            R.drawable.time_num_2,
            R.drawable.time_num_3,
            R.drawable.time_num_4,
            R.drawable.time_num_5,
            R.drawable.time_num_6,
            R.drawable.time_num_7,
            R.drawable.time_num_8,
            R.drawable.time_num_9};
    private int countdownSeconds;

    private TextView diamondNumText;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.pk_layout, container, false);
        return rootView;
    }


    /**
     * Draws leftSeconds as mm:ss and schedules the next tick, or closes the bar at zero without
     * scheduling another. Example: 125 gives 2 minutes and 5 seconds, drawn as 0, 2, 0, 5. Only
     * zero ends the chain, and the digit lookup needs a non-negative value.
     */
    public void setNumImage(int leftSeconds) {
        countdownSeconds = leftSeconds;
        if (countdownSeconds == 0) {
            closeTalentScoutBar();
            return;
        }
        int min_num = leftSeconds / 60;
        int s_num = leftSeconds % 60;
        setImageRes(0, min_num);
        setImageRes(2, s_num);
        getHandler().postDelayed(countdownTask, 1000);
    }


    /**
     * Each run lowers the counter by one and redraws. Because setNumImage posts this task again,
     * the chain steps once a second down to zero.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {

            countdownSeconds = --countdownSeconds;
            setNumImage(countdownSeconds);
            return;

        }
    };

    // index is the first of the two digit images, second the value they show
    private void setImageRes(int index, int second) {
        // A value under 10 gets a leading 0, so 7 shows 0 and 7. From 10 to 99 the tens and units
        // are drawn, so 45 shows 4 and 5. At 100 or more the first slot shows 0 and the second
        // shows the last digit, so 125 shows 0 and 5.
        if (second < 10) {
            imageViews.get(index).setImageResource(timeNumImageRes[0]);
            imageViews.get(index + 1).setImageResource(timeNumImageRes[second]);
        } else {
            int a = second / 10;
            if (a >= 10) {
                imageViews.get(index).setImageResource(timeNumImageRes[0]);
            } else {
                imageViews.get(index).setImageResource(timeNumImageRes[second / 10]);
            }
            imageViews.get(index + 1).setImageResource(timeNumImageRes[second % 10]);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)

    public void onTalentScoutInfo(TalentScoutEvent event) {
        TalentScoutInfo talentScoutInfo = event.talent;
        if (talentScoutInfo == null) {
            return;
        }

        // Nothing is shown while the current top mic id is 0 or less; the ids are only logged.
        if (CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() <= 0) {
            MLog.info(TAG, "topm=" + CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() + ",suid=" + talentScoutInfo.scoutUid + ",tuid=" + talentScoutInfo.talentUid);
            return;
        }
        // Status 1 shows or refreshes the bar. Any other status ends it and posts
        // TalentScoutEndEvent.
        if (talentScoutInfo.status == 1) {
            // The bar is inflated only once. In landscape it is centred horizontally at the bottom
            // of the parent, and in portrait it sits in the centre. orientationChanged applies the
            // same rules later.
            if (actBarView == null) {
                actBarView = LayoutInflater.from(getActivity()).inflate(R.layout.talent_scout_act_bar_layout, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                if (isLandScape()) {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                }
                actBarView.setLayoutParams(params);
            }
            // Adding the bar only when it has no parent avoids adding the same view twice, which
            // Android rejects. Once detached, the bar is added again.
            if (actBarView.getParent() == null) {
                rootView.addView(actBarView);
            }
            if (imageViews == null) {
                imageViews = new ArrayList<ImageView>();
                imageViews.add(((ImageView) actBarView.findViewById(R.id.time_01)));
                imageViews.add(((ImageView) actBarView.findViewById(R.id.time_02)));
                imageViews.add(((ImageView) actBarView.findViewById(R.id.time_03)));
                imageViews.add(((ImageView) actBarView.findViewById(R.id.time_04)));
                ((TextView) actBarView.findViewById(R.id.red_diamond_num_txt)).setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                ((TextView) actBarView.findViewById(R.id.dead_line_txt)).setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                diamondNumText = ((TextView) actBarView.findViewById(R.id.red_diamond_num));
                diamondNumText.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);

            }

            diamondNumText.setText(String.valueOf(talentScoutInfo.totalGiftNum));
            // Any pending tick is removed first so that only one chain runs. Without this, each
            // event would add another tick per second and speed up the countdown.
            getHandler().removeCallbacks(countdownTask);
            setNumImage(talentScoutInfo.leftSec);
            // Posts BoundsEvent with code 2 when the bar is shown; closeTalentScoutBar posts code
            // 3.
            PluginBus.INSTANCE.get().post(new BoundsEvent(2, null,false));
        } else {
            getHandler().removeCallbacks(countdownTask);
            closeTalentScoutBar();
            EventBus.getDefault().post(new TalentScoutEndEvent());

        }
    }

    private void closeTalentScoutBar() {
        // The removal of mRootView's children is posted to its queue, so it happens on a later UI
        // pass, while the BoundsEvent below is posted at once.
        if (mRootView instanceof ViewGroup) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) mRootView).removeAllViews();

                }
            });

        }

        PluginBus.INSTANCE.get().post(new BoundsEvent(3, null,false));
    }

    @Override
    protected void onDestroy() {
        countdownSeconds = 0;
        super.onDestroy();
    }


    @Override
    public void orientationChanged(boolean isPortrait) {
        super.onOrientationChanged(isPortrait);
        // Only an attached bar with RelativeLayout params is repositioned. New params are built
        // with the current orientation's rules instead of editing the old ones.
        if (actBarView != null) {
            if (actBarView.getParent() != null) {
                if (actBarView.getLayoutParams() != null && actBarView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    if (isLandScape()) {
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    } else {
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                    actBarView.setLayoutParams(params);
                }
            }
        }
    }


    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent leaveChannelEvent) {
        leaveChannelEvent.getInfo();
        // Leaving a channel stops the tick, sets the counter to zero and closes the bar.
        getHandler().removeCallbacks(countdownTask);
        countdownSeconds=0;
        closeTalentScoutBar();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and rebound on each call. Its own flag keeps a binder that is
        // already bound from subscribing twice.
        if (eventBinder == null) {
            eventBinder = new TalentScoutController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

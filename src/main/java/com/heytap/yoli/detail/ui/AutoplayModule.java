/*
 * Runs the "next video" autoplay tip on the playback detail activity. onCreate inflates the tip
 * hidden and must run first, because every other method uses its binding. startTip fills the tip
 * from an article and starts a one-second countdown on mHandler. Each tick lowers tipCountdown and
 * redraws the highlighted number until zero, when the listener is told to play that article.
 * stopTip pauses the countdown while the tip stays shown, reStartTip runs it again from the full
 * duration, and cancleTip hides it. The module observes the activity lifecycle so pending ticks
 * are dropped on destroy.
 */
package com.heytap.yoli.detail.ui;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.heytap.browser.tools.util.DisplayUtils2;
import com.heytap.mid_kit.common.bean.AutoPlaySetting;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.AutoplayDetailTipBinding;
import com.heytap.yoli.utils.StringFormatUtils;

public class AutoplayModule implements LifecycleObserver {
    private String TAG = AutoplayModule.class.getSimpleName();
    private PbFeedList.Article article;
    private PlaybackDetailActivityN activity;
    /**
     * Bound to the looper of the thread that constructs the module; every tick runs there and
     * touches views.
     */
    private Handler mHandler = new Handler();
    private AutoplayDetailTipBinding detailTipBinding;
    private int mPosition;
    /**
     * Seconds left, since each tick is posted 1000 ms after the last; it is reset to the full
     * duration on start, restart and cancel.
     */
    private int tipCountdown = AutoPlaySetting.getTIP_DURATION();
    private Runnable mTipRunnable = new Runnable() {
        @Override
        public void run() {
            updateTipTime();
        }
    };
    private TipListener listener;

    /**
     * Registering as a lifecycle observer is what makes onDestroy run.
     */
    public AutoplayModule(PlaybackDetailActivityN activity, TipListener listener) {
        this.activity = activity;
        this.activity.getLifecycle().addObserver(this);
        this.listener = listener;
    }

    public void onCreate(ViewGroup viewGroup) {
        // Attached to viewGroup on inflation and hidden until startTip.
        detailTipBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.autoplay_detail_tip, viewGroup, true);
        detailTipBinding.getRoot().setVisibility(View.GONE);
        // Tapping the tip skips the rest of the countdown and plays the article at once; with no
        // listener, taps do nothing.
        detailTipBinding.getRoot().setOnClickListener(view -> {
            if (listener != null) {
                cancleTip();
                listener.onTimerEnter(article, mPosition);
            }
        });

        detailTipBinding.clearButton.setOnClickListener(view -> {
            if (listener != null) {
                cancleTip();
                listener.onCloseTip();
            }
        });
    }

    /**
     * When DisplayUtils2 reports a heteromorphism screen, both alternative dimens replace the
     * defaults. They are applied as relative padding, so start and end follow the layout
     * direction.
     */
    public void onOrientationChange() {
        ConstraintLayout rootView = (ConstraintLayout) detailTipBinding.getRoot();
        boolean isHeteromorphismScreen = DisplayUtils2.isHeteromorphismScreen(activity);
        int startMargin = (int) activity.getResources().getDimension(R.dimen.autoplay_margin);
        int endMargin = (int) activity.getResources().getDimension(R.dimen.autoplay_margin_end);
        if (isHeteromorphismScreen) {
            startMargin = (int) activity.getResources().getDimension(R.dimen.autoplay_margin_heteromor);
            endMargin = (int) activity.getResources().getDimension(R.dimen.autoplay_margin_heteromor_end);
        }
        rootView.setPaddingRelative(startMargin, 0, endMargin, 0);
    }

    /**
     * Without network it only toasts and hides.
     */
    public void startTip(PbFeedList.Article article, int position) {
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            ToastCompat2.makeText(activity.getApplicationContext(), R.string.no_network_tip).show();
            hideTipView();
            return;
        }

        // A visible tip means a countdown is already running or paused, so repeat calls neither
        // replace the article nor reset the count.
        if (detailTipBinding.getRoot().getVisibility() == View.VISIBLE) {
            Log.v(TAG, "startTip recalled ");
            return;
        }
        this.article = article;
        mPosition = position;
        initView();
        tipCountdown = AutoPlaySetting.getTIP_DURATION();
        // Clearing pending posts first keeps a single tick chain; two chains would count down
        // twice per second.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(mTipRunnable, 1000);
    }

    /**
     * Pending ticks are removed and a fixed text replaces the number; tipCountdown is kept, but
     * reStartTip resets it anyway.
     */
    public void stopTip() {
        if (detailTipBinding.getRoot().getVisibility() == View.VISIBLE) {
            mHandler.removeCallbacksAndMessages(null);
            detailTipBinding.descText.setText(R.string.autoplay_next_video);
        }
    }

    /**
     * Acts only on a visible tip and restarts from the full duration, not from the paused value.
     */
    public void reStartTip() {
        if (detailTipBinding.getRoot().getVisibility() == View.VISIBLE) {
            if (!NetworkUtils2.isNetworkAvailable(activity)) {
                ToastCompat2.makeText(activity.getApplicationContext(), R.string.no_network_tip).show();
                hideTipView();
                return;
            }
            tipCountdown = AutoPlaySetting.getTIP_DURATION();
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mTipRunnable, 1000);
        }
    }

    public void cancleTip() {
        hideTipView();
        tipCountdown = AutoPlaySetting.getTIP_DURATION();
    }

    /**
     * With a duration of 5, the tip shows 5, and ticks after 1, 2, 3 and 4 seconds show 4, 3, 2,
     * 1. The tick after 5 seconds reaches 0 and calls the listener. With no listener, reaching
     * zero posts no further tick and the tip stays shown.
     */
    private void updateTipTime() {
        tipCountdown--;
        if (tipCountdown == 0) {
            if (listener != null) {
                if (!NetworkUtils2.isNetworkAvailable(activity)) {
                    ToastCompat2.makeText(activity.getApplicationContext(), R.string.no_network_tip).show();
                    hideTipView();
                    return;
                }
                listener.onTimerEnter(article, mPosition);
                // The listener runs first; cancleTip then hides the tip and resets the count for
                // the next start.
                cancleTip();
            }
        } else {
            setTipDesc(tipCountdown);
            mHandler.postDelayed(mTipRunnable, 1000);
        }
    }

    private void hideTipView() {
        mHandler.removeCallbacksAndMessages(null);
        detailTipBinding.getRoot().setVisibility(View.GONE);
    }

    private void initView() {
        ArticleInfo info = ArticleInfo.convortArticleToInfo(article);
        detailTipBinding.tipImage.setImageURI(info.getImageUrl());
        detailTipBinding.titleText.setText(info.getTitle());
        setTipDesc(AutoPlaySetting.getTIP_DURATION());
        detailTipBinding.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * The span starts at the first occurrence of the number's text in the formatted tip and covers
     * one character. If the number's text is not found, the tip is shown without colour.
     */
    private void setTipDesc(int time) {
        String tip = StringFormatUtils.getString(activity, R.string.autoplay_time_next_tip, time);
        int tipColor = activity.getResources().getColor(R.color.auto_tip_text_color);
        ForegroundColorSpan tipColorSpan = new ForegroundColorSpan(tipColor);
        SpannableString msp = new SpannableString(tip);
        int index = tip.indexOf(String.valueOf(time));
        Log.d(TAG, "index = " + index);
        if (index != -1) {
            msp.setSpan(tipColorSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        detailTipBinding.descText.setText(msp);
    }

    /**
     * Drops pending ticks so the runnable does not touch views after the activity is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * onTimerEnter gets the article and position passed to startTip; onCloseTip follows a tap on
     * the clear button.
     */
    interface TipListener {
        void onTimerEnter(PbFeedList.Article article, int position);

        void onCloseTip();
    }
}

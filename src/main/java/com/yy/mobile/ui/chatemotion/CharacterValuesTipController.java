/*
 * Shows a timed tip bar for chat violation and moral-quality notices, with coloured text and a
 * close icon. Three public entry points build a coloured SpannableString, store it in currentTip,
 * put it in tipTextView and call a show helper. The helper makes the controller and its parent
 * container visible and schedules hideRunnable to collapse both after 8000 ms. Tapping the text
 * opens the RP_INFO_URL web page unless the tip is level 1, and the close icon cancels the timer.
 * tipTextView is assigned only in onCreateView, so the entry points need the view to have been
 * created first.
 */
package com.yy.mobile.ui.chatemotion;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.chatemotion.morality.MoralQualityConfig;
import com.yy.mobile.ui.commontip.core.CommonTipInfo;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DateUtil;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriConfig;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.Calendar;
import java.util.Date;

/**
 * Registered with CoreManagerBase for its whole life, from the constructor until onDestroy.
 */
public class CharacterValuesTipController extends AbstractViewController {

    private static final String TAG = "CharacterValuesTipController";

    private TextView tipTextView;
    private FragmentActivity mContext;

    /**
     * Called only when the tip text is tapped, not on close or timeout.
     */
    private OnMakeChatComponentDismissListener dismissListener;
    /**
     * Tip currently on screen; its level decides whether a text tap navigates.
     * onTypeCViolationNotice sets level 1, the moral-quality tips set 2, and
     * onUpateCharacterValuesTip keeps the caller's level.
     */
    private CommonTipInfo currentTip;
    private ViewGroup mParent;

    /**
     * Posted 8000 ms after each show; it hides the controller and also sets the parent to GONE so
     * the empty container takes no space.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
            if (null != mParent) {
                mParent.setVisibility(View.GONE);
            }
        }
    };

    public CharacterValuesTipController(FragmentActivity context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
        // Matched by removeClient in onDestroy.
        CoreManagerBase.addClient(this);
    }

    public void setOnMakeChatComponentDismissListener(OnMakeChatComponentDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    protected void onCreatePrepare(@Nullable Bundle savedInstanceState) {
        super.onCreatePrepare(savedInstanceState);
        // Keeps the view hidden after creation until one of the show helpers runs.
        this.isInitHidden = true;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_common_tip, container, false);
        tipTextView = rootView.findViewById(R.id.tv_tip_info);
        tipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // level-1 tips are informational only and not clickable
                if (currentTip != null && currentTip.level == 1) {
                    return;
                }
                // Hides only the controller; the parent stays visible until the pending
                // hideRunnable fires and collapses it.
                hide();
                if (null != dismissListener) {
                    dismissListener.onMakeChatComponentDismiss();
                }
                // Navigation is skipped if the NavigationUtilApi is not available, but the
                // listener has already been told and the statistic is still sent.
                if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(mContext, UriConfig.RP_INFO_URL);
                }
                // Statistic sub-code 0002 marks a text tap; 0001 is sent on show and 0003 on
                // close.
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51021", "0002");
            }
        });

        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideRunnable != null) {
                    // Cancels the pending auto-hide so it does not run again on a tip that is
                    // already closed.
                    getHandler().removeCallbacks(hideRunnable);
                }
                hide();
                if (null != mParent) {
                    mParent.setVisibility(View.GONE);
                }
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51021", "0003");
            }
        });

        return rootView;
    }

    @Override
    protected void onDestroy() {
        currentTip = null;
        CoreManagerBase.removeClient(this);
        mContext = null;
    }

    @Override
    protected void onOrientationChanged(boolean isPortrait) {
        super.onOrientationChanged(isPortrait);
        // Returns if the view is not created or not attached, because the cast below needs the
        // attached view's layout params.
        if (mRootView == null || mRootView.getParent() == null) {
            return;
        }

        // Assumes the parent lays the view out with RelativeLayout params; it anchors to the
        // bottom centre.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (isPortrait) {
            // Portrait lifts the bar 75 dp above the bottom edge; landscape places it flush with
            // the edge.
            layoutParams.bottomMargin = DisplayUtils2.dip2px(mContext, 75.0F);
        } else {
            layoutParams.bottomMargin = DisplayUtils2.dip2px(mContext, 0.0F);
        }

        mRootView.setLayoutParams(layoutParams);
    }

    private void showMoralQualityRspTip() {
        super.show();
        if (null != mParent) {
            mParent.setVisibility(View.VISIBLE);
        }
        // Removing before posting restarts the countdown, so a second tip shown 5 s after the
        // first still gets a full 8 s instead of hiding after 3 s.
        getHandler().removeCallbacks(hideRunnable);
        getHandler().postDelayed(hideRunnable, 8000);
    }

    public void onUpateCharacterValuesTip(CommonTipInfo commonTipInfoParam) {
        // Null, null-text or empty-text input returns without changing the view or currentTip.
        if (commonTipInfoParam == null || commonTipInfoParam.text == null || commonTipInfoParam.text.isEmpty()) {
            return;
        }

        // Text before the marker is white and the marker through the end is #fac200. For example,
        // a 20-character text with the marker at 12 gives white 0–12 and yellow 12–20.
        int tipStartPos = commonTipInfoParam.text.indexOf("查看详情>>");
        SpannableString spannable = new SpannableString(commonTipInfoParam.text.toString());
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, tipStartPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fac200")), tipStartPos, commonTipInfoParam.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTextView.setText(spannable);
        currentTip = commonTipInfoParam;
        showMoralQualityRspTip();
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51021", "0001");
    }


    /**
     * Same steps as showMoralQualityRspTip: show, reveal the parent, restart the 8000 ms timer.
     */
    private void showMoralQualityPreTip() {
        super.show();
        if (null != mParent) {
            mParent.setVisibility(View.VISIBLE);
        }
        getHandler().removeCallbacks(hideRunnable);
        getHandler().postDelayed(hideRunnable, 8000);
    }

    public void onTypeCViolationNotice(String noticeInfo) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onMoralQualityNotice] noticeInfo=" + noticeInfo);
        }

        // Rate-limited through ChatInputView. The time is recorded only when the tip is actually
        // shown, so a skipped notice does not push back the next one.
        if (CoreManagerBase.getCore(ChatInputView.class).shouldShowMoralQualityToastTime()) {
            SpannableString spannable = new SpannableString(noticeInfo);

            CommonTipInfo commonTipInfo = new CommonTipInfo();
            commonTipInfo.text = spannable.toString();
            // Level 1 makes the click handler ignore taps on this text.
            commonTipInfo.level = 1;
            this.currentTip = commonTipInfo;

            CoreManagerBase.getCore(ChatInputView.class).updateLastMoralQualityToastTime();
            tipTextView.setText(spannable);
            showMoralQualityPreTip();
        }
    }

    public void onToastMoralQualityStateNotice() {
        // An absent state reads as -1 and an absent flag as 0. A state of -1 matches no branch
        // below, so nothing is shown or stored.
        int moralQualityState = CommonPref.getInstance().getInt(MoralQualityConfig.getUserMoralQualityStateKey(), -1);
        int moralQualityFlag = CommonPref.getInstance().getInt(MoralQualityConfig.getUserMoralQualityFlagKey(), 0);

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onToastMoralQualityStateNotice] moralQualityState = " + moralQualityState);
        }

        Date date = Calendar.getInstance().getTime();
        // The yyyy-MM month string is the value stored per state to limit the notice to once a
        // month.
        String curMonth = DateUtil.dateToString(date, "yyyy-MM");

        // the notice for a given state is shown at most once per month
        String notifyMonthTime = CommonPref.getInstance().getString(MoralQualityConfig.getUserMoralQualityNoticeToastKey(moralQualityState), "");
        // Runs only when the flag is 0 and the stored month for this state differs from the
        // current month. States 1–3 map to the middle tip (1) and state 4 maps to the high tip
        // (2). Because the key is per state, a change from state 2 to 4 within one month can still
        // show a second notice.
        if (!notifyMonthTime.equals(curMonth) && moralQualityFlag == 0) {
            if (moralQualityState == 1 || moralQualityState == 2 || moralQualityState == 3) {
                onUpateMoralQualityTip(1);
                // Stored after showing, so a later call in the same month with the same state
                // finds curMonth already saved and skips.
                CommonPref.getInstance().putString(MoralQualityConfig.getUserMoralQualityNoticeToastKey(moralQualityState), curMonth);
            } else if (moralQualityState == 4) {
                onUpateMoralQualityTip(2);
                CommonPref.getInstance().putString(MoralQualityConfig.getUserMoralQualityNoticeToastKey(moralQualityState), curMonth);
            }
        }
    }

    private void onUpateMoralQualityTip(int moralQualityState) {
        // Returns without touching the view if the hosting activity is no longer valid.
        if (!checkActivityValid()) {
            return;
        }

        if (moralQualityState == 1) {
            String noticeContent = getString(R.string.str_tip_moral_quality_state_middle);
            int tipStartPos = noticeContent.indexOf("查看详情>>");
            SpannableString spannable = new SpannableString(noticeContent.toString());
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, tipStartPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fac200")), tipStartPos, noticeContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            CommonTipInfo commonTipInfo = new CommonTipInfo();
            // The click handler navigates to UriConfig.RP_INFO_URL directly, not through these
            // fields.
            commonTipInfo.webView = true;
            commonTipInfo.text = spannable.toString();
            commonTipInfo.url = UriConfig.RP_INFO_URL;
            commonTipInfo.level = 2;
            this.currentTip = commonTipInfo;

            CoreManagerBase.getCore(ChatInputView.class).updateLastMoralQualityToastTime();
            tipTextView.setText(spannable);
            showMoralQualityPreTip();
        } else if (moralQualityState == 2) {
            String noticeContentHigh = getString(R.string.str_tip_moral_quality_state_high);
            // Three colour ranges: white up to the first indexOf match, #ff4f4f from there up to
            // the marker, and #fac200 from the marker to the end. For example, matches at 10 and
            // 18 in a 24-character string give 0–10, 10–18 and 18–24.
            int RED_TEXT_INDEX = noticeContentHigh.indexOf("无法在公屏发言。");
            int tipStartPosHigh = noticeContentHigh.indexOf("查看详情>>");
            SpannableString spannable = new SpannableString(noticeContentHigh.toString());
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, RED_TEXT_INDEX, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4f4f")), RED_TEXT_INDEX, tipStartPosHigh, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fac200")), tipStartPosHigh, noticeContentHigh.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            CommonTipInfo commonTipInfo = new CommonTipInfo();
            commonTipInfo.webView = true;
            commonTipInfo.text = spannable.toString();
            commonTipInfo.url = UriConfig.RP_INFO_URL;
            commonTipInfo.level = 2;
            this.currentTip = commonTipInfo;

            CoreManagerBase.getCore(ChatInputView.class).updateLastMoralQualityToastTime();
            tipTextView.setText(spannable);
            showMoralQualityPreTip();
        }
    }

    /**
     * Implemented by the owner of the chat component so it can react when a tip tap leads away to
     * the web page.
     */
    public interface OnMakeChatComponentDismissListener {
        void onMakeChatComponentDismiss();
    }
}

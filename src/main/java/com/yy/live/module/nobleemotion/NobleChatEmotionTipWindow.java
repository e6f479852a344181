/*
 * Shows an in-chat tip over a parent RelativeLayout when a noble emotion can't be used, either
 * because the user's noble status is missing or expired or because emotions are sent too often.
 * show() picks the case, may start a one-second countdown on the shared Handler, and calls
 * showTipWindow(). showTipWindow() inflates the tip once, fills it from buildSpannableString() and
 * posts UseFlagResult(false). The countdown runnable hides the tip and posts UseFlagResult(true)
 * when the wait ends, and the clickable span opens a web page chosen by the user's noble state.
 */
package com.yy.live.module.nobleemotion;

import android.app.Activity;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.UseFlagResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.noble.emotion.NobleEmotionParser;
import com.garvato.core.statistic.StatisticReporter2;

public class NobleChatEmotionTipWindow {
    private static final String TAG = "NobleChatEmotionTipWindow";
    /**
     * Preference key suffix, prefixed with the logged-in uid so each account keeps its own
     * last-send time.
     */
    private static final String lastEmotionTimeKey = "KEY_LAST_EMOTION_TIME";
    private long lastSendTime;

    /**
     * Static, so every instance shares it: show() sets it true for the frequency case and for
     * users allowed to use emotions, and false when the noble tip is shown.
     */
    public static boolean isTipShown = true;
    private Activity mActivity;
    private View mParentView;
    private TextView otherTextView;
    private RelativeLayout mLayout;
    private View view;

    private int time;
    /**
     * Seconds left before sending is allowed again; countdownRunnable lowers it once per second
     * and the frequency tip text shows it.
     */
    private int countDown;

    ShowType showType = ShowType.NOBLE_NOT;
    /**
     * Counts countdown ticks since the tip was last hidden; when it reaches 2 the runnable hides
     * the tip, so the frequency tip stays up about two seconds.
     */
    int tickCount = 0;

    private RelativeLayout containerLayout;
    private Handler mHandler;

    /**
     * buildSpannableString switches on ordinal(), so the order of these constants picks the text,
     * and reordering them would swap the two tips.
     */
    public enum ShowType {
        NOBLE_NOT, // 未开通／过期
        SEND_FREQUENCY, // 表情发送频繁

    }

    public NobleChatEmotionTipWindow(Activity activity, View parentView,Handler handler) {
        this.mActivity = activity;
        this.mParentView = parentView;
        this.mHandler = handler;

    }

    /**
     * 按当前 ShowType 创建提示文案的spannableString
     */
    private SpannableString buildSpannableString() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[buildSpannableString] mShowType.ordinal=%d", showType.ordinal());
        }
        SpannableString spannableString = null;
        switch (showType.ordinal()) {
            case 0:
                // 未开通／过期
                String str = "贵族表情,专享尊贵,";
                NobleInfoBean nobleInfoBean = CoreManager.getCore(NobleStateManager.class).getNobleInfoBean();
                if (nobleInfoBean != null) {
                    // Type 0 or a type above the vulgar tag gets the join link; a type strictly
                    // between 0 and the tag gets the renew link only when overdue; a type equal to
                    // the tag gets no link, leaving just the prefix.
                    if (nobleInfoBean.type == 0 || nobleInfoBean.type > CoreManager.getCore(NobleStateManager.class).getVulgarTag()) {
                        str += "成为贵族 >";
                    } else if (nobleInfoBean.type > 0 && nobleInfoBean.type < CoreManager.getCore(NobleStateManager.class).getVulgarTag() && EntIdentity.isNobleOverDue()) {
                        str+= "续费贵族 >";
                    }
                }
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(this,"str==%s",str);
                }
                spannableString = new SpannableString(str);
                ForegroundColorSpan firstSpan = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white));
                UnderlineClickSpan secondSpan = new UnderlineClickSpan();
                // The fixed prefix is exactly 10 characters, so 0..10 is painted white and the
                // link text after it becomes clickable; with no suffix the click span covers the
                // empty range 10..10.
                spannableString.setSpan(firstSpan, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(secondSpan, 10, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                String o = String.format("%d秒后可用", countDown);
                spannableString = new SpannableString(o);
                // Example: countDown 12 gives "12秒后可用" and index 3, so "12秒" takes common_color_1
                // and "后可用" is white.
                int index = o.indexOf("后");
                ForegroundColorSpan first = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.common_color_1));
                ForegroundColorSpan second = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white));
                spannableString.setSpan(first, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(second, index, o.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                break;
        }

        return spannableString;
    }
    private class UnderlineClickSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // Paints the link in a fixed color and drops the underline that ClickableSpan would
            // otherwise draw.
            ds.setColor(mActivity.getResources().getColor(R.color.common_new_color_richtop));
            ds.setUnderlineText(false); // 去掉下划线
        }

        @Override
        public void onClick(View v) {
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(NobleChatEmotionTipWindow.this, "UnderLineClickSpan onclick");
            // Delegates to clickListener, which builds the target URL from the current noble
            // state.
            clickListener.onClick(v);
        }
    }
    /**
     * 按 ShowType 显示或隐藏提示窗
     *
     * @param showType ShowType
     * @see ShowType
     */
    public void show(ShowType showType) {

        if (mParentView == null) {
            MLog.info(TAG, "ChatEmotion set nobleTip failed !");
            return;
        }
        this.showType = showType;

        // The cast needs the constructor's parent view to be a RelativeLayout; the tip is added to
        // and removed from it.
        containerLayout = (RelativeLayout) mParentView;
        //发送频繁
        if (showType == ShowType.SEND_FREQUENCY) {
            long currentTime = System.currentTimeMillis();
            int frequency = StringUtils.safeParseInt(NobleEmotionParser.getInstance().getSendFrequency());
            // The last send time is stored per uid and read back on each call, so it outlives any
            // single instance of this class.
            lastSendTime = CommonPref.getInstance().getLong(LoginUtil.getUid() + lastEmotionTimeKey);
            if(MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG,"show lastSendEmotionTime=%d,currentTime=%d,countDownTime=%d",lastSendTime,currentTime,countDown);
            }
            // A stored -1 counts as no earlier send, so the countdown starts without showing the
            // tip. Otherwise, a countdown still above zero means the user sends too soon and the
            // tip is shown; at zero the wait is over, so sending is re-enabled and a fresh
            // countdown starts.
            if(lastSendTime == -1){
                countDown = frequency;
                mHandler.post(countdownRunnable);
            }else{
                //lastSendTime != -1
                if(countDown > 0){
                    showTipWindow();
                }else{
                    countDown = frequency;
                    EventBus.getDefault().post(new UseFlagResult(true));
                    mHandler.post(countdownRunnable);
                }
            }
            // The current time is saved whichever branch ran, so the next call sees this send.
            lastSendTime = currentTime;
            CommonPref.getInstance().putLong(LoginUtil.getUid() + lastEmotionTimeKey,lastSendTime);
            isTipShown = true;
        }
        // 未开通／已过期
        if (showType == ShowType.NOBLE_NOT) {
            NobleInfoBean nobleInfoBean = CoreManager.getCore(NobleStateManager.class).getNobleInfoBean();
            if (nobleInfoBean != null) {
                // Same tests as in buildSpannableString: a type of 0, a type above the tag, or an
                // overdue mid-range type shows the tip. Any other type hides it and re-enables
                // sending, and a null bean changes nothing.
                if ((nobleInfoBean.type > 0 && nobleInfoBean.type < CoreManager.getCore(NobleStateManager.class).getVulgarTag() && EntIdentity.isNobleOverDue()) ||
                        (nobleInfoBean.type == 0 || nobleInfoBean.type > CoreManager.getCore(NobleStateManager.class).getVulgarTag())) {
                    //未开通或已过期
                    showTipWindow();
                    isTipShown = false;
                }else{
                    isTipShown = true;
                    hintView();
                    EventBus.getDefault().post(new UseFlagResult(true));
                }
            }
        }
    }
    private void showTipWindow() {
        if (mLayout == null) {
            if(MLog.isLogLevelAboveDebug()){
                MLog.debug(this,"[show],come on");
            }
            // Inflated once and reused; later calls only re-attach the existing view.
            mLayout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_noble_chat_emotion_window, null);
            otherTextView = (TextView) mLayout.findViewById(R.id.chat_emotion_tv_other);
            // Returning true consumes long presses on the tip text, so no further long-click
            // handling runs.
            otherTextView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(NobleChatEmotionTipWindow.this, "onLongClick");
                    }
                    return true;
                }
            });
            // Needed for the ClickableSpan in the text to receive taps.
            otherTextView.setMovementMethod(LinkMovementMethod.getInstance());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            containerLayout.addView(mLayout, lp);
        }else{
            if(MLog.isLogLevelAboveDebug()){
                MLog.debug(this,"else==[show],come on");
            }
            // Re-attaching moves the tip to the end of the container's children, so it is drawn
            // above its siblings.
            addTipWindow();
        }
        view = mLayout.findViewById(R.id.noble_emotion_not_use_window);
        view.setVisibility(View.VISIBLE);
        // The text is rebuilt on every show, so the countdown figure matches the current
        // countDown.
        otherTextView.setText(buildSpannableString());
        // Tells subscribers that sending is blocked while the tip is visible.
        EventBus.getDefault().post(new UseFlagResult(false));
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String url = "";
            // Checked in order: no effective noble opens the join page, an overdue noble opens the
            // recharge page, and a level below 3 opens the growth page, each reporting its own
            // event code. If none matches, url stays empty and no event is sent, but navigation is
            // still attempted.
            if (!EntIdentity.isEffectiveNoble()) {
                url = EntIdentity.appendUrlParams(EntIdentity.WebEntry.open_noble,
                        CoreManager.getChannelLinkCore().getCurrentTopMicId(),
                        CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                        CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid,LoginUtil.getUid());
                CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "1602", "0007");
            } else if (EntIdentity.isNobleOverDue()) {
                url = EntIdentity.appendUrlParams(EntIdentity.WebEntry.channelNobleRecharge,
                        CoreManager.getChannelLinkCore().getCurrentTopMicId(),
                        CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                        CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid,LoginUtil.getUid());
                CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "1602", "0008");
            } else if (EntIdentity.myNobleInfo.nobleLevel < 3) {
                url = EntIdentity.appendUrlParams(EntIdentity.WebEntry.moreItemNobleGrowup,
                        CoreManager.getChannelLinkCore().getCurrentTopMicId(),
                        CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                        CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid,LoginUtil.getUid());

                CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "1602", "0009");
            }

            if(CoreApiManager.getInstance()!=null && CoreApiManager.getInstance().getApi(NavigationUtilApi.class)!=null)
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(mActivity, url);
        }
    };

    private boolean hinted = false;

    public void hintTipWindow() {
        if (mLayout != null){
            if (containerLayout != null && containerLayout.indexOfChild(mLayout)!= -1){
                containerLayout.removeView(mLayout);
            }
            // Set only once the tip has been inflated; nothing in this class clears it.
            hinted = true;
        }
    }

    public boolean isHint(){
        return hinted;
    }

    /**
     * Unlike hintTipWindow, this removes the tip without setting hinted.
     */
    private void hintView(){
        if(mLayout != null && containerLayout != null && containerLayout.indexOfChild(mLayout) != -1)
            containerLayout.removeView(mLayout);
    }

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {

            // Example with frequency 3: the first run drops countDown to 2; the second drops it to
            // 1 and tickCount reaches 2; the third hides the tip, resets tickCount and drops
            // countDown to 0; the fourth posts UseFlagResult(true) and stops.
            if(tickCount == 2){

                hintTipWindow();
                tickCount =0;
            }

            // tickCount is not reset on this path, so a later countdown starts from the leftover
            // count.
            if (countDown == 0){
                EventBus.getDefault().post(new UseFlagResult(true));
                // removeCallbacks drops every pending post of this runnable, including one queued
                // by another show() call.
                mHandler.removeCallbacks(this);
                return;
            }

            countDown--;
            tickCount++;

            mHandler.postDelayed(this,1000L);
        }
    };

    /**
     * 将提示窗重新添加到容器中
     */
    public void addTipWindow() {
        if (mLayout != null){
            // Relies on containerLayout having been set by show(); removing first lets addView
            // succeed, since adding a view that still has a parent throws.
            containerLayout.removeView(mLayout);
            containerLayout.addView(mLayout);
        }
    }

    public void release() {
        // After this, building or inflating the tip would use a null activity, so show() should
        // not follow it.
        if (mActivity != null)
            mActivity = null;
    }
}

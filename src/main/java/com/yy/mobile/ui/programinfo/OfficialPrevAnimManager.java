/*
 * Shows and hides a panel announcing the next scheduled live broadcast in an official channel.
 * After a channel join it requests the next anchor, remaining time and interval, shows the panel,
 * and then a Handler task alternately collapses and expands it until the remaining time runs out.
 * Data come either from the HTTP reply, parsed into the shared nextLiveInfo, or from a
 * ProgramInfoEvent. Both paths update the nickname, show the panel and post
 * scheduleNextLiveInfoTask. A leave event or a type-0 event resets schedule, data and panel, and
 * onDestroy releases handler and views.
 */
package com.yy.mobile.ui.programinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.ProgramInfoEvent;
import com.duowan.mobile.entlive.events.VisibleFlagEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.programinfo.model.NextLiveInfo;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriConfig;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore;

import org.json.JSONObject;

/**
 * for 官方频道预约直播显示动态效果
 */
public class OfficialPrevAnimManager implements EventCompat{

    private static final String TAG = "OfficialPrevAnimManager";
    private Context mContext;
    private Handler mHandler;
    private View mRootView;
    private RelativeLayout containerLayout;
    private TextView nextNicknameText;
    private TextView nextTitleText;
    private TextView programInfoText;
    // 预约直播rl
    private RelativeLayout nextLiveLayout;
    //预约直播的信息内容
    private NextLiveInfo nextLiveInfo;

    /**
     * Milliseconds used by every alpha animation and by the width ValueAnimator, so the parts of
     * one show or hide end together.
     */
    private static final int animDuration = 500;
    /**
     * True after showNextLiveInfo, false after a hide or reset; the scheduled task reads it to
     * decide whether the next tick shows or hides.
     */
    private boolean isCurrentShow = false;
    /**
     * Expanded panel width in pixels: first the container's measured width minus 65dp, then
     * replaced by the panel's measured width when a show ends; 0 until measured.
     */
    private int livePreviewWidth = 0;
    /**
     * Flipped when a show or hide animation starts; the hide path also posts it inside a
     * VisibleFlagEvent on the plugin bus.
     */
    public boolean previewHidden = true;
    /**
     * Lets only the first of the delayed requests from init and onJoinChannelSuccess run; cleared
     * when the schedule stops, on reset with a handler, and in onDestroy.
     */
    private boolean liveInfoRequested = false;
    private BaseChannelCore channelLinkCore;
    /**
     * Created lazily in onEventBind and kept so onEventUnBind can release the same subscriptions.
     */
    private EventBinder eventBinder;

    /**
     * 定时展示、隐藏预约直播信息 runnable
     */
    private Runnable scheduleNextLiveInfoTask = new Runnable() {
        @Override
        public void run() {
            MLog.info(TAG, "[mScheduleNextLiveInfoTask run] isCurrentShow=" + isCurrentShow
                    + ", mNextLiveInfo=" + nextLiveInfo);

            // Ticks continue only while both counters are positive and more than one interval
            // remains. Example: leftTime 30, interval 10: the first tick toggles and leaves 20,
            // the second leaves 10, and the third sees 10 > 10 false and stops.
            if (mHandler != null && nextLiveInfo != null && nextLiveInfo.leftTime > 0
                    && nextLiveInfo.timeInterval > 0
                    && nextLiveInfo.leftTime > nextLiveInfo.timeInterval) {

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "post mScheduleNextLiveInfoTask");
                }

                // Each tick reverses the previous state, starting from the show done when the data
                // arrived.
                if (isCurrentShow) {
                    hideNextLiveInfo();
                }
                else {
                    showNextLiveInfo();
                }

                // repost
                nextLiveInfo.leftTime = nextLiveInfo.leftTime - nextLiveInfo.timeInterval;
                // Removing before posting keeps at most one pending copy of this task on the
                // handler.
                mHandler.removeCallbacks(scheduleNextLiveInfoTask);
                // timeInterval is in seconds and is multiplied by 1000 for postDelayed, which
                // takes milliseconds.
                mHandler.postDelayed(scheduleNextLiveInfoTask, nextLiveInfo.timeInterval * 1000);
            }
            else {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "stop mScheduleNextLiveInfoTask");
                }

                // Stop branch: the counters are zeroed so the data read as finished, a fresh
                // request is allowed, and the panel collapses; nothing is reposted.
                liveInfoRequested = false;
                nextLiveInfo.leftTime = 0;
                nextLiveInfo.timeInterval = 0;
                hideNextLiveInfo();
            }
        }
    };

    /**
     * Registers with CoreManagerBase, stores the handler and views, and runs init. The root view
     * is expected to hold the panel ids looked up in assignNextLiveView.
     */
    public OfficialPrevAnimManager(Context mContext, Handler mHandler, View mRootView, RelativeLayout containerLayout) {
        CoreManagerBase.addClient(this);
        this.mContext = mContext;
        this.mHandler = mHandler;
        this.mRootView = mRootView;
        this.containerLayout = containerLayout;

        init();
    }

    /**
     * init
     */
    public void init() {
        // The views must be looked up before any request, because a reply shows the panel straight
        // away.
        assignNextLiveView();
        // With a handler, the first request waits 800 ms. Without one, nothing is requested here.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Whichever of this and the join-event request runs first sets the flag, so
                    // the other does nothing.
                    if (!liveInfoRequested) {
                        reqNextLiveInfo();
                        liveInfoRequested = true;
                    }
                }
            }, 800);
        }
    }

    /**
     * 遍历veiw，获取子view
     */
    private void assignNextLiveView() {
        // Finds the program text, the panel and its texts, then starts the panel invisible so the
        // first show can fade and grow it in.
        if (mRootView != null) {
            programInfoText = (TextView) mRootView.findViewById(R.id.program_info_txt);
            nextLiveLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_next_channel_pre);
            nextTitleText = (TextView) mRootView.findViewById(R.id.tv_next_title);
            nextNicknameText = (TextView) mRootView.findViewById(R.id.tv_next_nickname);

            //reset
            nextLiveLayout.setVisibility(View.INVISIBLE);

        }
        // Always replaced with an empty object, even without a root view, so parsing has somewhere
        // to write.
        nextLiveInfo = new NextLiveInfo();
    }

    /**
     * 请求预约直播信息
     */
    public void reqNextLiveInfo() {
        //频道的sid获取
        if(channelLinkCore==null){
            // The channel core is fetched once and kept until onDestroy clears it.
            channelLinkCore = CoreManagerBase.getChannelLinkCore();
        }
        // Both ids are read from the current channel, so the request targets whatever channel is
        // current when this delayed call runs.
        final long topSid = channelLinkCore.getCurrentChannelInfo().topSid;
        final long subSid = channelLinkCore.getCurrentChannelInfo().subSid;
        ChannelOfficialInfoCore channelOfficialInfoCore = CoreManagerBase.getCore(ChannelOfficialInfoCore.class);
        boolean isOfficialChannel = channelOfficialInfoCore.isOfficialProgram(topSid);
        MLog.info(TAG, "[reqNextLiveInfo] topSid=" + topSid + ", subSid=" + subSid
                + ", isOfficialChannel=" + isOfficialChannel);

        // Only a channel judged official by its top-level id gets a request; otherwise the panel
        // is left as it is.
        if (isOfficialChannel) {
            // The schedule URL gets the two ids appended as path segments; for example, ids 100
            // and 200 give ".../100/200".
            final String requestUrl = UriConfig.SCHEDULE_NEXT_URL + "/" + topSid + "/" + subSid;
            NextLiveInfoListener listener = new NextLiveInfoListener();
            // One listener object serves as both the success and the error callback.
            HttpManager.instance().submitStringQueryRequest(requestUrl, null, listener, listener, true);
        }
    }

    /**
     * Handles the schedule reply. Only onResponse changes state; a failed request is just logged
     * and nothing is shown.
     */
    class NextLiveInfoListener implements ErrorListener, ResponseListener<String> {
        @Override public void onResponse(String response) {
            MLog.info(TAG, "Req NextLiveResponse success! response = " + response);
            // nextLiveInfo is null after onDestroy; a fresh object lets parsing write without
            // failing.
            if (nextLiveInfo == null) {
                nextLiveInfo = new NextLiveInfo();
            }

            //解析服务器返回的数据
            retriveNextLiveInfo(response);
            // The panel is shown only if nextLiveInfo ends up with a nonzero interval, a nonzero
            // left time and an anchor uid. A reply that is not code "0" writes nothing, so the
            // test then sees earlier values.
            if (nextLiveInfo.timeInterval != 0 && nextLiveInfo.leftTime != 0
                    && !StringUtils.isEmpty(nextLiveInfo.nextAnchorUid)) {
                //更新主播信息并显示UI
                updateNextLiveInfo();
                showNextLiveInfo();

                //定时任务提示完毕后再隐藏
                int timeInterval = nextLiveInfo.timeInterval;
                // If at most one interval remains, zeroing both makes the first tick take the stop
                // branch. Example: interval 10, left 8: shown now, hidden 10 s later, with no
                // further cycle.
                if (nextLiveInfo != null && nextLiveInfo.timeInterval >= nextLiveInfo.leftTime) {
                    nextLiveInfo.timeInterval = 0;
                    nextLiveInfo.leftTime = 0;
                }

                if (mHandler != null && nextLiveInfo != null) {
                    mHandler.removeCallbacks(scheduleNextLiveInfoTask);
                    mHandler.postDelayed(scheduleNextLiveInfoTask, (timeInterval * 1000));
                }
            }
        }

        @Override public void onErrorResponse(RequestError error) {
            MLog.info(TAG, "Req NextLiveResponse failed! error = " + error);
        }

    }

    /**
     * Fills nextLiveInfo only when the reply's code is the string "0" and its data is non-empty.
     * getString and getInt throw for missing keys. The catch logs that, leaving any fields set
     * before the failure in place.
     */
    private void retriveNextLiveInfo(String response) {
        try {
            if (!StringUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("code") != null && StringUtils.equal("0",
                        jsonObject.getString("code"))) {
                    if (!StringUtils.isEmpty(jsonObject.getString("data"))) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");

                        nextLiveInfo.nextAnchorName = dataObj.getString("name");
                        nextLiveInfo.nextAnchorUid = dataObj.getString("uid");
                        nextLiveInfo.leftTime = dataObj.getInt("timeLeft");
                        nextLiveInfo.timeInterval = dataObj.getInt("timeInterval");

                        // Parsed data always gets type 1, while onScheduleNextLiveBroadcast treats
                        // type 0 as a reset rather than data to display.
                        nextLiveInfo.type = 1;
                    }
                }
            }
        }
        catch (Exception e) {
            Log.e(TAG, "Empty Catch on retriveNextLiveInfo", e);
        }
    }

    /**
     * 一加入频道就请求
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent joinSuccessEvent) {
        joinSuccessEvent.getInfo();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onJoinChannelSuccess] reqNextLiveInfo");
        }

        // Requests 1000 ms after the join unless an earlier request already ran. Because the flag
        // is reset by a leave event, a later channel can request again.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!liveInfoRequested) {
                        reqNextLiveInfo();
                        liveInfoRequested = true;
                    }
                }
            }, 1000);
        }
    }

    /**
     * 离开了频道
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent channelInfoDetailedInfoEvent) {
        channelInfoDetailedInfoEvent.getInfo();
        // Any ChannelInfoEvent triggers the full reset of the pending task, the data and the
        // panel.
        initPreLiveAnimData();
    }

    /**
     * 数据请求后成功解析返回的数据的后续的展示工作
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onScheduleNextLiveBroadcast(ProgramInfoEvent scheduleNextLiveBroadcastEvent) {
        NextLiveInfo mNextLiveInfo = scheduleNextLiveBroadcastEvent.info;

        MLog.info(TAG, "[onScheduleNextLiveBroadcast] nextLiveInfo=" + mNextLiveInfo
                + ", current mNextLiveInfo=" + nextLiveInfo);
        // Null info is ignored. Type 0 resets everything. Any other type replaces nextLiveInfo
        // with the event's own object, so later counter changes write into it, and then follows
        // the same show-then-schedule path as the HTTP reply.
        if (mNextLiveInfo != null) {
            if (mNextLiveInfo.type == 0) {
                initPreLiveAnimData();
            }
            else if (mNextLiveInfo != null) {

                nextLiveInfo = mNextLiveInfo;//数据同步
                updateNextLiveInfo();//更新
                showNextLiveInfo();//如果数据保持，直接显示界面

                // Read before possible zeroing, as on the reply path, so the first tick waits a
                // full interval.
                int timeInterval = nextLiveInfo.timeInterval;

                //如果当前的时间间隔大于剩余时间但还没显示完
                //停止显示动画
                if (nextLiveInfo != null && nextLiveInfo.timeInterval >= nextLiveInfo.leftTime) {
                    nextLiveInfo.timeInterval = 0;
                    nextLiveInfo.leftTime = 0;
                }

                // Removing first keeps a repeated event from queueing a second copy of the task.
                if (mHandler != null && nextLiveInfo != null) {
                    mHandler.removeCallbacks(scheduleNextLiveInfoTask);
                    mHandler.postDelayed(scheduleNextLiveInfoTask, timeInterval * 1000);
                }
            }
        }
    }

    /**
     * Only the nickname text is written; an empty name leaves the previous text on screen.
     */
    public void updateNextLiveInfo() {
        if (nextNicknameText != null && !StringUtils.isEmpty(nextLiveInfo.nextAnchorName)) {
            nextNicknameText.setText(nextLiveInfo.nextAnchorName);
        }
    }

    private void showNextLiveInfo() {
        //获取父容器宽度
        if (containerLayout != null) {
            final int width = containerLayout.getWidth();
            final int measuredWidth = containerLayout.getMeasuredWidth();

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG,
                        "[showNextLiveInfo] getMeasuredWidth measuredWidth=" + measuredWidth +
                                ", width=" + width);
            }
            // Expanded width is the container's measured width minus 65dp. For example, a 1080 px
            // container with 65dp converting to 195 px gives 885. An unmeasured container or a
            // non-positive result keeps the previous livePreviewWidth.
            final int valPadding = (int)DisplayUtils2.convertDpToPixel(65, mContext);
            if (measuredWidth > 0) {
                final int temp = measuredWidth - valPadding;
                if (temp > 0) {
                    livePreviewWidth = temp;
                }
            }
        }

        if (nextLiveLayout != null) {
            //观察用于显示预约直播信息的view的显示宽度
            final int curWidth = nextLiveLayout.getMeasuredWidth();
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG,
                        "[showNextLiveInfo] curWidth=" + curWidth + ", livePreviewWidth=" + livePreviewWidth);
            }

            // Grows from 0 to livePreviewWidth; if nothing was ever measured that is 0, and the
            // panel fades but stays collapsed.
            performAnimShow(0, livePreviewWidth);
        }

        // Set even when the views are missing, so the scheduled task still alternates.
        isCurrentShow = true;
    }

    private void hideNextLiveInfo() {
        if (nextLiveLayout != null) {
            final int curWidth = nextLiveLayout.getMeasuredWidth();
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG,
                        "[hideNextLiveInfo] curWidth=" + curWidth + ", livePreviewWidth=" + livePreviewWidth);
            }

            // Collapses from the last known width, which after a completed show is the panel's
            // measured width.
            performAnimHide(livePreviewWidth, 0);
        }

        isCurrentShow = false;
    }

    /**
     * Plays the width growth, the panel fade from 0.8 to 1 and the program-text fade from 1 to 0
     * together. values needs a start and an end width.
     */
    private void performAnimShow(int... values) {
        if (programInfoText != null && nextLiveLayout != null) {

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[performAnimShow] rlNextAnchorInfo VISIBLE ? " + (nextLiveLayout
                        .getVisibility() == View.VISIBLE));
            }

            try {
                ObjectAnimator oaProgramInfo = ObjectAnimator
                        .ofFloat(programInfoText, "alpha", new float[] { 1f, 0f }).setDuration
                                (animDuration);

                ObjectAnimator oaNextLive = ObjectAnimator
                        .ofFloat(nextLiveLayout, "alpha", new float[] { 0.8f, 1f }).setDuration
                                (animDuration);

                ViewWrapper wrapper = new ViewWrapper(nextLiveLayout);
                ValueAnimator valueAnimator = buildWidthPropAnim(nextLiveLayout, values[0], values[1]);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(valueAnimator).with(oaNextLive).with(oaProgramInfo);

                // The panel is made visible as the set starts so the growing width can be seen. At
                // the end its measured width becomes the start width of the next hide.
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationStart(Animator animation) {
                        previewHidden = false;
                        MLog.info(TAG, "performAnimShow onAnimationStart");
                        if (nextLiveLayout != null) {
                            nextLiveLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override public void onAnimationEnd(Animator animation) {
                        MLog.info(TAG, "performAnimShow onAnimationEnd");
                        if (nextLiveLayout != null) {
                            livePreviewWidth = nextLiveLayout.getMeasuredWidth();
                        }
                    }

                    @Override public void onAnimationCancel(Animator animation) {
                        MLog.info(TAG, "performAnimShow onAnimationCancel");
                    }
                });
                animatorSet.start();
            }
            catch (Throwable e) {
                MLog.error(TAG, "[performAnimShow] perform show next live anim error!");
            }

        }
    }

    /**
     * Reverses the show: the width shrinks, the panel fades from 1 to 0.8 and the program text
     * returns to full alpha, all over animDuration.
     */
    private void performAnimHide(int... values) {
        if (programInfoText != null && nextLiveLayout != null) {

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[performAnimHide] rlNextAnchorInfo VISIBLE ? " + (nextLiveLayout
                        .getVisibility() == View.VISIBLE));
            }

            try {
                ObjectAnimator oaProgramInfo = ObjectAnimator
                        .ofFloat(programInfoText, "alpha", new float[] { 0f, 1f }).setDuration
                                (animDuration);

                ObjectAnimator oaNextLive = ObjectAnimator
                        .ofFloat(nextLiveLayout, "alpha", new float[] { 1f, 0.8f }).setDuration
                                (animDuration);

                ViewWrapper wrapper = new ViewWrapper(nextLiveLayout);
                ValueAnimator valueAnimator = buildWidthPropAnim(nextLiveLayout, values[0], values[1]);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(valueAnimator).with(oaNextLive).with(oaProgramInfo);

                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationStart(Animator animation) {
                        previewHidden = true;
                        MLog.info(TAG, "performAnimHide onAnimationStart");
                        // The hidden state is posted as the hide begins, not when it finishes.
                        PluginBus.INSTANCE.get().post(new VisibleFlagEvent(previewHidden));
                    }

                    @Override public void onAnimationEnd(Animator animation) {
                        MLog.info(TAG, "performAnimHide onAnimationEnd");
                        if (nextLiveLayout != null) {
                            // Once collapsed, the panel is hidden and its layout width is forced
                            // to 0, so a later show starts from a collapsed layout.
                            nextLiveLayout.setVisibility(View.INVISIBLE);
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)nextLiveLayout.getLayoutParams();
                            lp.width = 0;
                            nextLiveLayout.setLayoutParams(lp);
                        }
                    }

                    @Override public void onAnimationCancel(Animator animation) {
                        MLog.info(TAG, "performAnimHide onAnimationCancel");
                    }
                });
                animatorSet.start();
            }
            catch (Throwable e) {
                MLog.error(TAG, "[performAnimShow] perform hide next live anim error!");
            }

        }
    }

    //初始化动画信息
    private void initPreLiveAnimData() {
        MLog.info(TAG, "[initPreLiveAnimData]");

        // Cancels any pending tick. liveInfoRequested is cleared only when a handler exists, so
        // only then can a later join request again.
        if (mHandler != null && scheduleNextLiveInfoTask != null) {
            mHandler.removeCallbacks(scheduleNextLiveInfoTask);
            liveInfoRequested = false;
        }

        if (nextLiveInfo != null) {
            // The object is cleared in place rather than replaced, so anything holding it sees the
            // cleared values.
            nextLiveInfo.clear();
        }

        // Restores the program text and collapses and hides the panel directly, without animation.
        if (programInfoText != null) {
            programInfoText.setAlpha(1f);
        }

        if (nextLiveLayout != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)nextLiveLayout.getLayoutParams();
            lp.width = 0;
            nextLiveLayout.setLayoutParams(lp);
            nextLiveLayout.setVisibility(View.INVISIBLE);
        }

        // Marks the panel hidden so the next show or tick starts from the collapsed state.
        isCurrentShow = false;
    }

    //平滑过渡动画
    private ValueAnimator buildWidthPropAnim(final View targetView, int... values) {
        ValueAnimator valueAnimator = null;
        try {
            // Animates an int from 1 to 100 and maps it to a fraction of the width change. For
            // start 0 and end 800, a value of 50 gives fraction 0.5 and width 400. The first frame
            // uses 0.01 (width 8), not 0.
            valueAnimator = ValueAnimator.ofInt(1, 100);
            final int startWidth = values[0], endWidth = values[1];
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private IntEvaluator intEvaluator = new IntEvaluator();

                @Override public void onAnimationUpdate(ValueAnimator animation) {
                    int temp = (Integer) animation.getAnimatedValue();
                    float fraction = temp / 100f;
                    // Writes the layout width directly and requests layout each frame so the
                    // parent lays out the panel again.
                    targetView.getLayoutParams().width = intEvaluator.evaluate(fraction, startWidth, endWidth);
                    targetView.requestLayout();
                }
            });
            // Not started here; the set that plays it starts it.
            valueAnimator.setDuration(animDuration);
        }
        catch (Throwable e) {
            MLog.error(TAG, "[buildWidthPropAnim] error!");
        }
        // Returns null if setup threw.
        return valueAnimator;
    }

    /**
     * Exposes the target's layout-param width as a getter and setter; the setter also requests
     * layout so the new width takes effect.
     */
    @DontProguardClass
    private static class ViewWrapper {
        private View mTarget;

        ViewWrapper(View target) {
            mTarget = target;
        }

        public int getWidth() {
            return mTarget.getLayoutParams().width;
        }

        public void setWidth(int width) {
            mTarget.getLayoutParams().width = width;
            mTarget.requestLayout();
        }
    }

    /**
     * Unregisters from CoreManagerBase, cancels the pending tick, then drops the handler, views,
     * data and channel core and resets the display state.
     */
    public void onDestroy() {
        CoreManagerBase.removeClient(this);
        liveInfoRequested = false;

        mContext = null;
        if (mHandler != null) {
            mHandler.removeCallbacks(scheduleNextLiveInfoTask);
            mHandler = null;
            scheduleNextLiveInfoTask = null;
        }
        mRootView = null;
        containerLayout = null;
        nextTitleText = null;
        nextNicknameText = null;
        nextLiveLayout = null;
        nextLiveInfo = null;
        isCurrentShow = false;
        livePreviewWidth = 0;
        channelLinkCore = null;
    }

    /**
     * Creates the binder on first use and binds this instance; the binder's own flag turns
     * repeated binds into no-ops.
     */
    @Override public void onEventBind() {
        if(eventBinder==null){
            eventBinder=new OfficialPrevAnimManager$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Unbinds only if an earlier bind created the binder.
     */
    @Override public void onEventUnBind() {
        if(eventBinder!=null){
            eventBinder.unBindEvent();
        }
    }
}

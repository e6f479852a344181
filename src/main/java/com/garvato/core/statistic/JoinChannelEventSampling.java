/*
 * Samples a channel join as a timeline. addEvent splits a stopwatch under a label for each
 * recognized milestone, then passes the event to the base addEvent, with eventTimes exposed
 * through getEventMap and serialized as event_time. begin replaces that map and binds connectivity
 * events, while end, cancel and onTimeout unbind them. cDM calls end once its four keys are
 * present; a timeout records TimeOut and sends; a network change while running cancels without a
 * report.
 */
package com.garvato.core.statistic;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.statistic.BaseEventStatisticDataModel;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JoinChannelEventSampling extends BaseEventStatisticDataModel implements EventCompat {

    private static final String TAG = "JoinChannelEventSampling";
    public static final String JOIN_CHANNEL_TAG = "JoinChannel";
    public static final String BEFORE_JOIN = "before_join";
    public static final String JOIN = "join";

    public static final String JOIN_RES = "JoinRes";
    public static final String VIDEO_LIVE_BROADCAST_NOTIFY = "VideoLiveBroadcastNotify";
    public static final String VIDEO_LINK_INFO_NOTIFY = "VideoLinkInfoNotify";
    public static final String VIDEO_STREAM_INFO_NOTIFY_ARRIVE = "VideoStreamInfoNotifyArrive";
    public static final String START_VIDEO = "startVideo";
    public static final String VIDEO_STREAM_INFO_NOTIFY_START = "VideoStreamInfoNotifyStart";

    public static final String VIDEO_PLAY = "video_play";

    public static final String AUDIO_SPEAKER_INFO_START = "AudioSpeakerInfoStart";
    public static final String AUDIO_STATE_NOTIFY = "AudioStateNotify";
    public static final String TIME_OUT = "TimeOut";

    public static final String HOME_ADAPTER_DO_ON_CLICK = "homeAdapterDoOnClick";
    public static final String HOME_ADAPTER_JOIN_CHANNEL = "homeAdapterJoinChannel";
    public static final String TEMPLATE_SELECTOR = "TemplateSelector";

    /**
     * Maps each event name to its recorded values. It is a ConcurrentHashMap, replaced by begin so
     * a new sample never sees the previous sample's events.
     */
    @Expose
    @SerializedName("event_time")
    private Map<String, List<String>> eventTimes = new ConcurrentHashMap<>();

    private EventBinder eventBinder;//兼容接收事件

    @Override
    public Map<String, List<String>> getEventMap() {
        return eventTimes;
    }

    /**
     * Only a running sample times out: it records TimeOut, stops the timer, sends, unbinds, and
     * returns 0.
     */
    @Override
    protected long onTimeout() {
        if (!isRunning()) {
            return 0;
        }
        addEvent(TIME_OUT);
        onEventEnd();
        sendToContainer();
        CoreManagerBase.unbindEvents(this);
        return 0;
    }

    /**
     * With no timeCounter, the event is logged and dropped entirely; it never reaches the base
     * class.
     */
    @Override
    public void addEvent(String eventName, String eventValue) {
        if (timeCounter == null) {
            MLog.error(TAG, "addEvent failed, stopWatch is null, eventId: %s, eventValue: %s", eventName, eventValue);
            return;
        }

        try {
            // Some labels differ from the event names: before_join splits as TemplateSelector and
            // startVideo as bindVideo. Names not listed here, such as the audio ones, get no split
            // but are still passed on below.
            if (eventName.equals(BEFORE_JOIN)) {
                timeCounter.split(TEMPLATE_SELECTOR);
            } else if (eventName.equals(JOIN)) {
                timeCounter.split(JOIN);
            } else if (eventName.equals(VIDEO_LIVE_BROADCAST_NOTIFY)) {
                timeCounter.split(VIDEO_LIVE_BROADCAST_NOTIFY);
            } else if (eventName.equals(VIDEO_LINK_INFO_NOTIFY)) {
                // Only a value of 1, ignoring surrounding spaces, marks the link split.
                if (eventValue.trim().equals("1")) {
                    timeCounter.split("VideoLinkInfo Connected");
                }
            } else if (eventName.equals(VIDEO_STREAM_INFO_NOTIFY_ARRIVE)) {
                timeCounter.split("VideoStreamInfo Arrive");
            } else if (eventName.equals(START_VIDEO)) {
                timeCounter.split("bindVideo");
            } else if (eventName.equals(VIDEO_STREAM_INFO_NOTIFY_START)) {
                timeCounter.split("VideoStreamInfo Start");
            } else if (eventName.equals(HOME_ADAPTER_DO_ON_CLICK)) {
                timeCounter.split(HOME_ADAPTER_DO_ON_CLICK);
            } else if (eventName.equals(HOME_ADAPTER_JOIN_CHANNEL)) {
                timeCounter.split(HOME_ADAPTER_JOIN_CHANNEL);
            } else if (eventName.equals(TEMPLATE_SELECTOR)) {
                timeCounter.split(TEMPLATE_SELECTOR);
            } else if (eventName.equals(JOIN_CHANNEL_TAG)) {
                timeCounter.split(JOIN_CHANNEL_TAG);
            }
        } catch (Exception e) {
            // A failing split is logged and ignored, so the event still reaches the base class.
            Log.e("JoinChannelEventSpling", "Empty Catch on addEvent", e);
        }
        // Link info is passed on only the first time it arrives.
        if (eventName.equals(VIDEO_LINK_INFO_NOTIFY) && eventTimes.containsKey(VIDEO_LINK_INFO_NOTIFY))
            return;
        // Broadcast notify keeps at most one 0, and a 1 empties the existing list before it is
        // added. Example: for values 0, 0, 1 in order, the first 0 is passed on, the second
        // returns here, and the 1 clears the list and is then passed on.
        if (eventName.equals(VIDEO_LIVE_BROADCAST_NOTIFY)) {
            if (eventTimes.containsKey(VIDEO_LIVE_BROADCAST_NOTIFY) && eventValue.equals("0")) //收到0时不重复发送
                return;
            else if (eventValue.equals("1") && eventTimes.get(VIDEO_LIVE_BROADCAST_NOTIFY) != null) { //收到1时移除之前已有的0
                eventTimes.get(VIDEO_LIVE_BROADCAST_NOTIFY).clear();
            }
        }

        super.addEvent(eventName, eventValue);
    }

    @Override
    public String getValue(String subKey) {
        // Example: 1520 since begin with subKey "a" gives "1520_a"; a null or empty subKey gives
        // "1520".
        String value = String.valueOf(getTimeSinceBegin());
        if (subKey != null && subKey.length() > 0) {
            value = value + "_" + subKey;
        }
        return value;
    }

    @Override
    public void begin(long timeOutMs, boolean removeFirstTimerData) {
        super.begin(timeOutMs, removeFirstTimerData);
        CoreManagerBase.bindEvents(this);
        // Each sample gets a fresh map; the old one is not cleared in place.
        eventTimes = new ConcurrentHashMap<>();
    }

    @Override
    public void end() {
        super.end();
        CoreManagerBase.unbindEvents(this);
    }

    /**
     * Does nothing until all four keys are present, so calling it earlier has no effect.
     */
    public void cDM() {
        if (eventTimes.containsKey(VIDEO_STREAM_INFO_NOTIFY_START) &&
            eventTimes.containsKey(AUDIO_SPEAKER_INFO_START) &&
            eventTimes.containsKey(VIDEO_LIVE_BROADCAST_NOTIFY) &&
            eventTimes.containsKey(AUDIO_STATE_NOTIFY)

            ) {
            end();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        CoreManagerBase.unbindEvents(this);
    }

    /**
     * Cancels only a running sample, with no report.
     */
    @BusEvent
    public void onConnectivityChange(ConnectivityChangeEvent event) {
        event.getPreviousState();
        event.getCurrentState();
        if (isRunning()) cancel(); //网络变化销毁
    }

    @Override
    protected String getActionName() {
        return "join_channel_event";
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new JoinChannelEventSampling$$EventBinder();
        }
        if (eventBinder != null) {
            eventBinder.bindEvent(this);
        }
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}

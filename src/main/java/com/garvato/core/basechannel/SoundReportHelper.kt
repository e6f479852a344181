/*
 * Keeps one shared helper that tracks which uids emit audio volume events in a channel.
 * onJoinChannel and onLeaveChannel are called as a pair: each toggles the event binding and the
 * media core's all-volume display, and each clears the uid-to-timestamp map. While the helper is
 * bound, the binder forwards the two volume events from the "Live" plugin bus, and each one stamps
 * its uid with the current time. The record URLs are built separately, from AudioSpeakerManager's
 * uid list and a base URL that can be replaced at runtime.
 */
package com.garvato.core.basechannel

import androidx.collection.ArrayMap
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.sdkwrapper.flowmanagement.api.audio.AudioSpeakerManager
import com.yy.mobile.sdkwrapper.yylive.media.events.AudioRenderVolumeEvent
import com.yy.mobile.sdkwrapper.yylive.media.events.AudioVolumeInfoEvent
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.media.AdvancedMediaCore

/**
 * The constructor is private, so companion `instance` is the only object; state lives in it for
 * the whole process.
 */
class SoundReportHelper private constructor() : EventCompat {

    /**
     * Created on the first bind and kept, so later joins reuse the same binder.
     */
    private var eventBinder: EventBinder<SoundReportHelper>? = null

    /**
     * speaker uid -> time(ms),
     */
    private val speakerTimes = ArrayMap<Long, Long>()

    /**
     * join channel
     */
    fun onJoinChannel() {
        // The binder's compareAndSet makes a second bind a no-op while it is already bound, so
        // joining twice does not subscribe twice.
        onEventBind()
        MLog.info(TAG, "startRecord")

        // Drops timestamps from a previous channel so they are not carried into this one.
        speakerTimes.clear()
        (CoreManagerBase.getMediaCore() as AdvancedMediaCore).enableAllVolumeDisplay(true)
    }

    /**
     * leave channel
     */
    fun onLeaveChannel() {
        // Unbinding before the clear keeps incoming volume events from refilling the map
        // afterwards.
        onEventUnBind()
        MLog.info(TAG, "stopRecord")

        speakerTimes.clear()
        (CoreManagerBase.getMediaCore() as AdvancedMediaCore).enableAllVolumeDisplay(false)
    }

    /**
     * Reads AudioSpeakerManager's uids, not speakerTimes, and joins one base-URL-plus-uid entry
     * per speaker with "@". For uids [7, 9] the result is "<base>7@<base>9". An empty list gives
     * "".
     */
    fun getRecordUrl(): String {
        val speakerManager = AudioSpeakerManager.getInstance()
        val speakers = speakerManager.getUids()
        val length = speakers.size
        var recordUrl = ""
        for (i in 0 until length) {
            val speaker = speakers[i]
            recordUrl = if (i == 0) {
                recordUrl + VOICE_RECORD_URL + speaker
            } else {
                recordUrl + "@" + VOICE_RECORD_URL + speaker
            }
        }
        MLog.info(TAG, "recordUrl: $recordUrl")
        return recordUrl
    }

    /**
     * Uses the current base URL, so a voiceBaseUrl call affects every later result.
     */
    fun getRecordUrlByUid(uid: Long): String {
        return VOICE_RECORD_URL + uid
    }

    /**
     * Called by the binder's pluginEventConsume, not by the bus directly.
     */
    @BusEvent(busName = "Live", busType = 1)
    fun onAudioRenderVolumeEventAccept(args: AudioRenderVolumeEvent) {
        addSpeaker(args.uid)
    }

    @BusEvent(busName = "Live", busType = 1)
    fun onAudioVolumeInfoEventAccept(args: AudioVolumeInfoEvent) {
        addSpeaker(args.uid)
    }

    /**
     * Overwrites any earlier time, so each uid keeps one entry holding its latest event time.
     */
    private fun addSpeaker(uid: Long) {
        speakerTimes[uid] = System.currentTimeMillis()
    }

    private fun filterSpeakers() {
        // 移除超时未发言的记录
        val iterator = speakerTimes.values.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() <= (System.currentTimeMillis() - TIME_TO_RECORD_SPEAKER)) {
                iterator.remove()
            }
        }
        speakerTimes.remove(LoginUtil.getUid()) // 过滤自己
        for ((key, value) in speakerTimes) {
            MLog.debug(TAG, "uid: $key, time: $value")
        }
    }

    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = `SoundReportHelper$$EventBinder`()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    companion object {
        private const val TAG = "SoundReportHelper"
        /**
         * Given in milliseconds and set through timeToRecord; the default is 20 000 ms.
         */
        private var TIME_TO_RECORD_SPEAKER = 20 * 1000
        /**
         * Mutable through voiceBaseUrl; both URL builders read it when they are called.
         */
        private var VOICE_RECORD_URL = "http://audiosnapshot.example/report_download?uid="

        fun timeToRecord(ms: Int) {
            TIME_TO_RECORD_SPEAKER = ms
        }

        fun voiceBaseUrl(baseUrl: String) {
            VOICE_RECORD_URL = baseUrl
        }

        /**
         * Created eagerly when the companion is initialised.
         */
        val instance: SoundReportHelper = SoundReportHelper()
    }

}

/**
 * Dispatches bus events to the helper and owns the bus subscriptions made in bindEvent.
 */
class `SoundReportHelper$$EventBinder` : EventProxy<SoundReportHelper>() {
    override fun pluginEventConsume(args: Any?) {
        // Events are forwarded only while the invoke flag is true. Events of any other type are
        // ignored.
        if (invoke.get()) {
            if (args is AudioRenderVolumeEvent) target.onAudioRenderVolumeEventAccept(args)
            if (args is AudioVolumeInfoEvent) target.onAudioVolumeInfoEventAccept(args)
        }
    }

    /**
     * 绑定事件.
     */
    override fun bindEvent(target: SoundReportHelper) {
        // The flag flips only from false to true, so subscriptions are added once per bound
        // period.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // If the "Live" plugin bus is not an EventBus, no subscription is made and the helper
            // receives no volume events.
            if (EventApi.getPluginBus("Live") is EventBus) {
                mSniperDisposableList.add(
                    (EventApi.getPluginBus("Live") as EventBus)
                        .register(
                            AudioRenderVolumeEvent::class.java,
                            true
                        )
                        .subscribe(mPluginConsumer)
                )
            }
            if (EventApi.getPluginBus("Live") is EventBus) {
                mSniperDisposableList.add(
                    (EventApi.getPluginBus("Live") as EventBus)
                        .register(
                            AudioVolumeInfoEvent::class.java,
                            true
                        )
                        .subscribe(mPluginConsumer)
                )
            }
        }
    }
}

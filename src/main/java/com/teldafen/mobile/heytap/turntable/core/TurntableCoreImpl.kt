/*
 * Keeps the turntable enter icon in step with the server and reposts banner broadcasts on the
 * event bus. Construction registers the protocol classes and then binds the bus handlers. A
 * channel change, or a created bead, sends a lottery-open request. The matching response updates
 * the cached icon URL and posts a TurntableEnterStateEvent. Banner broadcast packets that carry
 * data are copied into a BannerInfo2 and posted.
 */
package com.teldafen.mobile.heytap.turntable.core

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ProtocolWrapper
import com.yy.mobile.ui.banner.BannerInfo2
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.AbstractBaseCore
import com.garvato.core.ent.protos.TypeRangeProvider

@DartsRegister(dependent = TurntableCore::class)
class TurntableCoreImpl : AbstractBaseCore(), TurntableCore {

    companion object {
        const val TAG: String = "TurntableCoreImpl"
    }

    /**
     * Cached URL from the last lottery response. It is empty until a response arrives, and
     * whenever the result is non-zero.
     */
    private var iconUrl: String = ""
    /**
     * Created on first bind and then reused.
     */
    private var eventBinder: EventBinder<TurntableCoreImpl>? = null

    init {
        // Registration happens before the handlers are bound, so it is in place before any packet
        // reaches onGiftReceive.
        TurntableProtocols.registerProtocols()
        onEventBind()
    }

    override fun queryTurntableEnterState() {
        MLog.info(TAG, "queryTurntableEnterState")
        // Returns nothing. The reply is handled later in onGiftReceive when a lottery response
        // packet arrives.
        sendEntRequest(TurntableProtocols.TurntableLotteryOpenReq())
    }

    @Suppress("unused")
    @BusEvent(mainThread = true)
    fun updateCurrentChannelInfo(busEventArgs: ChannelChangeEvent2) {
        // Every channel change triggers a fresh query; the event contents are ignored.
        queryTurntableEnterState()
    }

    // Handles lottery responses (enter icon state) and banner broadcasts
    @Suppress("unused")
    @BusEvent
    fun onGiftReceive(busEventArgs: ProtocolWrapper) {
        // Matches maxType first, then minType, and ignores any other pair. The casts rely on those
        // types arriving as these classes.
        val packet: TypeRangeProvider = busEventArgs.protocol
        if (packet.maxType == TurntableProtocols.TurntableMaxType.MSG_MAX_MOBILE_TURNTABLE_HEYTAP) {
            if (packet.minType == TurntableProtocols.TurntableMinType.MSG_MIN_MOBILE_TURNTABLE_LOTTERY_RSP) {
                val response: TurntableProtocols.TurntableLotteryOpenRsp =
                    packet as TurntableProtocols.TurntableLotteryOpenRsp
                MLog.info(TAG, response.toString())
                // Only a result of 0 counts as open. A result of 1, or the default of -1, clears
                // iconUrl.
                val iconIsOpen: Boolean = response.result.toInt() == 0
                if (iconIsOpen) {
                    iconUrl = response.iconUrl
                } else {
                    iconUrl = ""
                }
                // Posts the raw response URL even when closed, while the cache holds an empty
                // string.
                val enterStateEvent = TurntableEnterStateEvent(iconIsOpen, response.iconUrl)
                EventBus.getDefault().post(enterStateEvent)
            }
        } else if (packet.maxType == TurntableProtocols.TurntableMaxType.MSG_MAX_MOBILE_BANNER_BROADCAST) {
            if (packet.minType == TurntableProtocols.TurntableMinType.MSG_MIN_MOBILE_BANNER_BROADCAST) {
                val response: TurntableProtocols.TurntableBannerBroadcast =
                    packet as TurntableProtocols.TurntableBannerBroadcast
                MLog.info(TAG, response.toString())
                // An empty map posts nothing. Absent text keys become empty strings; numeric keys
                // go through the safeParse helpers.
                if (response.mapData.isNotEmpty()) {
                    val info = BannerInfo2()
                    info.sid = StringUtils.safeParseLong(response.mapData["sid"])
                    info.ssid = StringUtils.safeParseLong(response.mapData["ssid"])
                    info.fullService =
                        StringUtils.safeParseInt(response.mapData["fullService"])
                    // Fixed for every broadcast banner and not read from the map.
                    info.streamerType = 7
                    info.icon = response.mapData["icon"] ?: ""
                    info.url = response.mapData["url"] ?: ""
                    info.align = StringUtils.safeParseInt(response.mapData["align"])
                    info.garvaToUrl = response.mapData["garvaToUrl"] ?: ""
                    info.actionType = StringUtils.safeParseInt(response.mapData["actionType"])
                    info.content = response.mapData["content"] ?: ""
                    EventBus.getDefault().post(info)
                }
            }
        }
    }

    @Suppress("unused")
    @BusEvent
    fun onTurntableBeadIsCreate(event: TurntableBeadCreatedEvent) {
        if (event.isCreate) {
            MLog.info(TAG, "onTurntableBeadIsCreate")
            queryTurntableEnterState()
        }
    }

    /**
     * Reads the cache only and sends no query.
     */
    override fun getTurntableEnterIconUrl() = iconUrl

    override fun onEventBind() {
        super.onEventBind()
        // Reuses any existing binder.
        eventBinder = eventBinder ?: TurntableCoreImplEventBinder()
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // Keeps eventBinder, so a later onEventBind reuses the same instance.
        eventBinder?.unBindEvent()
    }
}

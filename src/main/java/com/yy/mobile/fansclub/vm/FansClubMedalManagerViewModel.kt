/*
 * Converts the user's medal list and medal operations from bus events into LiveData for a medal
 * management screen. Binding starts in init and is handed back to the binder in onCleared. The
 * list handler maps each medal's string map into a FansClubMedal. It wraps the medals, the end
 * value and the tips in one FansMedalResult.
 */
package com.yy.mobile.fansclub.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.fansclub.event.FansClubUserMedalsEvent
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent
import com.yy.mobile.fansclub.bean.FansClubMedal
import com.yy.mobile.fansclub.bean.FansMedalResult
import com.yy.mobile.fansclub.common.ViewTypeProvider
import com.yy.mobile.util.StringUtils
import com.yy.mobile.yyprotocol.core.Uint32

class FansClubMedalManagerViewModel : ViewModel(), EventCompat {

    companion object {
        const val TAG: String = "FansClubMedalManagerViewModel"
    }

    private var eventBinder: EventBinder<FansClubMedalManagerViewModel>? = null

    var mFansClubMedalsLiveData: MutableLiveData<FansMedalResult> = MutableLiveData()

    var mFansClubOptMedalLiveData: MutableLiveData<FansClubUserOptMedalEvent> = MutableLiveData()

    init {
        onEventBind()
    }

    /**
     * 获取自己拥有的勋章列表
     */
    @BusEvent
    fun onFansClubUserMedalsEvent(event: FansClubUserMedalsEvent){
        val fansMedalResult = FansMedalResult()
        fansMedalResult.end = Uint32(event.end)
        // Typed by ViewTypeProvider, so the list can carry FansClubMedal items as adapter rows.
        val fansMedalList = ArrayList<ViewTypeProvider>()
        event.medals.forEach {
            val fansClubMedal = FansClubMedal()
            fansClubMedal.id = StringUtils.safeParseLong(it.get("anchorid"))
            fansClubMedal.avatar = it.get("avatar") ?: ""
            fansClubMedal.club_name = it.get("clubname") ?: ""
            fansClubMedal.screen_name = it.get("nickname") ?: ""
            fansClubMedal.intimacy = StringUtils.safeParseInt(it.get("score"))
            fansClubMedal.intimacy_level = StringUtils.safeParseInt(it.get("level"))
            fansClubMedal.expired_at = StringUtils.safeParseLong(it.get("deadline"))
            // The flag is inverted: orderable 0 gives validity_overlong 1, and any other parsed
            // value gives 0.
            fansClubMedal.validity_overlong = if (StringUtils.safeParseInt(it.get("orderable")) == 0) {
                1
            } else {
                0
            }
            fansClubMedal.medal_status = StringUtils.safeParseInt(it.get("status"))
            fansClubMedal.living_id = StringUtils.safeParseInt(it.get("live"))
            fansClubMedal.prices = StringUtils.safeParseInt(it.get("price"))
            fansMedalList.add(fansClubMedal)
        }
        fansMedalResult.medalsData = fansMedalList
        // toMutableList makes a new list, so later edits to the result do not touch the event's
        // tips.
        fansMedalResult.tips = event.tips.toMutableList()
        // Each event replaces the whole result; successive lists are not merged here.
        mFansClubMedalsLiveData.value = fansMedalResult
    }

    //粉丝团勋章相关操作
    @BusEvent
    fun onFansClubUserOptMedalEvent(event: FansClubUserOptMedalEvent){
        // The raw event is forwarded unchanged, the same way the audience view model handles it.
        mFansClubOptMedalLiveData.value = event
    }

    override fun onCleared() {
        super.onCleared()
        onEventUnBind()
    }


    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = `FansClubMedalManagerViewModel$$EventBinder`()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

}

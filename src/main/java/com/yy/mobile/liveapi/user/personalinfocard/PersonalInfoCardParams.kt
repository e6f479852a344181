/*
 * Carries a user's info-card settings as a Serializable object: identity, display flags, and an
 * optional per-button visibility map. addViewVisibility creates the map on first use, and
 * canShowView and getVisibility return null for any button never set.
 */
package com.yy.mobile.liveapi.user.personalinfocard

import android.view.View
import java.io.Serializable

class PersonalInfoCardParams: Serializable {

    var uid:Long = 0
    var userHdid = ""
    var userIconUrl = ""

    // 是否为录屏
    var isReplay: Boolean = false

    var showAnchorOperateGuide = false

    // 是否需要dim展示
    var hasDimBehind: Boolean = false

    var showTrasureLove:Boolean = true

    var showContribution:Boolean = true

    var showNobel:Boolean = false

    /**
     * Stays null until the first addViewVisibility, and a repeated key overwrites the earlier
     * value.
     */
    var orignBtnsVisibility : HashMap<OrignBtn,Boolean>? = null

    enum class OrignBtn{
        PrivateChat, // 私聊
        Report, // 举报
        Follow, //关注,
        LianMai,
        Profile, // 个人信息
        Manage, // 管理
        PlayOneGame,
        AddFriend,
        External,
        AnchorInteract,
        Sign // 签到
    }

    fun addViewVisibility(btn: OrignBtn,canShow:Boolean): Unit {
        if (orignBtnsVisibility == null){
            orignBtnsVisibility = HashMap()
        }
        orignBtnsVisibility?.put(btn,canShow)
    }

    fun canShowView(btn: OrignBtn):Boolean?{
        return orignBtnsVisibility?.get(btn)
    }

    /**
     * True maps to View.VISIBLE and false to View.GONE, never to INVISIBLE.
     */
    fun getVisibility(btn: OrignBtn):Int?{
        orignBtnsVisibility?.get(btn)?.run {
            return if(this)View.VISIBLE else View.GONE
        }
        return null
    }
}

/*
 * Declares what a personal card screen must show: its presenter pushes user data, fan counts,
 * subscribe state, medal, fan group and rank into it, and reads recent chat lines back through
 * getRecentSpeaks. As an MvpView, it gets these calls from a presenter and does not fetch data
 * itself.
 */
package com.teldafen.mobile.heytap.personalcard

import androidx.annotation.StringRes
import com.yy.mobile.medal.core.MedalInfo
import com.yy.mobile.mvp.MvpView
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.user.UserInfo

/**
 * Implementations need both toast overloads: one takes ready text, and the other takes a string
 * resource id, which the StringRes annotation checks.
 */
interface PersonalCardView : MvpView {
    /**
     * 初始化页面
     */
    fun initView(entUserInfo: EntUserInfo, icon: String)

    /**
     * 设置粉丝数
     */
    fun setFansCount(fansCount: Int)

    /**
     * 设置用户关注状态
     * @param hasSubscribed 是否已经关注
     */
    fun updateSubscribeStatus(hasSubscribed: Boolean)

    /**
     * 设置用户可炫耀的本周可炫耀的荣耀榜贡献数
     */
    fun setWeeklyContribution(count: Long)

    /**
     * 设置用户可炫耀的高品勋章
     * @param medal
     */
    fun setCuteNewMedal(medal: MedalInfo)

    /**
     * 初始化粉丝团
     * @param opened 是否开启粉丝团
     * @param fansGroupCount 粉丝团的总数
     */
    fun setFansGroup(opened: Boolean, fansGroupCount: Int, fansGroupName: String)

    /**
     * 初始化我的等级
     */
    fun setUserRank(level: Int)

    /**
     * 显示toast
     */
    fun toast(message: String)

    /**
     * 显示toast
     */
    fun toast(@StringRes stringResId: Int)

    /**
     * 获取最近聊天
     */
    fun getRecentSpeaks(): List<String>

    /**
     * 更新用户详细信息
     */
    fun updateUserInfoDetail(uid: Long, userInfo: UserInfo)
}

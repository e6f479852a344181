/*
 * Declares the MVP view contract that a PK presenter drives. It gives accessors for the hosting
 * fragment, the activity and the fragment manager. It also has commands to show or hide the PK
 * bar, pick buttons, pick counts, the countdown, the logo, the progress background, pick
 * animations and toasts. Most of these take a pkMode or pickLayout, plus isAnchorOne, to say which
 * layout variant and which anchor's side to update.
 */
package com.yy.mobile.ui.pk

import android.app.Activity

import androidx.fragment.app.FragmentManager

import com.yy.mobile.mvp.MvpView

interface PkView : MvpView {

    fun getFrgament() : NewPkActivitiesComponent?
    fun getComponentActivity(): Activity?
    fun getComponentFragmentManager(): FragmentManager?

    fun release()
    fun showPkBar()
    fun hidePkBar()
    fun pickBtnUiShow(mPickRsp: com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PickRsp,pickLayout:Int,isAnchorOne:Boolean)
    fun whatViewShow(pkMode:Int)
    fun readyingShow(msg:String,isShow:Boolean)
    fun activitiesLogoShow(logoUrl:String,pkMode: Int)
    fun countDownShow(leftTime:String,pkMode: Int)
    fun pickBtnDisable(pkMode:Int)
    fun picksUiShow(anchorOne: com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.AnchorPickInfo?, anchorTwo: com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.AnchorPickInfo?,pkMode:Int)
    fun hideLogoIcon()
    fun reset()
    fun progressBgShow(mPickInfoRsp: com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PickInfoRsp?,mNotice: com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActPickNotice?)
    fun picksSingleUiShow(isAnchorOne:Boolean,pickLayout: Int,pickCount:Long)
    fun increasePickAnim(isAnchorOne:Boolean,pickLayout: Int)
    fun showToast(msg:String)
}

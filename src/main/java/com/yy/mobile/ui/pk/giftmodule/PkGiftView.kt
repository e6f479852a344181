/*
 * Defines the view contract that drives the PK gift UI for two anchors. It shows supporter and
 * pick-style info, a readying message, the countdown, the progress background, pick-score
 * animation and the logo. It also hides or shows the PK bar, resets the view and sets pick values.
 * It exposes the hosting component, activity and fragment manager, each of which may be null. Most
 * display methods take a pkMode so the implementation can vary the layout per mode.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActPickNotice
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.AnchorPickInfo
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PickInfoRsp
import com.yy.mobile.mvp.MvpView

interface PkGiftView : MvpView {

    fun supportsUiShow(anchorOne: AnchorPickInfo?, anchorTwo: AnchorPickInfo?, pkMode: Int)

    fun readyingShow(msg: String, isShow: Boolean)

    fun countDownShow(leftTime: String, pkMode: Int)

    fun whatViewShow(pkMode: Int)

    fun pickStyleUiShow(anchorOne: AnchorPickInfo?, anchorTwo: AnchorPickInfo?, pkMode: Int)

    fun progressBgShow(mPickInfoRsp: PickInfoRsp?, mNotice: ActPickNotice?)

    fun pickScoreAnimShow(value: Long)

    fun hidePkBar()

    fun showPkBar()

    fun hideLogo()

    fun showLogo(logoUrl: String, pkMode: Int)

    fun reset()

    fun setHighPicks(picks: Long)

    fun setFullPicks(picks: Long)

    /**
     * The boolean selects which anchor's pick layout is current: true means the first anchor.
     */
    fun updateCurPickLayoutType(isAnchorOne: Boolean)

    fun showToast(msg: String)

    /**
     * Returns the NewPkActivitiesGiftComponent hosting this view, or null, so callers must handle
     * its absence.
     */
    fun getFrgament(): NewPkActivitiesGiftComponent?

    fun getComponentActivity(): Activity?

    fun getComponentFragmentManager(): FragmentManager?

}

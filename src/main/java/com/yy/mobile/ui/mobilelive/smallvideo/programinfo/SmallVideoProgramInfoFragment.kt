/*
 * Shows the header for a small-video program: it tracks whether its view exists, and on a user
 * switch it resets the header to placeholders, then requests fresh anchor, subscription and detail
 * data. A switch that arrives with no view only records the uid. Only a
 * SmallVideoProgramInfoPresenter is accepted, and that presenter fills in the fan count.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.programinfo

import android.os.Bundle
import android.view.View
import com.yy.mobile.image.ImageConfigs
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader2
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.programinfo.ProgramInfoFragment
import com.yy.mobile.ui.programinfo.mvp.ProgramInfoPresenter
import com.garvato.core.CoreManager
import com.garvato.core.user.UserInfoCore

class SmallVideoProgramInfoFragment : ProgramInfoFragment(), ProgramInfoUI {

    /**
     * True only between onViewCreated and onDestroyView, so updateUser never touches views that
     * are not there.
     */
    private var created = false

    override fun onCreateAbstract(savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        created = true
    }

    override fun onDestroyView() {
        created = false
        super.onDestroyView()
    }

    /** 切换用户信息   */
    override fun updateUser(uid: Long) {
        // Passing the same uid twice does nothing, so repeated calls neither reset the header nor
        // send the requests again.
        if (mUid == uid) {
            return
        }
        mUid = uid
        if (!created) {
            return
        }

        // The placeholders go in first, so the previous user's name, portrait and count are not
        // shown while the new requests are pending.
        cleanLastUserInfo()
        refreshAnchorInfo(true, uid, "$TAG#updateUser")
        requestSubscribe()

        val userCore = CoreManager.getCore(UserInfoCore::class.java)
        userCore.requestDetailUserInfo(mUid, false)
    }

    private fun cleanLastUserInfo() {
        setAnchorName(getString(R.string.str_default_loading_nick))
        ImageLoader2.loadImageResource(R.drawable.default_portrait, mAnchorImg as RecycleImageView, ImageConfigs.defaultImageConfig())
        mAuthVImg!!.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
        onUpdateOnlineCount("...人")
    }

    override fun setProgramInfoPresenter(mIProgramInfoPresenter: ProgramInfoPresenter) {
        // Any other presenter type throws IllegalArgumentException before the base class stores
        // it.
        if (mIProgramInfoPresenter !is SmallVideoProgramInfoPresenter) {
            throw IllegalArgumentException("presenter must be an instance of SmallVideoProgramInfoPresenter.")
        }
        super.setProgramInfoPresenter(mIProgramInfoPresenter)
    }

    companion object {
        const val TAG = "SmallVideoProgramInfoFragment"
    }

}

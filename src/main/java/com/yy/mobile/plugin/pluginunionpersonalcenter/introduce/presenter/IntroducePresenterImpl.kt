/*
 * Drives the introduce header. onCreate binds repository events, hides the nickname and ID, and
 * wires avatar and nickname clicks to navigation. onResume fetches the current user's info and
 * fills the views on the main thread. onDestroy unbinds and drops every subscription. lastUid and
 * disposables are shared across these calls, so onCreate must come first.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter

import android.annotation.SuppressLint
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionpersonalcenter.R
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model.UserInfoRepo
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceView
import com.yy.mobile.ui.home.avatar
import com.yy.mobile.ui.utils.clicks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Provider

class IntroducePresenterImpl @Inject constructor(
    private val activityProvider: Provider<FragmentActivity>,
    private val view: IntroduceView,
    private val userInfoRepo: UserInfoRepo
) : IntroducePresenter {
    /**
     * Starts at 0, so the first onResume resets the avatar for any nonzero uid, while uid 0 skips
     * that reset.
     */
    private var lastUid: Long = 0L
    private val context: FragmentActivity
        get() = activityProvider.get()

    /**
     * Each onResume adds one more request subscription here, and all of them stay until onDestroy
     * clears them.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate() {
        userInfoRepo.onEventBind()
        // Hidden until onResume's request delivers a result.
        view.getNickName().let { if (it.visibility != View.GONE) it.visibility = View.GONE }
        view.getYyId().let { if (it.visibility != View.GONE) it.visibility = View.GONE }

        disposables.add(view.getAvatar().clicks().subscribe { gotoPersonalCenter() })
        disposables.add(view.getNickName().clicks().subscribe { gotoEditProfile() })
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        val uid = LoginUtil.getUid()
        // Reset only on account change: with lastUid 100 and uid 200 the default portrait shows
        // until the new picture loads, while the same uid keeps the old picture during the
        // refresh.
        if (uid != lastUid) {
            view.getAvatar().setImageResource(R.drawable.default_portrait)
            lastUid = uid
        }
        // The callback touches views, hence the switch to the main thread before subscribe.
        disposables.add(
            userInfoRepo.requestUserInfo(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    view.getNickName().let { v -> if (v.visibility != View.VISIBLE) v.visibility = View.VISIBLE }
                    view.getYyId().let { v -> if (v.visibility != View.VISIBLE) v.visibility = View.VISIBLE }
                    view.getNickName().text = it.nickName
                    view.getYyId().text = "直播ID: ${it.yyId}"
                    val avatar = it.avatar
                    // A null avatar falls back to the default portrait; otherwise Glide loads it
                    // with the activity as its lifecycle owner.
                    if (avatar == null) {
                        view.getAvatar().setImageResource(R.drawable.default_portrait)
                    } else {
                        Glide.with(context).load(avatar).into(view.getAvatar())
                    }
                }
        )
    }

    override fun onDestroy() {
        userInfoRepo.onEventUnBind()
        // Clearing keeps the container usable, so the presenter can be reused after this.
        disposables.clear()
    }

    /**
     * Navigates only when checkLoginStatus returns true, passing the current uid as
     * extra_anchor_uid.
     */
    private fun gotoPersonalCenter() {
        if (LoginUtil.checkLoginStatus(context)) {
            ARouter.getInstance()
                .build("/User/View")
                .withLong("extra_anchor_uid", LoginUtil.getUid())
                .navigation(context)
        }
    }

    private fun gotoEditProfile() {
        if (LoginUtil.checkLoginStatus(context)) {
            ARouter.getInstance()
                .build("/User/EditProfile")
                .navigation(context)
        }
    }
}

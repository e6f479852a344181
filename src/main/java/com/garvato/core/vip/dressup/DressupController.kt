/*
 * Loads a user's head decoration image into a view, but only while someone is logged in. Each
 * setHeadDrawable overload first hides the view and queries DressupService for a uid. It binds the
 * Single to the caller's lifecycle so the request ends when DESTROY is emitted, and switches to
 * the main thread. A consumer then loads the image with Glide and shows the view; errors are only
 * logged. Those consumers share isValidContextForGlide so they skip loading into an unusable
 * context.
 */
package com.garvato.core.vip.dressup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.RxLifecycle
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.android.schedulers.AndroidSchedulers

object DressupController {

    const val TAG = "DressupController"

    /**
     * Uses the logged-in user's own uid; when logged out it returns before touching the view, so
     * the view's visibility stays as it was.
     */
    @SuppressLint("CheckResult")
    fun <T : Any> setHeadDrawable(context: Context, dressupView: View, lifecycle: LifecycleProvider<out T>) {
        if (!LoginUtil.isLogined()) {
            MLog.info(TAG, "is logout")
            return
        }
        val uid = LoginUtil.getUid()
        // Hidden until a decoration actually loads, so a missing map entry or a failed query
        // leaves it gone.
        dressupView.visibility = View.GONE
        CoreManagerBase.getCore(DressupService::class.java)
            .onQueryHeadReq(uid)
            .compose(RxLifecycle.bind(lifecycle.lifecycle()
                .filter(DestroyEventPredicate)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HeadDrawableConsumer(uid, context, dressupView), ThrowableLogConsumer)
    }


    /**
     * Same flow as the overload above but for any reqUid; the viewer must still be logged in or
     * nothing happens.
     */
    @SuppressLint("CheckResult")
    fun <T : Any> setHeadDrawable(context: Context, reqUid: Long, dressupView: View, lifecycle: LifecycleProvider<out T>) {
        if (!LoginUtil.isLogined()) {
            MLog.info(TAG, "is logout")
            return
        }
        dressupView.visibility = View.GONE
        CoreManagerBase.getCore(DressupService::class.java)
            .onQueryHeadReq(reqUid)
            .compose(RxLifecycle.bind(lifecycle.lifecycle()
                .filter(DestroyEventPredicate2)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReqUidDrawableConsumer(reqUid, context, dressupView), ThrowableLogConsumer2)
    }

    /**
     * A null context is invalid. An Activity is invalid once destroyed or finishing, but this is
     * checked only from API 17, where isDestroyed exists. Any other context, or an Activity below
     * API 17, counts as valid.
     */
    internal fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            MLog.info(TAG, "context:null")
            return false
        }
        if (context is Activity) {
            val activity = context as Activity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !(activity.isDestroyed || activity.isFinishing)
            }
        }
        return true
    }

}

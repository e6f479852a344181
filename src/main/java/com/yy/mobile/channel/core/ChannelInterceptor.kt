/*
 * Declares a CoreService of overridable hooks that channel screens can consult before showing
 * dialogs, cards, tips or components, or before subscribing. Every open hook returns false or null
 * by default, so a subclass overrides only the cases it takes over. ignoreHorizontalScreenImp asks
 * the instance registered in CoreManager rather than this one.
 */
package com.yy.mobile.channel.core

import android.app.Activity
import android.os.Parcelable
import android.view.Gravity
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garvato.core.CoreManager
import com.garvato.core.CoreService
import io.reactivex.Single

abstract class ChannelInterceptor : CoreService {

    open fun ignoreHorizontalScreen(): Boolean {
        return false
    }

    /**
     * Returns Any?, so callers must cast a non-null result themselves; the default null gives them
     * nothing to use.
     */
    open fun interceptNewProgramInfoFragmentInstance(uid: Long): Any? {
        return null
    }

    open fun interceptSuceefulNotify(): Boolean {
        return false
    }

    open fun isInterceptToMobileLiveReplayLeaveActivity(context: Activity, info: Parcelable): Boolean {
        return false
    }

    open fun interceptShowSwipeControlTip(activity: Activity?): Boolean {
        return false
    }

    open fun isInterceptShowPortrait(url: String?, imageView: ImageView): Boolean {
        return false
    }

    fun ignoreHorizontalScreenImp(): Boolean {
        // Looks up the registered ChannelInterceptor, so the answer comes from that instance, not
        // the receiver; with none registered the result is false.
        val channelInterceptor =
            CoreManager.getCore(ChannelInterceptor::class.java)
        return channelInterceptor != null && channelInterceptor.ignoreHorizontalScreen()
    }

    /**
     * A null return is different from a Single that emits false, so callers must check for null
     * before subscribing.
     */
    open fun querySubscribeObservable(uid: Long): Single<Boolean>? {
        return null
    }

    open fun isInterceptSubscribe(uid: Long): Boolean {
        return false
    }

    open fun isInterceptSecondVideoQuerySubscribe(uid: Long): Boolean {
        return false
    }

    open fun isInterceptShowNoticeDialog(
        title: String = "",
        message: String = "",
        positiveButtonText: String = "",
        negativeButtonText: String = "",
        onPositiveButtonClick: () -> Unit = {},
        onNegativeButtonClick: () -> Unit = {},
        onDismissListener: () -> Unit = {},
        gravity: Int = Gravity.BOTTOM,
        canCancel: Boolean = true,
        fragmentManager: FragmentManager,
    ): Boolean {
        return false
    }

    @JvmOverloads
    open fun isInterceptShowPersonalCard(
        uid: Long,
        isAnchor: Boolean,
        fromType: Int,
        fragmentManager: FragmentManager?,
        isReplay: Boolean = false,
        url: String = "",
        sid: Long = 0L
    ): Boolean {
        return false
    }

    open fun isInterceptShowLeaveChannelTip(
        uid: Long,
        fragmentActivity: FragmentActivity
    ): Boolean {
        return false
    }

    open fun isInterceptShowSlideFunctionsComponent(): Boolean {
        return false
    }

    open fun isInterceptPrivateChatComponent(
        uid: Long,
        fragmentManager: FragmentManager?,
    ): Boolean {
        return false
    }
}

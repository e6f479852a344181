/*
 * Handles a route request to open a live channel from a Bundle holding channel ids, a template id
 * and extra info. run first syncs login state. If the user is already in a different channel, it
 * may hand the decision to a swipe dialog; otherwise it calls routeToChannel. routeToChannel
 * starts at once, or, when TemplateSelector asks for a delay, marks a start pending and starts 650
 * ms later on the main thread. startTemplateActivity sends the ids to the channel core and then
 * opens LiveTemplateActivity with the same bundle.
 */
package com.yy.mobile.ui.ylink

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.android.arouter.facade.service.BusinessService
import com.yy.mobile.token.JoinChannelTokenUtil
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.SlideNavigator
import com.yy.mobile.ui.SwipeNotifier
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.ui.utils.dialog.ContextDialogLinkManager
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.log.Logger2
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelState

@Route(path = TemplateService.PATH)
class TemplateService : BusinessService {

    companion object {
        const val PATH = "/Live/Template"

        private const val CHANNEL_SID = "channel_sid"
        private const val CHANNEL_SSID = "channel_ssid"
        private const val CHANNEL_ANCHOR_UID = "channel_anchor_uid"
        private const val CHANNEL_FROM = "channel_from"
        private const val CHANNEL_TEMPLATE_ID = "channel_templateId"
        private const val CHANNEL_MOBILE_EXTEND_INFO = "channel_mobile_extend_info"
    }

    /**
     * Bound to the main looper, so the delayed start in routeToChannel runs on the main thread
     * whatever thread called run.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val logger = Logger2("TemplateSelector")

    override fun init(context: Context?) {
    }

    @SuppressLint("CheckResult")
    override fun run(uri: Uri?, context: Context?, bundle: Bundle?) {
        // Both are needed further on; if either is null it is only logged and nothing opens.
        if (context == null || bundle == null) {
            logger.e { "跳转直播间 但 Context 或者 参数 为空" }
            return
        }
        LoginUtil.synchronizeUnionLoginState()
        // The dialog is considered only when already in a channel whose topSid or subSid differs
        // from the bundle's, for example current 100/200 and requested 100/201. If it returns
        // true, routing waits for the dialog's result; in every other case routing goes on at
        // once.
        if (ChannelState.In_Channel == CoreManagerBase.getChannelLinkCore().getChannelState()) {
            val channelInfo = CoreManagerBase.getChannelLinkCore().getChannelInfo()
            if (channelInfo != null
                && (getChannelSid(bundle) != channelInfo.topSid || getChannelSsid(bundle) != channelInfo.subSid)
            ) {
                if (showSwipeDialogIfNeeded(context, bundle)) return
            }
        }
        // Level 0 is passed because this object is neither an Activity nor a Fragment, and would
        // otherwise default to level 3.
        DebugLogger.logDebug("before run", this, 0)
        routeToChannel(context, bundle)
    }

    /**
     * Returns what notifySwipeIfNeed returns. Label 1 later routes to the requested channel, label
     * 2 only handles the current re-token, and other labels do nothing.
     */
    private fun showSwipeDialogIfNeeded(context: Context, bundle: Bundle): Boolean {
        val swipeNotifier = SwipeNotifier(ContextDialogLinkManager(context))
        swipeNotifier.setOnResultListener(object : SwipeNotifier.SwipeListener {
            override fun onResult(label: Int) {
                if (label == 1) {
                    logger.trace { "notifySwipeIfNeed LABEL_OK" }
                    routeToChannel(context, bundle)
                } else if (label == 2) {
                    logger.trace { "notifySwipeIfNeed LABEL_CANCEL" }
                    JoinChannelTokenUtil.handleReToken(CoreManagerBase.getChannelLinkCore().getReToken())
                }
            }
        })
        return swipeNotifier.notifySwipeIfNeed()
    }

    private fun routeToChannel(context: Context, bundle: Bundle) {
        // The pending flag is set before posting and cleared inside the runnable just before the
        // start, so TemplateSelector reports a pending start for the whole 650 ms.
        if (shouldShowTemplate()) {
            logger.trace { "[toChannelInner] postDelayed Runnable" }
            TemplateSelector.getInstance().setIsStartActivityPending(true)
            mHandler.postDelayed({
                TemplateSelector
                    .getInstance()
                    .setIsStartActivityPending(false)
                startTemplateActivity(context, bundle)
            }, 650L)
        } else {
            logger.trace { "[toChannelInner] " }
            startTemplateActivity(context, bundle)
        }
    }

    private fun startTemplateActivity(context: Context, bundle: Bundle) {
        // Only Flavor193Alt checks the network. Without one, it shows a toast, sends no text and
        // opens no activity.
        if (SpdtManager.getFlavor() is Flavor193Alt) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtil.showToast(context, "网络不给力")
                return
            }
        }
        // Missing keys give 0 for sid and ssid, since Bundle.getLong defaults to 0, and null for
        // the template id and the extra info.
        val templateId = getTemplateId(bundle)
        val sid = getChannelSid(bundle)
        val ssid = getChannelSsid(bundle)
        val extendInfo = getMobileExtendInfo(bundle)
        logger.trace { "[preToChannel] is templateId = $templateId sid = $sid ssid = $ssid" }
        CoreManagerBase
            .getChannelLinkCore()
            .sendTextWithExtras(sid, ssid, templateId, extendInfo)
        // NEW_TASK lets the start work when context is not an Activity. The activity receives
        // every extra of the incoming bundle.
        val intent = Intent(context, LiveTemplateActivity::class.java)
            .putExtras(bundle)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        SlideNavigator.slideStartLiveTemplateActivity(context, intent)
        DebugLogger.logDebug("after run", this, 0)
    }

    private fun resetBundle(bundle: Bundle) {
    }

    private fun shouldShowTemplate(): Boolean {
        return TemplateSelector.getInstance().isNeedDelayInActivity()
    }

    private fun getChannelSid(bundle: Bundle): Long {
        return bundle.getLong(CHANNEL_SID)
    }

    private fun getChannelSsid(bundle: Bundle): Long {
        return bundle.getLong(CHANNEL_SSID)
    }

    private fun getAnchorUid(bundle: Bundle): Long {
        return bundle.getLong(CHANNEL_ANCHOR_UID)
    }

    private fun getChannelFrom(bundle: Bundle): String? {
        // Returns an empty string, not null, when the key is missing.
        return bundle.getString(CHANNEL_FROM, "")
    }

    private fun getTemplateId(bundle: Bundle): String? {
        return bundle.getString(CHANNEL_TEMPLATE_ID)
    }

    private fun getMobileExtendInfo(bundle: Bundle): HashMap<String, String>? {
        // as? gives null when the value is missing or is not a HashMap; the key and value types
        // are not checked.
        return bundle.getSerializable(CHANNEL_MOBILE_EXTEND_INFO) as? HashMap<String, String>
    }
}

/*
 * Handles the "/Live/Template" route that opens a live channel. run needs a context and a bundle.
 * It syncs login state and, if the user is already in a different channel, may show a swipe dialog
 * that decides whether to go on. It then checks the SpdtEnterChannelCheck interceptor.
 * toChannelInner starts at once or after a 650 ms delay on the main thread, as TemplateSelector
 * decides. startActivity reads the sid, ssid, template id and extend info from the bundle, joins
 * the channel and opens LiveTemplateActivity with the same bundle.
 */
package com.yy.mobile.ui.ylink

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.android.arouter.facade.service.BusinessService
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.joinchanneltoken.JoinChannelTokenUtil
import com.yy.mobile.ui.LiveNavigationUtils
import com.yy.mobile.ui.SwipeDialogNotifier
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.ui.utils.dialog.PluginDialogLinkManager
import com.yy.mobile.ui.widget.SpdtEnterChannelCheck
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.log.BaseLogger
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelState

@Route(path = "/Live/Template")
class TemplateRouteService : BusinessService {
    /**
     * Bound to the main looper, so the delayed start runs on the UI thread whatever thread run is
     * called from.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val logger = BaseLogger("TemplateSelector")

    @SuppressLint("CheckResult")
    override fun run(uri: Uri?, context: Context?, bundle: Bundle?) {
        // Both are required by every later step, so a missing one ends the route with only a log
        // line.
        if (context == null || bundle == null) {
            logger.e { "run failed: context or bundle is null" }
            return
        }
        // 先同步统一登录状态
        LoginUtil.synchronizeUnionLoginState()


        // 如果已处于其他频道，先提示是否切换
        if (ChannelState.In_Channel == CoreManagerBase.getChannelLinkCore().channelState) {
            val channelInfo = CoreManagerBase.getChannelLinkCore().currentChannelInfo
            if (channelInfo != null && (getSid(bundle) != channelInfo.topSid || getSsid(bundle) != channelInfo.subSid)) {
                if (notifySwipeIfNeed(context, bundle)) {
                    return
                }
            }
        }

        if (ServiceLocator.of(SpdtEnterChannelCheck::class.java).interceptEnterChannel()) {
            MLog.info("UniversalToChannelService", "enter channel intercept by spdt checker")
            return
        }

        // Level 0 is passed explicitly, so this line is not indented even though an object is
        // given.
        PlugLogger.i("before run", this, 0)

        toChannelInner(context, bundle)
    }

    /**
     * @return true if notified.
     */
    private fun notifySwipeIfNeed(context: Context, bundle: Bundle): Boolean {
        val swipeDialogNotifier =
            SwipeDialogNotifier(PluginDialogLinkManager(context))
        swipeDialogNotifier.setmOnDialogClickListener(object :
            SwipeDialogNotifier.OnDialogClickListener {
            override fun onDialogClick(which: Int) {
                if (which == 1) { // 确认
                    logger.i { "swipe dialog confirmed" }
                    toChannelInner(context, bundle)
                } else if (which == 2) { // 取消
                    logger.i { "swipe dialog canceled" }
                    JoinChannelTokenUtil.createOrSetJoinChannelToken(
                        CoreManagerBase.getChannelLinkCore().reToken
                    )
                }
            }
        })
        // Returns false when the notifier shows nothing, and run then goes on as if no other
        // channel were active.
        return swipeDialogNotifier.notifyIfNeed()
    }

    /**
     * During the 650 ms delay, TemplateSelector's pending flag is true. It is cleared just before
     * the activity starts, so other code can see that a start is queued.
     */
    private fun toChannelInner(context: Context, bundle: Bundle) {
        if (isNeedDelayInActivity()) {
            logger.i { "start activity delayed" }
            TemplateSelector.getInstance().setIsStartActivityPending(true)
            mHandler.postDelayed({
                TemplateSelector.getInstance().setIsStartActivityPending(false)
                startActivity(context, bundle)
            }, 650)
        } else {
            logger.i { "start activity now" }
            startActivity(context, bundle)
        }
    }

    private fun startActivity(context: Context, argument: Bundle) {
        // Only Flavor193VvAlt checks connectivity first; with no network it shows a toast and
        // neither joins nor opens the activity.
        if (ServiceLocator.currentFlavor()is Flavor193VvAlt) {
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                ToastUtil.showToast(context, "网络不给力")
                return
            }
        }

        // Bundle.getLong returns 0 for a missing key, so an absent sid or ssid is passed on as 0.
        // A missing template id or extend info is passed as null.
        val templateId = getTemplateId(argument)
        val sid = getSid(argument)
        val ssid = getSsid(argument)
        val extendInfo = getExtendInfo(argument)

        logger.i { "joinChannel templateId = $templateId, sid = $sid, ssid = $ssid" }
        // The join is started before the activity launches, and the activity gets the same bundle
        // through putExtras.
        CoreManagerBase.getChannelLinkCore()
            .joinChannel(sid, ssid, templateId, extendInfo)

        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and Android
        // refuses to start an activity from such a context without it.
        val it = Intent(context, LiveTemplateActivity::class.java).putExtras(argument)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LiveNavigationUtils.slideStartActivity(context, it)

        PlugLogger.i("after run", this, 0)
    }

    private fun isNeedDelayInActivity() = TemplateSelector.getInstance().isNeedDelayInActivity

    private fun getSid(bundle: Bundle): Long {
        return bundle.getLong("channel_sid")
    }

    private fun getSsid(bundle: Bundle): Long {
        return bundle.getLong("channel_ssid")
    }

    private fun getUid(bundle: Bundle): Long {
        return bundle.getLong("channel_anchor_uid")
    }

    private fun getFrom(bundle: Bundle): String {
        return bundle.getString("channel_from", "")
    }

    private fun getTemplateId(bundle: Bundle): String? {
        return bundle.getString("channel_templateId")
    }

    /**
     * The safe cast gives null when the key is missing or holds another type. The type arguments
     * are not checked at runtime, so the keys and values are not confirmed to be strings.
     */
    private fun getExtendInfo(bundle: Bundle): HashMap<String, String>? {
        return bundle.getSerializable("channel_mobile_extend_info")
                as? HashMap<String, String>
    }

    override fun init(context: Context?) {
    }
}

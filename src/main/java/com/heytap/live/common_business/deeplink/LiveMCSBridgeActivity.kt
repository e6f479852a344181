/*
 * Bridge activity routed at "/live/bridge" that turns an incoming intent into a live-channel join,
 * a replay launch, a nickname dialog, a profile page or a generic route open, then closes itself.
 * onCreate filters the intent, stores it back with setIntent, and sends it to handlePush when the
 * "from_app_push" extra is set, or to handle otherwise. Each handler returns whether the activity
 * should close right away. Only the nickname path returns false, and it closes later when the
 * dialog is dismissed.
 */
package com.heytap.live.common_business.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.youth_mode.ui.BaseActivity
import com.heytap.mid_kit.common.utils.MiscUtils
import com.heytap.live.business_module.home_list.view.NickNameDialogFragment
import com.heytap.live.business_module.modelstat.TaskStat
import com.heytap.live.business_module.modelstat.YyDataReport
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.live.common_business.LiveRoute.ARouterOpenHelper
import com.heytap.live.common_business.LiveRoute.LiveRouteKeys
import com.heytap.live.common_business.navigation.LiveNavigator
import com.heytap.live.partner.yy.actions.CommandActionHolder
import com.heytap.live.statistic_api.stat.ModelStat
import com.heytap.yoli.statistic_api.stat.cache.StringUtils
import com.heytap.login.LoginManager
import com.teldafen.mobile.heytap.api.OP2YYReplayAction
import com.yy.mobile.heytap.OPYYSDK

@Route(path = "/live/bridge")
class LiveMCSBridgeActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val finish: Boolean
        if (intent == null) {
            finish()
            return
        }
        // The filtered intent is stored with setIntent so later reads of getIntent, including the
        // nickname callback's intent.data, see the same filtered copy.
        val intent = MiscUtils.filterIntent(intent)
        setIntent(intent)
        //后台推送来的
        if (intent.getBooleanExtra("from_app_push", false)) {
            // Push intents carry their target in the "url" string extra rather than in the intent
            // data, and the boot source is recorded as "push".
            finish = handlePush(intent)
            ModelStat.setBootFrom("push")
        } else {
            finish = handle(intent)
        }

        if (finish) {
            finish()
        }
    }

    private fun handlePush(intent: Intent): Boolean {
        val uri = Uri.parse(intent.getStringExtra("url"))
        // A missing or non-numeric sid or ssid parses to 0, so a URL such as "...?sid=12" with no
        // ssid skips the join and is opened through ARouterOpenHelper instead.
        val sid = StringUtils.parseLong(uri.getQueryParameter("sid"), 0)
        val ssid = StringUtils.parseLong(uri.getQueryParameter("ssid"), 0)
        if (0L != sid && 0L != ssid) {
            // A push URL supplies only the two ids, so cover image, stream info and page id are
            // passed as empty strings.
            LiveNavigator.joinLiveChannel(this, sid, ssid, "", "", application, "")
            //采用添加字段的方式做的push来源区分
            YyDataReport.reportEntryClick("", "5")
        } else {
            ARouterOpenHelper().openLiveUri(this, uri, "")
        }
        // The push path always asks the activity to close.
        return true
    }

    private fun handle(intent: Intent): Boolean {
        var finish = true
        // When data is null, Kotlin's nullable toString yields "null", which fails the prefix
        // check and takes the generic open branch.
        val theUri = intent.data.toString()
        if (theUri.startsWith(LiveRouteKeys.SCHEME_HOST + "/live/bridge")) {
            // A non-empty route_path goes to the command action when one is registered. If none is
            // registered, nothing runs and the activity still closes.
            if (!TextUtils.isEmpty(intent.data?.getQueryParameter("route_path"))) {
                val actionStub = CommandActionHolder.instance.getOP2YYCommandAction()
                if (actionStub != null) {
                    actionStub.execCommand(this, intent.data!!.getQueryParameter("route_path")!!)
                }
            } else {
                if (LiveRouteKeys.YY_LIVE_ON_TYPE == intent.data?.getQueryParameter( LiveRouteKeys.YY_LIVE_TYPE)) {
                    val sid = StringUtils.parseLong(intent.data?.getQueryParameter("sid"), 0)
                    val ssid = StringUtils.parseLong(intent.data?.getQueryParameter("ssid"), 0)
                    val coverImg = intent.data?.getQueryParameter("coverImg") ?: ""
                    val streamInfo = intent.data?.getQueryParameter("streamInfo") ?: ""
                    val pageid = intent.data?.getQueryParameter("pageID") ?: ""
                    // The join needs both ids to be non-zero. Otherwise nothing opens and the
                    // activity simply closes.
                    if (0L != sid && 0L != ssid) {
                        LiveNavigator.joinLiveChannel(this, sid, ssid, coverImg, streamInfo, application, pageid)
                        YyDataReport.reportEntryClick("", "4")
                    }
                } else if (LiveRouteKeys.YY_REPLAY_TYPE == intent.data?.getQueryParameter( LiveRouteKeys.YY_LIVE_TYPE)) {
                    val replayId = intent.data?.getQueryParameter("replayId") ?: ""
                    // A missing or unparsable cpUid becomes -1 rather than 0.
                    val cpUid = StringUtils.parseLong(intent.data?.getQueryParameter("cpUid"), -1)
                    val replayUrl = intent.data?.getQueryParameter("replayUrl") ?: ""
                    val coverImg = intent.data?.getQueryParameter("coverImg") ?: ""
                    val liveTitle = intent.data?.getQueryParameter("title") ?: ""
                    // obtainAction may return null, and the safe call then skips the replay
                    // launch.
                    val op2YYReplay = OPYYSDK.obtainAction(OP2YYReplayAction::class.java, AppContextHolder.getInstance().appContext as Application, this, true)
                    op2YYReplay?.startReplayLiveActivity(this, replayId, cpUid, replayUrl, coverImg, liveTitle, 0)
                } else if ("nickname_modify" == intent.data?.getQueryParameter("appbusiness")) {
                    val nickNameDialogFragment = NickNameDialogFragment(object : NickNameDialogFragment.IModifyNameResult {
                        override fun onModifyNameResult(b: Boolean, name: String?) {
                            // The grade refresh and task report run only when the rename succeeded
                            // and the link's source parameter is "source_grade_h5".
                            if (b && "source_grade_h5" == intent.data?.getQueryParameter("source")) {
                                LiveDataBus.get().with("notify_usergrade").postValue("")
                                // 修改昵称
                                TaskStat.reportTaskEnd(this@LiveMCSBridgeActivity, 1, "7005", 0, "3", "modifyname")
                            }
                        }

                        override fun onDismissed() {
                            finish()
                        }
                    })
                    finish = false
                    nickNameDialogFragment.show(supportFragmentManager, "flag_nickname_dialog")
                }else if("account_page" == intent.data?.getQueryParameter("appbusiness")){
                    LoginManager.getInstance().manageProfile()
                }
            }
        } else {
            val h5Url = intent.data?.getQueryParameter("h5_url") ?: ""
            // Links outside the bridge path go through the route helper, with the h5_url query
            // parameter, or "", as fallback.
            ARouterOpenHelper().openLiveUri(this, Uri.parse(intent.data.toString()), h5Url)
        }
        return finish
    }

    override fun finish() {
        super.finish()
        // Passing 0,0 suppresses the exit animation, so the bridge closes without a visible
        // transition.
        overridePendingTransition(0, 0)
    }
}

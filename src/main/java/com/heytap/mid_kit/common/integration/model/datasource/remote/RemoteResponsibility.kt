/*
 * Talks to the video app's credits service to report a finished task, load task groups and fetch
 * sign-in info. Results go back through a callback or the "task_changed" LiveDataBus channel,
 * never as return values. Each request first checks the network: addCredit then stops silently,
 * while fetchTasks falls back to daily tasks stored in the local database. The first task load
 * also fetches the completed tasks and zips both responses into CombinedData, so the caller gets
 * them in one callback. An error code in a response's first part shows a toast instead of updating
 * anything.
 */
package com.heytap.mid_kit.common.integration.model.datasource.remote

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.util.CipherUtil
import com.heytap.login.yoli.LoginManagerDelegate
import com.heytap.login.yoli.YoliDomains
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.integration.IntegrationHelper
import com.heytap.mid_kit.common.integration.model.datasource.TaskLocalRepo
import com.heytap.mid_kit.common.integration.model.datasource.pb.PbIntegration
import com.heytap.mid_kit.common.integration.model.datasource.remote.api.CreditsApi
import com.heytap.mid_kit.common.integration.sign.SignManager
import com.heytap.mid_kit.common.integration.task.SignInfo
import com.heytap.mid_kit.common.integration.task.TaskGroupListConfig
import com.heytap.mid_kit.common.integration.task.TaskListParser
import com.heytap.mid_kit.common.utils.PluginDbProvider
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.network_observer.NetworkUtils2
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskGroupType
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.json.JSONStringer

object RemoteResponsibility {

    private const val TAG = "Integration-RemoteResponsibility"
    private const val SEC_KEY = "CHANGEME"
    private const val APP_VIDEO = "video"

    /**
     * Created on first use, so the Retrofit-style proxy is not built until a request is made.
     */
    private val service: CreditsApi by lazy {
        YoliDomains.INTEGRATION().service(CreditsApi::class.java)
    }

    /**
     * Reports one completed task; the outcome is published on "task_changed" as a Bundle, and
     * nothing is returned to the caller.
     */
    fun addCredit(taskId: Int, type: Int) {
        CommonLog.d(TAG, "addCredit.type:$type")
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().appContext)) {
            return
        }
        // Without a usable uid there is no account to credit, so the call ends without a request.
        val uid =
            StringUtils.nullIfEmpty(LoginManagerDelegate.getInstance().uid) ?: return

        val timestamp = System.currentTimeMillis().toString()
        // Builds a JSON object where every value is a string, e.g. taskId 5 gives "taskId":"5",
        // with the timestamp in epoch milliseconds.
        val stringer = JSONStringer().`object`()
            .key("uid").value(uid)
            .key("timestamp").value(timestamp)
            .key("taskId").value(taskId.toString())
            .endObject()

        // The JSON is encrypted with SEC_KEY, and the ciphertext is sent as the "data" field next
        // to the app name.
        val md5 = CipherUtil.encrypt(stringer.toString(), SEC_KEY)

        val map = mapOf(
            "data" to md5,
            "app" to APP_VIDEO
        )

        // The request runs on the network pool and the callbacks run on the main thread, so
        // doOnSuccess can show the toast.
        service.addCredits(map)
            .observeOn(AppExecutors.MAIN_THREAD())
            .subscribeOn(AppExecutors.NETWORK_IO())
            .doOnSuccess { result ->
                CommonLog.i(TAG, "addCredit.success,type:$type.first:${result.first} ")
                val errorCode = result.first.ret
                // The failure Bundle carries "errorCode" and no "credits" key, so observers can
                // tell the two outcomes apart by the keys present.
                if (IntegrationHelper.hasError(errorCode)) {
                    LiveDataBus.get().with("task_changed")
                        .postValue(Bundle().apply {
                            putInt("type", type)
                            putInt("id", taskId)
                            putInt("errorCode", errorCode)
                        })
                    IntegrationHelper.showErrorToast(errorCode)
                    return@doOnSuccess
                }
                val second = result.second
                // A success response with no body posts nothing, and observers see no change.
                if (second != null) {
                    LiveDataBus.get().with("task_changed")
                        .postValue(Bundle().apply {
                            putInt("type", type)
                            putInt("id", taskId)
                            putInt("credits", second.credits)
                        })
                }
            }
            .doOnError(Throwable::printStackTrace)
            .subscribe({ }, { })
    }

    /**
     * The callback receives the group config, the parsed tasks, the ids of completed tasks (or
     * null), and a flag that is true in every path shown here.
     */
    fun fetchTasks(
        dataCallback: (TaskGroupListConfig?, List<TaskInfo>?, List<Int>?, Boolean) -> Unit,
        first: Boolean = false,
        reason: String
    ) {
        CommonLog.d(TAG, "tasksList.called:first:$first,reason:$reason")
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().appContext)) {
            // 网络不可用时使用本地数据库中的日常任务
            val taskList = PluginDbProvider.getInstance().taskDB?.queryTask(TaskGroupType.DAILY.type)
                ?.filterNotNull()?.filter { TaskListParser.isEffective(it) }
            // The offline result has no done list; if taskDB is null, the task list is null as
            // well.
            dataCallback(TaskLocalRepo.getGroupList(), taskList, null, true)
            return
        }

        // Only the first load also asks for completed tasks; later loads reuse whatever done state
        // the caller already has.
        if (first) {
            val taskList = service.getTasksList(
                mapOf(
                    "app" to APP_VIDEO
                )
            )

            val doneList = service.getDoneTasks(
                mapOf(
                    "app" to APP_VIDEO
                )
            )
            // zip emits once both requests have emitted, and an error in either one goes to the
            // error handler, so no partial result reaches the callback.
            Observable.zip(taskList, doneList, BiFunction { taskList: BaseResult<PbIntegration.TaskGroupList>, doneList: BaseResult<PbIntegration.DoneTasks> ->
                CombinedData(
                    taskList,
                    doneList
                )
            }).subscribe(
                { (taskList, doneList) ->
                    CommonLog.v(
                        TAG,
                        "tasksList.taskList.code:${taskList.first?.ret}, doneList.code:${doneList?.first?.ret},${doneList?.second?.tasksList}"
                    )
                    // A missing response header counts as code 0 and goes through the same
                    // hasError check.
                    val errorCode = taskList.first?.ret ?: 0
                    if (IntegrationHelper.hasError(errorCode)) {
                        IntegrationHelper.showErrorToast(errorCode)
                        return@subscribe
                    }
                    val second = taskList.second
                    val configs = TaskGroupListConfig.fromProto(second)
                    val parseGroups = TaskListParser.parseGroups(second)
                    dataCallback(configs, parseGroups, doneList?.second?.tasksList, true)
                },
                {
                    CommonLog.e(TAG, "tasksList.failed:${it.localizedMessage}")
                }
            )
        } else {
            // Same handling as the first load, but without a done list, so the callback gets null
            // as its third argument.
            service.getTasksList(
                mapOf(
                    "app" to APP_VIDEO
                )
            ).subscribe(
                {
                    CommonLog.v(TAG, "tasksList.taskList.code:${it.first?.ret}")
                    val errorCode = it.first?.ret ?: 0
                    if (IntegrationHelper.hasError(errorCode)) {
                        IntegrationHelper.showErrorToast(errorCode)
                        return@subscribe
                    }
                    val second = it.second
                    val configs = TaskGroupListConfig.fromProto(second)
                    val parseGroups = TaskListParser.parseGroups(second)
                    dataCallback(configs, parseGroups, null, true)
                },
                {
                    CommonLog.e(TAG, "tasksList.failed:${it.localizedMessage}")
                }
            )
        }
    }

    fun queryInfo(liveData: MutableLiveData<SignInfo>) {
        CommonLog.d(TAG, "queryInfo.called")
        SignManager.loadSignInfo(liveData)
    }

    /**
     * Pairs the two responses so the subscriber can destructure them; doneList is nullable, and
     * the code reads it with safe calls.
     */
    data class CombinedData(
        val taskList: BaseResult<PbIntegration.TaskGroupList>, val doneList: BaseResult<PbIntegration.DoneTasks>?
    )
}

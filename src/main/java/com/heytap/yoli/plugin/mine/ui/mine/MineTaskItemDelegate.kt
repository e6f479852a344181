/*
 * Renders one integration task per row and turns taps into routing, click reports and task
 * fetches. bindViewHolder puts the TaskEntity into the binding and attaches two listeners: a row
 * tap routes at once, and an action-button tap routes after 200 ms. Both paths pick a route path
 * from the task type and pass it to routeTask, which acts on the task status. A not-started task
 * opens its URL or a main tab. A finished task needs login and network before IntegrationModel is
 * asked to fetch it. Any other status does nothing.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.heytap.login.yoli.LoginManagerDelegate
import com.heytap.mid_kit.common.integration.IntegrationHelper
import com.heytap.mid_kit.common.integration.IntegrationModel
import com.heytap.mid_kit.common.integration.TaskType
import com.heytap.mid_kit.common.integration.task.TaskEntity
import com.heytap.mid_kit.common.integration.task.TaskStatus
import com.heytap.mid_kit.common.utils.CustomToast
import com.heytap.mid_kit.common.utils.HostMethodFacade
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.network_observer.NetworkUtils2
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.databinding.MineTabLayoutIntegrationTaskItemBinding
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class MineTaskItemDelegate(
    onClickCallback: ((view:View?) -> Unit),
    clickListener: ((view:View?, historyMode: HistoryMode, activityIndex: Int) -> Unit),
    settingListener: ((dynamicEntryInfo: DynamicEntryInfo, viewHolder: MineItemViewHolder, activityIndex: Int) -> Unit),
    bannerListener: ((view: View?, urlList: List<SowingItem?>, position: Int) -> Unit),
    context: Context?
) : MineItemAdapter(onClickCallback, clickListener, settingListener, bannerListener, context) {

    override fun createViewHolder(parent: ViewGroup, viewType: Int): MineItemViewHolder {
        val binding = DataBindingUtil.inflate<MineTabLayoutIntegrationTaskItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.mine_tab_layout_integration_task_item,
            parent,
            false
        )
        return MineItemViewHolder(binding.root, binding)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViewHolder(holder: MineItemViewHolder, position: Int, data: ItemEntry) {
        val binding = holder.binding as MineTabLayoutIntegrationTaskItemBinding
        // obj must be an TaskEntity here, or the cast throws.
        binding.taskItem = data.obj as TaskEntity
        // The listeners keep the binding rather than the task, so a row tap reads whatever task is
        // bound when the tap happens.
        binding.root.setOnClickListener(TaskItemClickListener(binding, this, data, holder))
        binding.actionButton.setOnClickListener(TaskItemDelayedClickListener(binding, this, data, holder))
        binding.executePendingBindings() // 绑定变量不要删
    }

    /**
     * Example: a task whose type equals TaskType.TYPE_SMALL_VIDEO_VIEW.type routes with
     * "/yoli/main/small_video"; any other type, or a null task, uses "/yoli/main/rec".
     */
    private fun onTaskClick(binding: MineTabLayoutIntegrationTaskItemBinding, view: View) {
        if (binding.taskItem?.taskInfo?.type == TaskType.TYPE_SMALL_VIDEO_VIEW.type) {
            val url: String = "/yoli/main/small_video"
            routeTask(view.context, url, binding.taskItem)
        } else {
            val url: String = "/yoli/main/rec"
            routeTask(view.context, url, binding.taskItem)
        }
    }

    private class TaskItemClickListener(
        private val binding: MineTabLayoutIntegrationTaskItemBinding,
        private val delegate: MineTaskItemDelegate,
        private val item: ItemEntry,
        private val holder: MineItemViewHolder
    ): View.OnClickListener {
        override fun onClick(view: View?) {
            // A null view is ignored, since routing needs the view's context.
            view?.let {
                delegate.onTaskClick(binding, view)
            }
        }
    }

    private class TaskItemDelayedClickListener(
        private val binding: MineTabLayoutIntegrationTaskItemBinding,
        private val delegate: MineTaskItemDelegate,
        private val item: ItemEntry,
        private val holder: MineItemViewHolder
    ): View.OnClickListener {
        override fun onClick(view: View?) {
            view?.let {
                // The task is taken at tap time, so a rebind within 200 ms does not change it.
                val task = binding.taskItem
                // The delayed block is posted on the tapped view, and it picks the URL with the
                // same type rule as onTaskClick.
                it.postDelayed({ ->
                    val url = if (task?.taskInfo?.type == TaskType.TYPE_SMALL_VIDEO_VIEW.type) "/yoli/main/small_video" else "/yoli/main/rec"
                    delegate.routeTask(it.context, url, task)
                }, 200L);
            }
        }
    }

    private fun routeTask(context: Context, routePath: String, taskItem: TaskEntity?) {
        // A null task or state gives null, which matches no branch, so nothing happens; statuses
        // other than DEFAULT and FINISHED are also ignored.
        when (taskItem?.taskState?.status) {
            TaskStatus.DEFAULT.status -> {
                // The !! cannot fail here, because reaching this branch needs a non-null status
                // and so a non-null taskItem.
                val url = taskItem!!.taskInfo.url
                if (url.isNotEmpty()) {
                    (context as? Activity)?.apply {
                        try {
                            val action = Intent(Intent.ACTION_VIEW)
                            action.data = Uri.parse(url)
                            startActivity(action)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                            HostMethodFacade.openMainTabUri(context as Activity, routePath, Uri.EMPTY)
                        }
                    }
                } else {
                    HostMethodFacade.openMainTabUri(context as Activity, routePath, Uri.EMPTY)
                }
                // Every DEFAULT tap is reported, whichever way the route went.
                IntegrationHelper.reportTaskClick(taskItem.taskInfo, TaskStatus.DEFAULT.status)
            }

            TaskStatus.FINISHED.status -> {
                // A logged-out user is sent to login and the click is not reported; the user must
                // tap again after logging in.
                if (!LoginManagerDelegate.getInstance().isLoggedIn) {
                    LoginManagerDelegate.getInstance().ensureLogin()
                    return
                }
                // The report comes before the network check, so a tap made while offline is still
                // counted.
                IntegrationHelper.reportTaskClick(taskItem!!.taskInfo, TaskStatus.FINISHED.status)
                if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().appContext)) {
                    CustomToast.makeTextFromResource(
                        AppContextHolder.getInstance().appContext,
                        R.string.integration_error_no_network
                    ).show()
                    return
                }
                // getInstance may return null, and then no fetch is made.
                IntegrationModel.getInstance()
                    ?.fetchTask(taskItem.taskInfo.id, taskItem.taskInfo.type)
            }
        }
    }
}

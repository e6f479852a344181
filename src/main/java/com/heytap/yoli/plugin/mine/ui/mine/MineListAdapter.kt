/*
 * Drives the profile tab's RecyclerView from one list of ItemEntry rows: a header, a banner
 * carousel, a history strip, fixed menu entries and server-provided entrances, each with a view
 * type, a payload and a sort key. The update methods for history, banners, entrances and the
 * crystal row replace all rows of one type, re-sort the list by sort key and call
 * notifyDataSetChanged; addTaskCenter instead inserts a single row right after feedback. View
 * holders come from MineItemHolderBase per view type and get onSettingClick as their click
 * handler. That handler dispatches on the entry's url to screens, login, feedback or deeplinks,
 * then reports to settingListener. The adapter is also the feedback SDK's upload listener, and its
 * lists are changed without locking before RecyclerView notifications, which Android expects on
 * the main thread.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.customer.feedback.sdk.FeedbackHelper
import com.customer.feedback.sdk.util.UploadListener
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.LoginManager
import com.heytap.login.yoli.YoliLoginManager
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper
import com.heytap.mid_kit.common.deeplink.LiveConstants
import com.heytap.mid_kit.common.deeplink.LiveDplJumper
import com.heytap.mid_kit.common.stat_impl.MineStatReporter
import com.heytap.mid_kit.common.taskcenter.awards.AwardsViewModel
import com.heytap.mid_kit.common.taskcenter.task.RedDotReporter
import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.mid_kit.common.utils.ClickUtils
import com.heytap.mid_kit.common.utils.PluginBridge
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.mid_kit.common.view.RedTipTextView
import com.heytap.struct.vm.HeytapViewModelProviders
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.databinding.MineTabItemMineSettingsV2Binding
import com.heytap.yoli.plugin.mine.ui.CollectActivity
import com.heytap.yoli.plugin.mine.ui.LikeActivity
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

/**
 * 个人中心
 */
class MineListAdapter(
    val fragment: Fragment?,
    private val onClickCallback: (view: View) -> Unit,
    private val clickListener: (holderView: View, item: HistoryMode, position: Int) -> Unit,
    private val settingListener: (dynamicEntryInfo: DynamicEntryInfo, id: String) -> Unit,
    private val bannerListener: (holderView: View, items: List<SowingItem>, position: Int) -> Unit
) : RecyclerView.Adapter<MineItemViewHolder>(),
    UploadListener {

    companion object {
        private const val TAG = "MineListAdapter"
        /**
         * The same constants serve both as view types (first ItemEntry argument) and as sort keys
         * (third argument), so ITEM_TYPE_5 is the view type of every menu row but also the sort
         * key of the history row.
         */
        private const val ITEM_TYPE_0 = 0
        private const val ITEM_TYPE_1 = 1
        private const val ITEM_TYPE_2 = 2
        private const val ITEM_TYPE_3 = 3
        private const val ITEM_TYPE_4 = 4
        private const val ITEM_TYPE_5 = 5
        private const val ITEM_TYPE_6 = 6
        private const val ITEM_TYPE_7 = 7
        private const val ITEM_TYPE_8 = 8
    }

    /**
     * Both counters are handed to the message screen when the message row is clicked.
     */
    internal var newParise: Int = 0
    internal var newReply: Int = 0

    /**
     * These flags make updateCrystal and addTaskCenter add their row at most once for the
     * adapter's lifetime.
     */
    private var crystalAdded: Boolean = false
    private var taskCenterAdded: Boolean = false

    /**
     * Kept apart from datas so onResume and the "updateTabRedTip" post can reach the entrances
     * directly.
     */
    private val dynamicEntrances = mutableListOf<DynamicEntryInfo>()
    private val historyInfos = mutableListOf<HistoryMode>()
    private val banners = mutableListOf<SowingItem>()
    private val context: Context? = fragment?.context
    /**
     * Held as a field so addTaskCenter can locate it with indexOf; it has view type 5, which no
     * removeAll here targets, so it stays in datas.
     */
    private val feedbackItem: ItemEntry = ItemEntry(
        ITEM_TYPE_5,
        DynamicEntryInfo(
            "",
            AppContextHolder.getInstance().appContext.getString(R.string.mine_tab_mine_feedback),
            "",
            "",
            "",
            R.drawable.mine_tab_icon_comment,
            0,
            0,
            0,
            RedTipTextView.RED_GONE
        ),
        ITEM_TYPE_8
    )

    /**
     * The initial list is not sorted, so until the first update the history row (key 5) sits
     * before the local row (key 4). After a sort the order is header 0, banner 1, local 4, history
     * 5, message, collect and crystal 6, entrances 7, then feedback, task center and setting 8.
     * Ties keep insertion order because sortWith is stable.
     */
    private val datas = mutableListOf<ItemEntry>().apply {
        add(ItemEntry(ITEM_TYPE_1, Object(), ITEM_TYPE_0))
        // Starts with an empty list that setHistoryData replaces.
        add(ItemEntry(ITEM_TYPE_4, mutableListOf<HistoryMode>(), ITEM_TYPE_5))
        add(
            ItemEntry(
                ITEM_TYPE_5, DynamicEntryInfo(
                    "",
                    AppContextHolder.getInstance().appContext.getString(R.string.mine_tab_mine_local),
                    "",
                    "",
                    "",
                    R.drawable.mine_tab_icon_local,
                    0,
                    0,
                    0,
                    RedTipTextView.RED_GONE
                ), ITEM_TYPE_4
            )
        )
        // The id "message_id" is how myMsgItemData finds this row.
        add(
            ItemEntry(
                ITEM_TYPE_5, DynamicEntryInfo(
                    "message_id",
                    AppContextHolder.getInstance().appContext.getString(R.string.mine_tab_mine_message),
                    "",
                    "",
                    "",
                    R.drawable.mine_tab_icon_ews,
                    0,
                    0,
                    0,
                    RedTipTextView.RED_GONE
                ), ITEM_TYPE_6
            )
        )
        add(
            ItemEntry(
                ITEM_TYPE_5, DynamicEntryInfo(
                    "",
                    AppContextHolder.getInstance().appContext.getString(R.string.mine_tab_mine_collect),
                    "",
                    "",
                    "",
                    R.drawable.mine_tab_icon_collection,
                    0,
                    0,
                    0,
                    RedTipTextView.RED_GONE
                ), ITEM_TYPE_6
            )
        )

        add(feedbackItem)
        // The id "setting_id" is what onBindViewHolder uses to bind this row with isLast set to
        // true.
        add(
            ItemEntry(
                ITEM_TYPE_5, DynamicEntryInfo(
                    "setting_id",
                    AppContextHolder.getInstance().appContext.getString(R.string.mine_tab_mine_setting),
                    "",
                    "",
                    "",
                    R.drawable.mine_tab_icon_setting,
                    0,
                    0,
                    0,
                    RedTipTextView.RED_GONE
                ), ITEM_TYPE_8
            )
        )
    }

    override fun getItemViewType(position: Int): Int = datas[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineItemViewHolder {
        // The factory picks a holder binding for the view type; menu clicks get
        // this::onSettingClick, so they pass through the dispatcher before settingListener is
        // called.
        val holderBinding = MineItemHolderBase.createViewHolder(
            onClickCallback, clickListener,
            this::onSettingClick, bannerListener, context, fragment, viewType
        )
        // The binding is stored on the holder so onBindViewHolder can hand binding work back to
        // it.
        return holderBinding.onCreateViewHolder(parent, viewType).apply {
            this.holderBinding = holderBinding
        }
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: MineItemViewHolder, position: Int) {
        holder.holderBinding?.onBindViewHolder(holder, position, datas[position])
        // The flag is reset first because a recycled holder may have shown the setting row before.
        // The casts rely on every type-5 row here carrying a DynamicEntryInfo and using the
        // settings binding.
        if (getItemViewType(position) == ITEM_TYPE_5) {
            (holder.binding as MineTabItemMineSettingsV2Binding).setIsLast(false)
            if ("setting_id" == (datas[position].obj as DynamicEntryInfo).id) {
                (holder.binding as MineTabItemMineSettingsV2Binding).setIsLast(true)
            }
        }
    }

    fun updateCrystal() {
        // A repeated call does nothing and sends no notification.
        if (!crystalAdded) {
            crystalAdded = true
            datas.add(
                ItemEntry(
                    ITEM_TYPE_5, DynamicEntryInfo(
                        "",
                        AppContextHolder.getInstance().appContext.getString(R.string.mine_tab_mine_crystal),
                        "",
                        "",
                        "",
                        R.drawable.mine_tab_crystal,
                        0,
                        0,
                        0,
                        RedTipTextView.RED_GONE
                    ), ITEM_TYPE_6
                )
            )
            // With key 6 and a stable sort, the crystal row lands after message and collect.
            sortDatas()
            notifyDataSetChanged()
        }

    }

    fun updateDynamicEntrances(dynamicEntrances: List<DynamicEntryInfo>) {
        this.dynamicEntrances.clear()
        this.dynamicEntrances.addAll(dynamicEntrances)
        // Entrances are replaced as a whole, so an empty list removes every type-7 row.
        datas.removeAll {
            it.itemType == ITEM_TYPE_7
        }
        val entrances = mutableListOf<ItemEntry>()
        this.dynamicEntrances.forEach {
            // View type and key 7 place each entrance after the key-6 rows and before feedback, in
            // the order received.
            entrances.add(ItemEntry(ITEM_TYPE_7, it, ITEM_TYPE_7))
        }
        datas.addAll(entrances)
        sortDatas()
        notifyDataSetChanged()
    }

    private fun sortDatas() {
        // Lists of zero or one row are already ordered.
        if (datas.size > 1) {
            datas.sortWith(SortComparator())
        }
    }

    /**
     * Casts both elements to ItemEntry and orders them ascending by sortId.
     */
    private class SortComparator<T> : Comparator<T> {
        override fun compare(o: T, o1: T): Int =
            compareValues((o as ItemEntry).sortId, (o1 as ItemEntry).sortId)
    }

    fun setHistoryData(infos: List<HistoryMode>) {
        CommonLog.d(TAG, "setHistoryData.tasks:$infos")
        this.historyInfos.clear()
        this.historyInfos.addAll(infos)
        // Removing first keeps exactly one history row.
        datas.removeAll {
            it.itemType == ITEM_TYPE_4
        }
        // The payload is historyInfos itself, not a copy, so the row's data changes whenever that
        // list is cleared and refilled.
        datas.add(ItemEntry(ITEM_TYPE_4, historyInfos, ITEM_TYPE_5))
        sortDatas()
        notifyDataSetChanged()
    }

    fun addTaskCenter() {
        if (!taskCenterAdded) {
            val itemEntry = ItemEntry(
                ITEM_TYPE_5, DynamicEntryInfo(
                    "",
                    AppContextHolder.getInstance().appContext.getString(R.string.mine_tab_mine_task_center),
                    "",
                    "",
                    "",
                    R.drawable.mine_tab_icon_task_center,
                    0,
                    0,
                    0,
                    RedTipTextView.RED_GONE
                ), ITEM_TYPE_8
            )
            // Because feedbackItem is never removed, the index is at least 1. The new row has key
            // 8, and a later stable sort keeps it between feedback and setting, since all three
            // keys compare equal.
            val index = datas.indexOf(feedbackItem) + 1
            datas.add(index, itemEntry)
            taskCenterAdded = true
            // Only one position changes, so a single-item insert is reported instead of
            // re-sorting.
            notifyItemInserted(index)
        }
    }

    fun updateBannerData(banners: List<SowingItem>?) {
        // A null or empty list goes to the else branch, which only clears an existing banner row.
        if (banners.isNullOrEmpty().not()) {
            CommonLog.d(TAG, "setHistoryData.tasks:$banners")
            this.banners.clear()
            this.banners.addAll(banners!!)
            if (this.banners.size > 1) {
                // Sorted by picOrder, descending: picOrder 1, 3, 2 becomes 3, 2, 1.
                this.banners.sortWith(BannerComparator())
            }
            datas.removeAll {
                it.itemType == ITEM_TYPE_6
            }
            // Key 1 puts the carousel just after the header; the payload is the adapter's own
            // banners list.
            datas.add(ItemEntry(ITEM_TYPE_6, this.banners, ITEM_TYPE_1))
            sortDatas()
            notifyDataSetChanged()
        } else {
            // If no banner row exists, nothing is cleared and no notification is sent.
            datas.firstOrNull {
                it.itemType == ITEM_TYPE_6
            }?.also {
                this.banners.clear()
                datas.removeAll {
                    it.itemType == ITEM_TYPE_6
                }
                sortDatas()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The arguments are compared in swapped order (o1 before o), which gives descending order; a
     * null element throws at !!.
     */
    private class BannerComparator<T> : Comparator<T?> {
        override fun compare(o: T?, o1: T?): Int =
            compareValues((o1 as SowingItem?)!!.picOrder, (o as SowingItem?)!!.picOrder)
    }

    /**
     * Each entrance still marked with a visible red dot is reported as shown again every time the
     * page resumes.
     */
    fun onResume() {
        if (dynamicEntrances.isNotEmpty()) {
            dynamicEntrances.forEach {
                if (it.clicked == RedTipTextView.RED_VISIBILITY) {
                    RedDotReporter.reportTabRedDotShow(it.id)
                }
            }
        }
    }

    /**
     * Null when no history row is present, which is possible after setHistoryData has never run;
     * the same holds for bannerIndex.
     */
    internal val historyIndex: Int? get() =
        datas.firstOrNull { it.itemType == ITEM_TYPE_4 }?.run { datas.indexOf(this) }

    internal val bannerIndex: Int? get() =
        datas.firstOrNull { it.itemType == ITEM_TYPE_6 }?.run { datas.indexOf(this) }

    /**
     * Entries not in datas give -1 from indexOf and are ignored.
     */
    internal fun notifyItemChangedByData(entry: ItemEntry) {
        val index = datas.indexOf(entry)
        if (index in 0 until datas.size) {
            notifyItemChanged(index)
        }
    }

    internal val myMsgItemData: ItemEntry? get() {
        return datas.firstOrNull { it.itemType == ITEM_TYPE_5 && (it.obj as? DynamicEntryInfo)?.id == "message_id" }
    }

    /**
     * Matches by url against the localized setting string, and returns null if the fragment has no
     * context or no such row exists.
     */
    val settingItemPosition: Int? get() {
        val resources = context?.resources ?: return null
        val item =
            datas.firstOrNull { it.itemType == ITEM_TYPE_5 && (it.obj as? DynamicEntryInfo)?.url == resources.getString(R.string.mine_tab_mine_setting) }
                ?: return null
        return datas.indexOf(item)
    }

    private fun onSettingClick(
        dynamicEntryInfo: DynamicEntryInfo,
        holder: MineItemViewHolder,
        position: Int,
    ) {
        // Application resources are used, so the string lookups work even when the fragment
        // context is null.
        val resources = AppContextHolder.getInstance().appContext.resources
        // Repeated taps within the fast-click window are dropped.
        if (ClickUtils.isFastClick()) {
            return
        }

        // The branch is chosen by comparing the url to localized strings, so any entry whose url
        // equals one of them takes that built-in branch.
        when (dynamicEntryInfo.url) {
            resources.getString(R.string.mine_tab_mine_message) -> {
                ActivityJumpUtils.jumpToInformationActivity(context, newReply, newParise)
                val isUserLogin = LoginManager.instance.isLocalLogin()
                // The user flag is 1 when either unread count is positive; the comment flag only
                // looks at the assistant count. For example, counts 0 and 3 give 1 and 0.
                val isUserRed =
                    dynamicEntryInfo.unreadAssistantCount > 0 || dynamicEntryInfo.unreadCount > 0
                val isCommentRed = dynamicEntryInfo.unreadAssistantCount > 0
                MineStatReporter.statMyMsgItemClick(
                    context, "4001", if (isUserLogin) 1 else 0,
                    "myMessage", position, if (isUserRed) 1 else 0,
                    if (isCommentRed) 1 else 0
                )
            }
            resources.getString(R.string.mine_tab_mine_favorite) -> {
                mineModelStatItemClick("myLike", position)
                LikeActivity.startLikeActivity(context)
            }
            resources.getString(R.string.mine_tab_mine_local) -> {
                mineModelStatItemClick("local", position)
                ActivityJumpUtils.pluginJumpToLocalVideosList(fragment?.activity)
            }
            resources.getString(R.string.mine_tab_mine_collect) -> {
                // Without a local login, the login flow starts instead of the collect screen.
                if (LoginManager.instance.isLocalLogin()) {
                    CollectActivity.startCollectAct(context)
                } else {
                    LoginManager.instance.loginLocalAndServer()
                }
                MineStatReporter.go2NextModule(context, "4001", "myCollection", position)
            }
            resources.getString(R.string.mine_tab_mine_feedback) -> {
                goFeedBack(position)
            }
            resources.getString(R.string.mine_tab_mine_task_center) -> {
                // The view model is scoped to the fragment; a null fragment throws here.
                val taskCenterModel =
                    HeytapViewModelProviders.of(fragment!!).get(AwardsViewModel::class.java)
                val awardActivityConfig = taskCenterModel.getAwardActivityConfig()
                if (awardActivityConfig != null && awardActivityConfig.taskCenterConfig != null) {
                    val taskCenterConfig = awardActivityConfig.taskCenterConfig
                    val url = taskCenterConfig.url
                    mineModelStatItemClick(
                        "taskcentre",
                        position,
                        url,
                        ""
                    )
                    // An empty url still records the stats click but opens nothing.
                    if (TextUtils.isEmpty(url).not()) {
                        ActivityJumpUtils.jumpToAwardHtmlActivity(
                            context as Activity, url, true, true
                        )
                    }
                } else {
                    // With no config, the adapter asks for it again and shows a network error, so
                    // the user has to tap again.
                    taskCenterModel.getAwardsConfig(true, true)
                    ToastCompat2.makeText(context, R.string.net_error).show()
                }
            }
            resources.getString(R.string.mine_tab_mine_setting) -> {
                mineModelStatItemClick("setting", position)
                ActivityJumpUtils.jumpToSettingActivity(context)
            }
            resources.getString(R.string.mine_tab_mine_crystal) -> {
                // The recharge page opens only when checkLogin returns true.
                if (YoliLoginManager.instance.checkLogin()) {
                    LiveDplJumper.jumpH5(
                        context as Activity, "/live/pay",
                        LiveConstants.getRechageH5(), true
                    )
                }
            }
            else -> {
                // Entries that match no built-in string, in practice the server entrances, end up
                // here.
                if (dynamicEntryInfo.clicked == RedTipTextView.RED_VISIBILITY) {
                    RedDotReporter.reportTabRedDotClick(dynamicEntryInfo.id)
                }
                (holder as? SettingHolder)?.redRoundTip?.visibility = View.GONE
                // The DynamicEntryInfo is the same object held in dynamicEntrances, so clearing it
                // before the post below lets "updateTabRedTip" observers see the dot as cleared.
                dynamicEntryInfo.clicked = RedTipTextView.RED_GONE
                settingListener(dynamicEntryInfo, dynamicEntryInfo.id)
                LiveDataBus.get().with("updateTabRedTip")
                    .postValue(dynamicEntrances)
                // The url is handled as deeplink JSON only when directType is "deeplink";
                // otherwise it opens as a web page.
                if ("deeplink" == dynamicEntryInfo.directType) {
                    // deeplink 跳转
                    if (context != null) {
                        DeepLinkHelper.processDplFromJson(context, dynamicEntryInfo.url)
                    }
                } else {
                    go2H5ShowActivity(dynamicEntryInfo.url)
                }
                mineModelStatItemClick(
                    "customEnter",
                    position,
                    dynamicEntryInfo.url, dynamicEntryInfo.id
                )
                // Returning early stops settingListener from running a second time below.
                return
            }
        }
        // Runs after every built-in branch; the custom-entry branch has already called it.
        settingListener(dynamicEntryInfo, dynamicEntryInfo.id)
    }

    private fun go2H5ShowActivity(url: String) {
        // Needs context to be an Activity; a null or non-Activity context throws at this cast.
        url.let {
            ActivityJumpUtils.jumpToHtmlDetailActivity(context as Activity, it, false)
        }
    }

    private fun mineModelStatItemClick(enterName: String, position: Int) {
        MineStatReporter.go2NextModule(context, "4001", enterName, position)
    }

    private fun mineModelStatItemClick(enterName: String, position: Int, url: String, id: String) {
        MineStatReporter.go2NextModule(context, "4001", enterName, position, url, id)
    }

    /**
     * The default of -1 is the position reported when feedback is opened from outside the list.
     */
    internal fun goFeedBack(position: Int = -1) {
        // Passing this as the UploadListener routes the SDK's upload result to onUploaded.
        FeedbackHelper.getInstance(context).openFeedBackUpLog(context, this)
        mineModelStatItemClick("feedback", position)
    }

    override fun onUploaded(checked: Boolean) {
        // The log upload runs only when the SDK reports checked as true.
        if (checked) {
            PluginBridge.xLogReportUploadXlogForFeedback()
        }
    }
}

/*
 * Shows the watch history screen as a pager of history fragments: a short-video one always, plus a
 * long-video one only when the host reports that tab type. The header drives an edit mode shared
 * across those pages. onCreate binds the layout, reads the requested tab from the launch intent,
 * wires the header buttons and then builds the pager, so tab is resolved before initPager picks
 * the starting page. Every header action goes to whichever fragment the pager currently shows,
 * through getCurFragment. The fragments and buttons call back onEditMode and onSelectChanged to
 * keep the header, the delete button and the overlay in step, and deletion runs only after the
 * bottom confirmation dialog.
 */
package com.heytap.yoli.plugin.mine.ui.history

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.mid_kit.common.immersive.ImmersiveUtils
import com.heytap.mid_kit.common.utils.PluginBridge
import com.heytap.mid_kit.common.utils.TabTypeHelper
import com.heytap.mid_kit.common.view.AndroidxPluginFragmentActivity
import com.heytap.mid_kit.common.view.PrivacyViewHelper
import com.heytap.mid_kit.common.view.swip.SwipeBack
import com.heytap.nearx.uikit.widget.dialog.AlertDialog
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.adapter.HistoryPageAdapter
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityMimeHistoryBinding

@SwipeBack(false)
@Route(path = "/mine_tab_yoli/history")
class HistoryActivity : AndroidxPluginFragmentActivity() {

    companion object {
        /**
         * JvmStatic lets Java callers write HistoryActivity.startHistory(context) without going
         * through Companion.
         */
        @JvmStatic
        fun startHistory(from: Context) {
            with(Intent(from, HistoryActivity::class.java)) {
                from.startActivity(this)
            }
        }
    }
    /**
     * Assigned in onCreate before any listener or pager code runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: MineTabActivityMimeHistoryBinding
    var pageAdapter: HistoryPageAdapter? = null
    /**
     * Tab key taken from the launch intent; it stays null when neither extra supplies one, which
     * leaves the pager on page 0.
     */
    var tab: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveUtils.enableImmersiveMode(this)
        mBinding = DataBindingUtil.setContentView(this, R.layout.mine_tab_activity_mime_history)
        mBinding.historyHeader.apply {
            title.setText(R.string.mine_tab_mine_watch_history)
            editHistory.visibility = View.VISIBLE
        }
        initIntent()
        initOnClickListener()
        initPager()
    }

    private fun initIntent() {
        intent.let {
            // A direct "tab" extra wins; the URI string extra is read only when it is absent, and
            // that URI's "tab" query parameter may itself be null.
            tab = it.getStringExtra("tab")
            if (tab == null) {
                val uriStr = it.getStringExtra("NTeRQWvye18AkPd6G")
                uriStr?.let {
                    val uri = Uri.parse(uriStr)
                    tab = uri.getQueryParameter("tab")
                }
            }
        }
    }

    private fun initOnClickListener() {
        mBinding.historyHeader.editHistory.setOnClickListener {
            // Entering edit mode passes 0 to the current fragment, then switches the header over.
            getCurFragment()?.setPreviewMode(0)
            onEditMode(true)
        }
        mBinding.historyHeader.cancelHistory.setOnClickListener {
            getCurFragment()?.setPreviewMode(1)
            onEditMode(false)
            // After leaving edit mode, this recomputes the select-all label and the delete button
            // state from the fragment's selection count.
            onSelectChanged()
        }

        mBinding.historyHeader.selectallHistory.setOnClickListener {
            getCurFragment()?.reverseSelect()
            onSelectChanged()
        }
        mBinding.historyHeader.settingReturn.setOnClickListener {
            finish()
        }
        mBinding.historyDel.setOnClickListener {
            var wordId = R.string.mine_tab_delete_selected_video
            // With every item selected the dialog offers the "delete all" wording; otherwise, or
            // with no current fragment, it offers "delete selected".
            val all = getCurFragment()?.isAllSelected() ?: run { false }
            if (all) {
                wordId = R.string.mine_tab_delete_all
            }
            createDelHisWordsDialog(wordId)
        }
    }

    private fun initPager() {

        val list = arrayListOf<BaseHistoryFragment>()
        list.add(ShortHistoryFragment())
        if (PluginBridge.hasTypeTab(this, TabTypeHelper.TabType.LONG_VIDEO.type)) {
            //长视频tab存在才显示此fragment
            list.add(LongHistoryFragment())

        }
        // With only the short-video fragment there is nothing to switch between, so the tab strip
        // is hidden.
        if (list.size < 2) {
            mBinding.tabLayout.visibility = View.GONE
        }

        pageAdapter = HistoryPageAdapter(list, supportFragmentManager)

        mBinding.viewPager.adapter = pageAdapter
        var index = 0
        // Compares the key with each fragment's getTab(), and the last match wins. For example, a
        // key equal to the long fragment's gives index 1 when both fragments exist; with no match,
        // or an empty key, index stays 0.
        tab?.let { t ->
            if (t.isNotEmpty()) {
                for (i in list.indices) {
                    if (t.equals(list.get(i).getTab())) {
                        index = i
                    }
                }
            }
        }
        mBinding.viewPager.currentItem = index
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.tabLayout.setTabMode(1)
        //拦截编辑蒙层 tab下层点击
        mBinding.tabPreView.setOnClickListener { }
    }

    fun onEditMode(isInEdit: Boolean) {
        // In edit mode the overlay covers the tabs and swiping is disabled, so currentItem, and
        // with it the fragment getCurFragment returns, cannot change mid-edit.
        mBinding.tabPreView.visibility = if (isInEdit) View.VISIBLE else View.INVISIBLE
        mBinding.viewPager.setEnabledSwipe(!isInEdit)
        mBinding.historyHeader.editHistory.visibility = if (isInEdit) View.GONE else View.VISIBLE
        mBinding.historyHeader.cancelHistory.visibility = if (isInEdit) View.VISIBLE else View.GONE
        mBinding.historyHeader.selectallHistory.visibility = if (isInEdit) View.VISIBLE else View.GONE
        mBinding.historyHeader.settingSelectTitle.visibility = if (isInEdit) View.VISIBLE else View.GONE
        mBinding.historyHeader.headerReturn.visibility = if (isInEdit) View.GONE else View.VISIBLE

        mBinding.historyDel.visibility = if (isInEdit) View.VISIBLE else View.GONE

    }

    fun onSelectChanged() {
        // With nothing selected, or no fragment, delete is disabled and the label offers
        // select-all. With a selection, the label switches to unselect-all only when every item is
        // selected.
        if ((getCurFragment()?.getSelectCnt() ?: 0) > 0) {
            val all = getCurFragment()?.isAllSelected() ?: false
            if (all) {
                mBinding.historyHeader.selectallHistory.setText(R.string.mine_tab_history_unselectall)
            } else {
                mBinding.historyHeader.selectallHistory.setText(R.string.history_selectall)
            }
            mBinding.historyDel.isEnabled = true
        } else {
            mBinding.historyDel.isEnabled = false
            mBinding.historyHeader.selectallHistory.setText(R.string.history_selectall)
        }
    }

    private fun getCurFragment(): BaseHistoryFragment? {
        // Looks up the adapter's item at the pager's current position; returns null before
        // initPager assigns pageAdapter.
        return pageAdapter?.getItem(mBinding.viewPager.currentItem)
    }


    private fun createDelHisWordsDialog(rId: Int) {
        val dialog = AlertDialog.Builder(this)
            .setWindowGravity(Gravity.BOTTOM)
            .setDeleteDialogOption(2)
            .setNeutralButton(rId, DialogInterface.OnClickListener { dialog, _ ->
                deleteHistory()
                // Deletion is requested before the dialog is dismissed.
                dialog?.dismiss()
            })
            .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, _ ->
                dialog?.dismiss()
            })
            .create()
        dialog.show()
        // Runs after show(), once the dialog's views exist.
        PrivacyViewHelper.reviseNeutralButtonColor(dialog)
    }

    private fun deleteHistory() {
        // The fragment performs the removal; the activity does not leave edit mode here.
        getCurFragment()?.deleteHistory()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Below Android O only the super call runs, and the page keeps its current state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // Switching to either night or day mode exits edit mode in both the fragment and the
        // header, reattaches the adapter, rebuilds the tabs and rereads the header and tab colors
        // so they follow the new theme. An undefined night mode falls to else and changes nothing.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES,
            Configuration.UI_MODE_NIGHT_NO -> {
                getCurFragment()?.setPreviewMode(1)
                mBinding.viewPager.adapter = pageAdapter
                onEditMode(false)
                mBinding.tabLayout.removeAllTabs()
                mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
                mBinding.tabLayout.setTabMode(1)
                mBinding.historyHeader.editHistory.setTextColor(resources.getColor(R.color.black))
                mBinding.tabLayout.setTabTextColors(
                    resources.getColor(R.color.tab_text_color),
                    resources.getColor(R.color.red_default)
                )
            }
            else -> Unit
        }
    }
}

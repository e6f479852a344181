/*
 * Builds the shared view for a history tab: onCreateView inflates the layout, limits the refresh
 * layout, then calls the subclass's initView; the abstract methods let a host drive selection,
 * deletion and preview mode for any tab.
 */
package com.heytap.yoli.plugin.mine.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.databinding.MineTabFragmentHistoryBinding

abstract class BaseHistoryFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: MineTabFragmentHistoryBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.mine_tab_fragment_history, container, false
        )
        //先关闭刷新功能
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.refreshLayout.setEnableLoadMore(false)
        // Overscroll dragging stays enabled while refresh and load more are off.
        mBinding.refreshLayout.setEnableOverScrollDrag(true)

        // Runs after mBinding is assigned, so initView may use it.
        initView()
        return mBinding.root
    }

    abstract fun initView()

    abstract fun setPreviewMode(mode: Int)

    abstract fun getSelectCnt() : Int

    abstract fun isAllSelected() : Boolean

    abstract fun reverseSelect()

    abstract fun deleteHistory()

    abstract fun getTab(): String

    /**
     * Empty unless a subclass overrides it.
     */
    open fun getTitle(): String {
        return ""
    }
}

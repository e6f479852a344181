/*
 * Shows one page of gifts of a given type in a grid and reports which gift is selected.
 * newInstance puts the page index and type into the arguments. onCreate reads them back and builds
 * the adapter, and onCreateView attaches that adapter to a four-column RecyclerView. After the
 * view exists, onViewCreated tries to restore the gift recorded by GiftSelectRecorder. Selecting
 * goes through select and then setSelect, which refreshes the old and new cells and passes the new
 * item to the callback set by onGiftSelectCallBack. That callback must be set before any non-null
 * item is selected.
 */
package com.teldafen.mobile.heytap.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldafen.mobile.heytap.R
import com.yy.mobile.config.BasicConfig
import com.garvato.core.gift.GiftConfigItemBase

/**
 * The type Live gift pager view fragments.
 */
class OppoGiftPageViewFragment : Fragment() {

    private var mGridAdapter: OPGridAdapter? = null
    private var pageIndex = 0

    /**
     * Becomes true after the remembered gift has been selected here, so that restore happens only
     * once per fragment instance.
     */
    private var isActionFirstEnterSelect = false
    private var mType: Int = 0
    private var mGiftSelectRecorder: GiftSelectRecorder? = null
    private var selectItem: GiftConfigItemBase? = null
    private var mGridView: RecyclerView? = null

    /**
     * This is lateinit, so setSelect with a non-null item throws if onGiftSelectCallBack has not
     * been called yet.
     */
    private lateinit var mCallBack: (GiftConfigItemBase, Int) -> Unit

    fun getMGiftSelectRecorder(): GiftSelectRecorder? = mGiftSelectRecorder
    fun setMGiftSelectRecorder(mGiftSelectRecorder: GiftSelectRecorder?) { this.mGiftSelectRecorder = mGiftSelectRecorder }
    fun getSelectItem(): GiftConfigItemBase? = selectItem
    fun setSelectItem(selectItem: GiftConfigItemBase?) { this.selectItem = selectItem }

    override fun onCreate(savedInstanceState: Bundle?) {
        setRetainInstance(true)
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // newInstance stores the type with putSerializable, but the boxed Int still reads back
            // through getInt.
            pageIndex = bundle.getInt(PAGE_INDEX)
            mType = bundle.getInt(KEY_TYPE)
        }
        mGridAdapter = OPGridAdapter(this, context!!, pageIndex, mType)
    }

    fun onGiftSelectCallBack(callBack: (GiftConfigItemBase, Int) -> Unit) {
        this.mCallBack = callBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.op_live_live_gift_pager_view, container, false)
        mGridView = view.findViewById(R.id.op_live_gift_selector_gridview)
        mGridView?.setHasFixedSize(true)
        mGridView?.setItemAnimator(null)
        mGridView?.setAdapter(mGridAdapter)
        // With COLUMNS 4 and 8 gifts per page, a full page fills two rows.
        val layoutManager = GridLayoutManager(BasicConfig.getInstance().appContext, COLUMNS)
        mGridView?.setLayoutManager(layoutManager)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectFirstEnter(true)
    }

    private fun selectFirstEnter(send: Boolean) {
        if (mGiftSelectRecorder != null) {
            val pagerCount = if (send) mGiftSelectRecorder!!.getLastSendPagerCount() else mGiftSelectRecorder!!.getLastSelectPagerCount()
            val totalIndexWithPosition = if (send) mGiftSelectRecorder!!.getLastSendIndex() else mGiftSelectRecorder!!.getLastSelectIndex()
            // The recorded pager count, index and position give one global list index. For
            // example, 3 * 2 + 1 = 7.
            val totalIndex = pagerCount * totalIndexWithPosition + if (send) mGiftSelectRecorder!!.getLastSendPosition() else mGiftSelectRecorder!!.getLastSelectPosition()
            // Takes the page of a global index with 8 per page. For 7 that is ceil(8/8 - 1) = 0,
            // and for 8 it is ceil(9/8 - 1) = 1 with position 0.
            var pageIndex = Math.ceil((totalIndex + 1) / mPageMaxCount.toDouble() - 1).toInt()
            val position = totalIndex % mPageMaxCount
            // A global index of -1 gives ceil(0 - 1) = -1, so it is moved to page 0.
            if (pageIndex == -1) {
                pageIndex = 0
            }
            // Only the page that holds the remembered gift selects it.
            if (pageIndex == this.pageIndex && !isActionFirstEnterSelect) {
                isActionFirstEnterSelect = true
                select(position)
            }
        }
    }

    private fun selectFirstWhenRefresh() {
        if (pageIndex == 0) {
            select(0)
        }
    }

    fun select(position: Int) {
        if (mGridAdapter == null) return
        // Empty padding cells are not selectable. An empty cell falls back to cell 0, and position
        // 0 ends the recursion.
        if (mGridAdapter!!.getItem(position) != mGridAdapter?.EMPTY_GIFT_MATERIAL_BEAN) {
            val item = mGridAdapter!!.getItem(position) as GiftConfigItemBase
            if (item != selectItem) {
                setSelect(item)
            }
        } else if (position != 0) {
            select(0)
        }
    }

    fun setSelect(item: GiftConfigItemBase?) {
        // Selecting the current item again does nothing, so the callback fires only when the
        // selection changes.
        if (selectItem == item) return
        if (mGridAdapter == null) return
        val list: List<GiftConfigItemBase?>? = GiftManager.getInstance().getGiftConfigItems(mType)
        var pos: Int
        if (selectItem != null) {
            // Maps a global list index to a cell on this page, for example 10 % 8 = 2. An item
            // that is not in the list gives -1 % 8 = -1, and the check below skips it.
            pos = list!!.indexOf(selectItem) % mPageMaxCount
            selectItem = null
            if (pos >= 0) {
                mGridAdapter!!.notifyItemChanged(pos)
            }
        }
        selectItem = item
        if (item != null) {
            // The callback receives the item together with this fragment's page index.
            mCallBack(item, pageIndex)
            pos = list!!.indexOf(item) % mPageMaxCount
            if (pos >= 0) {
                mGridAdapter!!.notifyItemChanged(pos)
            }
        }
    }

    companion object {
        const val KEY_PACKAGE = "key_package"
        const val KEY_TYPE = "key_type"
        const val COLUMNS = 4
        const val PAGE_MAX_GIFT_COUNT: Int = 8
        const val PAGE_INDEX: String = "page_index"
        const val GRID_ITEM_RATIO = 0.7627119f
        const val mPageMaxCount = PAGE_MAX_GIFT_COUNT

        const val TAG = "OppoGiftPageViewFragment"

        @JvmStatic
        fun newInstance(type: Int, pageIndex: Int): OppoGiftPageViewFragment {
            val fragment = OppoGiftPageViewFragment()
            val args = Bundle()
            args.putInt(PAGE_INDEX, pageIndex)
            // The type is stored as Serializable, and onCreate reads it with getInt.
            args.putSerializable(KEY_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }
}

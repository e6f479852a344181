/*
 * Shows one page of gifts in a four-column grid and tracks which gift on that page is selected.
 * newInstance stores the tab type and page index in arguments; onCreate reads them back and builds
 * the OPGridAdapter, and onCreateView attaches it to the RecyclerView. The owner must call
 * onGiftSelectCallBack before any selection happens, since setSelect invokes the lateinit callback
 * and would throw otherwise. After the view is created, selectFirstEnter restores the selection
 * recorded in mGiftSelectRecorder when it falls on this page.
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

import kotlin.math.ceil

class HeyTapGiftPageViewFragment : Fragment() {
    private lateinit var mCallBack: (item: GiftConfigItemBase, pageIndex: Int) -> Unit
    private var mGridView: RecyclerView? = null
    private var mGridAdapter: OPGridAdapter? = null
    private var mType = 0
    var selectItem: GiftConfigItemBase? = null
    private var pageIndex = 0
    var mGiftSelectRecorder: GiftSelectRecorder? = null
    private var isActionFirstEnterSelect = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // retainInstance keeps this fragment object across configuration changes, so fields such
        // as selectItem and the first-enter flag carry over.
        retainInstance = true
        super.onCreate(savedInstanceState)

        arguments?.let {
            pageIndex = it.getInt(PAGE_INDEX)
            mType = it.getInt(KEY_TYPE)
        }

        // context!! throws if the fragment is not attached when onCreate runs.
        mGridAdapter = OPGridAdapter(
            this,
            context = context!!,
            pageIndex = pageIndex,
            tabType = mType
        )
    }

    fun onGiftSelectCallBack(callBack: (item: GiftConfigItemBase, pageIndex: Int) -> Unit) {
        mCallBack = callBack
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.op_live_live_gift_pager_view, container, false)

        mGridView = view.findViewById(R.id.op_live_gift_selector_gridview)
        mGridView?.setHasFixedSize(true)
        //去掉刷新闪屏
        mGridView?.itemAnimator = null
        mGridView?.adapter = mGridAdapter
        mGridView?.layoutManager =
            GridLayoutManager(BasicConfig.getInstance().appContext, COLUMNS)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectFirstEnter(false)
    }

    /**
     * Picks which record to restore: the isLast argument is the starting choice, an assigned gift
     * resets it to the last-selected record, and a last-sent record with page and position both
     * above zero then switches to last-sent.
     */
    private fun selectFirstEnter(isLast: Boolean) {
        var isTempFirstEnter = isLast
        if (GiftDataManager.instances.isAssignGift) {
            isTempFirstEnter = !GiftDataManager.instances.isAssignGift
        }
        val giftSelectRecorder = mGiftSelectRecorder
        if (giftSelectRecorder != null) {
            if (!isTempFirstEnter && giftSelectRecorder.lastSendPageIndex > 0 && giftSelectRecorder.lastSendPosition > 0) {
                isTempFirstEnter = true
            }
            val pageMaxCount = if (isTempFirstEnter) {
                giftSelectRecorder.lastSendPagerCount
            } else giftSelectRecorder.lastSelectPagerCount

            val lastSelectedPageIndex = if (isTempFirstEnter) {
                giftSelectRecorder.lastSendPageIndex
            } else giftSelectRecorder.lastSelectIndex

            val lastSelectedPositionIndex = if (isTempFirstEnter) {
                giftSelectRecorder.lastSendPosition
            } else giftSelectRecorder.lastSelectPosition

            // The record is flattened with its own page size and re-split by PAGE_MAX_GIFT_COUNT,
            // since the two can differ; e.g. page 1, position 3 with page size 6 gives index 9,
            // which lands on page ceil(10/8 - 1) = 1, position 1.
            val indexPointer = lastSelectedPageIndex * pageMaxCount + lastSelectedPositionIndex

            var recordSelectedPage =
                ceil((indexPointer + 1).toDouble() / PAGE_MAX_GIFT_COUNT - 1).toInt()
            val recordSelectedPosition = indexPointer % PAGE_MAX_GIFT_COUNT

            // An index of -1, such as page 0 with position -1, gives page -1 here, which is
            // clamped to page 0.
            if (recordSelectedPage == -1) {
                recordSelectedPage = 0
            }
            // The flag limits the restore to at most once per fragment instance, and only on the
            // page the record maps to.
            if (recordSelectedPage == pageIndex && !isActionFirstEnterSelect) {
                isActionFirstEnterSelect = true
                select(recordSelectedPosition)
            }
        }
    }

    private fun selectFirstWhenRefresh() {
        if (pageIndex == 0) {
            select(0)
        }
    }

    /**
     * Selects the gift at a page position and ignores re-selecting the current item. An
     * EMPTY_GIFT_MATERIAL_BEAN slot falls back to position 0; if position 0 is empty too, nothing
     * is selected, which also ends the recursion.
     */
    fun select(position: Int) {
        mGridAdapter?.let {
            if (it.getItem(position) != mGridAdapter?.EMPTY_GIFT_MATERIAL_BEAN) {
                val item = mGridAdapter?.getItem(position) as GiftConfigItemBase
                if (item != selectItem) {
                    setSelect(item)
                }
            } else {
                if (position != 0) {
                    select(0)
                }
            }
        }
    }

    /**
     * Clears the old highlight before setting the new one. selectItem is nulled before the old
     * cell is notified, then the new item is stored, passed to the callback with this page index,
     * and its cell is notified. Cells come from the item's index in the full gift list for mType
     * modulo PAGE_MAX_GIFT_COUNT, e.g. index 13 maps to cell 5. An item that is not in the list
     * gives -1, so no cell is notified. Passing null clears the selection without calling the
     * callback.
     */
    fun setSelect(item: GiftConfigItemBase?) {
        if (selectItem != item) {
            mGridAdapter?.let {
                val datas = GiftDataManager.instances.getGiftsData(mType)
                //reset prev
                selectItem?.let {
                    val index = datas.indexOf(it) % PAGE_MAX_GIFT_COUNT
                    selectItem = null
                    if (index >= 0) {
                        mGridAdapter?.notifyItemChanged(index)
                    }
                }

                //notify cur
                selectItem = item
                selectItem?.let {
                    mCallBack.invoke(it, pageIndex)
                    val i = datas.indexOf(it)
                    val index = i % PAGE_MAX_GIFT_COUNT
                    if (index >= 0) {
                        mGridAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        mGridAdapter?.cancelCountDown()
    }

    companion object {
        const val TAG = "HeyTapGiftPageViewFragment"
        const val KEY_TYPE = "key_type"
        const val PAGE_INDEX = "page_index"
        const val KEY_PACKAGE = "key_package"
        const val COLUMNS = 4

        const val GRID_ITEM_RATIO = 0.7627119f
        const val mPageMaxCount = 8
        const val PAGE_MAX_GIFT_COUNT = 8

        @JvmStatic
        fun newInstance(type: Int, pageIndex: Int) = HeyTapGiftPageViewFragment().apply {
            val args = Bundle()
            args.putInt(PAGE_INDEX, pageIndex)
            // The type is stored with putSerializable but read with getInt in onCreate; the Int is
            // boxed to an Integer, so that read still returns it.
            args.putSerializable(KEY_TYPE, type)
            arguments = args
        }
    }
}

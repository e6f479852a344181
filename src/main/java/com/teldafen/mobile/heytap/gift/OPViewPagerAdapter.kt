/*
 * Backs a ViewPager for one gift tab, with one HeyTapGiftPageViewFragment for each page of up to
 * PAGE_LIMIT gifts. refreshPage works out the page count from GiftDataManager's normal list, its
 * privilege map, or GiftCore's free gifts for any other type. Each page gets the shared recorder
 * for its tab and passes selections to the callback stored by onGiftSelectCallBack. That callback
 * is lateinit, so it must be set before any page reports a selection.
 */
package com.teldafen.mobile.heytap.gift

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.teldafen.mobile.heytap.gift.GiftDataManager.Companion.TAB_TYPE_NORMAL
import com.teldafen.mobile.heytap.gift.GiftDataManager.Companion.TAB_TYPE_PACKAGE
import com.teldafen.mobile.heytap.gift.GiftDataManager.Companion.TAB_TYPE_PRIVILEGE
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.gift.GiftConfigItemBase
import com.garvato.core.gift.GiftCore

class OPViewPagerAdapter(fragmentManager: FragmentManager, private val mType: Int, private val slot: Int) :
        FragmentPagerAdapter(fragmentManager) {
    companion object {
        const val TAG = "OPViewPagerAdapter"
    }
    /**
     * Holds the pages by position; a page made again for the same position replaces the old entry.
     */
    var fragments = SparseArray<HeyTapGiftPageViewFragment>()

    /**
     * Package tab ids are slot * 10000 + position; for example, slot 2, page 3 gives 20003, so
     * pagers with different slots do not share fragment ids.
     */
    private val idStride = 10000

    private lateinit var mCallBack: (item: GiftConfigItemBase, category: Int) -> Unit
    fun onGiftSelectCallBack(
            callBack: (item: GiftConfigItemBase, category: Int) -> Unit
    ) {
        mCallBack = callBack
    }

    private var pageCount = 0

    init {
        refreshPage(true)
    }

    fun refreshPage(isInit: Boolean): Int{
        val count: Int
        when(mType){
            TAB_TYPE_NORMAL ->{
                // Reads the list directly, not through getGiftsData, so an unloaded list counts as
                // zero gifts here.
                count = GiftDataManager.instances.paidGiftDataList.size
            }
            TAB_TYPE_PRIVILEGE ->{
                count = GiftDataManager.instances.privilegeDataList.size

            }
            else -> {
                count = CoreFactory.getCore(GiftCore::class.java).giftContainer.freeGift.size
            }
        }
        // 页数
        pageCount = if (count % GiftDataManager.PAGE_LIMIT > 0) count / GiftDataManager.PAGE_LIMIT + 1 else count / GiftDataManager.PAGE_LIMIT
        // When isInit is false, only the count is updated, and the caller must notify the pager
        // itself.
        if (isInit) {
            notifyDataSetChanged()
        }
        return pageCount
    }

    override fun getItemId(position: Int): Long {
        return if (mType == TAB_TYPE_PACKAGE) {
            (slot * idStride + position).toLong()
        } else {
            super.getItemId(position)
        }
    }

    override fun getItem(position: Int): Fragment {
        MLog.info(TAG, "position = $position")
        val fragment = HeyTapGiftPageViewFragment.newInstance(mType, position)
        fragment.onGiftSelectCallBack { item, category ->
            mCallBack(item, category)
        }
        when(mType){
            TAB_TYPE_NORMAL -> fragment.mGiftSelectRecorder = GiftDataManager.instances.mGiftSelectRecorder
            TAB_TYPE_PRIVILEGE -> fragment.mGiftSelectRecorder = GiftDataManager.instances.mPrivilegeRecorder
            else -> fragment.mGiftSelectRecorder = GiftDataManager.instances.mPackageRecorder
        }
        fragments.put(position, fragment)
        return fragment
    }

    override fun getCount(): Int {
        return pageCount
    }

    override fun finishUpdate(container: ViewGroup) {
        try {
            // Any exception thrown by the base finishUpdate is caught here and dropped.
            super.finishUpdate(container)
        } catch (e: Exception) {
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        // Every page reports itself as changed, so each notifyDataSetChanged removes the current
        // pages and lays them out again.
        return POSITION_NONE
    }

}

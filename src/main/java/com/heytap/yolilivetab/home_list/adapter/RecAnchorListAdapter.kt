/*
 * Backs a two-column grid of recommended anchors built from SubscribeListData items.
 * setRecAnchorList replaces the whole list, addRecAnchorList appends and announces only the new
 * range, and updateItemState(FollowInfo) changes one anchor's follow flag and refreshes that row.
 * onBindViewHolder fills each card with live, follow, name, fans, gender-icon and avatar data, and
 * sizes the card for its grid column. Clicks are passed to the single OnAnchorActionListener set
 * through setOnItemClickListener. List changes build a new list instead of editing the current
 * one, apart from followStatus, which is set on the existing item.
 */
package com.heytap.yolilivetab.home_list.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.app_instance.util.DisplayUtils2
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.databinding.LivetabItemSubscribeRecommendBinding
import com.heytap.yolilivetab.home_list.bean.FollowInfo

class RecAnchorListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnAnchorActionListener? = null

    fun setRecAnchorList(list: List<SubscribeListData>) {
        // An empty input returns early without clearing, so the rows already shown stay in place.
        if (list.isNullOrEmpty()) return

        mDataList = list
        notifyDataSetChanged()
    }


    fun addRecAnchorList(list: List<SubscribeListData>) {
        if (list.isNullOrEmpty()) return

        val addList = ArrayList(list)
        val sourceList = if (!mDataList.isNullOrEmpty()) {
            ArrayList(mDataList!!)
        } else {
            ArrayList<SubscribeListData>()
        }
        sourceList.addAll(addList)
        mDataList = sourceList

        // The start of the new range is the old size: 10 existing plus 4 added gives size 14, so 4
        // rows are inserted starting at 10.
        val lastPosition = sourceList.size - addList.size
        notifyItemRangeInserted(lastPosition, addList.size)
    }


    fun getListItem(position: Int): SubscribeListData? {
        // Positions outside 0 until itemCount return null instead of throwing.
        return if (position >= 0 && itemCount > position) {
            mDataList?.get(position)
        } else null
    }

    /**
     * Swaps the item at pos in a fresh copy and sends no notification, so the caller must refresh
     * the view; a pos beyond the list is ignored.
     */
    fun updateItemState(pos: Int, dataInfo: SubscribeListData) {
        val sourceList = if (!mDataList.isNullOrEmpty()) {
            ArrayList(mDataList!!)
        } else {
            ArrayList<SubscribeListData>()
        }
        if (sourceList.size > pos) {
            sourceList[pos] = dataInfo
            mDataList = sourceList
        }
    }

    fun updateItemState(data: FollowInfo) {
        // Only the first item with a matching cpUid is updated.
        val index = mDataList?.indexOfFirst { it.cpUid == data.cpUid } ?: -1
        if (index != -1) {
            mDataList?.let {
                if (it.size > index) {
                    val subListData = it[index]
                    // Maps the boolean to 1 or 0, the values onBindViewHolder checks through
                    // followStatus.
                    subListData.followStatus = if (data.isFollow) 1 else 0
                    updateItemState(index, subListData)
                    notifyItemChanged(index)
                }
            }
        }
    }


    override fun getItemCount(): Int = mDataList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dataBinding: LivetabItemSubscribeRecommendBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.livetab_item_subscribe_recommend,
                parent,
                false
            )
        return SubscribeRecommendHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as SubscribeRecommendHolder).getBind()
        // Assumes the list is non-null, which holds because every assignment stores a list.
        val data = mDataList!![position]
        binding.isLiving = data.liveStatus == 1
        if (data.liveStatus == 1) {
            binding.lottieView.repeatCount = android.animation.ValueAnimator.INFINITE
            binding.lottieView.playAnimation()
        }
        // Any nonzero followStatus counts as followed and shows the unfollow button instead of the
        // follow button.
        if (data.followStatus != 0) {
            binding.followButton.visibility = View.GONE
            binding.unfollowButton.visibility = View.VISIBLE
        } else {
            binding.followButton.visibility = View.VISIBLE
            binding.unfollowButton.visibility = View.GONE
        }

        binding.name = data.name
        binding.fans = data.fansNum

        if (1 == data.sex) {
            val drawable: Drawable? = mContext?.resources?.getDrawable(R.drawable.live_male)
            binding.liveIcon.setImageDrawable(drawable)
        } else {
            val drawable: Drawable? = mContext?.resources?.getDrawable(R.drawable.live_female)
            binding.liveIcon.setImageDrawable(drawable)
        }

        binding.avatarUrl = data.avatar
        // Each click handler captures the item and the position it had at bind time.
        binding.followButton.setOnClickListener {
            listener?.onFollow(data, binding, position)
        }
        binding.unfollowButton.setOnClickListener {
            listener?.onUnFollow(data, binding, position)
        }
        binding.avatarLayout.setOnClickListener {
            listener?.onAnchorInfo(data, position)
        }
        binding.statusText.setOnClickListener {
            listener?.onAnchorInfo(data, position)
        }
        binding.liveIcon.setOnClickListener {
            listener?.onAnchorInfo(data, position)
        }
        binding.fansText.setOnClickListener {
            listener?.onAnchorInfo(data, position)
        }

        val cardView = binding.cardView
        // Margins are only adjusted when the card's params come from a GridLayoutManager. Even
        // positions are the left column and get the outer margin on the left and the gap on the
        // right. Odd positions get the outer margin on the right.
        if (cardView.layoutParams is GridLayoutManager.LayoutParams) {
            val lp = cardView.layoutParams as GridLayoutManager.LayoutParams
            if (position % 2 == 0) {
                lp.setMargins(outerMargin, 0, innerGap, 0)
            } else {
                lp.setMargins(0, 0, outerMargin, 0)
            }
            lp.width = mItemWidth
            cardView.layoutParams = lp
        }
    }

    /**
     * The application context is kept so that this adapter does not hold on to the caller's
     * context.
     */
    private var mContext: Context? = context.applicationContext
    private var mDataList: List<SubscribeListData>? = ArrayList()
    private var innerPadding = DisplayUtils2.dp2px(context, 3.5f)
    private var outerMargin = DisplayUtils2.dp2px(context, 9f)
    private var innerGap = DisplayUtils2.dp2px(context, 5f)
    private val mItemWidth: Int
    private val mItemHeight: Int

    /**
     * This runs after the property initializers above it, so innerGap is already set here. For
     * example, a 1080px screen at density 3 gives 9dp ≈ 27px and 5dp ≈ 15px, so the width is (1080
     * − 54 − 15) / 2 = 505. The height is 505 × 208 / 165 = 636 in integer math.
     */
    init {
        val screenWidth =
            DisplayUtils2.dp2px(context, 9f) * 2
        mItemWidth =
            (context.resources.displayMetrics.widthPixels - screenWidth - innerGap) / 2
        mItemHeight = mItemWidth * 208 / 165
    }

    /**
     * Holds the data binding so that onBindViewHolder can reach the item's views directly.
     */
    class SubscribeRecommendHolder(private val binding: LivetabItemSubscribeRecommendBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBind(): LivetabItemSubscribeRecommendBinding {
            return binding
        }
    }


    /**
     * Receives follow, unfollow and profile taps together with the item and the position captured
     * at bind time.
     */
    interface OnAnchorActionListener {
        fun onFollow(
            dataInfo: SubscribeListData,
            liveItemFollowBinding: LivetabItemSubscribeRecommendBinding,
            pos: Int
        )

        fun onUnFollow(
            dataInfo: SubscribeListData,
            liveItemFollowBinding: LivetabItemSubscribeRecommendBinding,
            pos: Int
        )

        fun onAnchorInfo(dataInfo: SubscribeListData, pos: Int)
    }


    /**
     * Only one listener is kept, and setting a new one replaces the previous one.
     */
    fun setOnItemClickListener(listener: OnAnchorActionListener) {
        this.listener = listener
    }

}

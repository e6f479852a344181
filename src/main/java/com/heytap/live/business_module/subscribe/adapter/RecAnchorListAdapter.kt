/*
 * Feeds a two-column grid of recommended anchors, where each card shows live state, a follow or
 * unfollow button, name, fan count, a gender icon and a circular avatar. setRecAnchorList replaces
 * the whole list, appendRecAnchorList adds to it with a range-insert notification, and
 * updateFollowStatus patches one row when its follow state changes. onBindViewHolder wires each
 * clickable view to a small listener class. That class reads the adapter's listener only when the
 * click happens, so a listener set after binding still gets clicks. Card width is computed once in
 * init from the screen width and applied to each card's grid layout params.
 */
package com.heytap.live.business_module.subscribe.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.util.DisplayUtils2
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks
import com.heytap.live.business_module.subscribe.follow.FollowInfo
import com.heytap.live.databinding.LiveItemSubscribeRecommendBinding
import com.heytap.live.view.CircleBorderTransformation

class RecAnchorListAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means clicks are ignored; it can only be set from outside through
     * setRecommendActionListener.
     */
    var listener: SubscribeCallbacks.RecommendActionListener? = null
        private set

    /**
     * A null list is counted as empty. append and replace swap in a fresh copy, but
     * setRecAnchorList keeps the caller's list object itself.
     */
    private var mDataList: MutableList<SubscribeListData>? = ArrayList()
    private var mContext: Context? = null

    /**
     * In px; used as half the column gap and half the top gap in onBindViewHolder.
     */
    private var margin = 0
    private var itemWidth = 0
    private var itemHeight = 0

    init {
        mContext = context.applicationContext
        margin = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 4f)
        // Example: if dp2px gives 60 for 20dp and 12 for 4dp on a 1080 px wide screen, the offset
        // is 60*2 + 12*2 = 144 and itemWidth is (1080 - 144) / 2 = 468.
        val allHorizontalOffset = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 20f) * 2 + //左右边距
                margin * 2 // 间隔
        itemWidth =
            (AppContextHolder.getInstance().appContext.resources.displayMetrics.widthPixels - allHorizontalOffset) / 2
        itemHeight = itemWidth * 208 / 156
    }

    fun setRecAnchorList(list: MutableList<SubscribeListData>) {
        // An empty list is ignored and the current rows stay on screen.
        if (list.isEmpty()) return
        mDataList = list
        notifyDataSetChanged()
    }

    fun appendRecAnchorList(list: MutableList<SubscribeListData>) {
        if (list.isEmpty()) return
        // The new list is built from copies, so neither the caller's list nor the previous backing
        // list is changed.
        val origin = ArrayList(list)
        val dataList: MutableList<SubscribeListData> = if (mDataList.isNullOrEmpty()) {
            ArrayList()
        } else {
            ArrayList(mDataList!!)
        }
        dataList.addAll(origin)
        mDataList = dataList

        // Example: 6 existing rows plus 4 new ones gives size 10, so start is 6 and rows 6 to 9
        // are announced as inserted.
        val start = mDataList!!.size - origin.size
        notifyItemRangeInserted(start, origin.size)
    }

    fun getRecAnchorData(position: Int): SubscribeListData? {
        // Returns null instead of throwing for positions such as -1 or itemCount.
        return if (position >= 0 && itemCount > position && !mDataList.isNullOrEmpty()) {
            mDataList!![position]
        } else null
    }

    /**
     * Positions at or past the size are ignored. No notification is sent here, so the caller must
     * send one, as updateFollowStatus does.
     */
    fun replaceItem(position: Int, dataInfo: SubscribeListData) {
        val newData: MutableList<SubscribeListData> = if (mDataList.isNullOrEmpty()) {
            ArrayList()
        } else {
            ArrayList(mDataList!!)
        }
        if (newData.size > position) {
            newData[position] = dataInfo
            this@RecAnchorListAdapter.mDataList = newData
        }
    }

    fun updateFollowStatus(data: FollowInfo) {
        // Takes the first item whose cpUid matches; -1 when none matches or the list is null.
        val position = mDataList?.indexOfFirst {
            it.cpUid == data.cpUid
        } ?: -1
        if (position != -1 && (mDataList?.size ?: 0) > position) {
            val item = mDataList?.get(position)
            // 1 means followed and 0 means not; onBindViewHolder shows the follow button only for
            // 0.
            item?.followStatus = if (data.isFollow) {
                1
            } else {
                0
            }
            // The item was changed in place, so this puts the same object into a fresh list copy
            // before the row is redrawn.
            item?.let { replaceItem(position, it) }
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: LiveItemSubscribeRecommendBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.live_item_subscribe_recommend,
                parent,
                false
            )
        return SubscribeRecommendHolder(binding)
    }

    override fun getItemCount(): Int {
        return if (null == mDataList) 0 else mDataList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns SubscribeRecommendHolder.
        val holderData = holder as SubscribeRecommendHolder
        val binding = holderData.binding
        val data = mDataList!![position]
        binding.isLiving = data.liveStatus == 1
        // Live rows loop the Lottie animation without end and start the avatar's animator.
        if (data.liveStatus == 1) {
            binding.lottieView.repeatCount = ValueAnimator.INFINITE
            binding.lottieView.playAnimation()
            binding.avatarImage.setAnimator()
        }
        // Any followStatus other than 0 counts as followed and shows the unfollow button.
        if (0 == data.followStatus) {
            binding.followButton.visibility = View.VISIBLE
            binding.unFollowButton.visibility = View.GONE
        } else {
            binding.followButton.visibility = View.GONE
            binding.unFollowButton.visibility = View.VISIBLE
        }
        binding.name = data.name
        binding.fans = data.fansNum
        // sex 1 gets the male icon; every other value gets the female icon.
        val drawable = if (1 == data.sex) {
            mContext?.resources?.getDrawable(R.drawable.live_male)
        } else {
            mContext?.resources?.getDrawable(R.drawable.live_female)
        }
        binding.sexImage.setImageDrawable(drawable)
        mContext?.let {
            val layoutParams = binding.avatarImage.layoutParams
            // Crops the avatar to a circle, then draws a border over it with
            // CircleBorderTransformation. override uses the avatar's layout width for both
            // dimensions of the decoded image.
            Glide.with(it)
                .load(data.avatar)
                .placeholder(R.drawable.live_default_avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .transform(CircleBorderTransformation(0.33f, it.resources.getColor(R.color.live_5_black)))
                .override(layoutParams.width)
                .into(binding.avatarImage)
        }
        // Each listener keeps the position it had at bind time. Apart from the follow and unfollow
        // pair, every listener calls onAnchorInfo, so the avatar, name, gender icon and fans text
        // all lead to the same action.
        binding.followButton.setOnClickListener(
            FollowClickListener(
                binding,
                data,
                this,
                position
            )
        )
        binding.unFollowButton.setOnClickListener(
            UnFollowClickListener(
                binding,
                data,
                this,
                position
            )
        )
        binding.avatarLayout.setOnClickListener(
            AnchorAvatarClickListener(
                data,
                this,
                position
            )
        )
        binding.nameText.setOnClickListener(
            AnchorInfoClickListener(
                data,
                this,
                position
            )
        )
        binding.sexImage.setOnClickListener(GenderClickListener(data, this, position))
        binding.fansText.setOnClickListener(ItemClickListener(data, this, position))

        // Even positions form the left column, with margin on the right; odd positions form the
        // right column, with margin on the left. This makes the column gap margin*2, matching the
        // gap counted in init, and every card also gets a top margin of margin*2.
        if (binding.rootLayout.layoutParams is GridLayoutManager.LayoutParams) {
            val params = binding.rootLayout.layoutParams as GridLayoutManager.LayoutParams
            if (position % 2 == 0) {
                params.setMargins(0, margin * 2, margin, 0)
            } else {
                params.setMargins(margin, margin * 2, 0, 0)
            }
            // Gives both columns the same width computed in init, whatever width the layout file
            // sets.
            params.width = itemWidth
            binding.rootLayout.layoutParams = params
        }
    }

    fun setRecommendActionListener(listener: SubscribeCallbacks.RecommendActionListener) {
        this.listener = listener
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the card's views and layout params directly.
     */
    class SubscribeRecommendHolder(val binding: LiveItemSubscribeRecommendBinding) :
        RecyclerView.ViewHolder(binding.root)
}

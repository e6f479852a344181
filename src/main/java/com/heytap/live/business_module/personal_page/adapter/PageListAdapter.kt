/*
 * Adapter for a personal page list of ReplayListData, where each item's replayViewType picks the
 * row layout: 1000 is the anchor header, 1002 is the "no more" footer, 1003 is the empty
 * placeholder, and any other value is a replay card in a three-column grid. setLiveList replaces
 * the data, while appendLiveList and updateItem build a new ArrayList and then send a targeted
 * change notification. Binding sends each item to a header binder or a card binder. Those binders
 * read the card size and margins computed once from the screen width, and they route clicks to the
 * single listener set through setListener.
 */
package com.heytap.live.business_module.personal_page.adapter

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
import com.heytap.live.business_module.personal_page.bean.ReplayListData
import com.heytap.live.business_module.personal_page.listener.PersonalReplayCallbacks
import com.heytap.live.business_module.personal_page.mapper.ReplayListMapper
import com.heytap.live.business_module.personal_page.util.ChineseTextUtils
import com.heytap.live.business_module.personal_page.util.ScalePulseAnimator
import com.heytap.live.business_module.personal_page.util.TimeFormatter
import com.heytap.live.databinding.LiveItemPersonHeaderInfoBinding
import com.heytap.live.databinding.LiveItemPersonNoMoreDataBinding
import com.heytap.live.databinding.LiveItemPersonReplayEmptyBinding
import com.heytap.live.databinding.LiveItemPersonReplayListBinding
import com.heytap.live.utils.GlideUtil
import com.heytap.live.view.TouchFeedbackHelper

class PageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as an empty list. The adapter never edits the list it holds: appendLiveList and
     * updateItem swap in a fresh copy, while setLiveList keeps the caller's own list object.
     */
    private var mDataList: List<ReplayListData>? = ArrayList()
    /**
     * Application context from AppContextHolder, used only for resource strings and drawables
     * during binding.
     */
    private var mContext: Context? = null

    init {
        mContext = AppContextHolder.getInstance().appContext
    }

    /**
     * An empty input returns early, so the current data and rows stay on screen. Otherwise the
     * whole list is swapped and every row is rebound.
     */
    fun setLiveList(list: List<ReplayListData>) {
        if (list.isEmpty()) {
            return
        }
        this.mDataList = list
        notifyDataSetChanged()
    }

    /**
     * Copies the old and new items into one list and reports only the added range. For example, 10
     * existing plus 5 new items gives a size of 15, an insert position of 15 - 5 = 10, and
     * notifyItemRangeInserted(10, 5).
     */
    fun appendLiveList(list: List<ReplayListData>) {
        if (list.isEmpty()) {
            return
        }
        val safeNewList = ArrayList(list)
        val previousList = mDataList
        val updatedList = if (previousList.isNullOrEmpty()) {
            ArrayList<ReplayListData>()
        } else {
            ArrayList(previousList)
        }
        updatedList.addAll(safeNewList)
        mDataList = updatedList
        val insertPosition = updatedList.size - safeNewList.size
        notifyItemRangeInserted(insertPosition, safeNewList.size)
    }

    /**
     * Uses the item's own replayViewType. The 1001 fallback applies only while mDataList is null.
     */
    override fun getItemViewType(position: Int): Int {
        return mDataList?.get(position)?.replayViewType ?: 1001
    }

    /**
     * Returns the held reference itself. After setLiveList, this is the same list object the
     * caller passed in.
     */
    fun getList(): List<ReplayListData>? {
        return mDataList
    }

    /**
     * Copies the list, replaces one slot and rebinds only that row. position must be a valid index
     * of the current list: an empty list gives an empty copy, and the indexed set then throws.
     */
    fun updateItem(position: Int, dataInfo: ReplayListData) {
        val updatedList = if (mDataList.isNullOrEmpty()) {
            ArrayList<ReplayListData>()
        } else {
            ArrayList(mDataList)
        }
        updatedList[position] = dataInfo
        mDataList = updatedList
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Maps each view type to its layout and holder. Every type besides 1000, 1002 and 1003
        // inflates a replay card, so onBindViewHolder's cast for type 1001 matches.
        return when (viewType) {
            // header with the anchor's profile
            1000 -> {
                val binding =
                    DataBindingUtil.inflate<LiveItemPersonHeaderInfoBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.live_item_person_header_info, parent, false
                    )
                LiveListHeaderHolder(binding)
            }

            // "no more data" footer
            1002 -> {
                val binding =
                    DataBindingUtil.inflate<LiveItemPersonNoMoreDataBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.live_item_person_no_more_data, parent, false
                    )
                NoMoreHolder(binding)
            }

            // empty replay list
            1003 -> {
                val binding =
                    DataBindingUtil.inflate<LiveItemPersonReplayEmptyBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.live_item_person_replay_empty, parent, false
                    )
                EmptyListHolder(binding)
            }

            // replay item
            else -> {
                val binding =
                    DataBindingUtil.inflate<LiveItemPersonReplayListBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.live_item_person_replay_list, parent, false
                    )
                LiveListHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Returns early for an empty list. This check assumes mDataList is non-null here.
        if (mDataList?.size!! <= 0) {
            return
        }
        val itemData = mDataList!![position]
        // Only types 1000, 1001 and 1002 get data. The empty placeholder (1003) is shown exactly
        // as inflated, and the footer only gets its fixed string.
        when (itemData.replayViewType) {
            1000 -> bindHeaderItem(holder, itemData)
            1001 -> bindLiveItem(itemData, holder, position)
            1002 -> {
                (holder as NoMoreHolder).binding.noMoreMessage.text =
                    mContext?.resources?.getString(R.string.live_no_more_over)
            }
        }
    }

    /**
     * Fills a replay card. liveType 3 shows the relative time and hides the footer. Every other
     * liveType hides the time and shows the footer with the viewer count, the looping animation
     * and a round pulsing avatar.
     */
    private fun bindLiveItem(
        itemData: ReplayListData,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val previewTime = itemData.livePlayTime
        val coverUrl = itemData.avatar ?: ""
        val viewerCount = itemData.popularity

        val listHolder = holder as LiveListHolder
        val binding = listHolder.binding

        binding.timeText.apply {
            // livePlayTime is multiplied by 1000 before formatting. The product is computed in
            // livePlayTime's own numeric type.
            text = TimeFormatter.formatRelativeTime(
                AppContextHolder.getInstance().appContext,
                previewTime * 1000
            )
            visibility = if (itemData.liveType == 3) View.VISIBLE else View.GONE
        }

        binding.footerLayout.visibility = if (itemData.liveType == 3) View.GONE else View.VISIBLE

        val context = AppContextHolder.getInstance().appContext
        // The avatar URL also serves as the cover. Glide decodes it at the precomputed card size
        // and shows the default video drawable while loading and on failure.
        Glide.with(context)
            .load(coverUrl)
            .placeholder(R.drawable.live_default_video)
            .error(R.drawable.live_default_video)
            .apply(GlideUtil.buildOptions(context, 6f))
            .override(itemWidth, itemHeight)
            .into(binding.listIcon)

        // Margins, size and the touch feedback listener are applied only when the row sits in a
        // GridLayoutManager. Other layout params are left untouched.
        binding.contentLayout.also { layout ->
            if (layout.layoutParams is GridLayoutManager.LayoutParams) {
                val params =
                    layout.layoutParams as GridLayoutManager.LayoutParams

                // left margin depends on the column of the three-column grid
                when (position % 3) {
                    0 -> {
                        val leftMargin = columnOffset - edgeMargin
                        params.setMargins(
                            /* left = */ leftMargin,
                            /* top = */ 0,
                            /* right = */ 0,
                            /* bottom = */ itemSpacing * 2
                        )
                    }

                    1 -> {
                        val leftMargin = edgeMargin
                        params.setMargins(
                            /* left = */ leftMargin,
                            /* top = */ 0,
                            /* right = */ 0,
                            /* bottom = */ itemSpacing * 2
                        )
                    }


                    2 -> {
                        val leftMargin = edgeMargin - columnOffset + itemSpacing * 2
                        params.setMargins(
                            /* left = */ leftMargin,
                            /* top = */ 0,
                            /* right = */ 0,
                            /* bottom = */ itemSpacing * 2
                        )
                    }

                    else -> {
                        params.setMargins(
                            /* left = */ 0,
                            /* top = */ 0,
                            /* right = */ 0,
                            /* bottom = */ 0
                        )
                    }
                }
                // Forces every card to the same computed size, whatever size the layout file
                // declares.
                params.width = itemWidth
                params.height = itemHeight
                binding.contentLayout.layoutParams = params
                binding.contentLayout.setOnTouchListener(
                    TouchFeedbackHelper.touchListener
                )
            }
        }

        if (itemData.liveType != 3) {
            binding.titleText.text = "$viewerCount"
            binding.lottieView.apply {
                // A repeat count of -1 makes the animation loop without end. The animation runs
                // while the card shows a live, non-type-3 item.
                repeatCount = -1
                playAnimation()
            }

            val requestOptions = RequestOptions.bitmapTransform(CircleCrop())
            GlideUtil.loadImage(
                AppContextHolder.getInstance().appContext,
                coverUrl,
                requestOptions, binding.avatar
            )
            ScalePulseAnimator.playPulse(binding.avatar)
        }

        // The captured position is the one at bind time. It stays correct only while later inserts
        // land after it, as appendLiveList's inserts do.
        binding.root.setOnClickListener {
            listener?.onItemPositionClick(itemData, position)
        }
    }

    /**
     * Fills the header from one item. liveStatus 1 shows the animated avatar container instead of
     * the static avatar, and followStatus 1 shows the unfollow control instead of follow. The
     * contributor strip shows only when topContributors is non-empty.
     */
    private fun bindHeaderItem(
        holder: RecyclerView.ViewHolder,
        itemData: ReplayListData
    ) {
        val listHolder = holder as LiveListHeaderHolder
        val binding = listHolder.binding

        binding.setReplayListData(itemData)
        binding.avatarContainer.visibility =
            if (itemData.liveStatus == 1) View.VISIBLE else View.GONE
        binding.anchorAvatar.visibility =
            if (itemData.liveStatus == 1) View.GONE else View.VISIBLE
        binding.anchorFollow.visibility = if (itemData.followStatus == 1) View.GONE else View.VISIBLE
        binding.anchorUnFollow.visibility =
            if (itemData.followStatus == 1) View.VISIBLE else View.GONE
        binding.fansListHeader.visibility =
            if (itemData.topContributors.isNotEmpty()) View.VISIBLE else View.GONE

        val intro = itemData.introduction
        if (!intro.isNullOrEmpty()) {
            // The introduction is written only when non-empty and is shortened by ChineseTextUtils
            // to a limit of 42.
            binding.anchorContent.text = ChineseTextUtils.ellipsize(intro, 42)
        }
        binding.anchorSex.setImageDrawable(
            mContext?.resources?.getDrawable(
                if (1 == itemData.sex) R.drawable.live_male else R.drawable.live_female
            )
        )

        val avatarView = binding.avatar
        if (itemData.liveStatus == 1) {
            binding.lottieView.apply {
                repeatCount = -1
                playAnimation()
            }

            GlideUtil.loadImage(
                AppContextHolder.getInstance().appContext,
                itemData.avatar,
                RequestOptions.bitmapTransform(CircleCrop()),
                avatarView
            )
        }
        // The pulse on the avatar view runs whatever the liveStatus. The live image is loaded into
        // that view only when liveStatus is 1.
        ScalePulseAnimator.playPulse(avatarView)

        val layoutParams = binding.anchorAvatar.layoutParams
        if (layoutParams != null) {
            // The single-argument Glide override uses the static avatar's layout width for both
            // width and height, giving a square decode before the circle crop.
            Glide.with(AppContextHolder.getInstance().appContext)
                .load(itemData.avatar)
                .placeholder(R.drawable.live_default_avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .override(layoutParams.width)
                .into(binding.anchorAvatar)
        }

        // Passes 3 to the avatar strip along with the avatars that ReplayListMapper extracts from
        // the contributors.
        if (itemData.topContributors.isNotEmpty()) {
            binding.fansListHeader?.setAvertImages(
                ReplayListMapper.extractAvatars(itemData.topContributors),
                3
            )
        }

        val fanGoupInfo = itemData.fansClubInfo
        // The fans group block is set up only when fansClubInfo exists and its total is above 0.
        // The total is inserted into the live_fans_group_num format string.
        if (fanGoupInfo != null && fanGoupInfo.totals > 0) {
            binding.fansGroupLayout.visibility = View.VISIBLE
            binding.fansGroupCount.text =
                String.format(
                    mContext!!.getString(R.string.live_fans_group_num),
                    fanGoupInfo.totals
                )
            binding.fansGroupListHeader?.setAvertImages(fanGoupInfo.avatarsList,fanGoupInfo.avatarsCount)
        }
        // Follow taps go to onItemBind and unfollow taps go to onItemBindLongClick. Both receive
        // the item and the header binding, so the callback can update these views directly.
        binding.anchorFollow.setOnClickListener { listener?.onItemBind(itemData, binding) }
        binding.anchorUnFollow.setOnClickListener { listener?.onItemBindLongClick(itemData, binding) }

        binding.avatarContainer.setOnClickListener { listener?.onItemClick(itemData) }

        // The fan list and the fan header both lead to onItemLongClick, and all three fans group
        // views below lead to onRetry.
        binding.fansList.setOnClickListener { listener?.onItemLongClick(itemData) }
        binding.fansHeader.setOnClickListener { listener?.onItemLongClick(itemData) }

        binding.fansGroupList.setOnClickListener { listener?.onRetry() }
        binding.fansGroupHeader.setOnClickListener { listener?.onRetry() }
        binding.fansGroupCount.setOnClickListener { listener?.onRetry() }
    }


    /**
     * Each holder only keeps its binding, so binders can cast the holder and reach the views
     * without lookups.
     */
    class LiveListHeaderHolder(
        val binding: LiveItemPersonHeaderInfoBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class LiveListHolder(
        val binding: LiveItemPersonReplayListBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class NoMoreHolder(
        val binding: LiveItemPersonNoMoreDataBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class EmptyListHolder(
        val binding: LiveItemPersonReplayEmptyBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * These sizes are declared in dependency order because each initializer reads the ones above
     * it. They are computed once, when the adapter is constructed.
     */
    private var itemSpacing = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 2f)
    private var edgeMargin = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 18f)
    /**
     * This is the grid's total horizontal spacing, four spacings plus two edge margins, split
     * across three columns with integer division. For example, (24 + 108) / 3 = 44.
     */
    private var columnOffset = (4 * itemSpacing + 2 * edgeMargin) / 3

    /**
     * Divides the screen width, minus both edge margins and four spacings, by three. For example,
     * (1080 - 108 - 24) / 3 = 316.
     */
    private var itemWidth: Int = (AppContextHolder.getInstance().appContext.resources.displayMetrics.widthPixels
            - 2 * edgeMargin - (4 * itemSpacing)) / 3
    /**
     * Keeps a 105:148 width-to-height ratio using integer math. For example, 316 * 148 / 105 =
     * 445.
     */
    private var itemHeight = (itemWidth * 148 / 105)

    /**
     * Stays null until setListener is called. Every click handler uses a safe call, so taps before
     * then do nothing.
     */
    private var listener: PersonalReplayCallbacks.ReplayItemCallback? = null

    fun setListener(listener: PersonalReplayCallbacks.ReplayItemCallback) {
        this.listener = listener
    }
}

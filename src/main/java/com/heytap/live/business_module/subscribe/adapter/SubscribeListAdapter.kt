/*
 * Feeds a RecyclerView of subscription rows whose subscribeViewType picks the layout: 1000 for an
 * anchor row, 1001 for a no-more footer, 1002 for an empty state and 1003 for a grid of
 * recommended anchors. setFollowList fills the list, appendList pages more rows in, and the last
 * item's timeLine and view type can be read back. Clicks on anchor rows go to the
 * AnchorActionListener given to setListener. The recommendation grid is handled here through one
 * shared RecAnchorListAdapter, FollowOperator and navigation calls. Grid exposure is reported once
 * per item, and follow-status events on the "follow_status" bus key reach the grid through an
 * observer that unregisterFollowObserver must remove.
 */
package com.heytap.live.business_module.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.heytap.live.R
import com.heytap.live.app_instance.util.DisplayUtils2
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.business_module.modelstat.AnchorPageStat
import com.heytap.live.business_module.modelstat.YyDataReport
import com.heytap.live.business_module.personal_page.ui.PersonalPageActivity
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks
import com.heytap.live.business_module.subscribe.follow.FollowInfo
import com.heytap.live.business_module.subscribe.operator.FollowOperator
import com.heytap.live.business_module.subscribe.operator.SubscribeDataConverter
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.live.common_business.navigation.LiveNavigator
import com.heytap.live.common_business.exposure.ExposureSlideWindow
import com.heytap.live.common_business.exposure.ExposureTracker
import com.heytap.live.databinding.LiveItemFollowBinding
import com.heytap.live.databinding.LiveItemFollowEmptyBinding
import com.heytap.live.databinding.LiveItemFollowRecommendBinding
import com.heytap.live.databinding.LiveItemNoMoreDataBinding
import com.heytap.live.databinding.LiveItemSubscribeRecommendBinding
import com.heytap.yoli.statistic_api.stat.cache.StringUtils
import com.heytap.live.view.CircleBorderTransformation
import com.heytap.struct.webservice.executor.AppExecutors

class SubscribeListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used for resources, Glide loads and navigation; the live-channel branch casts it to
     * Activity, so it must be an Activity there.
     */
    private var mContext: Context? = null
    /**
     * Starts empty, so itemCount is 0. appendList and updateItem copy it and swap the copy in
     * rather than editing it in place.
     */
    private var mDataList: MutableList<SubscribeListData>? = null

    /**
     * Null until setListener is called; clicks before then do nothing because every call goes
     * through ?.
     */
    private var listener: SubscribeCallbacks.AnchorActionListener? = null

    class NoMoreHolder(val binding: LiveItemNoMoreDataBinding) : RecyclerView.ViewHolder(binding.root)

    class EmptyListHolder(val binding: LiveItemFollowEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    class RecomendListHolder(val binding: LiveItemFollowRecommendBinding) : RecyclerView.ViewHolder(binding.root)

    class FollowListHolder(val binding:LiveItemFollowBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Created on first access and shared by every recommendation row, so every grid shows the list
     * from the most recent bind.
     */
    private val recAnchorAdapterLazy: Lazy<RecAnchorListAdapter> = lazy { RecAnchorListAdapter(context) }

    /**
     * Shared by every ExposureTracker built in onBindViewHolder; pos is a position inside the
     * recommendation grid, not in the outer list.
     */
    private val mExposure =
        object : ExposureSlideWindow.ExposureCallback {
            override fun onExpose(pos: Int) {
                onExposureFinishCore(pos)
            }
        }

    // one instance, so that unregisterFollowObserver removes the observer that was registered
    private val followStatusObserver = object : Observer<Any> {
        override fun onChanged(t: Any?) {
            updateFollowStatus(t)
        }
    }

    init {
        mContext = context
        mDataList = mutableListOf()
    }

    /**
     * Keeps the given list object itself, not a copy, and redraws everything; an empty list is
     * ignored, so the current rows stay on screen.
     */
    fun setFollowList(list: MutableList<SubscribeListData>) {
        if (list.isEmpty()) {
            return
        }
        mDataList = list
        notifyDataSetChanged()
    }

    /**
     * Copies both lists before adding, so the caller's list is not altered. Example: 5 rows plus 3
     * new ones gives size 8 and notifyItemRangeInserted(5, 3).
     */
    fun appendList(list: MutableList<SubscribeListData>) {
        if (list.isEmpty()) {
            return
        }
        val newList = list.toMutableList()
        mDataList = mDataList?.toMutableList() ?: mutableListOf()
        mDataList?.addAll(newList)
        notifyItemRangeInserted(mDataList?.size!! - newList.size, newList.size)
    }

    /**
     * Returns null for any position outside 0 until itemCount instead of throwing.
     */
    fun getItem(pos: Int): SubscribeListData? {
        return if (pos in 0 until itemCount) {
            mDataList?.get(pos)
        }else{
            null
        }
    }

   /**
    * Returns -1 when the list is empty or the last item has no view type.
    */
   fun getLastItemViewType(): Int{
        return if (mDataList?.size!! > 0) {
            mDataList?.get(itemCount - 1)?.subscribeViewType ?: -1
        }else{
            -1
        }
    }

    /**
     * Returns the timeLine of the last row, or -1 when the list is empty.
     */
    fun getLastTimeLine(): Long{
        return if (mDataList?.size!! > 0) {
            mDataList?.get(itemCount - 1)?.timeLine ?: -1
        }else{
            -1
        }
    }

    /**
     * Writes into a copy and swaps the copy in only when index is below the size. It sends no
     * notify, so the caller must refresh the row. The index must be non-negative.
     */
    fun updateItem(index: Int, dataInfo: SubscribeListData) {
        val list = mDataList?.toMutableList() ?: mutableListOf()
        if (list.size > index) {
            list[index] = dataInfo
            mDataList = list
        }
    }

    /**
     * 更新关注状态
     */
    fun onFollowStatusUpdate(data: FollowInfo) {
        // Only the first row with a matching cpUid is updated; -1 from indexOfFirst, or a null
        // list, skips the update.
        val index = mDataList?.indexOfFirst { it.cpUid == data.cpUid } ?: -1
        if (index != -1 && mDataList?.size!! > index) {
            mDataList?.get(index).run {
                this?.isFollow = data.isFollow
            }
            // Writes the changed item back through updateItem, which swaps in a copied list,
            // before the row is redrawn.
            mDataList?.get(index)?.let { updateItem(index, it) }
            notifyItemChanged(index)
        }
    }

    /**
     * Forwards bus payloads to the grid adapter; the payload must be a FollowInfo or the cast
     * throws.
     */
    private fun updateFollowStatus(data: Any?) {
        val followInfo : FollowInfo = data as FollowInfo
        recAnchorAdapterLazy.value.updateFollowStatus(followInfo)
    }

    override fun getItemViewType(position: Int): Int {
        if(mDataList is MutableList<SubscribeListData>) {
            val dataInfo = mDataList?.get(position)
            // A null item falls back to 1000, the anchor-row type.
            return dataInfo?.subscribeViewType ?: 1000
        }
        return 1000
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 1001, 1002 or 1003 inflates the anchor-row layout.
        when(viewType) {
            1002 -> {
                return EmptyListHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.live_item_follow_empty,
                        parent, false))
            }
            1001 -> {
                return NoMoreHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.live_item_no_more_data,
                        parent, false))
            }
            1003 -> {
                return RecomendListHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.live_item_follow_recommend,
                        parent, false))
            }
            else -> {
                return FollowListHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.live_item_follow,
                    parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }

    /**
     * Chooses the binding by the item's own subscribeViewType, which must agree with
     * getItemViewType for the holder casts below to hold. Rows of type 1002 keep their inflated
     * layout with nothing bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val list = mDataList?.size!!
        if(list > 0) {
            when (mDataList?.get(position)?.subscribeViewType) {
                1000 -> {
                    val data = mDataList!![position]
                    val listViewHolder = holder as FollowListHolder
                    val binding = listViewHolder.binding

                    // Sizes are converted from dp on each bind. The first row gets 8.67dp of top
                    // padding and a height of 76dp; every other row has no top padding and a
                    // height of 66dp.
                    val padding_horizontal = DisplayUtils2.dp2px(mContext, 15.33f)
                    val height_first_content = DisplayUtils2.dp2px(mContext, 76f)
                    val height_content = DisplayUtils2.dp2px(mContext, 66f)

                    val padding_end = DisplayUtils2.dp2px(mContext, 20f)

                    val padding_top_first = DisplayUtils2.dp2px(mContext, 8.67f)
                    if (position != 0) {
                        binding.rootLayout.setPadding(padding_horizontal, 0, padding_end, 0)
                        binding.rootLayout.layoutParams.height = height_content
                    } else {
                        binding.rootLayout.setPadding(padding_horizontal, padding_top_first, padding_end, 0)
                        binding.rootLayout.layoutParams.height = height_first_content
                    }

                    // liveStatus 1 shows the live badge and loops the Lottie animation, with -1
                    // meaning it repeats without end; any other value hides both.
                    if (data.liveStatus == 1) {
                        binding.lottieView.visibility = View.VISIBLE
                        binding.ivLiving.visibility = View.VISIBLE
                        binding.lottieView.repeatCount = -1
                        binding.lottieView.playAnimation()
                        binding.anchorAvatar.setAnimator()
                    } else {
                        binding.lottieView.visibility = View.GONE
                        binding.ivLiving.visibility = View.GONE
                    }

                    // Shows only the button for the action not yet taken, so a followed anchor
                    // shows anchorUnFollow.
                    if (data.isFollow) {
                        binding.anchorFollow.visibility = View.GONE
                        binding.anchorUnFollow.visibility = View.VISIBLE
                    } else {
                        binding.anchorFollow.visibility = View.VISIBLE
                        binding.anchorUnFollow.visibility = View.GONE
                    }

                    binding.anchorName.text = data.name

                    // sex 1 picks the male icon; every other value picks the female icon.
                    if (1 == data.sex) {
                        binding.anchorSex.setImageDrawable(
                                mContext?.resources?.getDrawable(R.drawable.live_male)
                        )
                    } else {
                        binding.anchorSex.setImageDrawable(
                                mContext?.resources?.getDrawable(R.drawable.live_female)
                        )
                    }

                    mContext?.run {
                        val avaterLp = binding.anchorAvatar.layoutParams
                        // Loads the avatar cropped to a circle with a 0.33 border in live_5_black,
                        // sized to the avatar view's layout width.
                        Glide.with(this).load(data.avatar)
                                .placeholder(R.drawable.live_default_avatar)
                                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                .transform(CircleBorderTransformation(  //描边
                                        0.33f,
                                        this.resources.getColor(R.color.live_5_black)))
                                .override(avaterLp.width)
                                .into(binding.anchorAvatar)
                    }

                    // These listeners capture data and position as of this bind, so a row that
                    // moves without being rebound still reports its old position.
                    binding.anchorFollow.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            listener?.onFollow(data, binding, position)
                        }
                    })

                    binding.anchorUnFollow.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            listener?.onUnFollow(data, binding, position)
                        }
                    })
                    binding.rlAvatar.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            listener?.onAnchorAvatar(data,position)
                        }
                    })

                    binding.clAnchorDesc.setOnClickListener(object:View.OnClickListener{
                        override fun onClick(view: View?) {
                            listener?.onAnchorDesc(data,position)
                        }
                    })
                }
                1001 -> {
                    val noMoreHolder = holder as NoMoreHolder
                    val binding = noMoreHolder.binding
                    // The footer only sets its fixed no-more text.
                    binding.noMoreText.text = mContext?.resources?.getString(R.string.live_no_more_over)
                }

                1003 -> {
                    val recHolder = holder as RecomendListHolder
                    val binding = recHolder.binding
                    // Each bind builds a new tracker for the grid, which reports through
                    // mExposure.
                    val provider =  ExposureTracker.createDefaultProvider()
                    val tracker = ExposureTracker(binding.recommendList, mExposure, provider)
                    // The grid always uses the shared adapter, and its list is replaced below by a
                    // copy of this row's recAnchorList.
                    binding.recommendList.adapter = getRecAnchorAdapter()
                    // Two columns; auto-measure lets the nested grid size itself to its content
                    // inside the outer list.
                    val glm = GridLayoutManager(mContext!!, 2)
                    glm.isAutoMeasureEnabled = true
                    binding.recommendList.layoutManager = glm
                    getRecAnchorAdapter().setRecAnchorList(mDataList!!.get(position).recAnchorList.toMutableList())
                    // Refreshes the tracker after 1000 ms on the main thread, giving the grid time
                    // to lay out before the first exposure check.
                    AppExecutors.runOnMainThread(ExposureCheckTask(tracker,"recanchor_firstIn"), 1000L)
                    // The grid listener is replaced on every bind, and its statistics use this
                    // row's position as the outer position.
                    getRecAnchorAdapter().setRecommendActionListener(object : SubscribeCallbacks.RecommendActionListener{
                        override fun onFollow(dataInfo: SubscribeListData, binding: LiveItemSubscribeRecommendBinding,itemPosition: Int) {
                            FollowOperator.toFollow(mContext!!,
                                  1.toByte(),
                                  "10003",
                                 dataInfo.cpUid,
                                 SubscribeDataConverter.toJson(dataInfo),
                                    binding.followButton,
                                    binding.unFollowButton,
                                    "rec_anchor",
                                    object: SubscribeCallbacks.FollowCallback {
                                        // Updates the shared grid adapter at itemPosition with the
                                        // item now marked as followed.
                                        override fun followResult(isFollowSuccess: Boolean) {
                                            dataInfo.isFollow = true
                                            getRecAnchorAdapter().replaceItem(itemPosition,dataInfo)
                                        }
                                    }
                            )
                        }

                        override fun onUnFollow(dataInfo: SubscribeListData, binding: LiveItemSubscribeRecommendBinding,itemPosition: Int) {
                            // Shows a confirm dialog; clickButton marks the item as unfollowed and
                            // redraws it in the grid.
                            FollowOperator.createUnFollowDialog(
                                    mContext!!,
                                    "10003",
                                    dataInfo.cpUid,
                                    SubscribeDataConverter.toJson(dataInfo),
                                    binding.followButton,
                                    binding.unFollowButton,
                                    "rec_anchor",
                                    object: SubscribeCallbacks.ClickButtonListener {
                                        override fun clickButton() {
                                            dataInfo.isFollow = false
                                            getRecAnchorAdapter().replaceItem(itemPosition,dataInfo)
                                        }
                                    }
                            )
                        }

                        override fun onAnchorInfo(dataInfo: SubscribeListData, pos: Int) {
                            // Live anchors open the live channel, and a sid or ssid that fails to
                            // parse becomes 0; mContext must be an Activity for both casts.
                            if(dataInfo.liveStatus == 1){
                                val sid = StringUtils.parseLong(dataInfo.sid, 0)
                                val ssid = StringUtils.parseLong(dataInfo.ssid, 0)
                                LiveNavigator.joinLiveChannel(
                                        mContext as Activity,
                                        sid,
                                        ssid,
                                        dataInfo.coverImg,
                                        dataInfo.streamInfo,
                                        (mContext as Activity).application,
                                        "10003"
                                )
                                //关注页面推荐位直播中主播点击统计
                                AnchorPageStat.reportSubscribeListItem(
                                    mContext!!,
                                    position,
                                    pos,
                                    "recommendBoardcasting",
                                    dataInfo,
                                    "8"
                                )
                            } else {
                                // Anchors who are not live open the personal page instead, and the
                                // statistics call passes pos with 0 where the live branch passes
                                // the outer row position.
                                PersonalPageActivity.enterPersonPageActivity(mContext!!, dataInfo.cpUid,
                                    dataInfo.sid, dataInfo.ssid)
                                //关注页面推荐位主播点击统计
                                AnchorPageStat.reportSubscribeListItem(
                                    mContext!!,
                                    pos,
                                    0,
                                    "profilePage",
                                    dataInfo
                                )
                            }
                        }
                    })

                    // Runs on every bind of this row. observeForever has no lifecycle owner, so
                    // unregisterFollowObserver must run when the list goes away.
                    LiveDataBus.get().with("follow_status").observeForever(followStatusObserver)
                }
            }
        }
    }

    fun setListener(listener: SubscribeCallbacks.AnchorActionListener) {
        this.listener = listener
    }

    /**
     * Reports a grid item's exposure only once: the exposed flag is set and the item is written
     * back, so later callbacks for the same position skip it.
     */
    private fun onExposureFinishCore(pos: Int){
        if(getRecAnchorAdapter() == null){
            return
        }
        getRecAnchorAdapter().getRecAnchorData(pos)?.run {
            if (!this.exposed) {
                YyDataReport.reportRecAnchorShow(this.cpUid)
                this.exposed = true
                getRecAnchorAdapter().replaceItem(pos, this)
            }
        }
    }

    /**
     * Removes the same observer instance that onBindViewHolder registered.
     */
    fun unregisterFollowObserver() {
        LiveDataBus.get().with("follow_status").removeObserver(followStatusObserver)
    }

    /**
     * Single access point that builds the shared grid adapter on first use.
     */
    private fun getRecAnchorAdapter(): RecAnchorListAdapter {
        return recAnchorAdapterLazy.value
    }

}

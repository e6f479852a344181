/*
 * Shows a pull-to-refresh list of big-winner records of one of two types, picked from the bundle
 * argument. A query goes to BigWinnerService with a start offset and a page size of
 * DEFAULT_HISTORY_SIZE. The reply comes back as a QueryWinnerHistoryEventArgs bus event to
 * onQueryWinnerHistoryRsp, which filters it, adds it to mDataList and shows or hides the empty
 * view. Loading starts only when the view exists (mIsCreated) and the page is visible
 * (mIsVisibleToUser), in whichever order those happen. For the second type, a 40-second poll
 * refreshes from offset 0 and load-more pages forward. Rows expand and collapse with a height
 * animation, and each row's state is kept by position in mMoreStateList.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.smartrefresh.layout.listener.OnLoadmoreListener
import com.yy.mobile.smartrefresh.layout.listener.OnRefreshListener
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerService
import com.yy.mobile.ui.turntable.bigwinner.event.QueryWinnerHistoryEventArgs
import com.yy.mobile.ui.utils.ViewUtils2
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.DensityUtil2
import com.yy.mobile.util.StringUtils2
import com.garvato.core.CoreManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Create it through newInstance, or set the type argument yourself; with no arguments, mType stays
 * TYPE_HISTORY.
 */
class HistoryFragment : Fragment(), EventCompat {

    companion object {
        /**
         * Page size of every query. It is also the threshold: a response with fewer raw records
         * than this marks the last page.
         */
        val DEFAULT_HISTORY_SIZE = 20
        private const val TAG = "HistoryFragment"
        /**
         * These are the values of mType and of the type carried by response events; responses with
         * a different type are ignored.
         */
        private const val TYPE_HISTORY = 0
        private const val TYPE_MY_HISTORY = 1
        val EXTRA_PARAMS_TYPE = "extra_params_type"
        /**
         * Row heights in dp for expanded and collapsed rows; they are turned into pixels each time
         * they are used.
         */
        private const val ITEM_MAX_HEIGHT = 177f
        private const val ITEM_MIN_HEIGHT = 72f
        /**
         * Stores the type in the arguments so onCreate can read it back. Load-more is enabled only
         * for TYPE_MY_HISTORY, while autoLoadData polls for any type at or above it.
         */
        fun newInstance(type: Int): HistoryFragment {
            return HistoryFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_PARAMS_TYPE, type)
                }
            }
        }
    }

    private var mType = TYPE_HISTORY

    private var mAdapter: WinnerHistoryAdapter? = null

    private var mEmptyView: View? = null
    private var mEmptyTipTxt: TextView? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mListView: RecyclerView? = null
    /**
     * The 40-second poll subscription; each autoLoadData call replaces it and stopAutoLoadDataTask
     * disposes it.
     */
    var disposable: Disposable? = null
    /**
     * Backing list of WinnerHistoryAdapter. Each map is one record, holding named fields plus keys
     * "1" to "9" and their matching "_score" keys, which updateUI reads.
     */
    private var mDataList = mutableListOf<Map<String, String>>()
    private var mHistoryFragmentSniperEventBinder: EventBinder<HistoryFragment>? = null
    private var mIsCreated = false
    /**
     * Set once a response shows the last page; while it is set, onQueryWinnerHistoryRsp stops
     * changing mDataList and mStart.
     */
    private var mIsNoMoare = false
    private var mIsVisibleToUser = false
    /**
     * Offset of the next TYPE_MY_HISTORY page. It grows by DEFAULT_HISTORY_SIZE for each accepted
     * response, e.g. 0, 20, 40.
     */
    private var mStart = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mType = it.getInt(EXTRA_PARAMS_TYPE, TYPE_HISTORY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bigwinner_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mEmptyView = view.findViewById(R.id.empty_view)
        mEmptyTipTxt = view.findViewById(R.id.empty_tip) as TextView?
        mCompositeDisposable.add(ViewUtils2.clicks(mEmptyView, 500L).observeOn(AndroidSchedulers.mainThread()).subscribe {
            mStart = 0
            mIsNoMoare = false
            queryHistoryByType()
        })
        MLog.debug(TAG, "uid : ${LoginUtil.getUid()}")
        mRefreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout).also {
            // The list stays hidden until a response brings at least one record. Load-more exists
            // only for TYPE_MY_HISTORY, because TYPE_HISTORY always queries from 0.
            it.visibility = View.INVISIBLE
            it.setEnableAutoLoadmore(mType == TYPE_MY_HISTORY)
            it.setEnableLoadmore(mType == TYPE_MY_HISTORY)
            it.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mStart = 0
                    mIsNoMoare = false
                    // The poll is stopped while a request is out. onQueryWinnerHistoryRsp restarts
                    // it, or queryHistoryByType does when there is no network.
                    stopAutoLoadDataTask()
                    queryHistoryByType()
                }
            })
            it.setOnLoadmoreListener(object : OnLoadmoreListener {
                override fun onLoadmore(refreshLayout: RefreshLayout) {
                    stopAutoLoadDataTask()
                    queryHistoryByType()
                }
            })
        }

        val listView = view.findViewById<RecyclerView>(R.id.list)
        // A 15 dp gap, in pixels, goes below every row but the last. onDraw fills it with a
        // transparent paint, so only the spacing set in getItemOffsets is seen.
        val itemDecorationHeight = ScreenUtil.getInstance().dip2px(15f)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = listView.resources.getColor(R.color.transparent)
        }
        listView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val left = parent.paddingLeft
                val right = parent.measuredWidth - parent.paddingRight
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    if (i == childCount - 1) continue
                    val child = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + itemDecorationHeight
                    c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
                }
            }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // The last adapter item gets no bottom offset, so no gap is left after the final
                // row.
                val itemTotalCount = parent.adapter!!.itemCount
                if (position == itemTotalCount - 1) {
                    outRect.set(0, 0, 0, 0)
                } else {
                    outRect.set(0, 0, 0, itemDecorationHeight)
                }
            }
        })
        mListView = listView

        initAdapter()
        onEventBind()

        // Marks the view as ready. If setUserVisibleHint(true) arrived before the view existed,
        // the load it skipped starts here.
        mIsCreated = true
        if (mIsVisibleToUser) {
            loadData()
            autoLoadData()
        }
    }

    fun checkNetToast(): Boolean {
        // Returns whether the network is available. A short toast is shown only when it is not and
        // the activity is still alive.
        val networkValid = NetworkUtils2.isNetworkStrictlyAvailable(this@HistoryFragment.context)
        if (checkActivityValid() && !networkValid) {
            val ctx = context ?: return networkValid

            Toast.makeText(ctx, "网络不给力", Toast.LENGTH_SHORT).show()
        }
        return networkValid
    }

    /**
     * A missing or finishing activity counts as invalid. isDestroyed is checked only on API 17 and
     * above, where it exists.
     */
    @TargetApi(17)
    private fun checkActivityValid(): Boolean {
        val activity = activity ?: return false
        if (activity.isFinishing) return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            !activity.isDestroyed
        } else {
            true
        }
    }

    private fun initAdapter() {
        mListView?.let {
            val layoutManager = LinearLayoutManager(activity).also { manager ->
                manager.orientation = RecyclerView.VERTICAL
                manager.isAutoMeasureEnabled = true
            }
            it.layoutManager = layoutManager
            mAdapter = WinnerHistoryAdapter()
            it.adapter = mAdapter
        }
    }

    /**
     * Becoming visible after the view exists loads the first page if the list is empty and starts
     * polling. Any other call stops the poll.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisibleToUser = isVisibleToUser
        if (isVisibleToUser && mIsCreated) {
            loadData()
            autoLoadData()
        } else {
            stopAutoLoadDataTask()
        }
    }

    private fun loadData() {
        // Only an empty list triggers a query, so a page that is shown again keeps the data it
        // already has.
        if (mDataList.isEmpty()) {
            queryHistoryByType()
        }
    }

    private fun autoLoadData() {
        // Polling runs only for types at or above TYPE_MY_HISTORY. The old subscription is
        // disposed first, so repeated calls never stack timers.
        if (mType >= TYPE_MY_HISTORY) {
            MLog.debug(TAG, "autoLoadData")
            disposable?.dispose()
            disposable = Observable.interval(40L, 40L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // A tick is skipped while a refresh or load-more is running. Otherwise it resets
                // to the first page and calls autoRefresh on the layout.
                if (mRefreshLayout != null && !mRefreshLayout!!.isRefreshing && !mRefreshLayout!!.isLoading) {
                    mStart = 0
                    mIsNoMoare = false
                    mRefreshLayout!!.autoRefresh()
                }
            }
        }
    }

    private fun stopAutoLoadDataTask() {
        MLog.debug(TAG, "stopAutoLoadDataTask")
        disposable?.dispose()
    }

    private fun queryHistoryByType() {
        MLog.debug(TAG, "queryHistoryByType : $mType" + " start: " + mStart)
        // With no network, no query is sent. Any running refresh or load-more is closed at once,
        // and the poll restarts if the page is visible.
        if (checkNetToast()) {
            if (mType == TYPE_HISTORY) {
                // TYPE_HISTORY always asks for the first page and ignores mStart.
                CoreManager.getCore(BigWinnerService::class.java).queryWinnerHistory(mType, 0, DEFAULT_HISTORY_SIZE)
            } else {
                CoreManager.getCore(BigWinnerService::class.java).queryWinnerHistory(mType, mStart, DEFAULT_HISTORY_SIZE)
            }
        } else {
            if (mRefreshLayout?.isRefreshing == true) {
                mRefreshLayout?.finishRefresh()
            }
            if (mRefreshLayout?.isLoading == true) {
                mRefreshLayout?.finishLoadmore()
            }
            if (mIsVisibleToUser) {
                autoLoadData()
            }
        }
    }

    @BusEvent(scheduler = 2)
    fun onQueryWinnerHistoryRsp(eventArgs: QueryWinnerHistoryEventArgs) {
        // Every bound instance receives every response; each one handles only its own type.
        if (eventArgs.type != mType) return
        stopAutoLoadDataTask()
        // All expanded states are dropped on each response, so every row shows collapsed after new
        // data arrives.
        mMoreStateList.clear()
        val newList = filterList(eventArgs.list)
        // A page counts as the last one when the server returned fewer than DEFAULT_HISTORY_SIZE
        // records, whatever filterList dropped.
        val isNomore = eventArgs.list.isNullOrEmpty() || eventArgs.list.size < DEFAULT_HISTORY_SIZE
        var isRefresh = false
        // Whether the layout was refreshing decides if the old rows are replaced or added to.
        if (mRefreshLayout?.isRefreshing == true) {
            mRefreshLayout?.finishRefresh()
            isRefresh = true
        }
        if (mRefreshLayout?.isLoading == true) {
            mRefreshLayout?.finishLoadmore()
            // The toast shows only if an earlier response already set the flag, that is, on a
            // load-more after the end was reached. The first short page shows no toast.
            if (isNomore && mIsNoMoare) {
                toast("没有更多记录了", 1)
            }
        }
        MLog.debug(TAG, "isNomore $isNomore listSize: ${eventArgs.list.size} newListSize: ${newList.size}")
        // Once mIsNoMoare is set, later responses leave the list and mStart alone. Only a refresh
        // (manual or the 40 s poll) or an empty-view retry clears the flag and resets mStart to 0.
        if (!mIsNoMoare) {
            // Example: with mStart 0, 20 raw records in and 15 kept by filterList, the flag stays
            // false, mStart becomes 20 and 15 rows are shown. A next page of 8 raw records sets
            // the flag and mStart becomes 40.
            mIsNoMoare = isNomore
            mStart += DEFAULT_HISTORY_SIZE
            MLog.info(TAG, "start :$mStart")
            if (isRefresh) {
                MLog.debug(TAG, "clear data")
                mDataList.clear()
            }
            mDataList.addAll(newList)
            // This is checked after appending, so a page that is filtered down to nothing shows
            // the empty view only when no earlier rows exist.
            if (mDataList.isNullOrEmpty()) {
                mRefreshLayout?.visibility = View.INVISIBLE
                showEmptyView()
            } else {
                hideEmptyView()
                mRefreshLayout?.visibility = View.VISIBLE
            }
            mAdapter?.notifyDataSetChanged()
        }
        // The poll stopped at the top restarts here, so the 40-second interval counts from this
        // response.
        if (mIsVisibleToUser) {
            autoLoadData()
        }
    }

    fun toast(message: String, length: Int) {
        // Toasts appear only while the fragment is resumed; length is passed straight to the
        // toast.
        if (!isResumed) return
        context?.let { Toast.makeText(it, message, length).show() }
    }

    // Keeps only the records whose "time" value is at least 30.
    private fun filterList(list: List<Map<String, String>>): List<Map<String, String>> {
        val newList = mutableListOf<Map<String, String>>()
        list.forEach {
            if (StringUtils.safeParseInt(it["time"]) >= 30) {
                newList.add(it)
            }
        }
        return newList
    }

    /**
     * Picks the empty-state text by type before showing the view.
     */
    private fun showEmptyView() {
        if (mType == TYPE_HISTORY) {
            mEmptyTipTxt?.text = "未有历史记录"
        } else {
            mEmptyTipTxt?.text = "未有参与记录"
        }
        mEmptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        mEmptyView?.visibility = View.INVISIBLE
    }

    /**
     * Unbinds the bus, drops the click and poll subscriptions, and clears paging state and data. A
     * recreated view starts with an empty list and waits for setUserVisibleHint(true) before
     * loading.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onEventUnBind()
        mCompositeDisposable.clear()
        stopAutoLoadDataTask()
        mStart = 0
        mIsCreated = false
        mIsVisibleToUser = false
        mIsNoMoare = false
        mDataList.clear()
    }

    /**
     * Reads mDataList directly, so every change to that list must be followed by a notify call on
     * the main thread.
     */
    inner class WinnerHistoryAdapter : RecyclerView.Adapter<HistoryViewHolder>() {
        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            holder.updateUI(position, mDataList[position])
        }

        override fun getItemCount(): Int {
            return mDataList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            return HistoryViewHolder(LayoutInflater.from(this@HistoryFragment.context).inflate(R.layout.layout_bigwinner_history_item, parent, false))
        }
    }

    /**
     * Expanded flag per adapter position. Row clicks fill it and every response clears it. Because
     * it is keyed by position, it only holds until the list changes.
     */
    private val mMoreStateList = mutableMapOf<Int, Boolean>()
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * The !! in the super call makes view non-null, so the null check in init never skips.
     */
    inner class HistoryViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        var expanded = false
        private var heightAnimator: Animator? = null
        private var mAvatar: ImageView? = null
        private var nameText: TextView? = null
        private var scoreText: TextView? = null
        private var timeText: TextView? = null
        var arrowView: View? = null
        var infoLayout: View? = null
        var scoreListView: AutoGridViewGroup? = null

        init {
            view?.let {
                mAvatar = it.findViewById(R.id.winner_avatar)
                nameText = it.findViewById(R.id.winner_name)
                scoreText = it.findViewById(R.id.winner_score)
                timeText = it.findViewById(R.id.time)
                arrowView = it.findViewById(R.id.arrow)
                infoLayout = it.findViewById(R.id.winner_info_layout)
                scoreListView = it.findViewById(R.id.winner_score_list)
            }
        }

        fun updateUI(position: Int, map: Map<String, String>) {
            // The stored expanded state is restored before resetUI, because holders are reused
            // across positions.
            expanded = mMoreStateList[position] ?: false
            resetUI()
            // winnerpos chooses which numbered key holds the winner's avatar URL, e.g. winnerpos
            // "4" reads map["4"]. loadBitmap returns without loading when that value is empty.
            val pos = StringUtils.safeParseInt(map["winnerpos"])
            val time = StringUtils.safeParseLong(map["time"])
            nameText?.text = "大赢家 ${map["winnernickname"]}"
            scoreText?.text = "总积分：${map["winnerscore"]}"
            timeText?.text = timeFormat(time)
            loadBitmap(map[pos.toString()], mAvatar)
            // Clicks are off until the height animation ends, so a second tap cannot start the
            // opposite animation. The toggled state is saved under this position.
            val onclick = {
                arrowView?.isClickable = false
                infoLayout?.isClickable = false
                if (!expanded) {
                    moreHeightAnim()
                } else {
                    lessHeightAnim()
                }
                moreBtnAnim(expanded)
                expanded = !expanded
                mMoreStateList.put(position, expanded)
            }
            arrowView?.let {
                // Clicks are turned back on at each bind, since a previous toggle on this holder
                // may have turned them off.
                it.isClickable = true
                it.setOnClickListener { onclick() }
            }
            infoLayout?.let {
                it.isClickable = true
                it.setOnClickListener { onclick() }
            }

            // Always nine entries, one for each key "1" to "9". A missing avatar becomes an empty
            // string and a missing score becomes "0".
            val list = mutableListOf<Pair<String, String>>()
            (1..9).forEach { index ->
                val avatar = map[index.toString()] ?: ""
                val score = map["${index}_score"] ?: "0"
                list.add(Pair(avatar, score))
            }
            updateScoreList(list)
        }

        private fun updateScoreList(list: List<Pair<String, String>>) {
            scoreListView?.setMaxColmun(3)
            scoreListView?.setAdapter(object : AutoGridViewGroup.GridAdapter<Pair<String, String>> {
                override val count: Int
                    get() = list.size

                override fun getItem(position: Int): Pair<String, String> {
                    return list[position]
                }

                override fun getView(viewGroup: ViewGroup, position: Int): View {
                    return HistoryScoreListItem(this@HistoryFragment.context).also {
                        it.setAvatarUrl(getItem(position).first)
                        it.setGiftNum(getItem(position).second)
                    }
                }
            })
        }

        // Cancels any height or arrow animation left from the holder's previous bind. It then sets
        // the final size, rotation and grid visibility for the current expanded state, without
        // animation.
        private fun resetUI() {
            heightAnimator?.cancel()
            arrowView?.let { ViewCompat.animate(it).cancel() }
            itemView.layoutParams.height = if (expanded) DensityUtil2.dip2px(this@HistoryFragment.context, ITEM_MAX_HEIGHT)
            else DensityUtil2.dip2px(this@HistoryFragment.context, ITEM_MIN_HEIGHT)
            itemView.requestLayout()
            arrowView?.rotation = if (expanded) 90f else 0f
            scoreListView?.visibility = if (expanded) View.VISIBLE else View.INVISIBLE
        }

        // isMore is the state before the toggle: a collapsed row turns the arrow to 90 degrees,
        // and an expanded row turns it back to 0.
        fun moreBtnAnim(isMore: Boolean) {
            arrowView?.let {
                ViewCompat.animate(it).rotation(if (isMore) 0f else 90f)
            }
        }

        fun moreHeightAnim() {
            val itemLp = itemView.layoutParams ?: return
            // Grows the row from the collapsed pixel height to the expanded one. The grid becomes
            // visible only when the animation ends.
            val animator = ValueAnimator.ofInt(DensityUtil2.dip2px(this@HistoryFragment.context, ITEM_MIN_HEIGHT), DensityUtil2.dip2px(this@HistoryFragment.context, ITEM_MAX_HEIGHT))
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener {
                val value = animator.animatedValue as Int
                itemLp.height = value
                itemView.requestLayout()
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    animation?.removeListener(this)
                    arrowView?.isClickable = true
                    infoLayout?.isClickable = true
                    scoreListView?.visibility = View.VISIBLE
                }
            })
            animator.start()
            // Kept so resetUI can cancel it when the holder is bound again.
            heightAnimator = animator
        }

        fun lessHeightAnim() {
            val itemLp = itemView.layoutParams ?: return
            // Shrinks the row from the expanded height to the collapsed one and hides the grid
            // once the animation ends.
            val animator = ValueAnimator.ofInt(DensityUtil2.dip2px(this@HistoryFragment.context, ITEM_MAX_HEIGHT), DensityUtil2.dip2px(this@HistoryFragment.context, ITEM_MIN_HEIGHT))
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener {
                val value = animator.animatedValue as Int
                itemLp.height = value
                itemView.requestLayout()
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    animation?.removeListener(this)
                    arrowView?.isClickable = true
                    infoLayout?.isClickable = true
                    scoreListView?.visibility = View.INVISIBLE
                }
            })
            animator.start()
            heightAnimator = animator
        }

        // Treats the value as seconds elapsed and picks the largest unit reached; a month counts
        // as 30 days. Example: 90000 is at least 86400, giving 1 day. Exactly 3600 fails the
        // strict > test and gives 60 minutes. 60 or less gives the just-now text.
        private fun timeFormat(timeOffset: Long): String {
            return when {
                timeOffset >= 60 * 60 * 24 * 30 -> "${timeOffset / 30 / 24 / 60 / 60}月前"
                timeOffset >= 60 * 60 * 24 -> "${timeOffset / 24 / 60 / 60}天前"
                timeOffset > 60 * 60 -> "${timeOffset / 60 / 60}小时前"
                timeOffset > 60 -> "${timeOffset / 60}分钟前"
                else -> "刚刚"
            }
        }

        private fun loadBitmap(url: String?, view: ImageView?) {
            // Skips empty URLs, and skips loading when there is no view or the fragment has no
            // context.
            if (StringUtils2.empty(url)) return
            if (view != null && context != null) {
                Glide.with(this@HistoryFragment.context!!).asBitmap().load(url).into(view)
            }
        }


    }

    /**
     * Creates the binder once and reuses it. onViewCreated binds it and onDestroyView unbinds it.
     */
    override fun onEventBind() {
        if (mHistoryFragmentSniperEventBinder == null) {
            mHistoryFragmentSniperEventBinder = HistoryFragmentEventBinder()
        }
        mHistoryFragmentSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        mHistoryFragmentSniperEventBinder?.unBindEvent()
    }
}

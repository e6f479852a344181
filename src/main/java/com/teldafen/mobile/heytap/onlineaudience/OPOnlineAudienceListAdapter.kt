/*
 * Maintains and displays a ranked online-audience list in a RecyclerView. setAudienceList takes an
 * incoming list and, for a logged-in user with a nonzero uid, makes sure that user is in it, sorts
 * it by contribution, pins the user into view and keeps at most 20 items. If the user's avatar is
 * not synced yet, a one-shot profile-sync subscription later patches that row and refreshes it.
 * onBindViewHolder first hides the crown, the border and the contribution text, then shows them
 * only for ranked rows. onDestroy disposes the pending sync and drops the cached references.
 */
package com.teldafen.mobile.heytap.onlineaudience

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.personalcard.OPPersonalCardComponent
import com.teldafen.mobile.heytap.profile.OPProfileSyncer
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.ui.utils.clicks
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.domain.DomainManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import protocol.server.nano.OPAudienceList.AudienceItem

open class OPOnlineAudienceListAdapter : RecyclerView.Adapter<OPOnlineAudienceListAdapter.ViewHolder>() {

    /**
     * Adapter-owned copy that is replaced on each setAudienceList call and capped at
     * MAX_AUDIENCE_COUNT items.
     */
    private val audienceList = mutableListOf<AudienceItem>()
    private var inflater: LayoutInflater? = null
    /**
     * Holds at most one pending avatar sync, because the previous one is disposed before a new one
     * is stored.
     */
    private var profileSyncDisposable: Disposable? = null
    private var fragmentManager: FragmentManager? = null

    protected fun getAudienceList(): List<AudienceItem> = audienceList

    /**
     * Mutates the passed list in place by adding the user, sorting, reversing and moving items, so
     * the caller's list changes too.
     */
    open fun setAudienceList(list: MutableList<AudienceItem>) {
        // Appends the current user with an empty avatar when the syncer has none yet, and starts a
        // sync to fill it in later.
        val addSelfByProfileSyncer: (MutableList<AudienceItem>) -> Unit = { list ->
            val avatarUrl = OPProfileSyncer.instance.syncInfo?.avatar
            list.add(AudienceItem().apply {
                uid = LoginUtil.getUid()
                avatar = DomainManager.replaceDownhdLogoYyComDomain(avatarUrl ?: "")
            })
            if (avatarUrl == null) {
                profileSyncDisposable?.dispose()
                profileSyncDisposable = OPProfileSyncer.instance.onSyncInfo
                    .firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // Searches the adapter's copy at emission time, not the original list, so
                        // nothing happens if the user was cut by the 20-item cap or the list was
                        // cleared (index -1).
                        audienceList.indexOfFirst { item -> item.uid == LoginUtil.getUid() }.let { selfIdx ->
                            if (selfIdx >= 0) {
                                MLog.info(TAG, "sync user avatar = ${it.avatar}")
                                audienceList[selfIdx].avatar = it.avatar
                                notifyItemChanged(selfIdx)
                            }
                        }
                    }, RxUtils.errorConsumer(TAG))
            }
        }
        // A lambda, so the index is recomputed after sorting and reversing change positions.
        val findSelfIndex = { list.indexOfFirst { it.uid == LoginUtil.getUid() } }

        if (LoginUtil.isLogined() && LoginUtil.getUid() != 0L) {
            // An empty list only gains the user, and sorting is skipped.
            if (list.size == 0) {
                addSelfByProfileSyncer(list)
            } else {
                if (findSelfIndex() == -1) {
                    addSelfByProfileSyncer(list)
                }
                // Ascending by consumeTotal then uid; the reverse below makes it descending on
                // both, so equal totals put the higher uid first.
                list.sortWith(compareBy<AudienceItem>({ it.consumeTotal }, { it.uid }))
                list.reverse()
                // 自己排在前 10 名之后时，移到第 11 位显示
                findSelfIndex().let { selfIdx ->
                    if (selfIdx > TOP_RANK_LIMIT) {
                        // Example: user at index 15 is removed and reinserted at index 10,
                        // shifting the old items 10..14 down by one; index 10 itself stays put.
                        list.add(TOP_RANK_LIMIT, list.removeAt(selfIdx))
                    }
                }
            }
        }
        audienceList.clear()
        // The cap is applied after the move, so a user placed at index 10 always survives it.
        audienceList.addAll(list.take(MAX_AUDIENCE_COUNT))
        notifyDataSetChanged()
    }

    fun clearAudienceList() {
        audienceList.clear()
        notifyDataSetChanged()
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Cached from the first parent's context and reset in onDestroy.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return ViewHolder(inflater!!.inflate(R.layout.op_item_online_audience, parent, false))
    }

    override fun getItemCount(): Int = audienceList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = audienceList[position]

        // 图片
        Glide.with(holder.civPortrait)
            .load(info.avatar)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_portrait)
                    .error(R.drawable.ic_default_portrait)
            )
            .into(holder.civPortrait)

        // 默认隐藏
        holder.ivCrown.run { if (visibility != View.INVISIBLE) visibility = View.INVISIBLE }
        holder.ivPortraitBg.run { if (visibility != View.INVISIBLE) visibility = View.INVISIBLE }
        holder.tvContribution.run { if (visibility != View.INVISIBLE) visibility = View.INVISIBLE }

        // 有 FragmentManager 时点击呼出 IdCard
        if (fragmentManager != null) {
            // The card uses the uid and avatar of the item captured at this bind.
            holder.rootView.clicks(windowDuration = 500L).subscribe { _ ->
                OPPersonalCardComponent.ComponentBuilder()
                    .uid(info.uid)
                    .icon(info.avatar)
                    .from(1)
                    .build()
                    .show(fragmentManager!!, "OPPersonalCardComponent")
            }
        }

        // Rows at index 10 or beyond, or with a zero or negative total, stop here and keep the
        // reset invisible state, which matters because recycled holders may still show a previous
        // top-ranked row's views.
        if (position >= TOP_RANK_LIMIT || info.consumeTotal <= 0) return

        // 前三名，改成皇冠和勋章边框
        if (position in 0..2) {
            holder.ivCrown.run { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            holder.ivPortraitBg.run { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            when (position) {
                0 -> {
                    holder.ivCrown.setImageResource(R.drawable.ic_audience_list_top_1)
                    holder.ivPortraitBg.setImageResource(R.drawable.op_shape_audience_list_top_1_border)
                }
                1 -> {
                    holder.ivCrown.setImageResource(R.drawable.ic_audience_list_top_2)
                    holder.ivPortraitBg.setImageResource(R.drawable.op_shape_audience_list_top_2_border)
                }
                2 -> {
                    holder.ivCrown.setImageResource(R.drawable.ic_audience_list_top_3)
                    holder.ivPortraitBg.setImageResource(R.drawable.op_shape_audience_list_top_3_border)
                }
            }
        }

        // 贡献榜数字
        holder.tvContribution.run {
            // Examples: 250000000 gives "2亿+", 100000000 gives "1亿", 35000000 gives "3千万+",
            // 10000000 falls to the next branch as "1000万", 2345678 gives "234万", 9999 gives
            // "9999".
            text = with(info.consumeTotal) {
                when {
                    this > 100000000 -> "${this.div(100000000)}亿+"
                    this == 100000000L -> "${this.div(100000000)}亿"
                    this > 10000000 -> "${this.div(10000000)}千万+"
                    this >= 1000000 -> "${this.div(10000)}万"
                    // Dropping the remainder below 1000 truncates instead of rounding: 19999
                    // becomes 19000, so "1.9万", not "2.0万"; 12345 gives "1.2万".
                    this >= 10000 -> "%.1f万".format((this - this.rem(1000)).div(10000F))
                    else -> "${this}"
                }
            }

            // 自定义字体
            OPFontUtils.setFont(this, true)
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
        }
    }

    /**
     * Cancels only the pending avatar sync and leaves the list data intact.
     */
    fun disposeProfileSyner() = profileSyncDisposable?.dispose()

    fun onDestroy() {
        profileSyncDisposable?.dispose()
        inflater = null
        fragmentManager = null
        audienceList.clear()
    }

    /**
     * Looks up the four row views once per inflated item.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rootView: View = view
        val ivCrown: ImageView = view.findViewById(R.id.iv_audience_crown)
        val ivPortraitBg: ImageView = view.findViewById(R.id.iv_audience_portrait_bg)
        val civPortrait: CircleCompatImageView = view.findViewById(R.id.civ_user_portrait)
        val tvContribution: TextView = view.findViewById(R.id.tv_audience_contribution)
    }

    companion object {
        private const val TAG = "OPOnlineAudienceListAdapter"
        /**
         * Serves both as the ranked-display cutoff in binding and as the index the current user is
         * moved to.
         */
        private const val TOP_RANK_LIMIT = 10
        private const val MAX_AUDIENCE_COUNT = 20
    }
}

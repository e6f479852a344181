/*
 * Shows a room's online audience in a RecyclerView, ranked by contribution. Callers pass each
 * fresh list to setAudienceList. For a logged-in user it adds that user if absent, sorts by
 * consumeTotal descending, moves the user up to index 10 at the latest and keeps at most twenty
 * rows. The Rx subscription it may start fills in the user's avatar later. Binding marks the top
 * ranks with crowns and a formatted contribution, and a tap opens a personal card once a
 * FragmentManager is set; onDestroy disposes the subscription and drops held references.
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
import com.teldafen.mobile.heytap.personalcard.OppoPersonalCardComponent
import com.teldafen.mobile.heytap.profile.OppoProfileSyncer
import com.teldafen.mobile.heytap.profile.OppoThirdPartyUserInfo
import com.teldafen.mobile.heytap.utils.FontUtil
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.domain.DomainManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import protocol.server.nano.OppoAudienceList.AudienceItem

open class OppoOnlineAudienceListAdapter : RecyclerView.Adapter<OppoOnlineAudienceListAdapter.ViewHolder>() {
    companion object {
        private const val TAG: String = "VivoOnlineAudienceListAdapter"
        private const val TOP_RANK_COUNT: Int = 10
        private const val MAX_LIST_SIZE: Int = 20
    }
    private var fragmentManager: FragmentManager? = null

    private var inflater: LayoutInflater? = null
    /**
     * Rows in display order; setAudienceList replaces them all, and the avatar sync callback reads
     * them.
     */
    protected val audienceList: MutableList<AudienceItem> = mutableListOf()
    /**
     * Pending avatar sync started by setAudienceList; the previous one is disposed before a new
     * one is assigned, so at most one is kept.
     */
    private var disposable: Disposable? = null

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        bindAudienceViewHolder(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createAudienceViewHolder(parent, viewType)
    }

    open fun setAudienceList(list: MutableList<AudienceItem>) {
        // With no logged-in user, or with uid 0, the list is shown as received, trimmed to twenty,
        // with no sorting and no self entry.
        if (!LoginUtil.isLogined() || LoginUtil.getUid() == 0L) {
            audienceList.clear()
            audienceList.addAll(list.take(MAX_LIST_SIZE))
            notifyDataSetChanged()
            return
        }

        fun addSelfToList(list: MutableList<AudienceItem>, index:Int = -1) {
            val userInfo = OppoProfileSyncer.cachedUserInfo
            val portrait = userInfo?.avatar

            val self = AudienceItem().apply {
                uid = LoginUtil.getUid()
                avatar = DomainManager.replaceDownhdLogoYyComDomain(userInfo?.avatar ?: "")
            }
            list.add(self)

            // With no cached avatar, the first sync result arrives on the main thread and patches
            // the user's row in audienceList, which holds the trimmed list by then, refreshing
            // only that row.
            if (portrait == null) {
                // 没拿到头像，同步信息
                disposable?.dispose()
                disposable = OppoProfileSyncer.getSyncInfoObservable()
                    .firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer<OppoThirdPartyUserInfo> { syncResult: OppoThirdPartyUserInfo ->
                            val pos: Int = audienceList.indexOfFirst { item ->
                                item.uid == LoginUtil.getUid()
                            }
                            if (pos >= 0) {
                                MLog.info(TAG, "sync user avatar = ${syncResult.avatar}")
                                audienceList[pos].avatar = syncResult.avatar
                                notifyItemChanged(pos)
                            }
                        },
                        RxUtils.logErrorConsumer(TAG)
                    )
            }
        }

        val index: Int = list.indexOfFirst { item ->
            item.uid == LoginUtil.getUid()
        }
        if (list.size == 0) {
            addSelfToList(list)

        }else {
            if (index == -1) {
                addSelfToList(list)
            }
            // Sorts ascending by consumeTotal, then puts self after others on ties; reversing
            // gives descending order with self ahead of equal spenders. Example: a=5, self=5, b=9
            // sorts to a, self, b and reverses to b, self, a.
            list.sortWith(compareBy({ it.consumeTotal }, { it.uid == LoginUtil.getUid() }))
            list.reverse()
            val index: Int = list.indexOfFirst { item -> item.uid == LoginUtil.getUid() }
            // 当前用户排在前十之后时，移到第 TOP_RANK_COUNT 位
            if (index > TOP_RANK_COUNT) {
                // Example: self at index 15 is removed and reinserted at index 10, and the rows
                // formerly at 10 to 14 shift down by one. Index 10 or less stays put, so self
                // always survives the twenty-row cut.
                list.add(TOP_RANK_COUNT, list.removeAt(index))
            }
        }

        // The caller's list was changed in place above; only its first twenty rows are copied in.
        audienceList.clear()
        audienceList.addAll(list.take(MAX_LIST_SIZE))
        notifyDataSetChanged()
    }

    fun clearAudienceList() {
        audienceList.clear()
        notifyDataSetChanged()
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    open fun createAudienceViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflater is created once from the first parent's context and then reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return ViewHolder(inflater!!.inflate(R.layout.op_item_online_audience, parent, false))
    }

    override fun getItemCount(): Int {
        return audienceList.size
    }

    open fun bindAudienceViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = audienceList[position]
        Glide.with(viewHolder.portraitView)
            .load(item.avatar)
            .apply( RequestOptions().placeholder(R.drawable.ic_default_portrait).error(R.drawable.ic_default_portrait))
            .into(viewHolder.portraitView)
        // Holders are recycled, so the badge views are hidden first and shown again only for
        // ranked rows.
        viewHolder.crownView.visibility = View.INVISIBLE
        viewHolder.portraitBgView.visibility = View.INVISIBLE
        viewHolder.contributionView.visibility = View.INVISIBLE
        if (fragmentManager != null) {
            viewHolder.rootView.setOnClickListener {item.run {
                OppoPersonalCardComponent.PersonalCardBuilder()
                    .withUid(uid)
                    .withIcon(avatar)
                    .withFrom(1)
                    .build()
                    .show(fragmentManager, "OppoPersonalCardComponent")
            } }
        }

        // Only the first ten positions with a positive contribution show a count; positions 0 to 2
        // also get a crown and a border.
        if (position < TOP_RANK_COUNT && item.consumeTotal>0) {
            if (position in 0..2) {
                viewHolder.crownView.visibility = View.VISIBLE
                viewHolder.portraitBgView.visibility = View.VISIBLE
                when (position) {
                    0 -> {
                        viewHolder.crownView.setImageResource(R.drawable.ic_audience_list_top_1)
                        viewHolder.portraitBgView.setImageResource(R.drawable.op_shape_audience_list_top_1_border)
                    }
                    1 -> {
                        viewHolder.crownView.setImageResource(R.drawable.ic_audience_list_top_2)
                        viewHolder.portraitBgView.setImageResource(R.drawable.op_shape_audience_list_top_2_border)
                    }
                    2 -> {
                        viewHolder.crownView.setImageResource(R.drawable.ic_audience_list_top_3)
                        viewHolder.portraitBgView.setImageResource(R.drawable.op_shape_audience_list_top_3_border)
                    }
                }
            }
            // Integer division truncates. 250,000,000 gives 2亿+, exactly 100,000,000 gives 1亿, and
            // 35,000,000 gives 3千万+. 2,345,678 gives 234万, 12,345 drops to 12,000 and gives 1.2万,
            // and anything below 10,000 is shown as the plain number.
            viewHolder.contributionView.text =item.consumeTotal.run {
                if (this > 100000000){
                    "${this/100_000_000}亿+"
                }else if (this == 100000000L){
                    "${this/100_000_000}亿"
                }else if (this > 10000000){
                    "${this/10_000_000}千万+"
                }else if (this>= 1000000){
                    "${this/ 10_000}万"
                }else if (this >= 10000){
                    val f: Float = (this-this%1000)/10000.0F
                    String.format("%.1f万", f)
                }else {
                    this.toString()
                }
            }
            FontUtil.setFont(viewHolder.contributionView, true)
            viewHolder.contributionView.visibility = View.VISIBLE
        }
    }

    fun cancelDisposable() = disposable?.dispose()

    /**
     * Releases the sync subscription and held references; the list is cleared without notifying
     * the view.
     */
    fun onDestroy() {
        disposable?.dispose()
        inflater = null
        fragmentManager = null
        audienceList.clear()
    }

    /**
     * Looks up the four views once for each inflated row.
     */
    inner class ViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
        val crownView: ImageView = rootView.findViewById(R.id.iv_audience_crown)
        val portraitBgView: ImageView = rootView.findViewById(R.id.iv_audience_portrait_bg)
        val portraitView: CircleCompatImageView = rootView.findViewById(R.id.civ_user_portrait)
        val contributionView: TextView = rootView.findViewById(R.id.tv_audience_contribution)
    }
}

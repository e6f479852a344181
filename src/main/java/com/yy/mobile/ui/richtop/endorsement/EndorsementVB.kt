/*
 * Binds a filled row of the endorsement ranking from a ShareRank item: name, share count,
 * attraction amount, avatar, and a medal or number from the row's adapter position. Creation goes
 * through inflateViewHolder and binding through bindRank, using the same layout as the empty-row
 * binder. Tapping the avatar looks up the user's cached profile to get a user type. It then opens
 * the profile screen through ProgramInfoApi when that API is registered, sends a statistic event
 * and logs the jump.
 */
package com.yy.mobile.ui.richtop.endorsement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.CircleImageView
import com.yy.mobile.memoryrecycle.views.YYTextView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.profile.ProfileCore
import com.garvato.core.statistic.StatisticReporter2

import java.util.Locale

import me.drakeet.multitype.ItemViewBinder

class EndorsementVB(var mContext: Context) : ItemViewBinder<PersonalInfoCardPro.ShareRankRsp.ShareRank, RecyclerView.ViewHolder>() {

    companion object {
        var TAG = "EndorsementVB"
            private set
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PersonalInfoCardPro.ShareRankRsp.ShareRank) {
        bindRank(holder as ViewHolder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(inflater, group)
    }

    protected open fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_endorsement_list_item, parent, false)
        return ViewHolder(view)
    }

    protected open fun bindRank(holder: ViewHolder, item: PersonalInfoCardPro.ShareRankRsp.ShareRank) {
        holder.mNick.setText(item.name)
        // For example, shareAmount 12 gives "分享直播间：12次". The number is turned into a string before
        // formatting, so the locale passed here does not change how its digits appear.
        holder.mShareCount.setText(String.format(Locale.getDefault(), "分享直播间：%s次", item.shareAmount.toString()))
        holder.mPulverizedValue.setText(item.attractAmount.toString())
        // The first three places show a medal icon, the rest show their number
        var rank = getPosition(holder)
        // Each branch resets the text and the icon because holders are recycled. The rank comes
        // from the adapter position, not from the item, so position 4 shows "5" whatever the item
        // holds.
        when (rank) {
            0 -> {
                holder.mRankText.setText("")
                holder.mRankIcon.visibility = View.VISIBLE
                holder.mRankIcon.setImageResource(R.drawable.icon_ranked_1)
            }

            1 -> {
                holder.mRankText.setText("")
                holder.mRankIcon.visibility = View.VISIBLE
                holder.mRankIcon.setImageResource(R.drawable.icon_ranked_2)
            }
            2 -> {
                holder.mRankText.setText("")
                holder.mRankIcon.visibility = View.VISIBLE
                holder.mRankIcon.setImageResource(R.drawable.icon_ranked_3)
            }
            else -> {
                holder.mRankIcon.visibility = View.INVISIBLE
                holder.mRankText.setText(rank.plus(1).toString())
            }
        }
        // Loading into the view replaces any earlier Glide request on that recycled ImageView, and
        // a failed load shows default_portrait.
        Glide.with(mContext)
                .load(item.avatar)
                .apply(RequestOptions().error(R.drawable.default_portrait))
                .into(holder.mPortrait)
        // A new listener is set on each bind and captures this item, so a recycled row opens the
        // profile of the user it currently shows.
        holder.mPortrait.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var profileCore: ProfileCore? = CoreManagerBase.getCore(ProfileCore::class.java)
                // When ProfileCore is missing or has no cached entry for the uid, a new
                // EntUserInfo is used. The value is therefore never null and the !! below cannot
                // throw; userType is then whatever a fresh EntUserInfo holds.
                var entUserInfo: EntUserInfo? = profileCore?.getCachedProfileInfo(item.uid) ?: EntUserInfo()
                var userType: Int = entUserInfo!!.userType
                // If CoreApiManager or ProgramInfoApi is not available, the profile screen is not
                // opened, but the statistic and log below still run.
                if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(ProgramInfoApi::class.java) != null) {
                    CoreApiManager.getInstance().getApi(ProgramInfoApi::class.java).showProfileActivity(
                            mContext,
                            item.uid,
                            userType,
                            false)
                }
                // The statistic is skipped when no reporter core is registered.
                var eventReport: StatisticReporter2? = CoreFactory.getCore(StatisticReporter2::class.java)
                eventReport?.sendEventStatistic(LoginUtil.getUid(), "51052", "0002")

                MLog.info(TAG, "JUMP TO UID profile:" + item.uid + "," + userType)
            }
        })
    }

    /**
     * View ids are looked up once per holder; mShareCount and mPulverizedValue come from the same
     * layout whose other ids the empty-row holder also uses.
     */
    open class ViewHolder(
            val view: View,
            val mRankIcon: ImageView = view.findViewById(R.id.iv_rank_icon),
            val mRankText: YYTextView = view.findViewById(R.id.tv_rank_text),
            val mNick: TextView = view.findViewById(R.id.mNick),
            val mShareCount: TextView = view.findViewById(R.id.mShareCount),
            val mPortrait: CircleImageView = view.findViewById(R.id.iv_portrait),
            val mPulverizedValue: TextView = view.findViewById(R.id.mPulverizedValue)
    ) : RecyclerView.ViewHolder(view) {
        init {
            mPortrait.setDetachResetDrawableFlag(false)
        }
    }

}

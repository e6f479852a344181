/*
 * Inflates a layout with two horizontal seat lists and two ace badges, and fills the lists from
 * the PK core's current info. setData copies each side's list, pads it with placeholder seats and
 * hands it to that side's adapter; reset hides the badges before refilling. playAce shows one
 * badge, slid in over one second, and does nothing more until clearMask runs.
 */
package com.teldafen.mobile.heytap.pk.mvp

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvato.core.CoreManager
import com.teldafen.mobile.heytap.pk.R
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.coremodule.data.model.PkMvpSeatRankItem
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog

/**
 * The two rows of PK MVP seats, ours and theirs, filled from the PK core's seat lists; each row
 * always shows four seats, and the ace badge slides in on the winning side.
 */
class MvpSeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    companion object {
        private const val TAG = "MvpSeatView"
        /**
         * Shorter lists are padded with placeholder seats up to this count; longer lists are kept
         * whole.
         */
        private const val MAX_SIZE_SEAT = 4
    }

    private val adapterOur = MvpSeatAdapter(context)
    private val adapterTheir = MvpSeatAdapter(context)
    private val viewAceLeft: View
    private val viewAceRight: View
    /**
     * Set by playAce and cleared only by clearMask, so a badge plays at most once per PK.
     */
    private var isAcePlayed = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_mvp_seatview_ex, this, true)
        viewAceLeft = findViewById(R.id.icon_ace_left)
        viewAceRight = findViewById(R.id.icon_ace_right)
        val spacing = DisplayUtils2.convertDpToPixel(10f, context).toInt()
        bindRow(findViewById(R.id.rv_seat_us), adapterOur, spacing)
        bindRow(findViewById(R.id.rv_seat_them), adapterTheir, spacing)
        // Runs at construction; if the core has no PK info yet, the rows stay empty until setData
        // or reset is called again.
        setData()
    }

    private fun bindRow(row: RecyclerView, adapter: MvpSeatAdapter, spacing: Int) {
        row.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        row.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the space between seats is set: the first seat gets no left offset and each
                // later one 10 dp.
                outRect.left = if (parent.getChildAdapterPosition(view) == 0) 0 else spacing
            }
        })
        row.adapter = adapter
    }

    fun setData() {
        val info = CoreManager.getCore(ChannelPkService::class.java).channelPkInfo ?: return
        // Copied, so padding and reversing never touch the core's own lists.
        val leftList = ArrayList(info.leftList)
        val rightList = ArrayList(info.rightList)
        // Padding comes before the reverse, so on our side the placeholders come first: two seats
        // [A, B] become [A, B, rank 3, rank 4] and then [rank 4, rank 3, B, A].
        fillSeats(leftList, true)
        // Our side reads from the centre outwards, so its order is reversed.
        leftList.reverse()
        fillSeats(rightList, false)
        adapterOur.setItems(leftList)
        adapterTheir.setItems(rightList)
    }

    fun reset() {
        clearMask()
        setData()
    }

    /**
     * Takes the ace badges off both sides, so the next PK can play them again.
     */
    fun clearMask() {
        isAcePlayed = false
        viewAceLeft.visibility = INVISIBLE
        viewAceRight.visibility = INVISIBLE
    }

    fun playAce(isLeft: Boolean) {
        if (isAcePlayed) {
            return
        }
        MLog.info(TAG, "playAce: $isLeft")
        isAcePlayed = true
        val aceView = if (isLeft) viewAceLeft else viewAceRight
        // The badge starts 80 dp further out on its own side (negative x on the left, positive on
        // the right) and slides back to its laid-out place.
        val offset = DisplayUtils2.convertDpToPixel(80f, context)
        aceView.visibility = VISIBLE
        ObjectAnimator.ofFloat(aceView, "translationX", if (isLeft) -offset else offset, 0f)
            .setDuration(1000)
            .start()
    }

    private fun fillSeats(list: MutableList<PkMvpSeatRankItem>, isOurTeam: Boolean) {
        for (i in list.size until MAX_SIZE_SEAT) {
            val rankItem = PkMvpSeatRankItem()
            rankItem.isOurTeam = isOurTeam
            // Ranks continue after the real seats: one real seat gives placeholders ranked 2, 3
            // and 4.
            rankItem.rank = i + 1
            list.add(rankItem)
        }
    }
}

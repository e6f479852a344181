/*
 * Shows a two-tab MVP ranking panel, one tab per PK side, inside the dialog body inherited from
 * MvpCommonDialog. The starting tab comes from the isOurTeam argument set by newInstance.
 * Selecting any tab asks ChannelPkService for a fresh rank list for the current channel. The reply
 * arrives as a PkMvpRankListEvent through the event binder and replaces leftList and rightList;
 * updateData then rebuilds the adapter rows for whichever tab is checked. Scrolling sums offsets
 * in moveTop to toggle a divider line, and a ChannelInfoEvent closes the dialog.
 */
package com.teldafen.mobile.heytap.pk.mvp

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.util.OPFontUtil
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.coremodule.data.model.MvpRankItem
import com.yy.mobile.channelpk.coremodule.event.PkMvpRankListEvent
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.channel.ChannelInfo

import java.util.ArrayList

class MvpRankDialog : MvpCommonDialog() {
    private var adapter: MvpRankAdapter? = null
    private var mListView: RecyclerView? = null
    private var mMvpRankDialogSniperEventBinder: EventBinder<MvpRankDialog>? = null
    /**
     * Sum of every dy since the last tab switch, in pixels, compared with ItemPadingTop to decide
     * whether the divider line shows.
     */
    private var moveTop = 0
    /**
     * 12dp in pixels, taken from the application context because the fragment has no context while
     * its fields are initialised; at density 3 this is 36.
     */
    private val ItemPadingTop = DisplayUtils2.convertDpToPixel(
        12f, BasicConfig.getInstance().appContext
    )
    /**
     * Defaults to true and stays true when no arguments are supplied; it is read only in initView,
     * to pick the starting tab.
     */
    private var isOurTeam = true
    private var pannelView: View? = null
    /**
     * Rows for the we_team tab; rightList holds the other_team rows. Both are cleared and refilled
     * in place by onRecieveRankList.
     */
    private var leftList: MutableList<MvpRankItem> = ArrayList()
    private var rightList: MutableList<MvpRankItem> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        //是否是我方阵营
        val isOurTeam = arguments?.getBoolean("isOurTeam", true)
        if (isOurTeam != null) {
            this.isOurTeam = isOurTeam
        }
    }

    override fun initView() {
        super.initView()
        // Inflated without a parent, so its size comes from the LayoutParams given to addView
        // below: full width and 461.66dp high.
        pannelView = getLayoutInflater().inflate(R.layout.op_mvp_rank_ly, null)
        adapter = MvpRankAdapter(context!!)
        adapter?.isDarkTheme = isDarkTheme
        mMvpFragmentView?.addView(
            pannelView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils2.convertDpToPixel(
                    461.66f, BasicConfig.getInstance().appContext
                ).toInt()
            )
        )
        mListView = pannelView?.findViewById<View>(R.id.rank_list_view) as RecyclerView?
        val layoutManager1 = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mListView?.layoutManager = layoutManager1
        mListView?.adapter = adapter
        setFont()
        // Registered before any tab is checked, so the check at the end of this block runs it and
        // sends the first request. Each change resets the scroll offset and redraws from the lists
        // already held, which may still be empty. It then requests a new list for the channel's
        // topSid and subSid.
        requireView().findViewById<RadioGroup>(R.id.rgTablebar)!!.setOnCheckedChangeListener(
            RadioGroup.OnCheckedChangeListener { group, checkedId ->
                MLog.info(MvpRankDialog.TAG, "$checkedId is selected")
                moveTop = 0
                updateData()
                val curChannelInfo: ChannelInfo =
                    CoreManagerBase.getCore<BaseChannelCore>(
                        BaseChannelCore::class.java
                    )
                        .getCurrentChannelInfo()
                CoreManagerBase.getCore<ChannelPkService>(
                    ChannelPkService::class.java
                )
                    .reqPkMvpRankList(
                        curChannelInfo.topSid,
                        curChannelInfo.subSid
                    )
            })
        val checkBoxView: UnderLineRadioBtn?
        if (isOurTeam) {
            checkBoxView = requireView().findViewById(R.id.we_team_radbtn)
        } else {
            checkBoxView = requireView().findViewById(R.id.other_team_radbtn)
        }
        // Checking the button fires the group listener above; if the id is not in the layout,
        // findViewById gives null, nothing is checked and no request is sent.
        checkBoxView?.isChecked = true

        // Shows the divider once the list has scrolled at least ItemPadingTop below its top. At
        // density 3, scrolling down 40px makes moveTop 40 (at least 36), so the line shows;
        // scrolling back up 40px returns it to 0 and hides the line.
        mListView?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                moveTop += dy
                if (moveTop >= ItemPadingTop) {
                    val list = requireView().findViewById<View>(R.id.list_dividing_line)
                    if (list.visibility != View.VISIBLE) {
                        list.visibility = View.VISIBLE
                    }
                } else {
                    val list = requireView().findViewById<View>(R.id.list_dividing_line)
                    if (list.visibility != View.GONE) {
                        list.visibility = View.GONE
                    }
                }
            }
        })
        // Must run after the panel is added, because darkTheme looks its views up with
        // requireView().
        darkTheme()
    }

    /**
     * Recolours both tab labels, white on dark and black on light, and swaps the empty-state icon
     * for the matching drawable, based on the base dialog's isDarkTheme.
     */
    override fun darkTheme() {
        if (isDarkTheme) {
            requireView().findViewById<UnderLineRadioBtn>(R.id.we_team_radbtn)
                .setTextDefaultColor(Color.parseColor("#FFFFFF"))
            requireView().findViewById<UnderLineRadioBtn>(R.id.other_team_radbtn)
                .setTextDefaultColor(Color.parseColor("#FFFFFF"))
            requireView().findViewById<ImageView>(R.id.mvp_rank_empty_iv)
                .setImageDrawable(context?.getResources()?.getDrawable(R.drawable.op_empty_icon_dark))
        } else if (!isDarkTheme) {
            requireView().findViewById<UnderLineRadioBtn>(R.id.we_team_radbtn)
                .setTextDefaultColor(Color.parseColor("#000000"))
            requireView().findViewById<UnderLineRadioBtn>(R.id.other_team_radbtn)
                .setTextDefaultColor(Color.parseColor("#000000"))
            requireView().findViewById<ImageView>(R.id.mvp_rank_empty_iv)
                .setImageDrawable(context?.getResources()?.getDrawable(R.drawable.op_empty_icon))
        }
    }

    private fun setFont() {
        OPFontUtil.setFont(pannelView?.findViewById<TextView>(R.id.Rank_title), true)
        OPFontUtil
            .setFont(pannelView?.findViewById<RadioButton>(R.id.we_team_radbtn), true)
        OPFontUtil
            .setFont(pannelView?.findViewById<RadioButton>(R.id.other_team_radbtn), true)
    }

    /**
     * Picks leftList or rightList from the we_team button's checked state, toggles the empty view,
     * then builds a new row list for the adapter each time.
     */
    private fun updateData() {
        var mList: MutableList<MvpRankItem>?
        val ourTeamView = requireView().findViewById<UnderLineRadioBtn>(R.id.we_team_radbtn)
        mList = if (ourTeamView.isChecked) {
            leftList
        } else {
            rightList
        }

        // An empty list shows rank_empty and also hides the divider, since there is nothing under
        // it. A non-empty list only hides rank_empty and leaves the divider to the scroll
        // listener.
        if (mList.isEmpty()) {
            val list = requireView().findViewById<View>(R.id.list_dividing_line)
            if (list.visibility != View.GONE) {
                list.visibility = View.GONE
            }
            val emptyRankList = requireView().findViewById<LinearLayout>(R.id.rank_empty)
            if (emptyRankList.getVisibility() != View.VISIBLE) {
                emptyRankList.setVisibility(View.VISIBLE)
            }
        } else {
            val emptyRankList = requireView().findViewById<LinearLayout>(R.id.rank_empty)
            if (emptyRankList.getVisibility() != View.GONE) {
                emptyRankList.setVisibility(View.GONE)
            }
        }

        // Only the first item is wrapped as RankHeaderItem. For example, 7 items give 1
        // wrapped row and 6 plain rows, then an end marker, for 8 rows in all.
        val adapterData = ArrayList<MvpRankItem>()
        var i = 0
        for (item in mList) {
            if (i == 0) {
                val data = RankHeaderItem()
                data.cover(item)
                adapterData.add(data)
            } else {
                adapterData.add(item)
            }
            i++
        }
        // The marker is tested against the item rows alone: 5 items give 5 rows and no marker,
        // while 6 items give 6 rows plus the marker.
        if (adapterData.size > ShowEndViewSize) {
            adapterData.add(ListEndItem())
        }
        // isChecked is true when the we_team tab is the one shown.
        adapter?.setData(adapterData, ourTeamView.isChecked)
    }

    /**
     * Reached through the binder from the plugin_telleren bus. It copies both sides' items into
     * the existing fields, passes the two MVP values to the adapter if it exists, then rebuilds
     * rows for whichever tab is checked.
     */
    @BusEvent(busName = "plugin_telleren", busType = 1, sync = true)
    fun onRecieveRankList(busEventArgs: PkMvpRankListEvent) {
        MLog.info(MvpRankDialog.TAG, "onRecieveRankList  $busEventArgs")

        leftList.clear()
        rightList.clear()

        leftList.addAll(busEventArgs.leftList)
        rightList.addAll(busEventArgs.rightList)

        adapter?.let {
            it.setMvps(busEventArgs.pkTmvp, busEventArgs.pkWmvp)
        }

        updateData()
    }

    /**
     * Any ChannelInfoEvent closes the dialog. Allowing state loss lets the dismissal go through
     * even after the fragment state has been saved.
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        dismissAllowingStateLoss()
    }


    /**
     * Creates the binder on the first bind and keeps it in the field, so later binds reuse the
     * same instance.
     */
    override fun onEventBind() {
        super.onEventBind()
        var mMvpRankDialogSniperEventBinder = mMvpRankDialogSniperEventBinder
        if (mMvpRankDialogSniperEventBinder == null) {
            mMvpRankDialogSniperEventBinder = `MvpRankDialog$$EventBinder`()
            this.mMvpRankDialogSniperEventBinder = mMvpRankDialogSniperEventBinder
        }
        mMvpRankDialogSniperEventBinder?.bindEvent(this)
    }

    /**
     * The binder stays in the field after unbinding, so the next onEventBind reuses it.
     */
    override fun onEventUnBind() {
        super.onEventUnBind()
        val mMvpRankDialogSniperEventBinder: EventBinder<MvpRankDialog>? = mMvpRankDialogSniperEventBinder
        if (mMvpRankDialogSniperEventBinder != null) {
            mMvpRankDialogSniperEventBinder.unBindEvent()
        }
    }

    companion object {
        const val TAG = "MvpRankDialog"
        /**
         * Row count above which updateData appends a ListEndItem.
         */
        const val ShowEndViewSize = 5
        @JvmStatic
        fun newInstance(isOurTeam: Boolean): MvpCommonDialog {
            val rankDialog = MvpRankDialog()
            val bundle = Bundle()
            bundle.putBoolean("isOurTeam", isOurTeam)
            rankDialog.setArguments(bundle)
            return rankDialog
        }
    }
}

/*
 * Shows a full-screen, transparent, cancellable popup that lists PK ranking rows over an optional
 * background image. Callers pass the list, background URL and gift flag through the setters before
 * the view is created. onViewCreated reads these values once to load the background and build the
 * RecyclerView adapter, so a setter called later does not refresh a popup that is already showing.
 * Tapping the close icon or touching outside the content dismisses the popup.
 */
package com.yy.mobile.ui.pk

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yy.mobile.imageloader.ImageLoader2
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.ui.pk.adapter.NewPkRankingAdapter
import com.yy.mobile.ui.pk.ranking.RankingItem
import com.yy.mobile.imageloader.RoundImageView
import com.yy.mobile.util.log.MLog

class NewPkRankingComponent : PopupComponent() {
    /**
     * When this is null, onViewCreated skips building the adapter and the list stays empty.
     */
    private var mRankingList: ArrayList<RankingItem>? = null
    private var bgUrl: String? = null
    /**
     * Passed to the adapter, where it picks the icon shown for rows the viewer has already
     * supported.
     */
    private var isNewActivitiesGift: Boolean = false

    fun setRankingList(rankingList: ArrayList<RankingItem>?) {
        this.mRankingList = rankingList
    }

    fun setBgUrl(mBgUrl: String?) {
        this.bgUrl = mBgUrl
    }

    fun setIsNewActivitiesGift(mIsNewActivitiesGift: Boolean) {
        this.isNewActivitiesGift = mIsNewActivitiesGift
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a black no-title theme; onCreateDialog then makes the window background
        // transparent.
        this.setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_new_pk_ranking, container, false)
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.apply {
            this.setBackgroundDrawableResource(R.color.transparent)
            this.setGravity(Gravity.CENTER)
            // MATCH_PARENT in both directions makes the dialog window fill the screen, with its
            // content centred.
            this.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateBg()
        mRankingList?.let { updateList(mDataList = it) }
        // The close icon dismisses the popup; if the layout has no such view, nothing is wired.
        view.findViewById<ImageView>(R.id.iv_rank_close)?.setOnClickListener { dismiss() }
    }

    private fun updateList(mDataList: ArrayList<RankingItem>) {
        // Does nothing when the fragment has no context, for example when it is detached.
        context?. also {
            val layoutManager = LinearLayoutManager(it)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            view?.findViewById<RecyclerView>(R.id.rv_rank_list)?.layoutManager = layoutManager
            val mAdapter = NewPkRankingAdapter(it)
            // The flag has to be set before the rows are bound, or they would use the default
            // icon.
            mAdapter.setIsNewActivitiesGift(isNewActivitiesGift)
            mAdapter.addAll(mDataList)
            view?.findViewById<RecyclerView>(R.id.rv_rank_list)?.adapter = mAdapter
        }
    }

    private fun updateBg() {
        MLog.info(TAG, "#updateBg bgUrl = %s", bgUrl)
        // A null or empty URL skips loading and leaves the image view as it is; without braces,
        // the if guards only the next statement.
        if (!TextUtils.isEmpty(bgUrl))
        ImageLoader2.loadImage(view?.findViewById<RoundImageView>(R.id.riv_new_pk_ranking), bgUrl)
    }

    companion object {
        val TAG = "NewPkRankingComponent"
    }
}

/*
 * Album picker screen that builds a title bar with a cancel button, shows albums in a vertical
 * list and asks PhotoPickHelper for the local albums, which arrive through onAlbumInfos. Tapping
 * an album sets RESULT_OK with its bucket id under BUCKET_ID and finishes the host activity. Setup
 * runs in onActivityCreated, after the view exists, because initTitleBar and the list lookup both
 * call requireView().
 */
package com.yy.mobile.photoselect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseFragmentKt
import com.yy.mobile.ui.widget.SimpleTitleBar
import com.yy.mobile.util.log.MLog

/**
 * 相册选择界面
 **/
class AlbumSelectorFragment : BaseFragmentKt(), PhotoSelectCallback {
    companion object {

        const val TAG = "AlbumSelectorFragment"

        const val TITLE_NAME = "相册"
        const val CANCEL_NAME = "取消"
        const val BUCKET_ID = "bucket_id"

        fun getInstance(): AlbumSelectorFragment {
            return AlbumSelectorFragment()
        }
    }

    private var mAdapter: AlbumSelectorAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_album_selected, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initTitleBar()
        // With no context attached the adapter stays null, so the list gets no adapter, click
        // handling or data.
        context?.let {
            mAdapter = AlbumSelectorAdapter(it)
        }

        with(requireView().findViewById<RecyclerView>(R.id.mAlbumRecyclerView)) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }


        mAdapter?.setOnItemClickListener { holder, bucketId ->
            MLog.info(TAG, "-- onActivityCreated bucketId value is $bucketId")
            val intent = Intent().apply {
                putExtra(BUCKET_ID, bucketId)
            }
            activity?.setResult(Activity.RESULT_OK,intent)
            activity?.finish()
        }
        // Runs after the adapter is created so that the returned albums have somewhere to go.
        PhotoPickHelper.getInstance().queryLocalAlbum(context, this)
    }

    private fun initTitleBar() {
        requireView().findViewById<SimpleTitleBar>(R.id.mTitleBar).setTitlte(TITLE_NAME)
        // Inflated without a parent; only its text view is handed to the title bar.
        val rightTextExtraView = layoutInflater.inflate(R.layout.layout_titlebar_right_text_extra, null)
        val textView = rightTextExtraView.findViewById<TextView>(R.id.tv_right_button).apply {
            setOnClickListener {
                activity?.setResult(Activity.RESULT_OK);
                activity?.finish()
            }
            text = CANCEL_NAME
        }
        requireView().findViewById<SimpleTitleBar>(R.id.mTitleBar).setRightView(textView)
    }

    override fun onAlbumInfos(data: MutableList<AlbumInfo>?) {
        // A null result leaves the current list unchanged.
        data?.let {
            mAdapter?.setData(data)
        }
    }

    /**
     * Photo results are ignored, since this screen lists albums only.
     */
    override fun onPhotoInfos(data: MutableList<PhotoInfo>?) {
    }
}

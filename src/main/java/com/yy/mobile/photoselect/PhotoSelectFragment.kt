/*
 * Hosts a four-column photo grid that loads photos through PhotoPickHelper and passes taps up to
 * the host activity. onAttach keeps the activity as the listener if it implements
 * OnItemChangedListener, and initView sets an adapter listener that forwards to it. onViewCreated
 * builds the grid before loading photos, and results come back through onPhotoInfos. When all
 * photos are shown and a camera entry is wanted, onPhotoInfos adds a blank camera item at the
 * head. A successful result for request code 274 that carries a bucket_id switches the grid to
 * that bucket and reloads it.
 */
package com.yy.mobile.photoselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseFragmentKt
import com.yy.mobile.util.log.MLog

class PhotoSelectFragment : BaseFragmentKt(), PhotoSelectCallback {

    companion object {
        const val TAG = "PhotoSelectFragment"
        const val SPAN_COUNT = 4
        const val DP_4 = 4f
        fun getInstance(): PhotoSelectFragment = PhotoSelectFragment()
    }

    /**
     * Null means all photos are shown. Once onActivityResult sets it, loadPhotoData queries that
     * bucket instead, and the camera item is no longer added.
     */
    private var mBucketId: String? = null
    private var mAdapter: PhotoSelectAdapter? = null
    private var mOnItemChangedListener: PhotoSelectAdapter.OnItemChangedListener? = null
    /**
     * The owner can set this to false before photos arrive to leave out the camera item, since it
     * is read only in onPhotoInfos.
     */
    var mNeedCamera = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_photo_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadPhotoData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PhotoSelectAdapter.OnItemChangedListener) {
            mOnItemChangedListener = context
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MLog.info(TAG, "-- onActivityResult data = $data")
        // A cancelled or failed result leaves the current bucket and grid unchanged.
        if (resultCode != Activity.RESULT_OK) return
        // Result of the album selection
        if (requestCode != 274) return
        if (data != null) {
            mBucketId = data.getStringExtra("bucket_id")
            MLog.info(TAG, "-- onActivityResult mBucketId = $mBucketId")
            loadPhotoData()
        }
    }

    private fun initView() {
        context?.let { context ->
            mAdapter = PhotoSelectAdapter()
            // Converts 4 dp to whole pixels for the grid gaps. For example, at density 2.0 this
            // gives 8 px, and toInt drops any fraction.
            val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DP_4, context.resources.displayMetrics).toInt()
            // The !! throws if there is no view, but initView runs only from onViewCreated, where
            // the view exists.
            view!!.findViewById<RecyclerView>(R.id.mPhotoSelectRecyclerView).apply {
                setHasFixedSize(true)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                addItemDecoration(ItemGridDecoration(SPAN_COUNT, spacing))
                layoutManager = GridLayoutManager(this.context, SPAN_COUNT)
                adapter = mAdapter
            }
            mAdapter?.setOnItemChangedListener(object : PhotoSelectAdapter.OnItemChangedListener {
                override fun onImageClick(info: PhotoInfo?, position: Int) {
                    mOnItemChangedListener?.onImageClick(info, position)
                }

                override fun capturePicSelected() {
                    mOnItemChangedListener?.capturePicSelected()
                }
            })
        }
    }

    private fun loadPhotoData() {
        // With a bucket id set, only that bucket is queried, and otherwise all photos are queried.
        // Both queries report back to this fragment through onPhotoInfos.
        mBucketId?.let { PhotoPickHelper.getInstance().queryPhotos(activity, it, this) } ?: kotlin.run { PhotoPickHelper.getInstance().queryAllPhotos(activity, this) }
    }

    override fun onPhotoInfos(data: MutableList<PhotoInfo>?) {
        MLog.info(TAG, "-- onPhotoInfos data size = ${data?.size}")
        // A null result leaves the grid as it was.
        if (data != null) {
            // Empty item at the head serves as the camera entry
            if (mBucketId == null && mNeedCamera) {
                // This inserts into the list that was passed in. The adapter treats this blank
                // item at position 0 as the camera entry.
                data.add(0, PhotoInfo())
            }
            mAdapter?.setData(data)
        }

    }

    override fun onAlbumInfos(data: MutableList<AlbumInfo>?) {

    }

}

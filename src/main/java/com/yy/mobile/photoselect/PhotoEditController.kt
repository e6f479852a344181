/*
 * Runs the crop screen for a photo taken with the camera or picked from the gallery inside the
 * host activity. initPhotoEditContentView binds the crop view and both buttons and hides the root,
 * then onGetPhoto passes the image path to the clip presenter. The use button crops through the
 * presenter, writes a JPEG temp file, shrinks it when it exceeds the target pixel count, and
 * returns its path to the activity before finishing. The retake/cancel button and back press
 * either finish at once when mEditInit is set, relaunch the camera, or hide the view and notify
 * the CancelCallback. mPhotoFromCamera picks the button label and whether the source file at
 * mBmpPath is deleted.
 */
package com.yy.mobile.photoselect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.TextView

import androidx.core.content.FileProvider

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.BaseActivityKt
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.mobilelive.ClipImagePresent
import com.yy.mobile.ui.mobilelive.clipimage.ClipImageCallback
import com.yy.mobile.ui.mobilelive.clipimage.ClipImageParams
import com.yy.mobile.ui.mobilelive.clipimage.ClipImageView
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.BitmapUtils
import com.yy.mobile.util.FileUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.TimeUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.permission.PermissionCore
import com.garvato.core.CoreManager
import com.garvato.core.gallery.module.GalleryModule

import java.io.File

import kotlin.TypeCastException

//图片剪辑
class PhotoEditController(activity: Activity, callback: PhotoEditController.CancelCallback, private val photoQuality: GalleryModule.PhotoQuality = GalleryModule.PhotoQuality.LIVE_COVER) : View.OnClickListener {

    private var mActivity: Activity? = null
    private var mRootView: View? = null
    /**
     * True when the photo came from the camera; it picks the retake/cancel label and whether
     * mBmpPath is deleted on cancel or after upload.
     */
    private var mPhotoFromCamera: Boolean = false
    private var mClipImageView: ClipImageView? = null
    private var mClipImagePresent: ClipImageCallback? = null
    private var mUploadPhoto: TextView? = null
    private var mRetakePhoto: TextView? = null
    /**
     * When true, the retake button and back press skip the edit flow and finish the activity with
     * RESULT_OK.
     */
    private var mEditInit: Boolean = false
    private var mCancelCallback: CancelCallback? = null
    /**
     * Path last accepted by onGetPhoto; deleteTempImage removes that file and clears the field, so
     * a second delete does nothing.
     */
    private var mBmpPath: String? = null

    companion object {
        const val TAG = "PhotoEditController"
        const val JPG_EXT = ".jpg"
        const val CLIP_NAME = "clip_"
        const val CAMERA_PREFIX = "pic_"
        /**
         * Request code given to startActivityForResult for the camera intent.
         */
        const val IMAGE_CAPTURE_REPUEST_CODE = 0
    }

    init {
        mActivity = activity
        mCancelCallback = callback
    }

    /**
     * Must run before the click and back handlers can reach the views: it casts the clip view and
     * both buttons out of rootView, throwing TypeCastException if an id is missing, fixes the crop
     * aspect to the photoQuality size and registers this controller for clicks.
     */
    fun initPhotoEditContentView(rootView: View, isFromCamera: Boolean) {
        this.mPhotoFromCamera = isFromCamera
        this.mRootView = rootView

        mRootView?.let {
            mClipImageView = rootView?.findViewById(R.id.clip_image_view) as ClipImageView? ?: throw TypeCastException("null cannot be cast to non-null type com.yy.mobile.ui.mobilelive.clipimage.ClipImageView")

            mClipImageView?.let {
                mClipImageView?.setAspect(photoQuality.width, photoQuality.height)
            }

            mClipImagePresent = ClipImagePresent()
            mClipImageView?.let {
                mClipImagePresent?.setClipImageView(it)
            }
            //使用和重简按照
            mUploadPhoto = rootView?.findViewById(R.id.btn_use) as TextView? ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
            mRetakePhoto = rootView?.findViewById(R.id.btn_retake) as TextView? ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
            // A gallery source shows the cancel label and a camera source the retake label;
            // setEditPhotoFrom applies the same rule when the source changes later.
            if (!mPhotoFromCamera) {
                mRetakePhoto?.text = "取消"
            } else {
                mRetakePhoto?.text = "重拍"
            }

            mUploadPhoto?.setOnClickListener(this)
            mRetakePhoto?.setOnClickListener(this)

            mRootView?.visibility = View.GONE
        }
    }

    /**
     * Rejects an empty path or one with no dot, such as "photo" where lastIndexOf gives -1,
     * leaving earlier state untouched. A presenter failure is only logged, and the source flag is
     * still updated afterwards.
     */
    fun onGetPhoto(bmpPath: String, photoFromCamera: Boolean) {
        if (StringUtils2.empty(bmpPath) || bmpPath.lastIndexOf(".") == -1) {
            MLog.error(TAG, "--conGetPhoto bmtPath is NULL")
            return
        }

        mBmpPath = bmpPath

        try {
            val clipImageParams = ClipImageParams()
            clipImageParams.hwk = 3
            clipImageParams.hwl = 2
            clipImageParams.maxWidth = 1
            clipImageParams.hwm = bmpPath
            if (mClipImagePresent != null) {
                mClipImagePresent?.initClipParaInfo(clipImageParams)
            }
        } catch (exp: Exception) {
            MLog.error(TAG, exp)
        }

        //设置来源
        mPhotoFromCamera = photoFromCamera
    }

    /**
     * Within this class it is only called with false; hiding also hands the root view to the
     * cancel callback, and errors from either step are logged, not thrown.
     */
    private fun setEditViewVisible(visible: Boolean) {
        if (mRootView == null || mActivity == null) {
            return
        }

        try {
            if (visible) {
                if (mRootView == null) {
                    return
                }
                mRootView?.visibility = View.VISIBLE
            } else {
                mRootView?.visibility = View.GONE
                mCancelCallback?.let {
                    mCancelCallback?.onCancel(mRootView ?: return@let)
                }
            }
        } catch (exp: Throwable) {
            MLog.error(TAG, exp)
        }
    }

    fun setEditPhotoFrom(isFromCoverGallery: Boolean) {
        mPhotoFromCamera = isFromCoverGallery
        if (mRetakePhoto != null) {
            if (!mPhotoFromCamera) {
                mRetakePhoto?.text = "取消"
            } else {
                mRetakePhoto?.text = "重拍"
            }
        }
    }

    /**
     * Only a camera photo is deleted, so a gallery image stays on disk.
     */
    fun onCancel() {
        if (mPhotoFromCamera) {
            deleteTempImage()
        }
        setEditViewVisible(false)
    }

    //调起本地相机
    fun takePhotoFromCamera() {
        val mActivity = this.mActivity ?: return
        val permissions = listOf(Manifest.permission.CAMERA)
        CoreManager.getCore(PermissionCore::class.java)?.let {
            it.checkPermission(mActivity, permissions, {
                realTakePhotoFromCamera()
            })
        }
    }

    /**
     * Builds a name such as 12345_100.jpg for uid 12345 at second 100, or pic_100.jpg when the uid
     * string is blank, and stores it on the host, which must be a PhotoSelectActivity or the cast
     * throws.
     */
    private fun realTakePhotoFromCamera() {
        val uid = LoginUtil.getUid().toString()
        MLog.info("PhotoSelectActivity", "-- realTakePhotoFromCamera uid = $uid")
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        val fileName: String = if (!uid.isBlank()) {
            uid + "_" + TimeUtils.curSec() + JPG_EXT
        } else {
            CAMERA_PREFIX + TimeUtils.curSec() + JPG_EXT
        }
        val photoSelectActivity = mActivity as PhotoSelectActivity?
                ?: throw TypeCastException("null cannot be cast to non-null type com.yy.mobile.photoselect.PhotoSelectActivity")
        photoSelectActivity.saveCamCaptureName(fileName)
        try {
            BasicConfig.getInstance().rootDir = ""
            val tmpFile = FileUtils.getTempFile(mActivity, fileName)
            // Removing any leftover file with this name lets the camera write into an empty
            // target.
            tmpFile.delete()
            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 如果在Android7.0以上,使用FileProvider获取Uri
                FileProvider.getUriForFile(photoSelectActivity, photoSelectActivity.packageName + ".teldafen.fileprovider", tmpFile)
            } else {
                Uri.fromFile(tmpFile)
            }
            // The camera-facing extra is added for every manufacturer except the one named here.
            if (Build.MANUFACTURER != "OPPO") {
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

            mActivity?.startActivityForResult(intent, IMAGE_CAPTURE_REPUEST_CODE)
        } catch (e: Exception) {
            MLog.error("PhotoSelectActivity", "-- realTakePhotoFromCamera fail $e")
        }
    }

    private fun deleteTempImage() {
        if (mBmpPath != null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "deleteTempImage path=$mBmpPath")
            }
            FileUtils.removeFile(mBmpPath)
            mBmpPath = null
        }
    }

    fun setEditInit(mEditInit: Boolean) {
        this.mEditInit = mEditInit
    }

    /**
     * Finishes with RESULT_OK and no extras; this is the exit taken when mEditInit is set.
     */
    private fun finishActivity() {
        mActivity ?: return
        mActivity?.setResult(Activity.RESULT_OK)
        mActivity?.finish()
    }

    override fun onClick(v: View?) {
        if (v == mRetakePhoto) {
            mClipImagePresent?.let {
                // Clears the presenter's current bitmap before any of the three branches below.
                mClipImagePresent?.setClipImageViewBitmapPath(null)
            }
            if (mEditInit) {
                finishActivity()
            } else if (mPhotoFromCamera) {   //true本地拍照
                deleteTempImage()
                takePhotoFromCamera()
                (mActivity as BaseActivityKt).handler.postDelayed({
                    onCancel()
                }, 1000)
            } else {    //从本地图库选
                onCancel()
            }
        } else if (v == mUploadPhoto) {
            try {
                val editBmp = mClipImagePresent?.getClipBitmap()
                if (editBmp != null) {
                    val uid = LoginUtil.getUid()
                    // Names the output 12345_100.jpg for uid 12345 at second 100, or clip_100.jpg
                    // when the uid string is empty.
                    val fileName = if (StringUtils.isEmpty(uid.toString())) {
                        CLIP_NAME + TimeUtils.curSec() + JPG_EXT
                    } else {
                        uid.toString() + "_" + TimeUtils.curSec() + JPG_EXT
                    }
                    MLog.info(TAG, "-- onClick uid=$uid, file path=$fileName")
                    val photoQuality = this.photoQuality

                    //保存使用的照片
                    val tmpFile = FileUtils.getTempFile(mActivity, fileName)
                    // The full crop is saved first at JPEG quality 80.
                    FileUtils.saveBitmap(editBmp, tmpFile.path, Bitmap.CompressFormat.JPEG, 80)
                    //超过目标尺寸时再缩小
                    if (editBmp.width * editBmp.height > photoQuality.width * photoQuality.height) {
                        BitmapUtils.resizeImage(tmpFile.path, tmpFile.path, photoQuality.width, photoQuality.height, Matrix(), photoQuality.quality)
                    }

                    // The camera original is dropped once the crop is written; the crop file is
                    // separate and stays.
                    if (mPhotoFromCamera) {
                        deleteTempImage()
                    }
                    MLog.info(TAG, "mPhotoFromCamera =$mPhotoFromCamera mPhotoFile=$mBmpPath")
                    val intent = Intent()
                    // The host receives the crop's absolute path under this key with result code
                    // 0.
                    intent.putExtra("take_pic_local_path_key", tmpFile.absolutePath)
                    mActivity?.setResult(0, intent)
                    mActivity?.finish()
                } else {
                    MLog.error(TAG, "mEditView.getCroppedImage() ==  null")
                    ToastUtil.showToast("编辑的图片失败，请重新编辑!")
                    // A null crop, like any exception below, shows a toast and falls back to
                    // onCancel, which hides the editor and deletes a camera source.
                    onCancel()
                }
            } catch (exp: Exception) {
                MLog.error(TAG, exp)
                ToastUtil.showToast("编辑的图片失败，请重新编辑!")
                onCancel()
            }
        }
    }

    /**
     * Returns true when the press is consumed: finishing when mEditInit is set, or cancelling
     * while the editor is shown. Returns false when the root view is missing or hidden or the
     * activity is null, leaving back handling to the host.
     */
    fun onBackPressed(): Boolean {
        if (mEditInit) {
            finishActivity()
            return true
        }

        mRootView ?: return false

        mRootView?.let {
            if (!mRootView!!.isShown || mActivity == null) {
                return false
            }
        }
        try {
            onCancel()
        } catch (exp: Throwable) {
            MLog.error(TAG, exp)
        }

        return true
    }

    /**
     * Implemented by the host to learn that the editor was hidden; it receives the root view.
     */
    interface CancelCallback {
        fun onCancel(view: View)
    }

}

/*
 * Shows a captured or picked image in a crop view and, when the user confirms, writes the cropped
 * bitmap to a new temp JPEG whose path goes back to the hosting PictureTakerActivity as its
 * result. The activity calls getContentView first, which builds the screen and stores
 * cropImageView. It then calls onResult with the source paths. onResult copies the first path to a
 * private temp file, remembered in tempImagePath, and decodes that copy into the crop view. The
 * use, retake and cancel paths each delete that copy, and retake asks the activity to capture or
 * pick again, which later calls onResult with a new image.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.widget.cropper.CropImageView;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;

import java.io.File;

public class PhotoEditController implements PictureTakerActivity.PictureTakerCallback {

    private static final String TAG = "PhotoEditController";

    private static final String CLIP_NAME = "photo_clip_temp";
    private static final String BMP_TEMP_NAME = "bmp_temp_name";
    private static final String JPG_EXT = ".jpg";

    private PictureTakerActivity activity;

    private CropImageView cropImageView;

    /**
     * Kept in a field because the activity calls enableClipPortrait before getContentView has
     * created the crop view; getContentView applies the stored value then.
     */
    private boolean isClipPortrait;

    /**
     * Path of the copy made by onResult; null when there is none, which makes deleteTempImage do
     * nothing.
     */
    private String tempImagePath;

    /**
     * Method value handed in by the activity; here it only chooses the retake button label.
     */
    private int mFrom;

    public PhotoEditController(PictureTakerActivity contextIn, int fromIn) {
        activity = contextIn;
        mFrom = fromIn;
    }

    /**
     * Touch cropping is on only when isClip is true; with no view yet, only the field changes and
     * getContentView applies it later.
     */
    public void enableClipPortrait(boolean isClip) {
        isClipPortrait = isClip;
        if (cropImageView != null) {
            cropImageView.setEnabled(isClipPortrait);
        }
    }

    @Override
    public View getContentView() {
        View contentView = LayoutInflater.from(activity)
                .inflate(R.layout.mn_im_photo_edit, null);

        // Must be set before onResult runs, since onResult and the listeners use cropImageView
        // without a null check.
        cropImageView = contentView.findViewById(R.id.photo_edit);
        cropImageView.setEnabled(isClipPortrait);
        cropImageView.setFixedAspectRatio(true);

        View btn = contentView.findViewById(R.id.btn_use);
        btn.setOnClickListener(useListener);

        btn = contentView.findViewById(R.id.btn_retake);
        btn.setOnClickListener(retakeListener);
        String btnTxt = "重拍";
        // Values 2 and 3 get the reselect label instead of retake; in the activity, method 2 makes
        // takePhoto open the picker rather than the camera.
        if (mFrom == 2 || mFrom == 3) {
            btnTxt = "重选";
        }
        TextView retakeBtn = contentView.findViewById(R.id.btn_retake);
        retakeBtn.setText(btnTxt);

        initTitleButton(contentView, R.id.btn_rotate, rotateListener);

        // 布局完成后再设置裁剪比例
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        // The listener is never removed, so every layout pass resets the ratio to 1:1, which
        // together with the fixed aspect ratio keeps the crop square.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cropImageView.setAspectRatio(1, 1);
            }
        });

        return contentView;
    }

    private View.OnClickListener retakeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Starts a new capture or pick before dropping the current copy; the new image arrives
            // later through onResult, which makes a fresh copy.
            activity.takePhoto();
            deleteTempImage();
        }
    };

    private View.OnClickListener useListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                Bitmap bitmap = cropImageView.getCroppedImage();
                if (bitmap != null) {
                    // The name includes the current seconds, so each confirm writes its own file;
                    // the source copy is deleted only after the crop has been saved.
                    File temp = FileUtils.getTempFile(activity, CLIP_NAME + TimeUtils.curSec() + JPG_EXT);
                    FileUtils.saveBitmapToJPG(bitmap, temp.getPath());
                    deleteTempImage();

                    Intent intent = new Intent();
                    intent.putExtra("portrait_clip_key", temp.getPath());
                    activity.setResult(Activity.RESULT_OK, intent);
                } else {
                    // A null crop or any exception reports RESULT_FAIL; the activity is finished
                    // in every case.
                    activity.setResult(PictureTakerActivity.RESULT_FAIL);
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
                activity.setResult(PictureTakerActivity.RESULT_FAIL);
            }
            activity.finish();
        }
    };

    private View.OnClickListener rotateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cropImageView.rotateImage(90);
        }
    };

    private void initTitleButton(View mRootView, int res, View.OnClickListener listener) {
        ImageView imgView = mRootView.findViewById(res);
        imgView.setOnClickListener(listener);
    }

    private void finish() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onResult(String[] paths, int requestCode) {
        // Only the first path is used, and an empty array acts like an empty path. The extension
        // is required because the copy reuses it: for /a/b.png the copy is named bmp_temp_name
        // plus the seconds plus ".png".
        String bmpPath = paths.length > 0 ? paths[0] : null;
        MLog.info(TAG, "dev : PhotoEditCtrl onresult, bmpPath = " + bmpPath);
        if (StringUtils2.empty(bmpPath) || bmpPath.lastIndexOf(".") == -1) {
            MLog.error(TAG, "onResult bmtppath is NULL");
            finish();
            return;
        }
        File temp = FileUtils.getTempFile(activity, BMP_TEMP_NAME + TimeUtils.curSec() + bmpPath.substring(bmpPath.lastIndexOf(".")));
        String tmpPath = temp.getAbsolutePath();
        // Decoding the copy instead of the source means deleteTempImage removes only the copy and
        // never the user's original file.
        if (FileUtils.copyFile(bmpPath, tmpPath)) {
            tempImagePath = tmpPath;
            Bitmap bitmap = BitmapUtils.decodeSampledBitmapFile(tempImagePath,
                    ImageConfigs.defaultImageConfig(), true);
            if (bitmap == null) {
                MLog.error(TAG, "decodeSampledBitmapFile not successful, onResult bmpPath = " + bmpPath);
                finish();
            } else {
                cropImageView.setImageBitmap(bitmap);
            }
        } else {
            MLog.error(TAG, "copy file not successful, onResult bmpPath = " + bmpPath);
            finish();
        }
    }

    @Override
    public void onCancel() {
        // Does not finish the activity; the activity's back handling closes it after this call.
        deleteTempImage();
        activity.setResult(Activity.RESULT_CANCELED);
    }

    /**
     * Calling it twice is harmless, because the path is cleared after removal and the second call
     * finds null.
     */
    public void deleteTempImage() {
        if (tempImagePath != null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "deleteTempImage path=" + tempImagePath);
            }
            FileUtils.removeFile(tempImagePath);
            tempImagePath = null;
        }
    }
}

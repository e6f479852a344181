/*
 * Controller for the photo-picking screen: it builds the preview view, receives picked or captured
 * image paths through onResult and processes them on a background ImageResizeTask. GIFs are copied
 * unchanged, and other images are first rewritten into a temporary copy with new quality or
 * orientation. Every result is then copied into the image directory and renamed to
 * "<length>-<md5><ext>". The task's request code decides whether the paths go straight back to the
 * caller or are shown as a preview until OK is pressed. selectedPaths and tempFiles are shared
 * between the task and the button handlers, and getContentView must run before any setter or task
 * that touches the views.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.profile.uicore.ProfilePhotoTaker;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.ProgressDialog2;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.MD5Util2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoController implements PictureTakerActivity.PictureTakerCallback {

    /**
     * Used only as a threshold in resize: an image wider or taller than this is recompressed at
     * quality 60 instead of 85.
     */
    public static final int IMAGE_SCALE_WIDTH = 800;
    public static final int IMAGE_SCALE_HEIGHT = 800;

    private static final String TAG = "TakePhotoController";

    /**
     * When true, every non-GIF is recompressed through a temporary copy; when false, only photos
     * with a positive camera rotation are rewritten.
     */
    boolean resizeEnabled = true;
    private TextView okButton;

    private PictureTakerActivity activity;

    /**
     * Holds source files that FileUtils.isTempFile recognises, recorded in copyFileToImageDir;
     * removeTempFiles deletes them on OK, on cancel and when the task finishes the activity
     * itself.
     */
    private List<File> tempFiles = new ArrayList<File>();

    private View mContentView;
    private DialogLinkManager mDialogLinkManager;
    /**
     * Set by the last task run; it is null when validation or a copy failed, and the OK button
     * reads only its first entry.
     */
    private String[] selectedPaths;

    private ImageView imageView;

    private TextView titleView;

    public TakePhotoController(PictureTakerActivity activity, boolean resizeEnabled) {
        this.activity = activity;
        this.resizeEnabled = resizeEnabled;
    }

    @Override
    public View getContentView() {
        mContentView = (View) LayoutInflater.from(activity).inflate(R.layout.mn_im_take_photo, null);
        imageView = (ImageView) mContentView.findViewById(R.id.iv_photo);
        okButton = (TextView) mContentView.findViewById(R.id.btn_ok);
        titleView = (TextView) mContentView.findViewById(R.id.title);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 移除临时图片
                removeTempFiles();

                // The activity finishes only when a non-empty first path exists; otherwise the
                // click just deletes temp files and the screen stays open.
                if (selectedPaths != null && selectedPaths.length > 0) {
                    String path = selectedPaths[0];
                    if (!TextUtils.isEmpty(path)) {
                        // 拍照或者选择图片成功
                        Intent data = new Intent();
                        data.putExtra(ProfilePhotoTaker.PORTRAIT_CLIP_KEY, path);
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    }
                }
            }
        });
        mContentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // onCancel deletes temp files and sets RESULT_CANCELED before finish, so the
                // caller sees a cancel.
                TakePhotoController.this.onCancel();
                activity.finish();

            }
        });

        return mContentView;
    }

    /**
     * titleView is assigned only in getContentView, so this must be called after it.
     */
    public void setContentViewTitle(String title) {
        titleView.setText(title);
    }

    public void setContentViewOkText(String okText) {
        okButton.setText(okText);

    }

    /**
     * The manager is created lazily, and hideUploadDialog nulls it, so each task run gets a fresh
     * one.
     */
    private void showUploadDialog() {
        if (mDialogLinkManager == null) {
            mDialogLinkManager = new DialogLinkManager(activity);
        }

        mDialogLinkManager.showDialog(new ProgressDialog2(activity.getString(R.string.str_tips_processing), true, true, 0, null));
    }

    private void hideUploadDialog() {
        if (mDialogLinkManager != null) {
            mDialogLinkManager.dismissDialog();
        }

        mDialogLinkManager = null;
    }

    /**
     * 拍照照片
     */
    @Override
    public void onResult(String[] path_list, int sourceFrom) {
        // sourceFrom becomes the task's request code, which picks how deliverResult ends: 1 and 3
        // finish the activity, and any other value shows a preview.
        new ImageResizeTask(sourceFrom).execute(path_list);
    }

    /**
     * One non-image rejects the whole batch; an empty array passes.
     */
    private boolean validateImages(String[] path_list) {
        for (int i = 0; i < path_list.length; i++) {
            if (!BitmapUtils.isImage(path_list[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * 只处理单张图片
     */
    private String copyFileToImageDir(String sourcePath) {

        // When the source already sits in the target directory, the copy is skipped and the
        // existing target path is renamed directly.
        String yyImageFileLocalPath = FileUtils.getYYImageFileLocalPath(sourcePath);
        if (!StringUtils.equal(FileUtils.getDirOfFilePath(sourcePath), FileUtils.getDirOfFilePath(yyImageFileLocalPath))) { // 防止自复制

            boolean success = FileUtils.copyFile(sourcePath, yyImageFileLocalPath);
            // The early return also skips the tempFiles check below, so a temporary source is not
            // deleted later.
            if (!success) {
                // On failure the source path is returned as it is, without renaming.
                return sourcePath; // 复制失败时使用原路径
            }
        }

        File file = new File(yyImageFileLocalPath);

        // The length is read before hashing, so the name is "<bytes>-<md5>"; for example, a
        // 2048-byte file becomes "2048-<md5>.jpg".
        String md5String = createMd5FileName(file.length(), yyImageFileLocalPath);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("devtag", "md5 = " + md5String + ";destPath = " + yyImageFileLocalPath);
        }
        String path = FileUtils.getDirOfFilePath(yyImageFileLocalPath) + File.separator + md5String + FileUtils.getFileExtension(sourcePath);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("devtag", "path = " + path);
        }
        // If the rename fails, the unrenamed copy path is returned instead.
        if (!file.renameTo(new File(path))) { // 以文件长度和md5重命名生成的拷贝
            path = yyImageFileLocalPath;
        }

        // The source, not the copy, is recorded; in the resize flows the source is the temporary
        // resize file.
        if (FileUtils.isTempFile(activity, sourcePath)) {// 判断并记录，便于统一删除
            tempFiles.add(new File(sourcePath));
        }
        return path;
    }

    /**
     * If hashing throws, the name degrades to "<length>-", for example "2048-", so identical-size
     * files can collide.
     */
    private String createMd5FileName(long fileSize, String destPath) {
        String md5String;
        try {
            md5String = MD5Util2.getFileMd5String(destPath);
        } catch (Exception e) {
            md5String = "";
            MLog.info(TAG, "get file [%s] md5 failed", destPath);
        }
        String fileLength = fileSize + "";
        return fileLength + "-" + md5String;
    }

    /**
     * resize runs on a worker thread; onPreExecute and onPostExecute run on the main thread, where
     * they hide the content, show a progress dialog and then deliver the result.
     */
    private class ImageResizeTask extends AsyncTask<String[], Integer, String[]> {
        private int requestCode;

        ImageResizeTask(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        protected String[] doInBackground(String[]... params) {
            return resize(params);
        }

        /**
         * 输入的path数量同返回的paths数量一致，当且仅当返回为空（null）时，认为处理没有成功
         */
        protected String[] resize(String[]... path_lists) {
            // execute(path_list) passes the whole array as a single parameter, so only index 0 is
            // read.
            String[] path_list = path_lists[0];
            if (!validateImages(path_list)) {
                // 不合法
                return null;
            }


            // The output is parallel to the input: index i holds the processed path for source i.
            String[] yyImageFileLocalPaths = new String[path_list.length];

            for (int i = 0; i < path_list.length; i++) {

                String sourcePath = path_list[i];
                String fileExtension = FileUtils.getFileExtension(sourcePath);
                // The extension check is case-insensitive; a GIF goes to the image directory with
                // no recompression or rotation.
                if (fileExtension != null && fileExtension.equalsIgnoreCase(".gif")) { // 如果是GIF图片
                    String destPath = copyFileToImageDir(sourcePath);
                    yyImageFileLocalPaths[i] = destPath;
                } else {
                    String destPath;
                    if (resizeEnabled) {
                        // The timestamp and index keep names unique within a batch; for example,
                        // the first file becomes "resize_<ms>_0photo.jpg".
                        String tmpFileName = "resize_" + System.currentTimeMillis() + "_" + i + FileUtils.getFileName(sourcePath);
                        destPath = FileUtils.getTempFile(activity, tmpFileName).getPath();
                        // Any failed copy aborts the whole batch with null, which deliverResult
                        // treats as failure.
                        if (!FileUtils.copyFile(sourcePath, destPath)) {
                            return null;
                        }

                        ImageConfigs.ImageQualityMode imageQualityMode;
                        ImageConfigs.ImageSourceType imageSourceType;
                        int quality;
                        // This check is case-sensitive, unlike the GIF one; both branches use
                        // NORMAL and 85 and differ only in source type.
                        if (!StringUtils2.empty(sourcePath) && sourcePath.endsWith(".png")) {
                            // 如果是png
                            imageQualityMode = ImageConfigs.ImageQualityMode.NORMAL;
                            imageSourceType = ImageConfigs.ImageSourceType.PNG;
                            quality = 85;
                        } else {
                            imageQualityMode = ImageConfigs.ImageQualityMode.NORMAL;
                            imageSourceType = ImageConfigs.ImageSourceType.GENERAL;
                            quality = 85;
                        }
                        ImageConfigs imageConfigs = new ImageConfigs(imageSourceType, imageQualityMode);
                        // Size is read from the original; for example, 1200x700 drops to 60, while
                        // 800x800 keeps 85.
                        Rect size = BitmapUtils.decodeBmpSize(sourcePath);
                        if ((size.width() > IMAGE_SCALE_WIDTH) || (size.height() > IMAGE_SCALE_HEIGHT)) {
                            quality = 60;
                        }

                        // The rewrite works on the temporary copy, so the original file is left
                        // untouched.
                        BitmapUtils.fixPictureOrientation(destPath, true, imageConfigs, quality);
                    } else {
                        int rotation = BitmapUtils.getCameraPhotoOrientation(sourcePath);
                        // Only a positive rotation triggers a rewrite; otherwise the original path
                        // is copied into the image directory as is.
                        if (rotation > 0) {
                            String tmpFileName = "resize_" + System.currentTimeMillis() + "_" + i + FileUtils.getFileName(sourcePath);
                            destPath = FileUtils.getTempFile(activity, tmpFileName).getPath();
                            if (!FileUtils.copyFile(sourcePath, destPath)) {
                                return null;
                            }
                            ImageConfigs.ImageSourceType imageSourceType = ImageConfigs.ImageSourceType.CAMERA;
                            ImageConfigs.ImageQualityMode imageQualityMode = ImageConfigs.ImageQualityMode.NORMAL;
                            int quality = 85;
                            ImageConfigs imageConfigs = new ImageConfigs(imageSourceType, imageQualityMode);
                            BitmapUtils.fixPictureOrientation(destPath, true, imageConfigs, quality);
                        } else {
                            destPath = sourcePath;
                        }
                    }

                    // Both branches end here, so the final path is in the image directory unless
                    // the copy or rename failed.
                    String copiedFilePath = copyFileToImageDir(destPath);
                    yyImageFileLocalPaths[i] = copiedFilePath;
                }
            }

            return yyImageFileLocalPaths;

        }

        @Override
        protected void onPreExecute() {
            // The content stays hidden while processing and becomes visible again only in the
            // preview branch.
            mContentView.setVisibility(View.INVISIBLE);
            showUploadDialog();
        }

        @Override
        protected void onPostExecute(String[] paths) {
            deliverResult(paths);
        }

        protected void deliverResult(String[] paths) {
            // selectedPaths is overwritten even with null, so a failed run disables the OK
            // button's result.
            hideUploadDialog();
            // 处理结果
            selectedPaths = paths;
            // Code 1 returns only the first path, wrapped in a String array; when paths is null or
            // empty, no result is set here before finishing.
            if (requestCode == 1) {
                removeTempFiles();
                if (paths != null && paths.length > 0) {
                    String path = paths[0];
                    if (!TextUtils.isEmpty(path)) {
                        // 拍照或者选择图片成功
                        Intent data = new Intent();
                        data.putExtra(ProfilePhotoTaker.PORTRAIT_CLIP_KEY, new String[]{path});
                        activity.setResult(Activity.RESULT_OK, data);
                    } else {
                        activity.setResult(Activity.RESULT_CANCELED);
                    }
                }

                activity.finish();

            } else if (requestCode == 3) {
                // 移除临时图片
                removeTempFiles();

                // Code 3 returns the whole array, and a null or empty one becomes RESULT_CANCELED.
                if (paths != null && paths.length > 0) {
                    Intent data = new Intent();
                    data.putExtra(ProfilePhotoTaker.PORTRAIT_CLIP_KEY, paths);
                    activity.setResult(Activity.RESULT_OK, data);

                } else {
                    activity.setResult(Activity.RESULT_CANCELED);
                }
                activity.finish();
            } else {
                // Other codes preview the first image and wait for OK; the content is shown even
                // after failure, so the user can still cancel.
                if (paths != null && paths.length > 0) {
                    Bitmap bm = com.yy.mobile.imageloader.BitmapUtils.decodeSampledBitmapFile(paths[0], ImageConfigs.defaultImageConfig(), true);
                    imageView.setImageBitmap(bm);
                }
                mContentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each recorded file is deleted, and the return value of delete is ignored.
     */
    private void removeTempFiles() {
        // 移除临时图片
        for (File file : tempFiles) {
            file.delete();
        }
    }

    /**
     * 可以在外面统一调用
     */
    @Override
    public void onCancel() {
        // This sets the result but does not finish; the cancel button calls finish itself.
        removeTempFiles();
        activity.setResult(Activity.RESULT_CANCELED);
    }
}

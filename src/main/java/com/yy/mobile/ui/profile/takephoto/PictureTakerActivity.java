/*
 * Runs an image capture or pick flow and hands the resulting file paths to one of two controllers,
 * which supply the screen and finish the activity with a result. onCreate reads settings from the
 * launch extras or the saved state, asks for storage permission and picks the controller by style.
 * It then does one of three things: it feeds a supplied path straight to the controller, opens the
 * camera or gallery, or, after recreation, replays the saved result. onActivityResult turns the
 * camera file, picked URI or selection list into paths and checks that all of them are images. It
 * then passes them through handleResult, which stores them for onSaveInstanceState. Controllers
 * call takePhoto to retake.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.permission.PermissionCore;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Route(path = "/Media/TakePhoto")
public class PictureTakerActivity extends BaseActivity {
    private static final String TAG = "PictureTakerActivity";

    /**
     * Custom result code set by the controllers when no image was produced; it differs from
     * RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_FAIL = 2;
    public static final String PHOTO_PATH = "edit_photo_path_key";
    public static final String TAKE_PHOTO_FILE_PATH = "take_photo_file_path";
    private static final String RESULT_KEY = "result_path_key";

    private static final String CAMERA_PREFIX = "picture_";
    private static final String TAKE_TEMP = "picture_taker_temp.jpg";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    DialogLinkManager dialogManager;

    /**
     * Chooses the controller and its texts in onCreate; defaults to 1 when the extra is absent.
     */
    private int mStyle;

    /**
     * 0 when a path was supplied up front, otherwise from the extra with default 2; takePhoto
     * opens the camera for 0 and 1 and the picker for 2.
     */
    private int mMethod;

    private String mPath;

    private PictureTakerCallback mController;

    private String mFlagOfJump;

    /**
     * File name the camera writes to. It is saved in the instance state because onActivityResult
     * may run in a recreated activity, and it rebuilds the capture file from this name.
     */
    private String mCameraCapturingName;

    private ArrayList<String> mSelectedPaths;

    /**
     * Last paths given to the controller. They are saved so a recreated activity can replay them,
     * and a non-null value stops the permission callback from opening the camera again.
     */
    private String[] mResultPath;

    private int mResultRequestCode;

    private int amount = 9;
    private int maxSize = Integer.MAX_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved state replaces the launch extras. onSaveInstanceState writes
        // the same keys, so the restored values match the launch settings.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (bundle != null) {
            mPath = bundle.getString(PHOTO_PATH);
            mStyle = bundle.getInt("act_style_key", 1);
            amount = bundle.getInt("params_picture_amount", 9);
            maxSize = bundle.getInt("params_picture_max_size", Integer.MAX_VALUE);
            mFlagOfJump = bundle.getString("params_picture_flag_of_jump", "");
            MLog.info(TAG, "onCreate, savedInstanceState = " + savedInstanceState + ", mPath = " + mPath + ", mStyle = " + mStyle);
        } else {
            MLog.error(TAG, "onCreate error, bundle is null.");
        }
        // A missing storage permission does not stop setup; the answer is handled in
        // onRequestPermissionsResult.
        try {
            int permission = ActivityCompat.checkSelfPermission(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            MLog.error(TAG, "onCreate: check external storage error, which is ", e);
        }
        // A supplied path forces method 0 whatever the extra says; without one the extra is used,
        // defaulting to the picker.
        if (!StringUtils.isEmpty(mPath)) {
            mMethod = 0;
        } else if (bundle != null) {
            mMethod = bundle.getInt("take_photo_method_key", 2);
        }
        // Styles 1, 2 and 5 use TakePhotoController, and only style 1 disables retaking while selecting.
        // Every other style uses the crop editor, and style 4 also enables portrait clipping.
        if (mStyle == 1 || mStyle == 2 || mStyle == 5) {
            boolean disableRetakeWhileSelecting = mStyle != 2 && mStyle != 5;
            mController = new TakePhotoController(this, disableRetakeWhileSelecting);
            // Paths already selected by the caller; in this class they are only written back in
            // onSaveInstanceState.
            mSelectedPaths = bundle.getStringArrayList("act_extra_key_selected");
        } else {
            mController = new PhotoEditController(this, mMethod);
            if (mStyle == 4) {
                PhotoEditController controller = (PhotoEditController) mController;
                controller.enableClipPortrait(true);
            }
        }
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The controller's view must exist before any onResult call, because both controllers fill
        // it with the image.
        setContentView(mController.getContentView());
        // Runs after setContentView so the controller's view already exists when its texts are
        // changed.
        if (mStyle == 5) {
            TakePhotoController imCallback = (TakePhotoController) mController;
            imCallback.setContentViewOkText("确认");
            imCallback.setContentViewTitle("确认图片");
        }
        // After recreation, the saved result is replayed on a later main-loop turn, once onCreate
        // has returned, and only if every path still passes validateImages. Otherwise the
        // controller stays empty until a new activity result arrives. The camera file name is
        // restored so a capture still in progress can be found.
        if (savedInstanceState != null) {
            String[] resultPaths = savedInstanceState.getStringArray(RESULT_KEY);
            MLog.info(TAG, "post handle result. result = " + Arrays.toString(resultPaths));
            if (validateImages(resultPaths)) {
                final String[] rp2s = resultPaths;
                final int rpCode = savedInstanceState.getInt("result_request_code_key", mMethod);
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(rp2s, rpCode);
                    }
                });
            }
            mCameraCapturingName = savedInstanceState.getString(TAKE_PHOTO_FILE_PATH);
        } else {
            // Fresh start: method 0 sends the supplied path straight to the controller without
            // validation, and other methods launch capture or pick.
            if (mMethod == 0) {
                mController.onResult(new String[]{mPath}, mMethod);
            } else {
                takePhoto();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the controller delete its temp files and set its result before the default handling
        // finishes the activity.
        mController.onCancel();
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("act_style_key", mStyle);
        outState.putInt("take_photo_method_key", mMethod);
        outState.putString(PHOTO_PATH, mPath);
        outState.putInt("params_picture_amount", amount);
        outState.putInt("params_picture_max_size", maxSize);
        outState.putString("params_picture_flag_of_jump", mFlagOfJump);
        outState.putStringArrayList("act_extra_key_selected", mSelectedPaths);
        outState.putInt("result_request_code_key", mResultRequestCode);
        outState.putStringArray(RESULT_KEY, mResultPath);
        outState.putString(TAKE_PHOTO_FILE_PATH, mCameraCapturingName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only for the camera method before any result exists, which is the case where
        // takePhoto skipped the camera for lack of permission. A denial closes the activity.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && mMethod == 1 && mResultPath == null) {
            if (hasExternalStoragePermission()) {
                takePhotoFromCamera();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MLog.info(TAG, "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
        String[] paths = null;
        if (resultCode == Activity.RESULT_OK) {
            // Request 1 comes from takePhotoFromCamera and request 2 from selectPhoto. Request 3
            // is read as a list of selected paths from the result_params_selected_paths extra.
            if (requestCode == 1) {
                // camera capture
                File capturedFile = FileUtils.getTempFile(this, mCameraCapturingName);
                MLog.info(TAG, "PictureTaskerAct.onActivityResult, file = " + capturedFile);
                if (BitmapUtils.isImage(capturedFile)) {
                    paths = new String[]{capturedFile.getPath()};
                }
            }
            if (paths == null || paths.length <= 0) {
                if (requestCode == 3) {
                    // multiple selected paths
                    if (data != null) {
                        ArrayList<String> outList = data.getStringArrayListExtra("result_params_selected_paths");
                        paths = new String[outList.size()];
                        outList.toArray(paths);
                    }
                } else {
                    // photo select
                    if (data != null) {
                        Uri uri = data.getData();
                        MLog.info(TAG, "PictureTaskerAct.onActivityResult, uri = " + uri);
                        paths = new String[]{FileUtils.getImageFilePathFromUri(this, uri)};
                    }
                }
            }
        }
        // A missing, empty or non-image result finishes the activity without setting any result
        // here.
        if (validateImages(paths)) {
            handleResult(paths, requestCode);
        } else {
            finish();
        }
    }

    public void takePhoto() {
        // Methods 0 and 1 open the camera only when storage permission is granted. Without it
        // nothing is launched here, and the permission result then starts the camera or closes
        // the activity. Method 2 opens the picker, and any other method does nothing.
        if ((mMethod == 1 || mMethod == 0) && hasExternalStoragePermission()) {
            // Also reached from the retake button, so each retake creates a new capture file name.
            takePhotoFromCamera();
        } else if (mMethod == 2) {
            selectPhoto();
        }
    }

    private boolean hasExternalStoragePermission() {
        int perm = checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        MLog.info(TAG, "hasExternalStoragePermission: perm is " + perm);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each capture gets a new time-stamped name, and any leftover file with that name is deleted
     * first so it cannot pass as a fresh capture. From API 24 the file is shared with the camera
     * app through a FileProvider content URI; older versions take a plain file URI.
     */
    private void takePhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mCameraCapturingName = CAMERA_PREFIX + System.currentTimeMillis() + ".jpg";
        File destFile = FileUtils.getTempFile(this, mCameraCapturingName);
        destFile.delete();
        if (Build.VERSION.SDK_INT >= 24) {
            // FileProvider方式
            String fileProviderAuthority = this.getPackageName() + ".teldafen.fileprovider";
            Uri contentUri = FileProvider.getUriForFile(this, fileProviderAuthority, destFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);

        } else {
            // Uri.fromFile()方式
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destFile));
        }

        List<String> permissions = Collections.singletonList(Manifest.permission.CAMERA);
        PermissionCore permissionCore = CoreManagerBase.getCore(PermissionCore.class);
        // The camera is launched only after the camera permission check passes; if the permission
        // core is unavailable, nothing is launched.
        if (permissionCore != null) {
            permissionCore.checkPermission(BasicConfig.getInstance().getAppContext(), permissions, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    try {
                        startActivityForResult(intent, 1);
                    } catch (Exception e) {
                        MLog.error(TAG, "takePotoFromCamera fail, %s", e);
                        // On a launch failure, the settings hint is shown only when camera
                        // permission is really missing.
                        int permStatus = getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName());
                        if (permStatus != PackageManager.PERMISSION_GRANTED)
                            ToastUtil.showToast("请到设置页中打开相机权限");
                    }
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ToastUtil.showToast("请到设置页中打开相机权限");
                    return null;
                }
            });
        }
    }

    private void selectPhoto() {
        // On the flagged device model, without the background-start permission, only a hint is
        // shown; nothing is launched and the activity stays open.
        if (preCheckBeforeSelectPhoto()) {
            ToastUtil.showToast("请到设置页打开\"后台弹出界面权限\"");
            return;
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        try {
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            MLog.error(TAG, "selectPhoto fail, %s", e);
        }
    }

    private boolean preCheckBeforeSelectPhoto() {
        // 特定机型的后台弹出界面权限预检
        if ("Redmi Note 3".equals(Build.MODEL) && !canBackgroundStart(this)) {
            MLog.info(TAG, "preCheckBeforeSelectPhoto: special devices = " + Build.MODEL);
            return true;
        }
        return false;
    }


    private void handleResult(String[] paths, int requestCode) {
        MLog.info(TAG, "handleResult paths = " + Arrays.toString(paths) + " requestCode = " + requestCode);
        // Stored before forwarding so onSaveInstanceState can persist the result and a recreated
        // activity can replay it.
        mResultPath = paths;
        mResultRequestCode = requestCode;
        mController.onResult(paths, requestCode);
    }

    /**
     * A null or empty array is rejected, and a single non-image path rejects the whole array.
     */
    private boolean validateImages(String[] paths) {
        if (paths == null || paths.length == 0) {
            return false;
        }
        for (int i = 0; i < paths.length; i++) {
            if (!BitmapUtils.isImage(paths[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * getContentView is called once in onCreate, before any onResult. onResult gets paths from
     * handleResult or, for method 0, the supplied path directly. onCancel runs on back press.
     */
    public interface PictureTakerCallback {
        void onResult(String[] paths, int requestCode);

        void onCancel();

        View getContentView();
    }

    @Override
    protected boolean handleStatusBar() {
        ImmersionBar.with(this).statusBarColor(android.R.color.black).init();
        return true;
    }

    @Override
    protected void configView() {
        // Adds the status bar height to the title view's layout height, and only when the layout
        // has a title view.
        View titleView = findViewById(R.id.title);
        if (titleView != null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            rl.height = rl.height +  ScreenUtil.getStatusBarHeight();
        }
    }

    /**
     * 在后台拉起相册前的权限预检
     */
    public static boolean canBackgroundStart(Context context) {
        // Reads an app-op mode through the hidden checkOpNoThrow method by reflection and returns
        // true only for MODE_ALLOWED. Below API 19, or when reflection fails, it returns false, so
        // preCheckBeforeSelectPhoto blocks the picker on the flagged model.
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // 通过反射检查操作码10021的授权状态
                Integer op = (Integer) ops.getClass().getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class})
                        .invoke(ops, 10021, android.os.Process.myUid(), context.getPackageName());
                return op == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                MLog.error(TAG, "not support", e);
                return false;
            }
        } else {
            return false;
        }
    }
}

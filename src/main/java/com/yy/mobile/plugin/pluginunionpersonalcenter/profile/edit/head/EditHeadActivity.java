/*
 * Screen for changing the user's avatar. It shows the current avatar as a square as wide as the
 * screen and offers a camera shot or a stored photo, each behind a permission check. The cropped
 * file path comes back in onActivityResult, which shows a progress dialog and starts the upload
 * through the user core. The upload result arrives as a ClipIconResult through the generated
 * binder to onUploadPortrait. That method updates userInfo, posts IconsArgs, redraws the avatar
 * and deletes the cropped file. Both back paths hand the possibly updated userInfo to the caller.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.head;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.facade.annotation.AutowiredDoc;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.permission.PermissionCore;
import com.yy.mobile.plugin.main.events.ClipIconResult;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.home.HomeDrawableHelper;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.TimeOutProgressDialog;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.PhotoPicker;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.im.event.IconsArgs;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.user.UserInfo;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Route(path = "/User/EditHead", name = "头像编辑")
public class EditHeadActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Result code set on both back paths, with userInfo put under KEY_USER_INFO.
     */
    public static final int RESULT_CODE = 5;
    private static final String TAG = "EditHeadActivity";
    public static final String KEY_USER_INFO = "user_info";
    private int screenWidth;
    private RecycleImageView headIv;
    private SimpleTitleBar titleBar;
    private Button takePhoto;
    private Button selectPhoto;
    /**
     * Marked for injection under KEY_USER_INFO and may be null; initView then skips loading an
     * avatar, and onUploadPortrait rebuilds it.
     */
    @Autowired(name = KEY_USER_INFO)
    @AutowiredDoc(desc = "用户信息", eg = "UserInfo类型", minVer = "7.16")
    UserInfo userInfo;
    private TimeOutProgressDialog timeOutProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_head);
        initView();
        // The binder is created once and bound only after initView, because its events call into
        // headIv and timeOutProgressDialog.
        if (mEditHeadActivitySniperEventBinder == null) {
            mEditHeadActivitySniperEventBinder = new EditHeadActivity$$EventBinder();
        }
        mEditHeadActivitySniperEventBinder.bindEvent(this);
    }

    private void initView() {
        screenWidth = DisplayUtils2.getScreenWidth(this);
        titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitlte("修改头像");
        // Title-bar back does the same as onBackPressed: it returns userInfo with RESULT_CODE
        // before finishing.
        titleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(KEY_USER_INFO, userInfo);
                setResult(RESULT_CODE, intent);
                finish();
            }
        });

        headIv = (RecycleImageView) findViewById(R.id.head_img);

        takePhoto = (Button) findViewById(R.id.take_photo);
        selectPhoto = (Button) findViewById(R.id.select_photo);
        // Width-by-width params make the avatar view a square filling the screen width, placed
        // below the title bar.
        RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        faceParams.addRule(RelativeLayout.BELOW, R.id.title_bar);
        headIv.setLayoutParams(faceParams);
        if(userInfo != null){
            // Loads the largest non-empty URL in the order 640, 144, 100, then the base iconUrl,
            // which may itself be empty. For example, with only the 144 and 100 URLs set, the 144
            // one is loaded. default_portrait is passed as the fallback drawable.
            if (!TextUtils.isEmpty(userInfo.iconUrl_640_640)) {
                HomeDrawableHelper.loadFace(userInfo.iconUrl_640_640, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, headIv, ImageConfigs.bigImageConfig(), R.drawable.default_portrait);
            } else if (!TextUtils.isEmpty(userInfo.iconUrl_144_144)) {
                HomeDrawableHelper.loadFace(userInfo.iconUrl_144_144, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, headIv, ImageConfigs.bigImageConfig(), R.drawable.default_portrait);
            } else if (!TextUtils.isEmpty(userInfo.iconUrl_100_100)) {
                HomeDrawableHelper.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, headIv, ImageConfigs.bigImageConfig(), R.drawable.default_portrait);
            } else {
                HomeDrawableHelper.loadFace(userInfo.iconUrl, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, headIv, ImageConfigs.bigImageConfig(), R.drawable.default_portrait);
            }
        }
        takePhoto.setOnClickListener(this);
        selectPhoto.setOnClickListener(this);
        // Built once with a limit of 20 * 1000 = 20000 ms. It is shown when an upload starts and
        // hidden by onUploadPortrait or onDestroy.
        timeOutProgressDialog = new TimeOutProgressDialog(this, "头像上传中...", 20 * 1000);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.take_photo) {
            checkCameraAuth();
        } else if (id == R.id.select_photo) {
            checkStoreAuth();
        }
    }

    private void checkStoreAuth() {
        // Asks for read-storage permission; if granted it opens the picker with request code 2010,
        // and if denied it only shows a toast.
        CoreManagerBase.getCore(PermissionCore.class).checkPermission(
                this,
                Collections.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        PhotoPicker.takePhoto(EditHeadActivity.this, 2010, 2, 4);
                        return null;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        ToastUtil.showToast("需要手机存储权限，请去设置页设置");
                        return null;
                    }
                }
        );
    }


    /**
     * Same flow as checkStoreAuth but for the camera, with request code 2011.
     */
    private void checkCameraAuth() {
        CoreManagerBase.getCore(PermissionCore.class).checkPermission(
                this,
                Collections.singletonList(Manifest.permission.CAMERA),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        PhotoPicker.takePhoto(EditHeadActivity.this, 2011, 1, 4);
                        return null;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        ToastUtil.showToast("未获取相机权限，无法正常使用，请开启" + getString(R.string.app_name) + "的相机权限");
                        return null;
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MLog.info(TAG, "onActivityResult : requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks stop here, before any clip path is read.
        if (resultCode != Activity.RESULT_OK) {
            MLog.info(TAG, "return is not ok,resultCode=%d", resultCode);
            return;
        }
        if (data != null) {
            // Only the two picker request codes carry a cropped-file path, stored under
            // "portrait_clip_key".
            if (requestCode == 2010 || requestCode == 2011) {
                String clipPath = data.getStringExtra("portrait_clip_key");
                // With no network the cropped file is deleted at once and nothing is uploaded, so
                // no leftover file waits for an upload result.
                if (!isNetworkAvailable()) {
                    FileUtils.removeFile(clipPath);
                    checkNetToast();
                    return;
                }

                // The upload starts only for a non-empty path; the dialog stays up until
                // onUploadPortrait hides it.
                if (clipPath != null) {
                    if (!StringUtils.isEmpty(clipPath)) {
                        timeOutProgressDialog.showProcessProgress();
                        CoreManager.getUserCore().reqUploadPortrait(clipPath, userInfo);
                        MLog.info(TAG, "clipPath=%s", clipPath);
                    } else {
                        MLog.error(TAG, "no portrait picture info.");
                    }
                }
            }
        }
    }

    private EventBinder mEditHeadActivitySniperEventBinder;

    @Override
    protected void onDestroy() {
        // The dialog is hidden before super.onDestroy so it does not stay on screen with a
        // finishing activity. Unbinding afterwards stops further ClipIconResult events from
        // reaching this instance.
        if (timeOutProgressDialog != null) {
            timeOutProgressDialog.hideProcessProgress();
        }
        super.onDestroy();
        if (mEditHeadActivitySniperEventBinder != null) {
            mEditHeadActivitySniperEventBinder.unBindEvent();
        }
    }

    /**
     * Delivered through the binder's projectEventConsume; the dialog is hidden first, whatever the
     * outcome.
     */
    @BusEvent(sync = true)
    public void onUploadPortrait(ClipIconResult clipIconResult) {
        String clipPath = clipIconResult.getClipPath();
        Map<String, String> icons = clipIconResult.getIcons();
        RequestError error = clipIconResult.getError();

        timeOutProgressDialog.hideProcessProgress();
        if (error != null) {
            // Status 403 shows a maintenance toast. Status 401 scans the response headers for
            // "Echo-Msg", ignoring case, and passes its value, or "" if the header is absent, to
            // AvatarEditTips. Any other error shows a generic upload-failure toast.
            if (error.responseData != null && 403 == error.responseData.statusCode) {
                Toast.makeText(EditHeadActivity.this, "系统维护中，当前无法修改个人信息", Toast.LENGTH_SHORT).show();
            } else if (error.responseData != null && 401 == error.responseData.statusCode) {
                String msg = "";

                for (Map.Entry<String, String> entry : error.responseData.headers.entrySet()) {
                    if (entry.getKey().equalsIgnoreCase("Echo-Msg")) {
                        msg = entry.getValue();
                        break;
                    }
                }

                AvatarEditTips.presenter.showTips(this, msg);
            } else {
                Toast.makeText(EditHeadActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            MLog.info(TAG, "on onUploadPortrait response icons =" + icons);
            // Without an incoming userInfo, this falls back to the cached info for the logged-in
            // uid, then to a new UserInfo with only userId set, so the writes below always have an
            // object.
            if (userInfo == null) {
                userInfo = CoreManager.getUserCore().getCacheUserInfoByUid(LoginUtil.getUid());
            }
            if (userInfo == null) {
                userInfo = new UserInfo();
                userInfo.userId = LoginUtil.getUid();
            }

            // icons is keyed by size strings such as "60*60" and "640*640"; a size missing from
            // the map leaves its URL null. iconIndex is reset to 0 along with the new URLs.
            userInfo.iconIndex = 0;
            userInfo.iconUrl = icons.get("60*60");
            userInfo.iconUrl_100_100 = icons.get("100*100");
            userInfo.iconUrl_144_144 = icons.get("144*144");
            userInfo.iconUrl_640_640 = icons.get("640*640");

            // Broadcasts the new icon map for the logged-in uid to other EventBus listeners.
            EventBus.getDefault().post(new IconsArgs(LoginUtil.getUid(), icons));

            // Same size preference as initView, but the white_op_98 color is passed as the
            // fallback instead of the default portrait.
            if (!TextUtils.isEmpty(userInfo.iconUrl_640_640)) {
                HomeDrawableHelper.loadFace(userInfo.iconUrl_640_640, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, headIv, ImageConfigs.bigImageConfig(), R.color.white_op_98);
            } else if (!TextUtils.isEmpty(userInfo.iconUrl_144_144)) {
                HomeDrawableHelper.loadFace(userInfo.iconUrl_144_144, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, headIv, ImageConfigs.bigImageConfig(), R.color.white_op_98);
            } else if (!TextUtils.isEmpty(userInfo.iconUrl_100_100)) {
                HomeDrawableHelper.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, headIv, ImageConfigs.bigImageConfig(), R.color.white_op_98);
            } else {
                HomeDrawableHelper.loadFace(userInfo.iconUrl, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, headIv, ImageConfigs.bigImageConfig(), R.color.white_op_98);
            }

            Toast.makeText(EditHeadActivity.this, "上传头像成功", Toast.LENGTH_SHORT).show();
        }
        // The cropped file is removed after both success and error.
        FileUtils.removeFile(clipPath);
    }

    @Override
    public void onBackPressed() {
        // Returns userInfo so the caller receives any avatar URLs updated by onUploadPortrait.
        Intent intent = new Intent();
        intent.putExtra(KEY_USER_INFO, userInfo);
        setResult(RESULT_CODE, intent);
        super.onBackPressed();
    }
}

/*
 * Full-screen viewer for one picture, reached through the router path declared below. onCreate
 * reads the injected photo URL: it loads that URL into a zoomable PhotoView, or else shows a
 * drawable id passed in the intent. After that, initListener wires the title bar and taps. The
 * right title button schedules downloadPicTask on a background scheduler. That task makes a target
 * file under the app root's "saved" folder, then submits a FixedFileRequest so the download lands
 * in that exact file. The request's listeners report success or failure with a toast.
 */
package com.yy.mobile.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.file.FileErrorListener;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.file.FileSuccessListener;
import com.yy.mobile.file.request.DataConfig;
import com.yy.mobile.file.request.DataLocation;
import com.yy.mobile.file.request.FilePutResult;
import com.yy.mobile.file.request.UrlFilePutRequest;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.photoView.PhotoView;
import com.yy.mobile.ui.widget.photoView.PhotoViewAttacher;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

import java.io.File;

@Route(path = "/common/PhotoDisplayActivity", name = "查看大图")
public class PhotoDisplayActivity extends BaseActivity {

    private static final String TAG = "PhotoDisplayActivity";

    public static final String LOG_TAG = "PhotoDisplayActivity";
    public static final String PHOTO_URL = "photoUrl";
    public static final String PHOTO_DEFAULT_DRAWABLE_ID = "DEFAULT_ID";

    public static final String ALBUM_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .getAbsolutePath() + "/yyimage/";
    private boolean isVisible;
    private PhotoView mPhoto;
    private FrameLayout mContainer;
    private SimpleTitleBar mTitleBar;
    private Bitmap mBitmap;

    /**
     * onCreate reads this to choose between the URL path and the drawable fallback, so it must
     * already be filled from the PHOTO_URL extra when onCreate runs.
     */
    @Autowired(name = PHOTO_URL, desc = "大图的Url")
    String mPhotoUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_photo_display);
        mPhoto = (PhotoView) findViewById(R.id.photo_container);
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mContainer = (FrameLayout)findViewById(R.id.photo_display);

        isVisible = false;

        mTitleBar.setBottomLineVisibility(false);

        // -1 is the sentinel for "no drawable passed"; this id is consulted only when the URL is
        // empty.
        int id = getIntent().getIntExtra(PHOTO_DEFAULT_DRAWABLE_ID, -1);

        // With an empty URL and no id, the view is left blank, and the tap and title listeners
        // still work.
        if(TextUtils.isEmpty(mPhotoUrl)){
            if(id != -1){
                mPhoto.setImageDrawable(getResources().getDrawable(id));
                MLog.debug(LOG_TAG, "use default drawable");
            }
        }else{
            // Both branches make the same ImageLoader2.loadImage call with
            // R.drawable.icon_default_live as the placeholder; non-GIF URLs just go through
            // loadImage().
            if (!ImageLoader2.isGif(mPhotoUrl)) {
                loadImage();
            } else {
                ImageLoader2.loadImage(mPhoto,mPhotoUrl, R.drawable.icon_default_live);
            }
        }

        initListener();
    }

    /**
     * Enlarges zoom limits for small pictures. Example: on a 1080x1920 screen, a 400x800 bitmap
     * passes both checks (400 < 540 and 800 < 960), so it is shown centered at native size, and
     * the medium and maximum zoom each go up by 2.
     */
    public void initView() {
        int screenWidth = DisplayUtils2.getScreenWidth(this);
        int screenHeight = DisplayUtils2.getScreenHeight(this);
        int photoWidth = mBitmap.getWidth();
        int photoHeight = mBitmap.getHeight();
        // Both dimensions must be under half the screen; a picture that is narrow but tall keeps
        // its default scaling.
        if (photoWidth < screenWidth / 2 && photoHeight < screenHeight / 2) {// 宽度和高度都小的话,需要拉大
            mPhoto.setScaleType(ImageView.ScaleType.CENTER);
            mPhoto.setMaximumScale(mPhoto.getMaximumScale() + 2.0f);
            mPhoto.setMediumScale(mPhoto.getMediumScale() + 2.0f);
        }
    }

    public void loadImage() {
        ImageLoader2.loadImage(mPhoto, mPhotoUrl, R.drawable.icon_default_live);
    }

    public void initListener() {

        mTitleBar.setLeftBtn(R.drawable.shortvideo_back_normal_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightBtn(R.drawable.xiazaitupian_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero delay still moves the file work off the UI thread onto the TaskScheduler.
                TaskScheduler.getInstance().scheduledDelayed(downloadPicTask, 0L);
            }
        });

        mPhoto.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Tapping closes the viewer only when the picture is at scale 1.0, so a tap while
                // zoomed does not dismiss it.
                if(mPhoto.getScale() == 1.0f){
                    finish();
                }
            }
        });
    }



    @Override
    protected boolean handleStatusBar() {
        // Black status bar with light icons; returning true reports that this activity has
        // configured the status bar itself.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.black)
                .statusBarDarkFont(false)
                .init();
        return true;
    }

    /**
     * Runs on the scheduler thread. If the "saved" directory is missing and mkdirs fails, nothing
     * is saved and no message is shown.
     */
    private Runnable downloadPicTask = new Runnable() {

        @Override
        public void run() {
            File dirs = new File(BasicConfig.getInstance().getRootDir().getAbsolutePath() + "/saved/");

            if (!dirs.exists()) {
                if(dirs.mkdirs()){
                    save(dirs);
                }
            }else{
                save(dirs);
            }
        }

        // Picks the file extension from the URL: GIF, then JPG, and anything else falls back to
        // ".png". The file name is the current time in milliseconds, so two saves in the same
        // millisecond produce the same name.
        private void save(File dirs){
            try {
                String ext;
                if (ImageLoader2.isGif(mPhotoUrl)) {
                    ext = ".gif";
                } else if (ImageLoader2.isJpg(mPhotoUrl)) {
                    ext = ".jpg";
                } else {
                    ext = ".png";
                }
                String filename = System.currentTimeMillis() + ext;
                final File destFile = new File(dirs, filename);
                // 如果文件重复，删掉文件
                if (destFile.exists()) {
                    destFile.delete();
                }
                destFile.createNewFile();

                // The location gives the request a path relative to the app directory, but
                // FixedFileRequest overrides where the bytes actually go.
                final DataLocation location = new DataLocation(CoreManager.GARVATO_DIR_NAME + File.separator + "saved", filename);

                try {
                    // The constructor can throw FileRequestException; that case is handled below
                    // by deleting the empty target file.
                    FileRequest<FilePutResult> request = new FixedFileRequest(PhotoDisplayActivity.this, location, mPhotoUrl, destFile);
                    request.setSuccessListener(new FileSuccessListener<FilePutResult>() {
                        @Override
                        public void onResponse(FilePutResult response) {
                            MLog.info(TAG, "DownloadPicTask destFile=" + destFile.getAbsolutePath());
                            Toast.makeText(PhotoDisplayActivity.this, "图片保存至" + destFile.getParent(), Toast.LENGTH_LONG).show();
                        }
                    });
                    request.setErrorListener(new FileErrorListener() {
                        @Override
                        public void onErrorResponse(FileRequestException error) {
                            Toast.makeText(PhotoDisplayActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
                            MLog.error(TAG, "save pic error:" + error.getMessage());
                        }
                    });
                    FileRequestManager.instance().submitFileRequest(request);
                } catch (FileRequestException fre) {
                    // Removes the empty file created above so a failed save leaves nothing behind;
                    // the toast is posted to the UI thread because this code runs on the scheduler
                    // thread.
                    destFile.delete();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PhotoDisplayActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    MLog.error(TAG, "Save photo error.", fre);
                }
            } catch (Exception e) {
                Toast.makeText(PhotoDisplayActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
                MLog.error(TAG, "save pic error:" + e.getMessage());
            }

        }
    };


    /**
     * A URL download request whose destination is fixed at construction time.
     */
    public static class FixedFileRequest extends UrlFilePutRequest {

        private File dataFile2;

        public FixedFileRequest(Context c, DataConfig config, String url, File dataFile) throws FileRequestException {
            super(c, config, url);
            dataFile2 = dataFile;
        }

        /**
         * Ignores fileName and always returns the file passed to the constructor, so the download
         * writes into the file save() created rather than a path derived from the DataLocation.
         */
        @Override
        public File getDataFile(String fileName) throws FileRequestException {
            //NOTE 这里指定下载的目标文件,即 上面创建的destFile
           return dataFile2;
        }
    }
}

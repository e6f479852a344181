/*
 * Shows a local image in a ClipImageView at a reduced sample size and, when asked, produces the
 * cropped bitmap. Clip params arrive through initClipParaInfo, or the view's width changes. Either
 * event runs setImageAndClipParams, which reads the EXIF rotation, measures the source and picks a
 * power-of-two sample size, then decodes at RGB_565, rotates and hands the bitmap to the view.
 * createClippedBitmap maps the view's crop border back to pixel coordinates in the unrotated
 * source, then decodes only that region from the file. setClipImageView must come first, since
 * every later path dereferences the view, and nothing loads until the view width is known.
 */
package com.yy.mobile.ui.mobilelive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.yy.mobile.ui.mobilelive.clipimage.ClipImageCallback;
import com.yy.mobile.ui.mobilelive.clipimage.ClipImageParams;
import com.yy.mobile.ui.mobilelive.clipimage.ClipImageView;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

import java.io.IOException;

public class ClipImagePresent implements View.OnLayoutChangeListener, ClipImageCallback {
    public static final String TAG = "clipImagePresent";

    private ClipImageView mClipImageView;
    private String mInput;
    private String mOutput;
    /**
     * 当前图片角度
     */
    private int mDegree;
    /**
     * Unrotated source size from the bounds-only decode, used by getRealRect to flip coordinates
     * back into file orientation.
     */
    private int mSourceWidth;
    private int mSourceHeight;
    /**
     * 剪切视图宽度
     */
    private int mClipImageViewWidth;
    /**
     * Stays 0 until an image is loaded; createClippedBitmap treats any value up to 1 as unsampled.
     */
    private int mSampleSize;
    /**
     * Screen width in pixels, used as the cap on output width.
     */
    private int mMaxWidth;

    @Override
    public void setClipImageView(ClipImageView clipImageView) {
        mClipImageView = clipImageView;
        // Registering here lets a later width change, such as a rotation, reload the image at a
        // fitting sample size.
        mClipImageView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        int width = right - left;
        //横竖屏切换等导致宽高变化
        if (mClipImageViewWidth != width) {
            mClipImageViewWidth = width;
            if (mInput != null && mInput.length() > 0) {
                // When the view is hidden the new width is still stored, so a later
                // initClipParaInfo uses it.
                if (v.isShown()) {
                    setImageAndClipParams("onLayoutChange");
                }
            }
        }
        MLog.info(TAG, " oldWidth=" + width +
                " mClipImageViewWidth=" + mClipImageViewWidth);
    }

    @Override
    public Bitmap getClipBitmap() {
        return createClippedBitmap();
    }

    /**
     * 将剪切参数通告给presenter
     *
     * @param info 剪切参数信息
     */
    @Override
    public void initClipParaInfo(ClipImageParams info) {
        // Only the input path is taken from the params here.
        mInput = ClipParaBuilder.createFromParaInfo(info).getInputPath();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) CoreManager.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        mMaxWidth = dm.widthPixels;
        mClipImageView.setMaxOutputWidth(mMaxWidth);
        // If the view has no width yet this does nothing, and onLayoutChange loads the image once
        // a width arrives.
        setImageAndClipParams("initClipParaInfo");
    }

    /**
     * 在获取到视图的宽度后再设置图片以及剪切框参数
     *
     * @param tag 调用该方法的标识
     */
    private void setImageAndClipParams(String tag) {
            //如果已经获取到视图宽度再设置
            if (mClipImageViewWidth > 0) {
                try {
                    mDegree = readPictureDegree(mInput);
                    // At 90 or 270 degrees the displayed width is the file's height, so width and
                    // height swap.
                    boolean bSideways = mDegree == 90 || mDegree == 270;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, no bitmap is allocated; only outWidth and
                    // outHeight are filled.
                    BitmapFactory.decodeFile(mInput, options);
                    mSourceWidth = options.outWidth;
                    mSourceHeight = options.outHeight;

                    //旋转后的图像宽度
                    int imageWidth = bSideways ? options.outHeight : options.outWidth;

                    /*
                     * 想要显示的图像宽度即剪切视图宽度
                     */
                    int desireWidth = mClipImageViewWidth;
                    /*
                     * 计算合适的 Sample Size
                     */
                    mSampleSize = findBestSample(imageWidth, desireWidth);
                    // Worked case: a 3000-wide image in a 1080-wide view gives findBestSample 2
                    // (1500, then 750), and the clamp raises it to 4. A 1500-wide image gives 1
                    // and is raised to 2.
                    if (imageWidth > 2048 && mSampleSize < 4) {
                        // 宽度超过 2048 的大图至少缩小到 1/4
                        mSampleSize = 4;
                    } else if (imageWidth > 1080 && mSampleSize < 2) {
                        // 宽度超过 1080 的图至少缩小到 1/2
                        mSampleSize = 2;
                    }

                    options.inJustDecodeBounds = false;
                    options.inSampleSize = mSampleSize;
                    // RGB_565 uses 2 bytes per pixel with no alpha, half of ARGB_8888.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap temp = BitmapFactory.decodeFile(mInput, options);

                    MLog.info(TAG, tag + " mClipImageViewWidth=" + mClipImageViewWidth +
                            " SourceWidth=" + mSourceWidth +
                            " SourceHeight=" + mSourceHeight +
                            " mSampleSize=" + mSampleSize);

                    Matrix matrix = new Matrix();
                    matrix.postRotate(mDegree);
                    Bitmap bitmap;
                    // At 0 degrees the decoded bitmap is shown as is, avoiding an extra copy.
                    if (mDegree == 0) {
                        bitmap = temp;
                    } else {
                        // Produces a rotated copy so the view shows the image upright per its EXIF
                        // tag.
                        bitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(),
                                matrix, false);
                        // 若旋转后不是原对象则释放原对象
                        if (bitmap != temp && !temp.isRecycled()) {
                            temp.recycle();
                        }
                    }
                    mClipImageView.setImageBitmap(bitmap);
                    mClipImageView.invalidate();
                } catch (Throwable t) {
                    // Throwable is caught, so a decode OutOfMemoryError is only logged and the
                    // view keeps its previous image.
                    MLog.error(TAG, t);
                }
            }
    }

    @Override
    public void setClipImageViewBitmapPath(String path) {
        mInput = path;
    }

    /**
     * Returns the largest power of two at which sw / size still exceeds reqSize, or 1. Example: sw
     * 4000, reqSize 720 gives 2000 → 2, 1000 → 4, then 500 stops, so 4, and the decode is 1000
     * wide.
     */
    private static int findBestSample(int sw, int reqSize) {
        int ssw = sw / 2;
        int size = 1;
        while (ssw > reqSize) {
            size *= 2;
            ssw /= 2;
        }
        return size;
    }

    /**
     * 创建剪切后的位图（按区域解码失败时退回为直接从视图剪切）
     *
     * @return 剪切后的位图
     */
    public Bitmap createClippedBitmap() {
        // 如果没有经过 sample，直接返回
        if (mSampleSize <= 1) {
            // Unsampled means the view holds full resolution, so its own clip is exact.
            return mClipImageView.clip();
        }

        // 获取对应于原图（sample前）的各种值
        float[] values = mClipImageView.getClipMatrixValues();
        // The view matrix is read as a uniform scale plus translation mapping the sampled, rotated
        // bitmap into view coordinates.
        float scale = values[Matrix.MSCALE_X];
        float x = values[Matrix.MTRANS_X];
        float y = values[Matrix.MTRANS_Y];
        Rect clipBorder = mClipImageView.getClipBorder();
        // Worked case: border left 100, x -20, scale 0.5, sample 4 gives (100 + 20) / 0.5 * 4 =
        // 960 in full-resolution rotated coordinates.
        float left = (clipBorder.left - x) / scale * mSampleSize;
        float top = (clipBorder.top - y) / scale * mSampleSize;
        float width = clipBorder.width() / scale * mSampleSize;
        float height = clipBorder.height() / scale * mSampleSize;
        // decodeRegion reads the file in its stored orientation, so the rect is mapped back from
        // rotated space.
        Rect rect = getRealRect(new RectF(left, top, left + width, top + height));

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap result;

        Matrix matrix = new Matrix();
        // Rotation is reapplied so the region decoded in file orientation comes out upright.
        matrix.setRotate(mDegree);

        //剪切宽度超过最大输出宽度时，缩小到最大输出宽度
        if (mMaxWidth > 0 && width > mMaxWidth) {
            int ssw = (int) width;
            int reqSize = mMaxWidth;
            // Worked case: width 3000, max 1080 gives inSampleSize 2. The decoded width is 1500
            // and outRad 1080 / 1500 = 0.72, so the output is 1080 wide.
            options.inSampleSize = findBestSample(ssw, reqSize);
            float inRad = Float.valueOf(options.inSampleSize);
            float outRad = mMaxWidth / (width / inRad);
            matrix.postScale(outRad, outRad);
        }

        BitmapRegionDecoder decoder = null;
        try {
            // The region is decoded from the original file, not the sampled bitmap, so the crop
            // keeps source detail.
            decoder = BitmapRegionDecoder.newInstance(mInput, false);
            result = decoder.decodeRegion(rect, options);
            result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(),
                    matrix, false);
            return result;
        } catch (Exception e) {
            // 精确剪切失败时直接从视图中剪切
            result = mClipImageView.clip();
            // On any failure this falls back to the view's clip of the sampled bitmap, which has
            // lower resolution.
            return result;
        } finally {
            // The decoder is released on success and on the fallback path alike.
            if (decoder != null && !decoder.isRecycled()) {
                decoder.recycle();
            }
        }
    }

    /**
     * Inverts the EXIF rotation. At 90 with source height 3000, rotated rect (100, 200, 600, 900)
     * becomes (200, 2400, 900, 2900): left = top, top = height − right.
     */
    private Rect getRealRect(RectF rectF) {
        switch (mDegree) {
            case 90:
                return new Rect((int) rectF.top, (int) (mSourceHeight - rectF.right),
                        (int) rectF.bottom, (int) (mSourceHeight - rectF.left));
            case 180:
                return new Rect((int) (mSourceWidth - rectF.right), (int) (mSourceHeight - rectF.bottom),
                        (int) (mSourceWidth - rectF.left), (int) (mSourceHeight - rectF.top));
            case 270:
                return new Rect((int) (mSourceWidth - rectF.bottom), (int) rectF.left,
                        (int) (mSourceWidth - rectF.top), (int) rectF.right);
            default:
                return new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        }
    }

    /**
     * 读取图片旋转角度
     *
     * @param path 图片路径
     * @return 图片旋转角度
     */
    public static int readPictureDegree(String path) {
        // Returns 0 for a normal or missing tag, for mirrored orientations and on IOException.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            MLog.error(TAG, e);
        }
        return degree;
    }

    private void recycleImageViewBitmap() {
        // Posted to the view's queue, so the bitmap is cleared on the UI thread after pending
        // work.
        mClipImageView.post(new Runnable() {
            @Override
            public void run() {
                mClipImageView.setImageBitmap(null);
            }
        });
    }

    public static ClipParaBuilder prepare() {
        return new ClipParaBuilder();
    }

    /**
     * Fluent holder of crop settings; each setter returns this for chaining.
     */
    public static class ClipParaBuilder {

        private int aspectX;
        private int aspectY;
        private int maxWidth;
        private String tip;
        //源文件路径
        private String inputPath;
        //新生成文件路径
        private String outputPath;

        private ClipParaBuilder() {
        }

        public ClipParaBuilder aspectX(int ratioX) {
            aspectX = ratioX;
            return this;
        }

        public ClipParaBuilder aspectY(int ratioY) {
            aspectY = ratioY;
            return this;
        }

        public ClipParaBuilder maxWidth(int width) {
            maxWidth = width;
            return this;
        }

        public ClipParaBuilder tip(String tip) {
            this.tip = tip;
            return this;
        }

        public ClipParaBuilder inputPath(String path) {
            inputPath = path;
            return this;
        }

        public ClipParaBuilder outputPath(String path) {
            outputPath = path;
            return this;
        }

        public int getAspectX() {
            return aspectX;
        }

        public int getAspectY() {
            return aspectY;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public String getTip() {
            return tip;
        }

        public String getInputPath() {
            return inputPath;
        }

        public String getOutputPath() {
            return outputPath;
        }

        /**
         * outputPath is not copied, so a builder made here returns null from getOutputPath.
         */
        public static ClipParaBuilder createFromParaInfo(ClipImageParams info) {
            ClipParaBuilder builder = new ClipParaBuilder().aspectX(info.aspectX)
                    .aspectY(info.aspectY)
                    .maxWidth(info.maxWidth)
                    .tip(info.tip)
                    .inputPath(info.inputPath);
            return builder;
        }
    }

}

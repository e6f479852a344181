/*
 * Helpers that convert, decode, scale, crop, rotate and compress Android Bitmaps. The decode paths
 * first run a bounds-only pass to read the image size, then use getDecodeBitmapSampleSize to
 * choose a power-of-two subsample for the real decode. resize computes one uniform scale plus a
 * crop rectangle, and computeCutPos places that crop according to CutType; scaleAndCutBitmap only
 * builds the ImageCutOption for it. Most methods return null or the original bitmap on failure
 * instead of throwing, and several recycle their input once a new bitmap exists, so callers must
 * not reuse the source afterwards.
 */
package com.heytap.yoli.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.HttpsConfigUtils;
import com.heytap.mid_kit.common.image.CutType;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    /**
     * Angles are in degrees; rotateAndMirrorBitmap treats ROTATE_0 as "no rotation".
     */
    public static final int ROTATE_0 = 0;
    public static final int ROTATE_45 = 45;
    public static final int ROTATE_90 = 90;

    public static final int ROTATE_180 = 180;

    public static final int ROTATE_270 = 270;
    public static final int ROTATE_360 = 360;

    public static byte[] bitmapToBytes(Bitmap bm) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Encodes as JPEG at quality 100, so any alpha channel is lost; running out of memory
            // yields null.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return baos.toByteArray();
        } catch (OutOfMemoryError err) {
            return null;
        }
    }

    public static Bitmap bytesToBitmap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }

        Bitmap bm = null;
        try {
            bm = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (OutOfMemoryError err) {
            return null;
        }

        return bm;
    }


    public static boolean isBitmapDrawableValid(BitmapDrawable bitmapDrawable) {
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                return true;
            }
        }

        return false;
    }

    public static boolean isBitmapDrawableValid(com.facebook.common.references.CloseableReference<BitmapDrawable> ref) {
        if (ref != null && ref.get() != null) {
            Bitmap bitmap = ref.get().getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The scale is capped at 1, so this only shrinks, and a bound of zero or less ignores that
     * axis. For example, 1000x500 with max 200x200 gives ratios 0.2 and 0.4, so the scale is 0.2
     * and the result is 200x100. If scaling throws, src itself comes back and is not recycled.
     */
    public static Bitmap scaleBitmap(Bitmap src, int maxWidth, int maxHeight, boolean recycleInput) {
        if (src == null) {
            return null;
        }

        if (src.isRecycled()) {
            return null;
        }

        float scale = 1.0f;
        float width = (float) src.getWidth();
        float height = (float) src.getHeight();

        float widthRatio = (float) (maxWidth > 0 ? maxWidth / width : 1.0f);
        float heightRatio = (float) (maxHeight > 0 ? maxHeight / height : 1.0f);
        scale = Math.min(widthRatio, heightRatio);
        scale = Math.min(scale, 1.0f);

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createScaledBitmap(src, Math.round(width * scale), Math.round(height * scale), false);
        } catch (Throwable e) {
            bitmap = src;
        }

        if (recycleInput && bitmap != src && !src.isRecycled()) {
            src.recycle();
        }
        return bitmap;
    }

    /**
     * Any Throwable, including out-of-memory, becomes null; closing the buffered wrapper also
     * closes the stream that was passed in.
     */
    public static Bitmap decodeBitmap(InputStream is) {
        BufferedInputStream bufIs = null;
        try {
            bufIs = new BufferedInputStream(is);
            return BitmapFactory.decodeStream(bufIs);
        } catch (Throwable e) {
            return null;
        } finally {
            if (bufIs != null) {
                try {
                    bufIs.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static Bitmap decodeBitmap(byte[] data, int maxWidth, int maxHeight) {
        if (data == null || data.length == 0) {
            return null;
        }

        BitmapFactory.Options opt = null;
        // Subsampling only happens when both bounds are positive; otherwise the full image is
        // decoded.
        boolean bEnablePremature = maxWidth > 0 && maxHeight > 0;
        if (bEnablePremature) {
            opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth
            // and outHeight.
            BitmapFactory.decodeByteArray(data, 0, data.length, opt);

            int width = opt.outWidth;
            int height = opt.outHeight;

            opt.inJustDecodeBounds = false;
            opt.inSampleSize = getDecodeBitmapSampleSize(width, height, maxWidth, maxHeight);
            if (opt.inSampleSize <= 0) {
                opt.inSampleSize = 1;
            }
        }

        try {
            if (bEnablePremature) {
                return BitmapFactory.decodeByteArray(data, 0, data.length, opt);
            } else {
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        } catch (Throwable e) {
        }

        return null;
    }

    public static Bitmap decodeBitmap(String filename, int maxWidth, int maxHeight) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, opt);

        int width = opt.outWidth;
        int height = opt.outHeight;

        // A bounds pass that finds no decodable image leaves the dimensions at zero or below, so
        // the real decode is skipped.
        if (width <= 0 || height <= 0) {
            return null;
        }

        opt.inJustDecodeBounds = false;
        opt.inSampleSize = getDecodeBitmapSampleSize(width, height, maxWidth, maxHeight);
        if (opt.inSampleSize <= 0) {
            opt.inSampleSize = 1;
        }

        try {
            return BitmapFactory.decodeFile(filename, opt);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the largest power of two that still leaves both dimensions at or above the maximums,
     * or 1 if either dimension already fits. For example, 4000x3000 with max 1000x1000: 1 gives
     * 4000x3000, 2 gives 2000x1500, 4 gives 1000x750, which is too short, so the result is 2.
     */
    public static int getDecodeBitmapSampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        if (width <= 0 || height <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            return sampleSize;
        }

        if (width <= maxWidth || height <= maxHeight) {
            return sampleSize;
        }

        // 取缩放后仍不小于目标尺寸的最大采样率
        int validSampleSize = sampleSize;
        // The sampleSize > 0 guard ends the loop if the left shift overflows.
        while (sampleSize > 0) {
            int newWidth = width / sampleSize;
            int newHeight = height / sampleSize;
            if (newWidth < maxWidth || newHeight < maxHeight) {
                break;
            }
            validSampleSize = sampleSize;
            sampleSize <<= 1;
        }
        return validSampleSize;
    }

    /**
     * Returns the smallest power of two whose subsampled pixel count fits maxPixels. For example,
     * 4000x3000 with 1,000,000: 1 gives 12M, 2 gives 3M, 4 gives 1000x750 = 750k, so the result is
     * 4. It returns 1 if no step fits.
     */
    public static int getDecodeBitmapSampleSize(int width, int height, int maxPixels) {
        int sampleSize = 1;
        if (width <= 0 || height <= 0 || maxPixels <= 0) {
            return sampleSize;
        }

        while (sampleSize > 0) {
            int pixels = width / sampleSize * (height / sampleSize);
            if (pixels > 0 && pixels <= maxPixels) {
                return sampleSize;
            }
            sampleSize <<= 1;
        }
        return 1;
    }

    public static Bitmap scaleAndCutBitmap(Bitmap src, int width, int height, CutType cutType, boolean recycle) {
        return resize(src, new ImageCutOption().setTargetSize(width, height).setStrictRatio(true, cutType), recycle);
    }

    public static Bitmap scaleAndCutBitmap(Bitmap src, int width, int height, CutType cutType, boolean recycle, boolean canEnlarge) {
        return resize(src, new ImageCutOption().setTargetSize(width, height).setStrictRatio(true, cutType).setEnlarge(canEnlarge), recycle);
    }

    /**
     * Scales by the larger of the two axis ratios so the image covers the target, then crops the
     * excess on the other axis; without enlarge, the scale is capped at 1. For example, a 1000x500
     * source with a 200x200 target: widthScale 0.2, heightScale 0.4, expand 0.4, cutWidth = 1000 −
     * 200/0.4 = 500, a centered x of 250, and a 500x500 region scaled to 200x200.
     */
    public static Bitmap resize(Bitmap src, ImageCutOption opt, boolean recycle) {
        if (src == null || src.isRecycled()) {
            return src;
        }

        if (opt == null) {
            return src;
        }

        float width = src.getWidth();
        float height = src.getHeight();
        float expand = 1.0f;
        // 计算宽和高的缩放比例
        float widthScale = (float) (opt.targetWidth > 0 ? opt.targetWidth / width : 1.0f);
        float heightScale = (float) (opt.targetHeight > 0 ? opt.targetHeight / height : 1.0f);

        float realScale = Math.max(widthScale, heightScale);

        if (opt.enlarge) {
            expand = realScale;
        } else {
            expand = Math.min(realScale, 1.0f);
        }

        // 由于上面算的是像素放大比率 所以最后要按比率放大裁剪后的结果
        float x = 0f;
        float y = 0f;
        float cutWidth = 0f;
        float cutHeight = 0f;
        // Equal ratios mean the aspect ratio already matches, so nothing is cropped.
        if (widthScale != heightScale) {
            if (widthScale > heightScale) {
                cutHeight = Math.max(height - (opt.targetHeight / (realScale > 1.0f ? realScale : expand)), 0f);
                y = computeCutPos(opt.cutType, cutHeight);
            } else {
                cutWidth = Math.max(width - (opt.targetWidth / (realScale > 1.0f ? realScale : expand)), 0f);
                x = computeCutPos(opt.cutType, cutWidth);
            }
        }

        Matrix m = new Matrix();
        m.postScale(expand, expand);
        Bitmap bitmap = null;
        try {
            // Filtering is enabled for smoother scaling; on failure the source is returned
            // unscaled and uncropped, and it is not recycled.
            bitmap = Bitmap.createBitmap(src, Math.round(x), Math.round(y), Math.round(width - cutWidth), Math.round(height - cutHeight), m, true);
        } catch (Throwable e) {
            bitmap = src;
        }

        if (recycle && bitmap != src) {
            src.recycle();
        }

        return bitmap;
    }

    /**
     * START keeps the leading edge, END shifts by the whole excess to keep the trailing edge, and
     * any other type centers the crop.
     */
    private static int computeCutPos(CutType cutType, float lackAxis) {
        int pos = 0;
        switch (cutType) {
            case START:
                pos = 0;
                break;
            case END:
                pos = Math.round(lackAxis);
                break;
            default:
                pos = Math.round(Math.max(lackAxis / 2f, 0f));
        }
        return pos;
    }

    public static void recycle(Bitmap bitmap) {
        if (null != bitmap) {
            bitmap.recycle();
        }
    }

    /**
     * 旋转bitmap
     *
     * @param src         资源bitmap
     * @param finalDegree 旋转角度
     * @return 旋转后的bitmap
     */
    public static Bitmap rotate(final Bitmap src, final int finalDegree) {
        return rotateAndMirrorBitmap(src, finalDegree, false);
    }

    /**
     * 旋转bitmap
     *
     * @param src         资源bitmap
     * @param finalDegree 旋转角度
     * @param isMirror    是否需要制作镜像bitmap
     * @return 旋转后的bitmap
     */
    public static Bitmap rotateAndMirrorBitmap(final Bitmap src, final int finalDegree, final boolean isMirror) {
        if ((isMirror || finalDegree != ROTATE_0) && src != null) { // 要先镜像后旋转
            Matrix matrix = new Matrix();
            int degree = finalDegree;
            if (isMirror) {
                // The horizontal flip mirrors the content into negative x, and the translation
                // that follows shifts it back. The shift uses the width for 0/180 and the height
                // for 90/270.
                matrix.postScale(-1, 1);
                // Normalizes negative angles, so -90 becomes 270; when mirroring, only multiples
                // of 90 are accepted, while without a mirror any angle is rotated.
                degree = 360 + finalDegree;
                degree %= 360;
                switch (degree) {
                    case 0:
                    case 180:
                        matrix.postTranslate(src.getWidth(), 0);
                        break;
                    case 90:
                    case 270:
                        matrix.postTranslate(src.getHeight(), 0);
                        break;
                    default:
                        throw new IllegalArgumentException("Invalid degrees: " + degree);
                }
            }
            if (degree != ROTATE_0) {
                matrix.postRotate(degree, src.getWidth() / 2f, src.getHeight() / 2f);
            }
            try {
                Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                // src is recycled only when a new bitmap was made; on out-of-memory the original
                // comes back untouched.
                if (src != dst) {
                    src.recycle();
                    return dst;
                }
            } catch (OutOfMemoryError e) {

            }
        }
        return src;
    }

    /**
     * For a data URL such as "data:image/png;base64,AAAA", decodes the text after the first comma;
     * returns null if the input is not a data URL or has no comma.
     */
    public static byte[] base64ImageDataUrlToBytes(String base64ImageDataUrl) {
        if (!TextUtils.isEmpty(base64ImageDataUrl) && base64ImageDataUrl.startsWith("data:")) {
            int firstCommaKey = base64ImageDataUrl.indexOf(",");
            if (firstCommaKey != -1) {
                return Base64.decode(base64ImageDataUrl.substring(firstCommaKey + 1), Base64.DEFAULT);
            }
        }
        return null;
    }
    /**
     * Retries JPEG compression at lower quality until the output is under needSize. Tracing the
     * loop, the qualities tried are 50, 50, 40, 30 and 20, and the loop stops when options reaches
     * 10.
     */
    public static byte[] bitmap2Bytes(Bitmap bmp, int needSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 50;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length > needSize) {
            if (options == 10) {
                break;
            }
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        return baos.toByteArray();
    }

    /**
     * Downloads synchronously with execute(), so this blocks the calling thread. The decoded image
     * is recompressed with a 32-byte target, which drives bitmap2Bytes down to its lowest quality.
     * The result is null on an IO failure or an undecodable image.
     */
    public static byte[] decodeBitmap(String imgUrl){
        byte[] bytes=null;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpsConfigUtils.INSTANCE.buildEmptyHttpsConfig(builder);
        OkHttpClient client = builder.build();
        Request request = new Request.Builder()
                .url(imgUrl)
                .build();
        Response response;
        ResponseBody body;
        InputStream inp;
        try {
            response = client.newCall(request).execute();
            body = response.body();
            if (body != null) {
                inp = body.byteStream();
                Bitmap bitmap = decodeBitmap(inp);
                if(bitmap!=null){
                    bytes=bitmap2Bytes(bitmap,32);
                }
                inp.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            CommonLog.e(TAG, String.valueOf(e.getMessage()));
        }
        return bytes;
    }

}

/*
 * Static helpers for ad material: scaling bitmaps to the screen width, writing bytes or bitmaps to
 * files, checking and sizing files, deleting trees and creating directories. saveBytesToFile and
 * createDir first require external storage to be mounted, and saveBytesToFile prepares the
 * material directory before writing.
 */
package com.ixtavio.acs.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.ixtavio.acs.util.AdConstants;
import com.ixtavio.acs.util.AdUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MaterialUtil {
    private static final String TAG = "MaterialUtil";

    public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null || context == null) {
            // Null in either argument yields null rather than an exception.
            return null;
        }

        // 如果分辨率不低于1080只返回原图
        if (AdUtils.getScreenWidth(context) >= 1080) {
            return bitmap;
        }

        // 原图宽高
        float originWidth = bitmap.getWidth();
        float originHeight = bitmap.getHeight();
        // 设置缩放比
        float scaleWidth = ((float) AdUtils.getScreenWidth(context) / 1080.0f) * originWidth / originWidth;
        float scaleHeight = originHeight * scaleWidth / originHeight;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 当filter参数为true时，系统会进行滤波处理；但当为false时，采样率比较低，缩放出来的图片有锯齿。
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) originWidth, (int) originHeight,
                matrix, true);
        return newBitmap;
    }

    public static String getClassName(Class<?> clazz) {
        return clazz.getName();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void deleteRecursively(final File file) {
        // 文件不存在直接返回
        if (!file.exists()) {
            return;
        }

        // 文件夹递归删除内部文件
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error or when the directory cannot be read; that
            // case is skipped.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        } else {
            // 文件直接删除
            file.delete();
        }
    }

    public static boolean isSdCardMounted() {
        String sdState = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保存字节数据至指定路径的文件中
     *
     * @param bytes
     *            需要写入文件的字节数据
     * @param filePath
     *            文件保存路径
     */
    public static boolean saveBytesToFile(Context context, byte[] bytes, String filePath) {
        // Storage must be mounted and both bytes and path non-empty; otherwise false is returned
        // without touching the file.
        if (!isSdCardMounted()) {
            Log.i(TAG, "sdacrd not mount.");
            return false;
        }

        if (bytes == null || bytes.length <= 0 || filePath == null || filePath.length() <= 0) {
            return false;
        }

        FileOutputStream stream = null;
        try {
            String dirPath = AdConstants.matDirPath;
            // Creates the material directory in case filePath lies inside it; if filePath's parent
            // is still missing, createNewFile throws and the method returns false.
            createDir(context, dirPath);
            File materialFile = new File(filePath);
            if (!materialFile.exists()) {
                materialFile.createNewFile();
            }
            // FileOutputStream truncates any existing file, so old contents are replaced.
            stream = new FileOutputStream(materialFile);
            stream.write(bytes);
            stream.flush();
            Log.i(TAG, "materialFile Length=" + materialFile.length());
            // 比较
            if (materialFile.length() == bytes.length) {
                return true;
            } else {
                materialFile.delete();
                return false;
            }
        } catch (Exception e) {
            Log.i(TAG, "", e);
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.i(TAG, "", e);
                }
            }
        }
    }

    public static boolean fileExists(File dir, String name) {
        return new File(dir, name).exists();
    }

    public static boolean fileExists(String filepath) {
        return new File(filepath).exists();
    }

    public static boolean saveBitmap(String filePath, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(filePath);
        FileOutputStream fos = null;
        try {
            // createNewFile does nothing if the file exists; if the parent directory is missing it
            // throws and the method returns false.
            file.createNewFile();
            fos = new FileOutputStream(file);
            // API 14 及以上使用 WEBP 格式（支持透明通道），否则使用 PNG
            Bitmap.CompressFormat compressFormat = Build.VERSION.SDK_INT >= 14 ? Bitmap.CompressFormat.WEBP
                    : Bitmap.CompressFormat.PNG;
            bitmap.compress(compressFormat, 100, fos);
            fos.flush();
            // fos is closed here and again in finally; a second close on a FileOutputStream has no
            // effect.
            fos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.i(TAG, "", e);
                }
            }
        }
        return false;
    }

    public static long getDirSize(File file) {
        // Sums file lengths recursively: a missing path gives 0, a plain file gives its own
        // length, and a directory holding files of 100 and 250 bytes gives 350.
        if (file.exists()) {
            long dirSize = 0;
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        // 递归调用
                        long sz = getDirSize(child);
                        dirSize += sz;
                    }
                }
            } else {
                dirSize += file.length();
            }
            return dirSize;
        } else {
            return 0;
        }
    }

    /**
     * 根据传入的完整文件路径创建文件夹
     *
     * @param dirPath
     *            创建文件夹的完整路径，必须是按照文件夹顺序的完整路径
     * @return file对象
     */
    public static File createDir(Context context, String dirPath) {
        // Null only when storage is not mounted; otherwise the File is returned even if mkdirs
        // failed, which is only logged.
        if (!isSdCardMounted()) {
            return null;
        }
        File file = new File(dirPath);
        if (!file.exists()) {
            String parent = file.getParent();
            // Parents are created first by recursion, starting from the topmost missing one,
            // before mkdirs runs on this path.
            createDir(context, parent);
            boolean mkdirs = file.mkdirs();
            Log.i(TAG, dirPath + " has created. " + mkdirs);
        }
        return file;
    }
}

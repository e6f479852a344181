/*
 * Adds static file helpers on top of FileUtils2 that check directory contents, delete files and
 * directory trees, copy a stream to a path, find a file by suffix, save a bitmap and hash a set of
 * files. The methods share no state apart from the log tag, and none of them calls another except
 * the recursive delete. Most failures are reported through a false or empty-string return, or
 * through an MLog entry, rather than by throwing.
 */
package com.garvato.core.mobilelive;

import android.graphics.Bitmap;
import android.os.Environment;

import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.MD5Util2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class MobileLiveFileUtils extends FileUtils2 {

    public static final String TAG = "MobileLiveFileUtils";

    //filter 子文件名需包含的字符串
    public static boolean isDirContainFile(File file, String filter) {
        try {
            // Only direct children are checked, and a match is a substring test on the name, so
            // the filter "live" matches both "live.mp4" and "mylive".
            if(file != null && file.exists() && file.isDirectory()) {
                File[] childrenFiles = file.listFiles();
                if (childrenFiles==null||childrenFiles.length==0) return false;
                for (File childFile:childrenFiles){
                    String name=childFile.getName();
                    if (name.contains(filter)){
                        return true;
                    }
                }

            }
        } catch(Throwable throwable) {
            // Any Throwable is logged here and ends in the false result below. This includes the
            // NullPointerException that String.contains throws when filter is null.
            MLog.error(TAG, "[hasDirectChildSuffixFile] throwable=" + throwable);
        }
        return false;
    }
        /**
         * 删除单个文件
         * @param   filePath    被删除文件的文件名
         * @return 文件删除成功返回true，否则返回false
         */
        public static boolean deleteFile(String filePath) {
            File file = new File(filePath);
            // A missing path and a directory both return false, and no delete is attempted.
            if (file.exists() && file.isFile()) {
                if (file.delete()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
        * 删除目录（文件夹）以及目录下的文件
        * @param   dir 被删除目录的文件路径
        * @return  目录删除成功返回true，否则返回false
        */
        public static boolean deleteDirectory(String dir) {
            //如果dir不以文件分隔符结尾，自动添加文件分隔符
            if (!dir.endsWith(File.separator)) {
                dir = dir + File.separator;
            }
            File dirFile = new File(dir);
            //如果dir对应的文件不存在，或者不是一个目录，则退出
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                return false;
            }
            // flag starts as true, so an empty directory, or one whose listFiles returns null,
            // goes straight to deleting the directory itself.
            boolean flag = true;
            //删除文件夹下的所有文件(包括子目录)
            File[] files = dirFile.listFiles();
            if (null !=files && files.length>0) {
                // Deletion is depth-first: the recursive call empties and removes each
                // subdirectory before its parent tries its own delete.
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        //删除子文件
                        flag = deleteFile(files[i].getAbsolutePath());
                        // The first child that fails to delete stops the loop. Children already
                        // removed stay removed, and the directory itself is left in place.
                        if (!flag) break;
                    } else if (files[i].isDirectory()) {
                        //删除子目录
                        flag = deleteDirectory(files[i].getAbsolutePath());
                        if (!flag) break;
                    }
                }
            }
            if (!flag) return false;
            //删除当前目录
            if (dirFile.delete()) {
                return true;
            } else {
                return false;
            }
        }

    public static void copyFile(String filePath ,InputStream inputStream) {
        try {
            if(StringUtils.isEmpty(filePath) || null ==inputStream){
                return;
        }
        File file = new File(filePath);
        // An existing file is deleted and createNewFile then makes an empty one, so the stream
        // writes from the start of a new file.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies in 1024-byte chunks until read returns -1. Only len bytes are written each
            // time because a read may fill just part of the buffer.
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } finally {
            try {
                // The nested finally closes the output stream even if closing the input throws.
                // The caller's input stream is closed here, so it cannot be reused afterwards.
                inputStream.close();
            } finally {
                fos.close();
            }
        }
        } catch (Throwable throwable) {
            // Errors are logged and swallowed, so the caller gets no signal that the copy failed.
            MLog.error(TAG, "copyFile error :" + throwable.getMessage());
        }
    }

    public static String findFileByName(String filePath,String suffix) {
        if(StringUtils.isEmpty(filePath)){
            return "";
        }
        File file=new File(filePath);
        // listFiles returns null when the path is not a readable directory, and the method then
        // falls through to the empty result.
        File[] files=file.listFiles();
        if (files!=null)
        for (File file1 : files) {
            if (!file1.isDirectory()&&file1.getName().endsWith(suffix)){
                // Returns only the name, not the full path, of the first non-directory child whose
                // name ends with suffix. With several matches, which one is returned depends on
                // listFiles order, and java.io.File does not specify that order.
                return file1.getName();
        }
    }
        return "";
    }
    public static boolean saveBitmapToSdCard(Bitmap bm, String picName) {
        MLog.info(TAG, "[saveBitmapToSdCard],filePath:"+picName);
        File f = new File(picName);
        boolean bFlag = false;
        if (f.exists()) {
            f.delete();
        } else {
            try {
                // The bitmap is written only when external storage reports MEDIA_MOUNTED;
                // otherwise an error is logged and bFlag stays false.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    FileOutputStream out;
                    out = new FileOutputStream(f);
                    try {
                        // Encodes as JPEG at quality 100. The stream is closed in finally even if
                        // compress or flush throws, and bFlag becomes true only after the close
                        // succeeds.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    bFlag = true;
                } else {
                    MLog.error(TAG, "[saveBitmapToSdCard] can not find sdcard!");
                }
            } catch (IOException ex) {
                MLog.error(TAG, ex);
            }
        }

        return bFlag;
    }


    /**
     * 文件 的MD5，排序后，拼接到一起的MD5
     */
    public static String filesMd5(File[] files) {
        // A null array gives an empty string rather than a digest.
        if (null == files) {
            return "";
        }
        // 排序文件名
        Arrays.sort(files);
        StringBuilder stringBuilder = new StringBuilder();
        for (File file : files) {
            // Missing files are skipped. Each existing file adds its MD5 and then "-", so files a
            // and b build "md5(a)-md5(b)-" before the final hash.
            if (file.exists()) {
                stringBuilder.append(MD5Util2.fileMd5(file));
                stringBuilder.append("-");
            }
        }
        // The joined string is hashed again, giving a single digest for the whole sorted set.
        return MD5Util2.getMD5String(stringBuilder.toString());
    }

}

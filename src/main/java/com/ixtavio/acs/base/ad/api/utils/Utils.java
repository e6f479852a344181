/*
 * Helps the ad module manage cached material files and request identity. Materials live in a
 * hidden .mat folder under the ACS storage path. getMaterialSavePath builds each name from picId,
 * a split token, the MD5 of the URL, the URL's extension and a resource suffix. isMatFileExists
 * checks a file against an expected MD5, the getAllMat* methods list and parse these names, and
 * clearInvalidMatInfo deletes aged files. getUUID caches one install id in a static field backed
 * by SharePrefsUtils, and generateRequestId stamps that id with the time.
 */
package com.ixtavio.acs.base.ad.api.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ixtavio.acs.base.ad.api.MatStoragePathTools;
import com.ixtavio.acs.base.ad.api.entity.DLFileEntity;
import com.ixtavio.acs.base.ad.api.entity.DLInfoEntity;
import com.ixtavio.cmn.crypt.Md5Util;
import com.ixtavio.cmn.an.io.file.SdCardUtil;
import com.ixtavio.cmn.an.log.CmnLogger;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Utils {
    private static final String TAG = "Utils";
    /**
     * Process-wide cache of the install id, where "" means not loaded yet. It is volatile so a
     * value written on one thread is visible to others.
     */
    private static volatile String sUUID = "";

    /**
     * 清除无效的物料信息
     */
    public static void clearInvalidMatInfo() {
        try {
            final List<File> allMatFile = getAllMatFile();
            if (allMatFile != null && allMatFile.size() > 0) {
                for (File file : allMatFile) {
                    // A file is deleted once its age reaches MAX_PERIOD_VALID_MAT_INFO
                    // milliseconds. lastModified() returns 0 for an unreadable file, so such a
                    // file counts as expired. An exception stops the remaining deletions and is
                    // only logged.
                    if (file.lastModified() <= System.currentTimeMillis() - Constants.MAX_PERIOD_VALID_MAT_INFO) {
                        String path = file.getName();
                        if (SdCardUtil.deleteFile(file)) {
                            CmnLogger.d(TAG, "delete mat file success.file path=" + path);
                        } else {
                            CmnLogger.d(TAG, "delete mat file  fail.file path=" + path);
                        }
                    }
                }
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
    }

    // Crops the bitmap around its centre to the aspect ratio screenWidth : screenHeight.
    public static Bitmap cropBitmap(Bitmap bitmap, int screenHeight, int screenWidth, boolean recycleSource) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropHeight;
        int cropWidth;
        int cropX;
        int cropY;
        // The width is compared with the height to pick the branch. Example: for a 1000x500 image
        // on a 1080-wide, 1920-high screen, cropHeight = 1000*1920/1080 = 1777, which exceeds 500.
        // The method then takes cropWidth = 500*1080/1920 = 281 and cropX = (1000-281)/2 = 359,
        // with full height. Integer division truncates, and a zero screen size throws
        // ArithmeticException.
        if (width > height) {
            cropHeight = (width * screenHeight) / screenWidth;
            if (height > cropHeight) {
                cropY = (height - cropHeight) / 2;
                cropWidth = width;
                cropX = 0;
            } else {
                cropWidth = (height * screenWidth) / screenHeight;
                cropX = (width - cropWidth) / 2;
                cropHeight = height;
                cropY = 0;
            }
        } else {
            // Portrait example on the same screen: for 400x1000, cropWidth = 562 and 400 <= 562.
            // The crop then keeps full width with cropHeight = 400*1920/1080 = 711 and cropY =
            // (1000-711)/2 = 144. For 600x1000, the crop keeps full height and takes cropX =
            // (600-562)/2 = 19.
            cropWidth = (height * screenWidth) / screenHeight;
            if (width <= cropWidth) {
                cropHeight = (width * screenHeight) / screenWidth;
                cropY = (height - cropHeight) / 2;
                cropWidth = width;
                cropX = 0;
            } else {
                cropX = (width - cropWidth) / 2;
                cropHeight = height;
                cropY = 0;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight, null, false);
        // createBitmap can return the source itself when the crop covers the whole image. The
        // equals check keeps that shared result from being recycled.
        if (recycleSource && bitmap != null && !bitmap.equals(cropped) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        CmnLogger.d(TAG, "cropBitmap image size  width = " + width + ",height = " + height + " ,screenwidth = " + screenWidth + ",screenheigth = " + screenHeight);
        return cropped;
    }

    public static String generateRequestId(Context context) {
        if (context == null) {
            return "";
        }
        String uuid = getUUID(context);
        // The result has the form uuid + "_" + currentTimeMillis. It is "" for a null context or
        // when no id is available.
        return !TextUtils.isEmpty(uuid) ? uuid + "_" + System.currentTimeMillis() : "";
    }

    public static String getAcsHiddenMaterialsFileStoragePath() {
        return MatStoragePathTools.getAcsFileStoragePath() + File.separator + ".mat";
    }

    public static List<File> getAllMatFile() {
        ArrayList<File> arrayList = new ArrayList<>();
        try {
            // Only names ending in RESOURCE_FILE_SUFFIX are kept. A missing folder, a null listing
            // or any exception yields an empty list, never null.
            if (SdCardUtil.isFolderExist(getAcsHiddenMaterialsFileStoragePath())) {
                File[] listFiles = new File(getAcsHiddenMaterialsFileStoragePath()).listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    for (File file : listFiles) {
                        if (file != null && !TextUtils.isEmpty(file.getName()) && file.getName().endsWith(Constants.RESOURCE_FILE_SUFFIX)) {
                            arrayList.add(file);
                        }
                    }
                }
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return arrayList;
    }

    public static List<String> getAllMatFileName() {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            if (SdCardUtil.isFolderExist(getAcsHiddenMaterialsFileStoragePath())) {
                String[] list = new File(getAcsHiddenMaterialsFileStoragePath()).list();
                if (list != null && list.length > 0) {
                    for (String str : list) {
                        if (!TextUtils.isEmpty(str) && str.endsWith(Constants.RESOURCE_FILE_SUFFIX)) {
                            arrayList.add(str);
                        }
                    }
                }
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return arrayList;
    }

    public static List<Integer> getAllMatPicId() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        try {
            List<String> allMatFileName = getAllMatFileName();
            Integer num = null;
            for (String str : allMatFileName) {
                String[] split = str.split(Constants.RESOURCE_FILE_SPLIT);
                // The text before the first RESOURCE_FILE_SPLIT match (String.split treats it as a
                // regex) is parsed as the picture id. Names without the token and ids of 0 are
                // skipped. A non-numeric prefix throws, which ends the loop and returns the ids
                // gathered so far.
                if (split != null && split.length > 1 && (num = Integer.valueOf(Integer.parseInt(split[0]))) != null && num.intValue() != 0) {
                    arrayList.add(num);
                }
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return arrayList;
    }

    private static String getMD5(byte[] bArr) {
        String str = "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bArr);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking maps each byte to 0..255, and values below 16 get a leading "0". The
                // result is therefore 32 lowercase hex characters; for example, byte 0x0A becomes
                // "0a". The method returns "" if MD5 is unavailable.
                int i2 = digest[i] & 255;
                if (i2 < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(i2));
            }
            str = stringBuffer.toString();
            return str;
        } catch (NoSuchAlgorithmException e) {
            CmnLogger.w(TAG, "", e);
            return str;
        }
    }

    private static String getMaterialMD5Name(String str) {
        // getBytes() uses the platform default charset, so non-ASCII URLs hash according to that
        // charset.
        return !TextUtils.isEmpty(str) ? getMD5(str.getBytes()) : "";
    }

    public static String getMaterialSavePath(String str, int i) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return getAcsHiddenMaterialsFileStoragePath() + File.separator + i + Constants.RESOURCE_FILE_SPLIT + getMaterialMD5Name(str) + getSuffixFormat(str) + Constants.RESOURCE_FILE_SUFFIX;
    }

    public static String getSuffixFormat(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                String path = str.split("[?#]", 2)[0];
                int dot = path.lastIndexOf(".");
                String substring = dot > path.lastIndexOf("/") ? path.substring(dot) : "";
                if (!TextUtils.isEmpty(substring)) {
                    CmnLogger.d(TAG, "suffix=" + substring);
                    return substring;
                }
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
        return "";
    }

    public static String getUUID(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Preferences are read only while the cache is empty. If the id is still empty, an MD5 of
        // a random UUID is generated and saved. With a null context, setUUID ignores the save, so
        // the id lives only in memory for this process.
        if (context != null && TextUtils.isEmpty(sUUID)) {
            sUUID = SharePrefsUtils.getUUID(context);
        }
        if (TextUtils.isEmpty(sUUID)) {
            sUUID = Md5Util.md5(UUID.randomUUID().toString());
            SharePrefsUtils.setUUID(context, sUUID);
        }
        CmnLogger.d(TAG, "getUUID " + sUUID + " costTime:" + (System.currentTimeMillis() - currentTimeMillis));
        return sUUID;
    }

    public static boolean isMatFileExists(DLInfoEntity dLInfoEntity) {
        if (dLInfoEntity != null) {
            // Copies the three fields that the DLFileEntity overload reads: url, md5 and picId.
            DLFileEntity dLFileEntity = new DLFileEntity();
            dLFileEntity.setUrl(dLInfoEntity.getUrl());
            dLFileEntity.setMd5(dLInfoEntity.getMd5());
            dLFileEntity.setPicId(dLInfoEntity.getPicId());
            return isMatFileExists(dLFileEntity);
        }
        return false;
    }

    public static boolean isValidLatitude(Double d) {
        // Unboxing means a null Double throws NullPointerException. NaN fails both comparisons, so
        // it returns false.
        return d >= -90.0d && d <= 90.0d;
    }

    public static boolean isValidLongitude(Double d) {
        return d >= -180.0d && d <= 180.0d;
    }

    public static boolean isVideoAd(String str) {
        // Compares the URL's extension with SUFFIX_NAME_OF_VIDEO_FILE ignoring case, so upper-case
        // extensions still match.
        return !TextUtils.isEmpty(str) && Constants.SUFFIX_NAME_OF_VIDEO_FILE.equalsIgnoreCase(getSuffixFormat(str));
    }

    public static void setBackgroundOfVersion(View view, Drawable drawable) {
        if (view != null) {
            // setBackground exists from API 16. Older versions use setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT >= 16) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    public static boolean isMatFileExists(DLFileEntity dLFileEntity) {
        if (dLFileEntity != null) {
            // The path is rebuilt from url and picId rather than read from a stored save path, so
            // both must match the values used when the file was saved.
            String matSavePath = getMaterialSavePath(dLFileEntity.getUrl(), dLFileEntity.getPicId());
            if (SdCardUtil.isFileExists(matSavePath)) {
                String md5 = dLFileEntity.getMd5();
                // With no expected MD5, existence alone makes the file valid.
                if (TextUtils.isEmpty(md5)) {
                    CmnLogger.d(TAG, "isMatFileExists storeUri=" + matSavePath + ",md5 is null.valid file.");
                    return true;
                }
                String savedFileMd5 = Md5Util.md5File(matSavePath);
                // String.equals is exact, so the expected hash must match Md5Util's output in case
                // as well as in digits.
                if (md5.equals(savedFileMd5)) {
                    CmnLogger.d(TAG, "isMatFileExists storeUri=" + matSavePath + ",md5 =file.getMd5,valid file.");
                    return true;
                }
                CmnLogger.d(TAG, "isMatFileExists storeUri=" + matSavePath + ",md5 !=file.getMd5,md5=" + (md5 == null ? "null" : md5) + ",file.getMd5=" + savedFileMd5 + ",invalid file!!!");
                return false;
            }
            return false;
        }
        return false;
    }
}

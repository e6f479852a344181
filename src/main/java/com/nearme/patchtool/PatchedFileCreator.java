/*
 * Builds a new APK from the app's installed APK plus a patch file, and records start, success or
 * failure through StatTracker. createPatchedFile looks up the app's own package to find the source
 * APK, then calls PatchTool through createNewPatchedFile. It returns the output file when the
 * result is 0 and null on every other path.
 */
package com.nearme.patchtool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.heytap.upgrade.log.UpgradeLog;
import com.heytap.upgrade.stat.StatConstants;
import com.heytap.upgrade.stat.StatTracker;
import com.heytap.upgrade.util.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PatchedFileCreator {

    public final static String TAG = "upgrade_patch";

    public static File createPatchedFile(Context context, File pathedFile, File patchFile) {
        StatTracker.onEvent(StatConstants.PatchEvents.PATCH_STARTED);
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getApplicationContext().getPackageManager().
                    getPackageInfo(AppUtils.getPackageName(context), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, packageInfo is null and the method returns null without
        // sending a failure event.
        if (packageInfo != null) {
            try {
                File sourceApkFile = new File(packageInfo.applicationInfo.sourceDir);
                // A missing patch file also returns null with no stat event.
                if (patchFile.exists()) {
                    int result = createNewPatchedFile(sourceApkFile.getAbsolutePath(),
                                          pathedFile.getAbsolutePath(),
                                          patchFile.getAbsolutePath());
                    if (0 == result) {
                        UpgradeLog.w(TAG, "patch success !");
                        StatTracker.onEvent(StatConstants
                                .CATEGORY, StatConstants.PatchEvents.PATCH_SCCESS, new HashMap<String, String>());
                        return pathedFile;
                    } else {
                        Map<String, String> map = new HashMap<String, String>();
                        // The remark carries the native result code, for example "patchCode : 3"
                        // for a corrupt patch.
                        map.put(StatConstants.PatchEvents.KEY_REMARK, "patchCode : " + String.valueOf(result));
                        StatTracker.onEvent(StatConstants
                                .CATEGORY, StatConstants.PatchEvents.PATCH_FAIL, map);
                        UpgradeLog.w(TAG, "patch failed : " + result);
                    }
                }
            } catch (Exception e) {
                // Exceptions raised here, outside the native call, are also reported as a failure,
                // with the exception message as the remark.
                UpgradeLog.w(TAG, "patch exception : " + e);
                e.printStackTrace();
                Map<String, String> map = new HashMap<String, String>();
                map.put(StatConstants.PatchEvents.KEY_REMARK, e.getMessage());
                StatTracker.onEvent(StatConstants
                        .CATEGORY, StatConstants.PatchEvents.PATCH_FAIL, map);
            }
        }
        return null;
    }

    private static int createNewPatchedFile(String oldApkPath,
                                                          String patchedFilePath,
                                                          String patchFilePath) {
        // 4*1024*1024 is computed as an int (4,194,304). Multiplying by the long literal 1024l
        // promotes the result to 4,294,967,296 without overflow. PatchTool passes that value to
        // native code as the string "4294967296".
        return PatchTool.patch(oldApkPath, patchedFilePath, patchFilePath,
                "", 4*1024*1024*1024l);
    }

}

/*
 * Applies a binary patch to an old file through the native bspatch library, which is loaded in the
 * static initializer. The native call is retried up to three times. errorDoNotNeedRetry holds the
 * result codes that end the retries. Any other code, or a throwable from the native call, leads to
 * another attempt.
 */
package com.nearme.patchtool;

import com.heytap.upgrade.log.UpgradeLog;

import java.util.HashSet;
import java.util.Set;

public class PatchTool {

    private static final String PATCH_SO_NAME = "libbspatch.so";

    /**
     * Filled once at class load with the codes that stop retrying: success, bad argument count,
     * end of file, and not enough bzip memory.
     */
    private static Set<Integer> errorDoNotNeedRetry;

    private static final int RETRY_TIMES = 3;

    static {
        try {
            // Load failures are caught, so class initialization still completes. In that case
            // patchNative throws, and patch catches it on each attempt.
            System.loadLibrary("bspatch");
        } catch (Throwable e) {
            try {
                System.loadLibrary("bspatch");
            } catch (Throwable e2) { e2.printStackTrace();}
        }
        errorDoNotNeedRetry = new HashSet<Integer>();
        errorDoNotNeedRetry.add(PatchTool.SUCCESS);
        errorDoNotNeedRetry.add(PatchTool.ERROR_ARGC);
        errorDoNotNeedRetry.add(PatchTool.ERROR_EOF);
        errorDoNotNeedRetry.add(PatchTool.ERROR_BZ_MEM_NOT_ENOUGH);

    }

    /* return value */
    public static final int SUCCESS = 0;
    public static final int ERROR_ARGC = 1;
    public static final int ERROR_OPEN_FILE = 2;
    public static final int ERROR_CORRUPT_PATCH = 3;
    public static final int ERROR_CLOSE_FILE = 4;
    public static final int ERROR_SEEK_FILE = 5;
    public static final int ERROR_BZ_READ_OPEN = 6;
    public static final int ERROR_COPY_OLD_FILE = 7;
    public static final int ERROR_MALLOC = 8;
    public static final int ERROR_CREATE_NEW_FILE = 9;
    public static final int ERROR_WRITE_NEW_FILE = 10;
    public static final int ERROR_OPEN_PATCH_FILE = 11;
    public static final int ERROR_CLOSE_PATCH_FILE = 12;
    public static final int ERROR_OBTAIN_OLD_SIZE = 13;
    public static final int ERROR_LSEEK = 14;
    public static final int ERROR_EOF = 15;
    public static final int ERROR_BZ_MEM_NOT_ENOUGH = 16;

    /**
     * Applies the patch with the native bspatch library, retrying up to RETRY_TIMES times.
     * expectMd5 is not passed to the native call.
     */
    public static int patch(final String oldFilePath, final String newFilePath, final String pathFilePath,
                            final String expectMd5, final long readLenPerTime) {
        // -1 is not in the set, so the first pass always calls native code. If that returns 3, a
        // corrupt patch, the call is retried. If it returns 0, the next pass breaks. If every
        // attempt throws, -1 is returned.
        int result = -1;
        for (int i = 0; i < RETRY_TIMES; ++i) {
            // has non-retry resultry value, break, or return directly.
            if (errorDoNotNeedRetry.contains(result)) {
                break;
            }

            try {
                result = patchNative(new String[]{oldFilePath, newFilePath, pathFilePath, String.valueOf(readLenPerTime)});
            } catch (Throwable e) {
                UpgradeLog.w(PatchedFileCreator.TAG, "patch exception : " + e);
                e.printStackTrace();
            }
        }
        return result;
    }

    private static native int patchNative(String[] args);
}

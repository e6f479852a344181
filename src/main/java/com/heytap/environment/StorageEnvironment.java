package com.heytap.environment;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;

import java.io.File;
import java.util.List;

public class StorageEnvironment {

    public static final int NONE = -1;
    public static final int VOLUME_TYPE_INTERNAL = 1;
    public static final int VOLUME_TYPE_EXTERNAL = 2;
    public static final int VOLUME_TYPE_OTG = 3;
    /**
     * Assigned once in the static block below and never changed afterwards.
     */
    private static StorageEnvironmentBase impl = null;

    static {
        // Below JELLY_BEAN_MR2, LegacyStorageEnvironment is used. Up to and including
        // LOLLIPOP_MR1, XmlStorageEnvironment is used, and on every later version
        // MountStorageEnvironment.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            impl = new LegacyStorageEnvironment();
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            impl = new XmlStorageEnvironment();
        } else {
            impl = new MountStorageEnvironment();
        }
    }

    public static final String MEDIA_MOUNTED = "mounted";
    public static final String MEDIA_UNMOUNTED = "unmounted";
    public static final String MEDIA_CHECKING = "checking";
    public static final String MEDIA_NOFS = "nofs";
    public static final String MEDIA_MOUNTED_READ_ONLY = "mounted_ro";
    public static final String MEDIA_SHARED = "shared";
    public static final String MEDIA_BAD_REMOVAL = "bad_removal";
    public static final String MEDIA_UNMOUNTABLE = "unmountable";
    public static final String MEDIA_EJECTING = "ejecting";
    public static final String MEDIA_REMOVED = "removed";
    public static final String MEDIA_UNKNOWN = "unknown";


    /**
     * Sets the shared static DEBUG flag on StorageEnvironmentBase, which the implementations check
     * before extra Log output; nothing here turns it off again.
     */
    public static void enableDebug() {
        StorageEnvironmentBase.DEBUG = true;
    }

    public static String getInternalStorageState(Context context) {
        return impl.getInternalStorageState(context);
    }

    public static boolean isInternalStorageMounted(Context context) {
        return impl.isInternalStorageMounted(context);
    }

    public static String getInternalStoragePath(Context context) {
        return impl.getInternalStoragePath(context);
    }

    public static File getInternalStorageDirectory(Context context) {
        return impl.getInternalStorageDirectory(context);
    }

    public static String getExternalStorageState(Context context) {
        return impl.getExternalStorageState(context);
    }

    public static boolean isExternalStorageMounted(Context context) {
        return impl.isExternalStorageMounted(context);
    }

    public static boolean isExternalStorageRemoved(Context context) {
        return impl.isExternalStorageRemoved(context);
    }

    public static String getExternalStoragePath(Context context) {
        return impl.getExternalStoragePath(context);
    }

    public static File getExternalStorageDirectory(Context context) {
        return impl.getExternalStorageDirectory(context);
    }

    public static List<String> getOtgPathList(Context context) {
        return impl.getOtgPathList(context);
    }

    public static boolean isOtgPath(Context context, String path) {
        if (path == null || path.length() == 0)
            return false;
        else if (path.startsWith("file://"))
            path = path.replaceFirst("file://", "");

        List<String> otgPathList = impl.getOtgPathList(context);
        if (otgPathList != null) {
            for (String otgPath : otgPathList) {
                if (otgPath == null)
                    continue;

                // This is a plain string prefix match against each non-null OTG root, and the
                // first match returns true.
                if (path.startsWith(otgPath))
                    return true;
            }
        }
        return false;
    }

    public static boolean isVolumeMounted(Context context, String path) {
        if (path == null || path.length() == 0)
            return false;
        else if (path.startsWith("file://"))
            path = path.replaceFirst("file://", "");

        try {
            StorageManager sm = (StorageManager) context
                    .getSystemService("storage");
            String[] volumePaths = StorageApiReflector.getVolumePaths(sm);
            boolean needCheck = false;
            // The first volume root that prefixes the path is taken, and the path is replaced by
            // that root so the state is asked of the volume itself. For example,
            // "/storage/sdcard1/v.mp4" under root "/storage/sdcard1" queries "/storage/sdcard1". A
            // path under no known root returns false.
            for (String volumePath : volumePaths) {
                if (volumePath == null) {
                    continue;
                }

                if (path.startsWith(volumePath)) {
                    path = volumePath;
                    needCheck = true;
                    break;
                }
            }
            if ((needCheck)
                    && (MEDIA_MOUNTED.equals(StorageApiReflector.getVolumeState(sm, path)))) {
                return true;
            }
            return false;
        } catch (Throwable t) {
        }
        // Any Throwable from the lookup ends here in true and treats the volume as mounted. That
        // includes the NullPointerException raised when no volume path array comes back.
        return true;
    }

    public static int getPathVolumeType(Context context, String path) {
        // The -1 here is the same value as NONE.
        if (path == null || path.length() == 0)
            return -1;
        else if (path.startsWith("file://"))
            path = path.replaceFirst("file://", "");

        // The internal root is tested before the external one, so a path that starts with both is
        // reported as VOLUME_TYPE_INTERNAL. A path matching neither falls through to the OTG check
        // and otherwise gives NONE.
        String internalPath = getInternalStoragePath(context);
        if ((internalPath != null) && (path.startsWith(internalPath))) {
            return VOLUME_TYPE_INTERNAL;
        }

        String externalPath = getExternalStoragePath(context);
        if ((externalPath != null) && (path.startsWith(externalPath))) {
            return VOLUME_TYPE_EXTERNAL;
        }

        return (isOtgPath(context, path)) ? VOLUME_TYPE_OTG : NONE;
    }

    public static void registerListener(EnvironmentListener listener) {
        impl.registerListener(listener);
    }

    public static void unregisterListener(EnvironmentListener listener) {
        impl.unregisterListener(listener);
    }
}

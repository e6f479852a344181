/*
 * Keeps a java.util.Properties map in memory and saves it to one text file. For the public
 * external location on API 29 and later the file is a MediaStore entry under Downloads; otherwise
 * it is a plain file on disk. The constructor picks a Storage strategy once. load must run first:
 * it reads any existing entries into the shared map and remembers the application context, and
 * each later store call writes the whole map back through the same strategy. Typed getters and
 * setters convert ints and booleans to and from the string values the map holds, and I/O failures
 * are logged rather than thrown.
 */
package com.heytap.browser.tools.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.environment.StorageEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

public class PropertiesFile {

    public static final String TAG = "PropertiesFile";
    public static final String FALSE = "false";
    public static final String TRUE = "true";

    /**
     * Single map shared by the getters, setters and the storage strategy; it starts empty, so
     * getters return their defaults until load has read something.
     */
    private final Properties properties = new Properties();
    /**
     * Set by load even when reading was skipped or failed; writes are refused before this so a
     * store cannot replace existing file contents with only the newly set keys.
     */
    private boolean mLoaded = false;
    private Storage storage;
    /**
     * Application context passed to every store; it stays null if load got null, and then
     * MediaStoreStorage writes nothing.
     */
    private Context mContext;

    public PropertiesFile(String directoryPath, String fileName, StoreLocation location) {
        // Only EXT_PUBLIC on SDK 29+ goes through MediaStore; INTERNAL, EXT_PRIVATE and EXT_PUBLIC
        // on older releases all use directoryPath as a real filesystem path.
        if (location == StoreLocation.EXT_PUBLIC && Build.VERSION.SDK_INT >= 29) {
            storage = new MediaStoreStorage(directoryPath, fileName);
        } else {
            storage = new FileStorage(directoryPath, fileName);
        }
    }

    public String getFilePath() {
        return storage.getAbsolutePath();
    }

    public boolean exists() {
        return storage.exists();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * The storage gets the caller's context as given, not the application context. Calling load
     * again merges the file into the current map, because Properties.load adds and overwrites keys
     * without clearing.
     */
    public PropertiesFile load(Context context) {
        if (context == null) {
            mContext = null;
        } else {
            mContext = context.getApplicationContext();
        }
        storage.load2(context, properties);
        mLoaded = true;
        return this;
    }

    /**
     * Missing, empty or non-numeric values fall back, e.g. "12a" yields defaultValue.
     */
    public int getIntProperty(final String key, final int defaultValue) {
        return parseInt(properties.getProperty(key), defaultValue);
    }

    /**
     * Only the exact string "true" gives true, so a stored "TRUE" or "1" reads as false; a missing
     * key maps the default to its string form and back.
     */
    public boolean getBooleanProperty(final String key,
            final boolean defaultValue) {
        final String value = properties.getProperty(key, defaultValue ? TRUE
                : FALSE);

        return TRUE.equals(value);
    }

    public String getProperty(final String key, final String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public void storeProperty(final String key, final int value) {
        storeProperty(key, String.valueOf(value));
    }

    public void storeProperty(final String key, final boolean value) {
        storeProperty(key, value ? TRUE : FALSE);
    }

    /**
     * A null or empty value removes the key instead of storing "", so later reads return the
     * caller's default. Each call rewrites the whole file.
     */
    public void storeProperty(final String key, final String value) {
        if (!mLoaded) {
            throw new IllegalStateException("properties file did not loaded");
        }
        if (value == null || value.length() <= 0) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
        storage.store(mContext, properties);
    }

    /**
     * Unlike storeProperty, a null value is kept as an empty string rather than removing the key,
     * so getProperty then returns "" while getIntProperty returns its default. The file is written
     * once after all keys are set.
     */
    public void storeProperties(Map<String, String> kvs) {
        if (!mLoaded) {
            throw new IllegalStateException("properties file did not loaded");
        }
        if (kvs == null || kvs.isEmpty()) {
            return;
        }
        for (String key : kvs.keySet()) {
            String value = kvs.get(key);
            properties.setProperty(key, value == null ? "" : value);
        }
        storage.store(mContext, properties);
    }

    private static class FileStorage extends Storage {

        private final File directory;
        private final File file;

        FileStorage(String directoryPath, String fileName) {
            super(directoryPath, fileName);
            // E.g. "/data/x" and "a.prop" give "/data/x/a.prop".
            String path = directoryPath + File.separator + fileName;
            if (TextUtils.isEmpty(path) || TextUtils.equals(File.pathSeparator, path)) {
                throw new IllegalArgumentException("path is error");
            }
            // The joined path always contains the separator just added, so lastIndexOf finds it;
            // "/data/x/a.prop" gives directory "/data/x", which is created here, before any load
            // or store.
            String dir = path.substring(0, path.lastIndexOf(File.separator));
            directory = new File(dir);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            file = new File(path);
        }

        @Override
        String getAbsolutePath() {
            return file.getAbsolutePath();
        }

        @Override
        boolean exists() {
            return file.exists();
        }

        @Override
        void load2(Context context, Properties properties) {
            // With a context, reading is skipped when the permission check fails; with a null
            // context the file is read without any check.
            if (context != null && !hasWriteStoragePermission(context)) {
                return;
            }
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(file);
                properties.load(stream);
            } catch (final Throwable error) {
                // A missing file also lands here, leaving the map as it was.
                CommonLog.d(TAG, error, "load error: ");
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        void store(Context context, Properties properties) {
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(file);
                properties.store(stream, "");
            } catch (final Throwable error) {
                CommonLog.d(TAG, error, "store error: ");
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * A volume type of -1 from StorageEnvironment is treated as needing no permission; any
         * other type requires WRITE_EXTERNAL_STORAGE granted to this process.
         */
        private boolean hasWriteStoragePermission(Context context) {
            int type = StorageEnvironment.getPathVolumeType(context, directory.getPath());

            if (type == -1) {
                return true;
            } else {
                return context.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
            }

        }
    }

    /**
     * Maps the directory and file name to a single flat MediaStore entry, found again by display
     * name plus relative path.
     */
    private static class MediaStoreStorage extends Storage {

        /**
         * Cached content URI of the entry; cleared after any failed read or write so the next call
         * queries MediaStore again.
         */
        private Uri mUri;
        private String relativePath;
        private String fileName;

        MediaStoreStorage(String directoryPath, String fileName) {
            super(directoryPath, fileName);
            if (TextUtils.isEmpty(directoryPath + fileName)) {
                throw new IllegalArgumentException("path is error");
            }
            // Slashes and dots become underscores so nested paths collapse into one folder, e.g.
            // "com.app/cfg" gives relativePath "Download/BrowserTools/com_app_cfg/".
            directoryPath = !TextUtils.isEmpty(directoryPath) ? directoryPath.replace("/", "_")
                    .replace(".", "_") : directoryPath;
            relativePath = String.format("%s/BrowserTools/%s/", Environment.DIRECTORY_DOWNLOADS,
                    directoryPath);
            // E.g. "a.prop" is stored under the display name "a_prop".
            fileName = !TextUtils.isEmpty(fileName) ? fileName.replace("/", "_")
                    .replace(".", "_") : fileName;
            this.fileName = fileName;
        }

        @Override
        String getAbsolutePath() {
            // No filesystem path is exposed for this storage, so getFilePath returns null and
            // exists always reports false.
            return null;
        }

        @Override
        boolean exists() {
            return false;
        }

        @Override
        void load2(Context context, Properties properties) {
            // A null context reads nothing and leaves the map unchanged.
            if (context == null) {
            } else {
                ContentResolver resolver = context.getContentResolver();
                if (mUri == null) {
                    // create is false here, so reading never inserts an entry.
                    mUri = queryMediaUri(context, false);
                }
                if (mUri == null) {
                } else {
                    FileInputStream stream = null;
                    ParcelFileDescriptor fileDescriptor = null;
                    try {
                        fileDescriptor = resolver
                                .openFileDescriptor(mUri, "r");
                        stream = new FileInputStream(fileDescriptor.getFileDescriptor());
                        properties.load(stream);
                    } catch (Throwable error) {
                        CommonLog.d(TAG, error, "load error: ");
                        mUri = null;
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fileDescriptor != null) {
                            try {
                                fileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        @Override
        void store(Context context, Properties properties) {
            if (context == null) {
            } else {
                ContentResolver resolver = context.getContentResolver();
                if (mUri == null) {
                    // create is true, so the first write inserts the entry if it does not exist
                    // yet.
                    mUri = queryMediaUri(context, true);
                }
                if (mUri == null) {
                } else {
                    FileOutputStream stream = null;
                    ParcelFileDescriptor fileDescriptor = null;
                    try {
                        // truncate so a shorter content leaves no stale bytes behind
                        fileDescriptor = resolver
                                .openFileDescriptor(mUri, "rwt");
                        stream = new FileOutputStream(fileDescriptor.getFileDescriptor());
                        properties.store(stream, "");
                    } catch (final Throwable error) {
                        CommonLog.d(TAG, error, "store error: ");
                        mUri = null;
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fileDescriptor != null) {
                            try {
                                fileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        /**
         * Queries the external Files collection for a row matching both fileName and relativePath
         * and builds a URI from its _ID; if none is found and create is set, it inserts a new text
         * row and returns its URI, otherwise null.
         */
        Uri queryMediaUri(Context context, boolean create) {
            if (context == null) {
                return null;
            }
            ContentResolver resolver = context.getContentResolver();
            String sql = String
                    .format("%s=?", MediaStore.MediaColumns.DISPLAY_NAME);
            String sql2 = String
                    .format("%s=?", MediaStore.MediaColumns.RELATIVE_PATH);
            String select =
                    String.format("%s AND %s", sql, sql2);
            String[] selectArgs = new String[]{fileName, relativePath};

            Cursor cursor = null;
            try {
                cursor = resolver.query(MediaStore.Files.getContentUri("external"), null,
                        select, selectArgs, null);
                // When several rows match, only the first is used.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    if (!TextUtils.isEmpty(id)) {
                        Uri curbits = MediaStore.Files.getContentUri("external").buildUpon()
                                .appendPath(id).build();
                        return curbits;
                    }
                }
            } catch (Throwable error) {
                CommonLog.d(TAG, error, "query error: ");
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            // Also reached when the query threw or returned an empty id, so a failed lookup in
            // store mode can still insert a row.
            if (create) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "text/" + "*");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                try {
                    Uri uri = resolver
                            .insert(MediaStore.Files.getContentUri("external"), values);
                    return uri;
                } catch (Throwable error) {
                    CommonLog.d(TAG, error, "insert error: ");
                }
            }
            return null;
        }
    }

    /**
     * E.g. "42" gives 42, while "", "4.2" or an overflowing "99999999999" give defaultValue.
     */
    public static int parseInt(String value, int defaultValue) {
        if (value == null || value.length() == 0) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(value);
        } catch (final NumberFormatException ignored) {
            return defaultValue;
        }
    }

    /**
     * Only EXT_PUBLIC is tested in the constructor; INTERNAL and EXT_PRIVATE select the same file
     * storage.
     */
    public enum StoreLocation {
        INTERNAL,
        EXT_PRIVATE,
        EXT_PUBLIC
    }

    private static abstract class Storage {

        /**
         * Both arguments are ignored here; each subclass keeps its own form of the path.
         */
        Storage(String directoryPath, String fileName) {
        }

        abstract String getAbsolutePath();

        abstract boolean exists();

        /**
         * Merges entries into the given map; implementations log and swallow read failures.
         */
        abstract void load2(Context context, Properties properties);

        abstract void store(Context context, Properties properties);

    }
}

/*
 * Lazily created singleton that reads image metadata from the external MediaStore images table and
 * hands the results to a PhotoSelectCallback. Each public query first asks PermissionCore for the
 * storage permissions, and only on grant runs its internal query. The album query groups images
 * per bucket and sorts the albums. The photo queries drop rows whose file is missing and reverse
 * the rows to newest-first. Each query overwrites one of two shared lists, albumInfos or
 * photoInfos, which the getters then expose, so the getters return empty lists until a matching
 * query has finished.
 */
package com.yy.mobile.photoselect;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.yy.mobile.permission.PermissionCore;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.ThreadUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * <p>This class introduce about PhotoPicker</p>
 *
 */
public class PhotoPickHelper {

    private static final String TAG = "PhotoPickHelper";
    /**
     * volatile makes the unlocked read in getInstance see a fully constructed object under
     * double-checked locking.
     */
    private static volatile PhotoPickHelper instance;
    /**
     * Albums from the latest album query, replaced as a whole each time; empty before the first
     * query.
     */
    private List<AlbumInfo> albumInfos = new ArrayList<>();
    /**
     * Shared by queryAllPhotos and queryPhotos, so it holds whichever photo query finished last.
     */
    private List<PhotoInfo> photoInfos = new ArrayList<PhotoInfo>();

    private PhotoPickHelper() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static PhotoPickHelper getInstance() {
        if (instance == null) {
            synchronized (PhotoPickHelper.class) {
                if (instance == null) {
                    instance = new PhotoPickHelper();
                }
            }
        }
        return instance;
    }

    /**
     * If PermissionCore is not registered, or the user denies, cb is never called; a denial is
     * only logged.
     */
    public void queryLocalAlbum(Context context, PhotoSelectCallback cb) {
        List<String> permissions = Arrays.asList(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        );
        PermissionCore permissionCore = CoreManagerBase.getCore(PermissionCore.class);
        if (permissionCore != null) {
            // Each branch returns null to satisfy the Kotlin Function0 signature that
            // PermissionCore expects.
            permissionCore.checkPermission(context, permissions, () -> {
                queryLocalAlbumInternal(context, cb);
                return null;
            }, () -> {
                MLog.info(TAG, "queryLocalAlbum denied storage permission");
                return null;
            });
        }
    }

    /**
     * Runs the query synchronously and calls cb on the calling thread. It is public, so callers
     * can reach it without the permission check.
     */
    public void queryLocalAlbumInternal(Context context, PhotoSelectCallback cb) {
        List<AlbumInfo> infos = new ArrayList<AlbumInfo>();
        // With the selection below and the provider's surrounding parentheses, the WHERE clause
        // reads "( 1=1 ) group by (bucket_id)", giving one row per bucket whose count(_ID) is the
        // bucket's image count.
        final String[] cols = { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, "count(" + MediaStore.Images.Media._ID + ")", MediaStore.Images.Media.DATA };
        Cursor cursor = null;
        try {
            // The selection closes the generated WHERE clause early so rows are grouped per bucket
            CursorLoader cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols, " 1=1 ) group by (" + MediaStore.Images.Media.BUCKET_ID, null, null);
            // loadInBackground runs the query directly on the current thread; it is not driven
            // through a LoaderManager.
            cursor = cursorLoader.loadInBackground();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String folder = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    // The count expression has no plain column name to look up, so it is read by
                    // position: index 3 in cols (0 _ID, 1 display name, 2 bucket id, 3 count).
                    // DATA and _ID come from one row of the group and serve as the album's cover.
                    int count = cursor.getInt(3);
                    String image = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                    int imageId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                    AlbumInfo info = new AlbumInfo();
                    info.folder = folder;
                    info.count = count;
                    info.image = image;
                    info.bucketId = bucketId;
                    info.imageId = imageId;
                    infos.add(info);

                    // The level check avoids building the log string when verbose output is off.
                    if (!MLog.isLogLevelAboveVerbose()) {
                        MLog.verbose(TAG, "photodev, id = " + imageId);
                    }
                    if (!MLog.isLogLevelAboveVerbose()) {
                        MLog.verbose(TAG, "photodev, AlbumInfo = " + info);
                    }
                }
                if (!cursor.isClosed())
                    cursor.close();
            }
        } catch (SecurityException e) {
            // After a failure the rows read so far are still sorted and delivered, so cb may
            // receive a partial or empty list.
            MLog.error(TAG, e);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        } finally {
            // Covers exceptions thrown mid-loop, where the close inside the try is skipped.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        try {
            // Ranks folders named Camera first, then DCIM, then Screenshots, then everything else
            // by locale collation. Example: Screenshots, b, Camera, DCIM, A sorts to Camera, DCIM,
            // Screenshots, A, b.
            Collections.sort(infos, new Comparator<AlbumInfo>() {
                @Override
                public int compare(AlbumInfo object1, AlbumInfo object2) {
                    // Two folders of the same special kind compare equal and keep their relative
                    // order.
                    if (object1.folder.trim().equalsIgnoreCase("Camera") || object1.folder.trim().equals("相机")) {
                        return (object2.folder.trim().equalsIgnoreCase("Camera") || object2.folder.trim().equals("相机")) ? 0 : -1;
                    }
                    if (object2.folder.trim().equalsIgnoreCase("Camera") || object2.folder.trim().equals("相机")) {
                        return 1;
                    }
                    if (object1.folder.trim().equalsIgnoreCase("DCIM")) {
                        return object2.folder.trim().equalsIgnoreCase("DCIM") ? 0 : -1;
                    }
                    if (object2.folder.trim().equalsIgnoreCase("DCIM")) {
                        return 1;
                    }
                    if (object1.folder.trim().equalsIgnoreCase("Screenshots") || object1.folder.trim().equals("截屏")) {
                        return (object2.folder.trim().equalsIgnoreCase("Screenshots") || object2.folder.trim().equals("截屏")) ? 0 : -1;
                    }
                    if (object2.folder.trim().equalsIgnoreCase("Screenshots") || object2.folder.trim().equals("截屏")) {
                        return 1;
                    }
                    // Names are trimmed and lower-cased before collation, so A and a compare
                    // equal.
                    Collator coll = Collator.getInstance();
                    return coll.getCollationKey(object1.folder.trim().toLowerCase())
                            .compareTo(coll.getCollationKey(object2.folder.trim().toLowerCase()));
                }
            });
        } catch (Throwable e) {
            // A null folder name would throw here; the error is logged and the list is still
            // cached and delivered, in whatever order the sort left it.
            MLog.error(TAG, e);
        }
        // infos is copied into the cache, so cb and the getter hold separate lists with the same
        // elements.
        albumInfos.clear();
        albumInfos.addAll(infos);

        cb.onAlbumInfos(infos);
    }

    public void queryAllPhotos(Context context, PhotoSelectCallback cb) {

        MLog.info(TAG, "-- queryAllPhotos context = " + context);

        List<String> permissions = Arrays.asList(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        );
        PermissionCore permissionCore = CoreManagerBase.getCore(PermissionCore.class);
        if (permissionCore != null) {
            permissionCore.checkPermission(context, permissions, () -> {
                MLog.info(TAG, "-- queryAllPhotos granted data = " + String.valueOf(permissions));
                queryAllPhotosInternal(context, cb);
                return null;
            }, () -> {
                MLog.info(TAG, "-- queryAllPhotos denied storage permission");
                return null;
            });
        }
    }

    /**
     * Runs the query on the calling thread but posts the callback to the main thread.
     */
    private void queryAllPhotosInternal(Context context, PhotoSelectCallback cb) {

        List<PhotoInfo> photos = new ArrayList<PhotoInfo>();

        final String[] queryOrCols = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION };

        // No direction is given, so rows come back in ascending DATE_MODIFIED order.
        CursorLoader loaderOr = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, queryOrCols, null /* SELECTION */, null /* SELECTION_ARGS */, MediaStore.Images.Media.DATE_MODIFIED);

        Cursor cursorOr = null;
        try {
            cursorOr = loaderOr.loadInBackground();
            if (cursorOr != null) {
                while (cursorOr.moveToNext()) {
                    String image = cursorOr.getString(cursorOr.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    String imageId = cursorOr.getString(cursorOr.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    PhotoInfo info = new PhotoInfo();
                    info.image = image;
                    // Rows whose DATA path no longer exists on disk are skipped.
                    if (PhotoPickHelper.isFileExisted(info.image, imageId)) {
                        photos.add(info);
                    }
                }
                if (!cursorOr.isClosed()) {
                    cursorOr.close();
                }
            }
        } catch (SecurityException e) {
            MLog.error(TAG, e);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        } finally {
            if (cursorOr != null && !cursorOr.isClosed()) {
                cursorOr.close();
            }
        }

        photoInfos.clear();
        // Reversing the ascending order puts the newest first. For example, modification times 10,
        // 20, 30 become 30, 20, 10.
        Collections.reverse(photos);
        photoInfos.addAll(photos);


        // This is the only query that delivers on the main thread; the other two call cb on the
        // calling thread.
        ThreadUtils.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                cb.onPhotoInfos(photos);
            }
        });
    }

    public void queryPhotos(Context context, String bucketId, PhotoSelectCallback cb) {
        List<String> permissions = Arrays.asList(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        );
        PermissionCore permissionCore = CoreManagerBase.getCore(PermissionCore.class);
        if (permissionCore != null) {
            permissionCore.checkPermission(context, permissions, () -> {
                queryPhotosInternal(context, bucketId, cb);
                return null;
            }, () -> {
                MLog.info(TAG, "queryPhotos denied storage permission");
                return null;
            });
        }
    }

    /**
     * Same flow as queryAllPhotosInternal, limited to one bucket, with cb called directly on the
     * calling thread.
     */
    private void queryPhotosInternal(Context context, String bucketId, PhotoSelectCallback cb) {

        List<PhotoInfo> photos = new ArrayList<>();

        final String queryBucketId;
        final String[] queryOrCols;
        final String[] queryOrSelArgs;
        final String queryOrSel;
        final String queryOrOrder;


        queryBucketId = "bucket_id" + "=?";
        queryOrCols = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION };
        // The id is bound as a selection argument rather than spliced into the SQL. A null
        // bucketId is bound as the text "null".
        queryOrSelArgs = new String[]{String.valueOf(bucketId)};
        queryOrSel = queryBucketId;
        queryOrOrder = MediaStore.Images.Media.DATE_MODIFIED;

        CursorLoader loaderOr = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, queryOrCols, queryOrSel, queryOrSelArgs, queryOrOrder);
        Cursor cursorOr = null;

        try {
            cursorOr = loaderOr.loadInBackground();
            if (cursorOr != null) {
                while (cursorOr.moveToNext()) {
                    String image = cursorOr.getString(cursorOr.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    String imageId = cursorOr.getString(cursorOr.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    PhotoInfo info = new PhotoInfo();
                    info.image = image;
                    if (PhotoPickHelper.isFileExisted(info.image, imageId)) {
                        photos.add(info);
                    }
                    if (!MLog.isLogLevelAboveVerbose()) {
                        MLog.verbose(TAG, "photodev, PhotoInfo = " + info);
                    }
                }
                if (!cursorOr.isClosed()) {
                    cursorOr.close();
                }
            }
        } catch (SecurityException e) {
            MLog.error(TAG, e);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        } finally {
            if (cursorOr != null && !cursorOr.isClosed()) {
                cursorOr.close();
            }
        }

        // Replaces the photo list left by any earlier photo query, including queryAllPhotos.
        photoInfos.clear();
        Collections.reverse(photos);
        photoInfos.addAll(photos);

        cb.onPhotoInfos(photos);
    }

    /**
     * The decision rests on the path alone, through FileUtils.
     */
    private static boolean isFileExisted(String path, String id) {
        return FileUtils.isFileExisted(path);
    }

    /**
     * Returns the live cached list; its contents change on the next album query.
     */
    public List<AlbumInfo> getAlbumInfos() {
        return albumInfos;
    }

    /**
     * Returns the live list; its contents change on the next queryAllPhotos or queryPhotos.
     */
    public List<PhotoInfo> getPhotoInfos() {
        return photoInfos;
    }
}

package com.heytap.yoli.plugin.localvideo.utils;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import com.heytap.yoli.app_instance.AppContextHolder;

import java.io.File;
import java.io.IOException;

/**
 * Where a local video lies: on the primary storage or on a removable SD card. Files on the card
 * are reached through the storage access framework, with a tree that the user granted to the app.
 */
public class StorageUtils {

    private StorageUtils() {
    }

    public static boolean isOnExtSdCard(File file) {
        return getExtSdCardRoot(file) != null;
    }

    /**
     * The document of a file on the SD card, found under a granted tree of its volume; a file on
     * the primary storage, or a card with no grant, gets a plain file document. Null when the
     * granted tree has no such file.
     */
    public static DocumentFile getDocumentFile(File file, boolean isDirectory) {
        Context context = AppContextHolder.getInstance().getAppContext();
        String root = getExtSdCardRoot(file);
        Uri tree = root == null ? null : getGrantedTree(context, new File(root).getName());
        if (tree == null) {
            return DocumentFile.fromFile(file);
        }
        String relative = canonicalPath(file).substring(root.length());
        DocumentFile document = DocumentFile.fromTreeUri(context, tree);
        for (String part : relative.split("/")) {
            if (part.isEmpty() || document == null) {
                continue;
            }
            document = document.findFile(part);
        }
        if (document != null && document.isDirectory() != isDirectory) {
            return null;
        }
        return document;
    }

    /** Files on the SD card are writable only through a tree that the user granted for writing. */
    public static boolean canWrite(Context context, File file) {
        String root = getExtSdCardRoot(file);
        if (root == null) {
            return file.canWrite();
        }
        if (getGrantedTree(context, new File(root).getName()) == null) {
            return false;
        }
        DocumentFile document = getDocumentFile(file, false);
        return document != null && document.canWrite();
    }

    /** The mount point of the removable volume that holds the file, or null. */
    private static String getExtSdCardRoot(File file) {
        Context context = AppContextHolder.getInstance().getAppContext();
        if (context == null || file == null) {
            return null;
        }
        String path = canonicalPath(file);
        File[] dirs = context.getExternalFilesDirs(null);
        // The first directory is on the primary storage; the others are on removable volumes.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            String dir = canonicalPath(dirs[i]);
            int index = dir.lastIndexOf("/Android/data");
            if (index <= 0) {
                continue;
            }
            String root = dir.substring(0, index);
            if (path.equals(root) || path.startsWith(root + "/")) {
                return root;
            }
        }
        return null;
    }

    /** A whole-volume tree of this volume id ("1234-5678") that the app may write to, or null. */
    private static Uri getGrantedTree(Context context, String volumeId) {
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (!permission.isWritePermission()) {
                continue;
            }
            Uri uri = permission.getUri();
            try {
                if ((volumeId + ":").equals(DocumentsContract.getTreeDocumentId(uri))) {
                    return uri;
                }
            } catch (IllegalArgumentException e) {
                // Not a tree: a single document grant says nothing about the volume.
            }
        }
        return null;
    }

    private static String canonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }
}

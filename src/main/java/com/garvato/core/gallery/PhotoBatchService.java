/*
 * Declares batch photo work that reports through callbacks rather than return values.
 * batchAddPhotos hands a BatchDeletePhotoResult to AlbumListCallback. uploadPhotos reports through
 * PhotoBatchCallback, whose three hooks keep progress updates, a finish result and batch
 * completion separate.
 */
package com.garvato.core.gallery;

import com.garvato.core.CoreService;
import com.garvato.core.gallery.module.BatchDeletePhotoResult;
import com.garvato.core.gallery.module.FinishResult;
import com.garvato.core.gallery.module.LocalPhoto;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.UploadProgress;

import java.util.List;

public interface PhotoBatchService extends CoreService {
    void batchAddPhotos(long ownerId, long currentAlbumId, long targetAlbumId, List<PhotoInfo> photos, AlbumListCallback callback);

    void uploadPhotos(List<LocalPhoto> photos, long ownerId, long currentAlbumId, String filePath, int uploadType, PhotoBatchCallback callback);

    void cancelBatch();

    interface PhotoBatchCallback {
        void onFinish(FinishResult result);

        void onBatchDone();

        void onProgress(UploadProgress progress);
    }

    interface AlbumListCallback {
        void onResult(BatchDeletePhotoResult result);
    }
}

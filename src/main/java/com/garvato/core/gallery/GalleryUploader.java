/*
 * Declares an upload and batch-delete service built on CoreService. Callers pass callback objects
 * that receive the outcomes instead of return values.
 */
package com.garvato.core.gallery;

import com.garvato.core.CoreService;
import com.garvato.core.gallery.module.BatchDeletePhotoResult;
import com.garvato.core.gallery.module.FinishResult;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.UploadPhotoItem;
import com.garvato.core.gallery.module.UploadProgress;

import java.util.List;

public interface GalleryUploader extends CoreService {
    /**
     * Receives the start, progress and finish notifications of one uploadPhoto call.
     */
    interface UploadCallback {
        void onUploadStart();

        void onUploadProgress(UploadProgress uploadProgress);

        void onUploadFinish(FinishResult finishResult);
    }

    interface BatchDeleteCallback {
        void onBatchDeleteStaggerPhoto(BatchDeletePhotoResult result);
    }


    void uploadPhoto(List<UploadPhotoItem> imageList, long uid, long anchorId, String desc, int type, UploadCallback uploadCallback);

    void batchDeleteStaggerPhoto(long uid, long anchorId, long type, List<PhotoInfo> list, BatchDeleteCallback batchDeleteCallback);


    /**
     * Detaches whatever upload listener the implementation currently holds.
     */
    void removeOnUploadListener();
}

package com.garvato.core.logupload;

/**
 * An upload's description. UploadType tells a log upload from a feedback (FIFE) upload.
 */
public interface IUploadInfo {

    enum UploadType {
        LOG,
        FIFE
    }
}

package com.garvato.core.logupload;

/**
 * 标记接口
 */
public interface UploadMarker {
}

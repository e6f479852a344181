/*
 * Callback that receives the exception of a failed file request.
 */
package com.yy.mobile.file;

public interface FileErrorListener {

    void onErrorResponse(FileRequestException error);
}

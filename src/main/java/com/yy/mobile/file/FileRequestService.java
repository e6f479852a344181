/*
 * Initialised with a Context; it hands out a processor and accepts file requests.
 */
package com.yy.mobile.file;

import android.content.Context;

public interface FileRequestService {

    void init(Context context);

    RequestProcessor getCommonProcessor();

    FileRequest submitFileRequest(FileRequest request);
}

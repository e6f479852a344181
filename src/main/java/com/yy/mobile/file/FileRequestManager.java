/*
 * Lazily creates one shared manager. Its init builds and starts a RequestQueue with one dispatcher
 * thread under the File_ prefix, and submitFileRequest adds requests to that queue, so init must
 * run before any submission. A null request is ignored and returns null.
 */
package com.yy.mobile.file;

import android.content.Context;

public class FileRequestManager implements FileRequestService {

    private RequestProcessor processor;

    private static FileRequestService singleton;

    public static synchronized FileRequestService instance() {
        if (singleton == null) {
            singleton = new FileRequestManager();
        }
        return singleton;
    }

    private FileRequestManager() {
    }

    @Override
    public synchronized void init(Context context) {
        processor = new RequestQueue(RequestQueue.DEFAULT_THREAD_COUNT, "File_", context);
        processor.start();
    }

    @Override
    public RequestProcessor getCommonProcessor() {
        return processor;
    }

    @Override
    public FileRequest submitFileRequest(FileRequest request) {
        if (request == null) {
            return null;
        }
        processor.add(request);
        return request;
    }
}

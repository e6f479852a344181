/*
 * Contract for a queue of StickerInfo requests: items are added, checked, read by index or as a
 * list, cleared or retried. loadRequest runs one item with separate response, error and progress
 * listeners.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.ResponseListener;

import java.util.List;

public interface MobileLiveRequestQueue {
    void loadRequest(StickerInfo request, ResponseListener responseListener, ErrorListener errorListener, ProgressListener progressListener);

    void addRequest(StickerInfo request);

    boolean containsRequest(StickerInfo request);

    boolean isLoading();

    boolean isFinished();

    void clearRequests();

    void retryRequests();

    List<StickerInfo> getRequests();

    void setAutoLoad(boolean autoLoad);

    StickerInfo getRequestAt(int index);
}

package com.yy.mobile.http;

/**
 * Fetches an image's bytes (cached in the given cache); the listener gets them as an
 * ImageResponse, for the caller to decode.
 */
public class ImageRequest<T> extends BaseRequest<T> {

    public ImageRequest(Cache2 cache, String url, ResponseListener responseListener, ErrorListener errorListener,
                        ProgressListener progressListener) {
        super(cache, url, responseListener, errorListener);
        setProgressListener(progressListener);
    }

    /**
     * The HTTP stack that this request goes through, in place of the manager's default.
     */
    public void setNetwork(HttpStack network) {
        setHttpStack(network);
    }

    @Override
    public void parseDataToResponse(ResponseData response) {
        result = HttpResult.success(new ImageResponse(response.data),
                HttpHeaderUtil.parseCacheHeaders(response, cacheEntry, this));
    }

    public static class ImageResponse {
        public final byte[] data;

        public ImageResponse(byte[] data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "ImageResponse{size=" + (data == null ? 0 : data.length) + "}";
        }
    }
}

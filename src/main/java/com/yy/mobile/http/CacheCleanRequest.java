package com.yy.mobile.http;

/**
 * Empties the HTTP cache on the sender's thread instead of going to the network; the listener is
 * called with null when done.
 */
public class CacheCleanRequest extends BaseRequest<Object> {

    public CacheCleanRequest(final Cache2 cache, ResponseListener<Object> listener, ErrorListener errorListener) {
        super(cache, "cache://clean", listener, errorListener);
        setShouldCache(false);
        setHttpStack(new HttpStack() {
            @Override
            public ResponseData performRequest(Request2<?> request) throws RequestError {
                if (cache == null) {
                    throw new RequestError("http cache is not initialized");
                }
                run(cache);
                return new ResponseData(new byte[0]);
            }

            @Override
            public void abort() {
            }
        });
    }

    protected void run(Cache2 cache) {
        cache.clear();
    }

    @Override
    public void parseDataToResponse(ResponseData response) {
        result = HttpResult.success(null, null);
    }
}

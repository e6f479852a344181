package com.yy.mobile.http.pool;

import com.yy.mobile.http.ByteArrayPool;

/**
 * Holds the one ByteArrayPool that the http stack and upload entities share.
 */
public class ByteArrayPoolHolder {
    private static final int DEFAULT_POOL_SIZE = 4 * 1024;
    private static final ByteArrayPool sPool = new ByteArrayPool(DEFAULT_POOL_SIZE);

    public static ByteArrayPool getByteArrayPool() {
        return sPool;
    }
}

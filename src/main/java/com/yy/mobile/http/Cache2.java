package com.yy.mobile.http;

/**
 * Cache of HTTP responses, keyed by request. get returns null on a miss.
 */
public interface Cache2 {

    void initialize();

    CacheEntry get(String key);

    void put(String key, CacheEntry entry);

    /**
     * Marks an entry for refresh; with fullExpire it is also expired outright.
     */
    void invalidate(String key, boolean fullExpire);

    void remove(String key);

    void clear();

    /**
     * Drops the oldest entries once the cache is over its size.
     */
    void shrink();

    class CacheEntry {
        public byte[] data;
        public String etag;
        /** Milliseconds; 0 when the server sent no Last-Modified. */
        public long lastModified;
        /** Time after which the entry is not used. */
        public long ttl;
        /** Time after which the entry is used but refreshed. */
        public long softTtl;
    }
}

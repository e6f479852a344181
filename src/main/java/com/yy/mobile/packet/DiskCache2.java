package com.yy.mobile.packet;

import com.yy.mobile.cache.DiskCache;

import java.io.File;

/**
 * The same cache as DiskCache, under the name that the statistics callers use.
 */
public class DiskCache2 extends DiskCache {

    private DiskCache2(File directory, long maxSize) {
        super(directory, maxSize);
    }

    public static DiskCache2 openCache(File directory, long maxSize) {
        return prepareDir(directory) ? new DiskCache2(directory, maxSize) : null;
    }
}

/*
 * Combines a source key and a signature into one Glide cache key, so an entry matches only when
 * both parts match. Equality, hashing and the disk-cache digest all use the same two keys, which
 * keeps in-memory lookups and on-disk names in agreement.
 */
package com.yy.mobile.imageloader.cache2;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class DataCacheKey implements com.bumptech.glide.load.Key {

    private final com.bumptech.glide.load.Key sourceKey;
    private final com.bumptech.glide.load.Key signature;

    public DataCacheKey(com.bumptech.glide.load.Key sourceKey, com.bumptech.glide.load.Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    com.bumptech.glide.load.Key getSourceKey() {
        return sourceKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{"
                + "sourceKey=" + sourceKey
                + ", signature=" + signature
                + '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The source key is fed to the digest before the signature. Swapping the order changes the
        // digest and so the disk file name, and entries already written could no longer be found.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}

/*
 * Declares the key-value operations on package download entries that CachingStorage wraps and
 * MemoryStorage implements; the batch forms take a map or varargs keys, and snapshot returns all
 * entries.
 */
package com.fenrenia.oaps;

import com.fenrenia.oaps.api.download.DownloadListener2;

import java.util.Map;

public interface DownloadStorage {
    void put(String key, DownloadListener2 value);

    DownloadListener2 remove(String key);

    DownloadListener2 get(String key);

    void update(String key, DownloadListener2 value);

    void putAll(Map<String,DownloadListener2> map);

    Map<String,DownloadListener2> removeAll(String... keys);

    Map<String,DownloadListener2> getAll(String... keys);

    void updateAll(Map<String,DownloadListener2> map);

    Map<String,DownloadListener2> snapshot();

}

// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a cache in a folder. Each key has a sub-folder (its name hex-encoded)
// holding one file per cached range, named by the range's start position.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

public final class SimpleCache implements Cache {
    private static final HashSet<File> lockedCacheDirs = new HashSet<>();
    private static boolean cacheFolderLockingDisabled;

    private final File cacheDir;
    private final CacheEvictor evictor;
    /**
     * Only release reads this flag; the other methods keep working after release, whereas
     * ExoPlayer's SimpleCache fails them with IllegalStateException.
     */
    private boolean released;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        synchronized (SimpleCache.class) {
            File dir = cacheDir.getAbsoluteFile();
            if (!cacheFolderLockingDisabled && !lockedCacheDirs.add(dir)) {
                throw new IllegalStateException("Another SimpleCache instance uses the folder: " + cacheDir);
            }
        }
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
        // Called at once in the constructor; ExoPlayer's SimpleCache calls it from a background
        // thread after loading its index.
        evictor.onCacheInitialized();
    }

    public static synchronized void disableCacheFolderLocking() {
        cacheFolderLockingDisabled = true;
        lockedCacheDirs.clear();
    }

    private static String encode(String key) {
        StringBuilder b = new StringBuilder();
        for (byte x : key.getBytes(StandardCharsets.UTF_8)) {
            b.append(String.format("%02x", x & 0xff));
        }
        return b.toString();
    }

    private static String decode(String name) {
        if (name.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[name.length() / 2];
        try {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(name.substring(2 * i, 2 * i + 2), 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public synchronized void release() {
        if (released) {
            return;
        }
        released = true;
        synchronized (SimpleCache.class) {
            lockedCacheDirs.remove(cacheDir.getAbsoluteFile());
        }
    }

    @Override
    public synchronized NavigableSet<CacheSpan> getCachedSpans(String key) {
        TreeSet<CacheSpan> spans = new TreeSet<>();
        File[] files = new File(cacheDir, encode(key)).listFiles();
        if (files == null) {
            return spans;
        }
        for (File f : files) {
            if (!f.getName().endsWith(".span")) {
                continue;
            }
            try {
                long position = Long.parseLong(f.getName().substring(0, f.getName().length() - 5));
                spans.add(new CacheSpan(key, position, f.length(), f.lastModified(), f));
            } catch (NumberFormatException ignored) {
            }
        }
        return spans;
    }

    @Override
    public synchronized Set<String> getKeys() {
        Set<String> keys = new HashSet<>();
        File[] dirs = cacheDir.listFiles();
        if (dirs != null) {
            for (File d : dirs) {
                String key = d.isDirectory() ? decode(d.getName()) : null;
                if (key != null) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    @Override
    public synchronized long getCacheSpace() {
        long total = 0;
        for (String key : getKeys()) {
            for (CacheSpan span : getCachedSpans(key)) {
                total += span.length;
            }
        }
        return total;
    }

    @Override
    public synchronized File startFile(String key, long position, long length) throws CacheException {
        File dir = new File(cacheDir, encode(key));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new CacheException("Can't create " + dir);
        }
        evictor.onStartFile(this, key, position, length);
        return new File(dir, position + ".tmp");
    }

    @Override
    public synchronized void commitFile(File file, long length) throws CacheException {
        if (length == 0) {
            file.delete();
            return;
        }
        String name = file.getName();
        File target = new File(file.getParentFile(), name.substring(0, name.length() - 4) + ".span");
        if (!file.renameTo(target)) {
            throw new CacheException("Can't commit " + file);
        }
        String key = decode(file.getParentFile().getName());
        evictor.onSpanAdded(this, new CacheSpan(key, Long.parseLong(name.substring(0, name.length() - 4)),
                target.length(), target.lastModified(), target));
    }

    @Override
    public synchronized void removeSpan(CacheSpan span) {
        if (span.file != null && span.file.delete()) {
            evictor.onSpanRemoved(this, span);
        }
    }

    /**
     * A position that is not cached gives 0 here; ExoPlayer's SimpleCache returns the negated
     * length of the gap up to the next cached data, capped at length.
     */
    @Override
    public synchronized long getCachedLength(String key, long position, long length) {
        long end = length < 0 ? Long.MAX_VALUE : position + length;
        long cursor = position;
        for (CacheSpan span : getCachedSpans(key)) {
            if (span.position > cursor) {
                break;
            }
            cursor = Math.max(cursor, span.position + span.length);
            if (cursor >= end) {
                break;
            }
        }
        return Math.min(cursor, end) - position;
    }
}

/*
 * Wraps a whole-file lock on a path, opened read-write when the object is built so the file is
 * created if absent. Failure to open is only logged and leaves channel null, after which both lock
 * methods return false. release drops the lock and closes the channel and file, so each instance
 * serves one lock cycle.
 */
package com.ixtavio.acs.api;

import com.ixtavio.acs.util.AcsLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileLocker implements Lockable {
    private static final String TAG = "f";
    private String path;
    private RandomAccessFile randomAccessFile;
    private FileChannel channel;
    private FileLock lock;

    public FileLocker(String path) {
        this.path = path;
        try {
            randomAccessFile = new RandomAccessFile(this.path, "rw");
            channel = randomAccessFile.getChannel();
        } catch (FileNotFoundException e) {
            AcsLog.debug(TAG, "", e);
        } catch (Exception e) {
            AcsLog.debug(TAG, "", e);
        }
    }

    @Override
    public boolean tryLock() {
        if (channel != null) {
            // 锁定文件的指定区域，这里是整个文件
            try {
                lock = channel.tryLock();
                // FileChannel.tryLock returns null when another program holds an overlapping lock,
                // which becomes false here instead of waiting.
                return lock != null;
            } catch (IOException e) {
                AcsLog.debug(TAG, "", e);
            }
        }
        return false;
    }

    @Override
    public boolean lock() {
        if (channel != null) {
            try {
                // Blocks the calling thread until the lock is granted.
                lock = channel.lock();
                return true;
            } catch (IOException e) {
                AcsLog.debug(TAG, "", e);
            }
        }
        return false;
    }

    @Override
    public void release() {
        try {
            if (lock != null) {
                // 释放锁
                lock.release();
            }
            // 关闭通道和文件
            if (channel != null) {
                channel.close();
            }
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        } catch (IOException e) {
            AcsLog.debug(TAG, "", e);
        }
    }
}

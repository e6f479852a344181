package com.yy.mobile.util.log;

/**
 * Told how packing the log files ended: the path of the pack, or an error number.
 */
public interface LogCompressListener {
    void onCompressFinished(String packPath);

    void onCompressError(int errNo);
}

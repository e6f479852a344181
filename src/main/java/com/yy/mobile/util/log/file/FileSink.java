/*
 * Minimal contract for anything that accepts log text and can be closed.
 */
package com.yy.mobile.util.log.file;

public interface FileSink {
    void writer(String msg);
    void close();
}

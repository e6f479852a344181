package com.yy.mobile.file;

/**
 * The bytes that a file request read or is to write.
 */
public interface FileData {

    byte[] getData();

    void setData(byte[] data);
}

/*
 * Wraps a byte array as FileData; the same array reference is stored and returned.
 */
package com.yy.mobile.file;

public class ByteArrayData implements FileData {

    protected byte[] mData;

    public ByteArrayData(byte[] data) {
        mData = data;
    }

    @Override
    public byte[] getData() {
        return mData;
    }

    @Override
    public void setData(byte[] data) {
        mData = data;
    }
}

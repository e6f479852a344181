/*
 * Wraps a byte array as FileData; the array is stored and returned as given, without copying.
 */
package com.yy.mobile.file;

public class ByteData implements FileData {

    protected byte[] mData;

    public ByteData(byte[] data) {
        this.mData = data;
    }

    @Override
    public byte[] getData() {
        return mData;
    }

    @Override
    public void setData(byte[] data) {
        this.mData = data;
    }

}

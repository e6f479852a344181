/*
 * Mutable holder for a transferred-byte count, which reads 0 until the setter is called.
 */
package com.yy.yycloud.bs2.model;

public class TransferProgress {
    private long bytesTransfered;

    public void setBytesTransfered(long value) {
        this.bytesTransfered = value;
    }

    public long getBytesTransfered() {
        return this.bytesTransfered;
    }

}

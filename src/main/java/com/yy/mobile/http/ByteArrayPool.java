package com.yy.mobile.http;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Reuses byte arrays for reading responses and files. Returned buffers are kept up to sizeLimit
 * bytes in all; the least recently returned go first.
 */
public class ByteArrayPool {

    private final List<byte[]> byLastUse = new LinkedList<byte[]>();
    private final List<byte[]> bySize = new ArrayList<byte[]>();
    private final int sizeLimit;
    private int currentSize;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * A buffer of at least len bytes, from the pool when one fits.
     */
    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < bySize.size(); i++) {
            byte[] buf = bySize.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                bySize.remove(i);
                byLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        byLastUse.add(buf);
        int pos = 0;
        while (pos < bySize.size() && bySize.get(pos).length < buf.length) {
            pos++;
        }
        bySize.add(pos, buf);
        currentSize += buf.length;
        while (currentSize > sizeLimit) {
            byte[] oldest = byLastUse.remove(0);
            bySize.remove(oldest);
            currentSize -= oldest.length;
        }
    }
}

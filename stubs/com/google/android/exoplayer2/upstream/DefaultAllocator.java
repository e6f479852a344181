// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): counts the buffer memory that the loads take.
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator implements Allocator {
    private final boolean trimOnReset;
    private final int individualAllocationSize;
    private int targetBufferSize;
    private int allocatedBytes;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        this.trimOnReset = trimOnReset;
        this.individualAllocationSize = individualAllocationSize;
    }

    public synchronized void reset() {
        if (trimOnReset) {
            setTargetBufferSize(0);
        }
    }

    public synchronized void setTargetBufferSize(int targetBufferSize) {
        this.targetBufferSize = targetBufferSize;
        trim();
    }

    /** Takes one allocation; false once the target buffer size would be passed. */
    public synchronized boolean allocate() {
        // ExoPlayer's allocate always returns an Allocation, even past the target; this stub
        // refuses.
        if (targetBufferSize > 0 && allocatedBytes + individualAllocationSize > targetBufferSize) {
            return false;
        }
        allocatedBytes += individualAllocationSize;
        return true;
    }

    public synchronized void release() {
        allocatedBytes = Math.max(0, allocatedBytes - individualAllocationSize);
    }

    @Override
    public synchronized void trim() {
        // ExoPlayer's trim frees only pooled unused allocations, not this in-use count.
        if (targetBufferSize >= 0 && allocatedBytes > targetBufferSize) {
            allocatedBytes = targetBufferSize;
        }
    }

    @Override
    public synchronized int getTotalBytesAllocated() {
        return allocatedBytes;
    }

    @Override
    public int getIndividualAllocationLength() {
        return individualAllocationSize;
    }
}

package com.yy.mobile.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import com.yy.mobile.util.log.MLog;

/**
 * A variation of {@link java.io.ByteArrayOutputStream} that uses a pool of byte[] buffers instead
 * of always allocating them fresh, saving on heap churn.
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
	private static final String TAG = "PoolingByteArrayOutputStream";
	/**
	 * Minimum initial buffer size in bytes.
	 */
	private static final int DEFAULT_SIZE = 256;

	/**
	 * Underlying byte buffer pool.
	 */
	private final ByteArrayPool pool;

	/**
	 * Constructs a new PoolingByteArrayOutputStream. The buffer will be allocated from the given pool,
	 * and its initial size will be DEFAULT_SIZE.  If necessary, however, it will grow to fit the
	 * arbitrary number of bytes written to the stream.
	 */
	public PoolingByteArrayOutputStream(ByteArrayPool pool) {
		this(pool, DEFAULT_SIZE);
	}

	/**
	 * Constructs a new PoolingByteArrayOutputStream with the given initial size. The buffer will be
	 * allocated from the given pool, and will start at the larger of size and DEFAULT_SIZE.  If
	 * necessary, however, it will grow to fit the arbitrary number of bytes written to the stream.
	 */
	public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
		this.pool = pool;
		// The initial buffer is at least DEFAULT_SIZE. For example, size 100 requests 256 bytes
		// from the pool.
		this.buf = this.pool.getBuf(Math.max(size, DEFAULT_SIZE));
	}

	@Override
	public void close() throws IOException {
		// The buffer goes back to the pool here. Writing after close fails because buf is null.
		this.pool.returnBuf(this.buf);
		this.buf = null;
		super.close();
	}

	@Override
	public void finalize() {
		// Covers streams that are never closed. Every throwable is logged, so finalization never
		// throws.
		try {
			this.pool.returnBuf(buf);
		} catch (Throwable e) {
			MLog.error(TAG, "finalize error.", e);
		}
	}

	/**
	 * Ensures there is enough space in the buffer for the given number of additional bytes.
	 */
	private void expand(int i) {
		/* Can the buffer handle @i more bytes, if not expand it */
		if (this.count + i <= this.buf.length) {
			return;
		}
		// Requests twice the needed size. For example, count 200 and i 100 ask for 600 bytes. Only
		// the first count bytes are copied, then the old buffer is returned.
		byte[] newbuf = this.pool.getBuf((this.count + i) * 2);
		System.arraycopy(this.buf, 0, newbuf, 0, this.count);
		this.pool.returnBuf(this.buf);
		this.buf = newbuf;
	}

	@Override
	public synchronized void write(byte[] buffer, int offset, int len) {
		// Grow through the pool first, so the superclass already has room and never allocates a
		// buffer of its own.
		expand(len);
		super.write(buffer, offset, len);
	}

	@Override
	public synchronized void write(int oneByte) {
		expand(1);
		super.write(oneByte);
	}
}

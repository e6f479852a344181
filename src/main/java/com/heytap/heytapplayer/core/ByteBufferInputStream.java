/*
 * Adapts a ByteBuffer to the InputStream API, reading from the buffer's current position up to its
 * limit and moving that position forward as bytes are read.
 */
package com.heytap.heytapplayer.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferInputStream extends InputStream {

  ByteBuffer buffer;

  public ByteBufferInputStream(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public int read() throws IOException {
    if (!buffer.hasRemaining()) {
      return -1;
    }
    // The mask returns 0 to 255, so a 0xFF byte reads as 255 rather than the end-of-stream value
    // -1.
    return buffer.get() & 0xFF;
  }

  @Override
  public int read(byte[] bytes, int off, int len) throws IOException {
    if (!buffer.hasRemaining()) {
      return -1;
    }

    len = Math.min(len, buffer.remaining());
    buffer.get(bytes, off, len);
    return len;
  }
}

/*
 * Holds one decoded video frame whose byte storage is reused across frames, and hands itself back
 * to its Owner on release instead of being freed. initRGBFrame and initYUVFrame set the frame
 * size, check that the byte counts fit in an int, and size the shared direct ByteBuffer. For YUV
 * frames the plane offsets and strides are kept in a reusable YUVExtra held in extra.
 */
package com.oppo.oppoplayer.core.video;

import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.video.ColorInfo;
import com.oppo.oppoplayer.core.annotation.DoNotProguard;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Extended {@link OutputBuffer} with the frame data.
 */
public class FrameOutputBuffer extends OutputBuffer {
  /**
   * Receives this buffer whenever release is called.
   */
  @DoNotProguard
  private final Owner owner;

  /**
   * When reused, position is 0 and limit is the frame size, while capacity may be larger.
   */
  public ByteBuffer data;
  public int width;
  public int height;
  /**
   * Stored by init and not read in this class.
   */
  public int mode;
  public Object extra;
  public ColorInfo colorInfo;

  public FrameOutputBuffer(Owner owner) {
    this.owner = owner;
  }

  /**
   * Initializes with common fields.
   *
   * @param timeUs Presentation time in microseconds.
   */
  public void init(long timeUs, int mode) {
    this.timeUs = timeUs;
    this.mode = mode;
  }

  @Override
  public void release() {
    // Fields and data are left as they are; the owner decides how the buffer is reused.
    owner.releaseOutputBuffer(this);
  }

  /**
   * Uses 2 bytes per pixel: 1920x1080 gives 2,073,600 pixels and 4,147,200 bytes. Width and height
   * are set even when false is returned for overflow.
   */
  public boolean initRGBFrame(int width, int height) {
    this.width = width;
    this.height = height;
    extra = null;
    if (!canMultiply(width, height)) {
      return false;
    }

    int rgbFrameSize = width * height;
    if (!canMultiply(rgbFrameSize, 2)) {
      return false;
    }

    allocateData(rgbFrameSize * 2);

    return true;
  }

  public boolean initYUVFrame(int width, int height, int yStride, int uStride, int colorspace) {
    this.width = width;
    this.height = height;
    if (!(extra instanceof YUVExtra)) {
      extra = new YUVExtra();
    }
    YUVExtra yuvExtra = (YUVExtra) extra;
    yuvExtra.colorspace = colorspace;

    // Chroma height rounds up, so 1081 rows gives 541; the long sum keeps height MAX_VALUE from
    // overflowing.
    int uvHeight = (int) ((height + 1L) / 2);
    if (!canMultiply(yStride, height) || !canMultiply(uStride, uvHeight)) {
      return false;
    }

    int ySize = yStride * height;
    int uvSize = uStride * uvHeight;
    int bufferSize = ySize + uvSize + uvSize;

    // Rejects sizes where two chroma planes or the total would overflow; the sum wrapping below
    // ySize is the sign of overflow.
    if (!canMultiply(uvSize , 2) || bufferSize < ySize) {
      return false;
    }

    allocateData(bufferSize);

    if (yuvExtra.yuvPositions == null) {
      yuvExtra.yuvPositions = new int[3];
    }
    // Y, U and V are contiguous: yStride 1920, height 1080, uStride 960 gives offsets 0, 2073600
    // and 2592000 in a 3110400-byte buffer.
    yuvExtra.yuvPositions[0] = 0;
    yuvExtra.yuvPositions[1] = ySize;
    yuvExtra.yuvPositions[2] = ySize + uvSize;
    if (yuvExtra.yuvStrides == null) {
      yuvExtra.yuvStrides = new int[3];
    }
    yuvExtra.yuvStrides[0] = yStride;
    yuvExtra.yuvStrides[1] = uStride;
    yuvExtra.yuvStrides[2] = uStride;

    return true;
  }

  private void allocateData(int size) {
    // Grows the buffer only when its capacity is too small; it never shrinks.
    if (data == null || data.capacity() < size) {
      data = ByteBuffer.allocateDirect(size);
    } else {
      ((Buffer) data).position(0);
      ((Buffer) data).limit(size);
    }
  }

  private boolean canMultiply(int left, int right) {
    // Rejects negatives; a zero right side always passes, otherwise left must be strictly below
    // MAX_VALUE / right under integer division.
    return left >= 0 && right >= 0 && (right <= 0 || left < Integer.MAX_VALUE / right);
  }

  // Owner.

  public interface Owner {

    void releaseOutputBuffer(FrameOutputBuffer buffer);

  }

  // Extra data.

  public static class YUVExtra {

    /**
     * Values stored in colorspace come unchanged from the colorspace argument of initYUVFrame.
     */
    public static final int COLORSPACE_UNKNOWN = 0;
    public static final int COLORSPACE_BT601 = 1;
    public static final int COLORSPACE_BT709 = 2;
    public static final int COLORSPACE_BT2020 = 3;

    public int colorspace;
    public int[] yuvPositions;
    public int[] yuvStrides;

  }

}

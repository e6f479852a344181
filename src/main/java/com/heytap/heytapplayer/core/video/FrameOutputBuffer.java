package com.heytap.heytapplayer.core.video;

import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.video.ColorInfo;
import com.heytap.heytapplayer.core.annotation.DoNotProguard;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Decoded frame buffer whose storage is reused across frames; release hands it back to its owner
 * instead of freeing it.
 */
public class FrameOutputBuffer extends OutputBuffer {

  /** The buffer's data, or {@code null} if no data is available. */
  public ByteBuffer data;

  /** The frame's width in pixels. */
  public int width;

  public int height;
  @DoNotProguard private final Owner owner;

  public Object extra;

  public int mode;

  public ColorInfo colorInfo;

  public FrameOutputBuffer(Owner owner) {
    this.owner = owner;
  }

  /**
   * Initializes the buffer.
   *
   * @param timeUs The presentation timestamp for the buffer, in microseconds.
   * @param mode The mode of the buffer.
   */
  public void init(long timeUs, int mode) {
    this.timeUs = timeUs;
    this.mode = mode;
  }

  @Override
  public void release() {
    owner.releaseOutputBuffer(this);
  }

  /**
   * Initializes buffer RGB data.
   *
   * @param width The width of the frame in pixels.
   * @param height The height of the frame in pixels.
   * @return {@code true} on success. {@code false} if the frame size would overflow.
   */
  public boolean initRGBFrame(int width, int height) {
    this.width = width;
    this.height = height;
    this.extra = null;
    // Two bytes per pixel, so 1920x1080 needs 4,147,200 bytes. Both products are checked before
    // the multiply on the next line.
    if (!isSafeToMultiply(width, height) || !isSafeToMultiply(width * height, 2)) {
      return false;
    }
    int frameSize = width * height * 2;
    initData(frameSize);
    return true;
  }

  /** Init YUV frames */
  public boolean initYUVFrame(
      int width, int height, int yStrides, int uvStrides, int colorSpace) {
    this.width = width;
    this.height = height;
    // Reuses the existing YUVExtra and its arrays so repeated frames do not allocate.
    if (!(extra instanceof YUVExtra)) {
      extra = new YUVExtra();
    }
    YUVExtra yuvExtra = (YUVExtra) extra;
    yuvExtra.colorspace = colorSpace;
    // Rounds up for odd heights: 1081 gives 541. The long sum keeps height MAX_VALUE from
    // wrapping.
    int uvHeight = (int) ((height + 1L) / 2);
    if (!isSafeToMultiply(yStrides, height) || !isSafeToMultiply(uvStrides, uvHeight)) {
      return false;
    }
    int ySize = yStrides * height;
    int uvSize = uvStrides * uvHeight;
    int bufferSize = ySize + 2 * uvSize;
    // Strides 1920/960 at height 1080 give ySize 2,073,600, uvSize 518,400 and 3,110,400 in total.
    // A total smaller than ySize means the sum wrapped.
    if (!isSafeToMultiply(uvSize, 2) || bufferSize < ySize) {
      return false;
    }
    // The planes are laid out one after another: Y, then U, then V.
    initData(bufferSize);

    if (yuvExtra.yuvPositions == null) {
      yuvExtra.yuvPositions = new int[3];
    }
    yuvExtra.yuvPositions[0] = 0;
    yuvExtra.yuvPositions[1] = ySize;
    yuvExtra.yuvPositions[2] = ySize + uvSize;

    if (yuvExtra.yuvStrides == null) {
      yuvExtra.yuvStrides = new int[3];
    }
    yuvExtra.yuvStrides[0] = yStrides;
    yuvExtra.yuvStrides[1] = uvStrides;
    yuvExtra.yuvStrides[2] = uvStrides;
    return true;
  }

  /**
   * Ensures that the buffer has capacity for {@code size} bytes. If there is insufficient
   * capacity, reallocates the buffer.
   *
   * @param size The required size in bytes.
   */
  private void initData(int size) {
    // Capacity only grows. On reuse the limit is set to size, so readers see just this frame's
    // bytes.
    if (data == null || data.capacity() < size) {
      data = ByteBuffer.allocateDirect(size);
    } else {
      ((Buffer) data).position(0);
      ((Buffer) data).limit(size);
    }
  }

  private boolean isSafeToMultiply(int a, int b) {
    // Rejects negative inputs. A zero factor is always allowed.
    return a >= 0 && b >= 0 && (b <= 0 || a < Integer.MAX_VALUE / b);
  }

  public static class YUVExtra {
    public static final int COLORSPACE_UNKNOWN = 0;
    public static final int COLORSPACE_BT601 = 1;
    public static final int COLORSPACE_BT709 = 2;
    public static final int COLORSPACE_BT2020 = 3;

    public int colorspace;
    public int[] yuvPositions;
    public int[] yuvStrides;
  }

  public interface Owner {
    /** Releases the buffer. */
    void releaseOutputBuffer(FrameOutputBuffer outputBuffer);
  }
}

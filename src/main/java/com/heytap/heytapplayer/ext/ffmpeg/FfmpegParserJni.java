/*
 * Bridges Java and a native FFmpeg demuxer that holds its state behind a long handle. It exposes
 * stream and last-packet queries, and it provides read and seek routines that pull bytes from an
 * ExoPlayer input through a wrapper. Around each native packet read or seek it sets a busy flag,
 * then posts a MSG_SEEK_POSITION_UPDATED message whose arg1 tells the extractor which operation
 * finished. For an absolute seek it records the target byte position, posts a message with arg1 0,
 * and blocks on readCondition until the extractor supplies reopened input. Input errors are stored
 * and raised later by maybeThrowError.
 */
package com.heytap.heytapplayer.ext.ffmpeg;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.metadata.Metadata;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class FfmpegParserJni {

  /**
   * Values placed in arg1 of position messages; 0 marks a reposition request.
   */
  public static final int ID_SEEK_TO = 1;
  public static final int ID_READ_FRAME = 2;

  // AVIO seek whence constants
  private static final int SEEK_SET = 0;

  private static final int SEEK_CUR = 1;

  private static final int SEEK_END = 2;

  /**
   * Whence value that asks for the total input length instead of moving.
   */
  private static final int AVSEEK_SIZE = 0x10000;

  /**
   * Maximum bytes copied per read() call and the size of inputBuffer.
   */
  private static final int BUFFER_LENGTH = 4096;

  private static final long RELOAD_MINIMUM_SEEK_DISTANCE = 256 * 1024;

  /**
   * Native parser handle; 0 until init().
   */
  private long nativeContext;

  private byte[] inputBuffer;
  private ExtractorInputWrapper extractorInputWrapper;
  private Handler mainThreadHandler;
  /**
   * True only while nativeReadPacket runs; the extractor uses it to tell a reposition request in
   * the middle of a read from a finished read.
   */
  private boolean isReadingFrame;
  /**
   * True only while nativeSeekTo runs; the main-thread handler uses it to route reposition
   * requests to the seeker.
   */
  private boolean isSeeking;
  /**
   * Result of the latest readPacket; null if the native read returned none.
   */
  private Packet packet;
  private ConditionVariable readCondition;
  /**
   * Last stored input error. Nothing here resets it, so every later maybeThrowError throws it
   * again.
   */
  private Throwable readError;

  /**
   * Byte position from the latest absolute seek, read by the extractor to detect reposition
   * requests.
   */
  private long lastSeekPosition;

  public FfmpegParserJni() {
    // Called only for its side effect; the result is ignored.
    FfmpegLibrary.isAvailable();
    extractorInputWrapper = new ExtractorInputWrapper();
    readCondition = new ConditionVariable();
  }

  public void init() {

    nativeContext = nativeInit();
    inputBuffer = new byte[BUFFER_LENGTH];
  }

  public long getNativeContext() {
    return nativeContext;
  }

  public void release() {
    nativeRelease(nativeContext);
  }

  public boolean sniff(byte[] sniffBuffer) {
    String containerMime = nativeSniff(sniffBuffer);
    // A container MIME type is accepted only if FfmpegLibrary allows it.
    if (containerMime == null) return false;
    return FfmpegLibrary.containerInWhiteList(containerMime);
  }

  /**
   * The flag is cleared before the notification, so the extractor sees the read as finished and
   * returns RESULT_CONTINUE.
   */
  public Packet readPacket(ExtractorInput extractorInput) {
    isReadingFrame = true;
    extractorInputWrapper.setExtractorInput(extractorInput);
    packet = nativeReadPacket(nativeContext);
    // Any bytes the native read needs are pulled through the wrapper while the flag is set.
    isReadingFrame = false;
    sendSeekPositionChanged(ID_READ_FRAME);
    return packet;
  }

  public boolean isReadingFrame() {
    return isReadingFrame;
  }

  public Packet getPacket() {
    return packet;
  }

  public int getFrameIndex() {
    return nativeGetLastPacketStreamIndex(nativeContext);
  }

  public long getFrameTimeUs() {
    return nativeGetLastPacketTimeUs(nativeContext);
  }

  public boolean isKeyFrame() {
    return nativeGetLastPacketIsKeyframe(nativeContext);
  }

  public String getContainerMime() {
    return nativeGetContainerMime(nativeContext);
  }

  public int getTrackCount() {
    return nativeGetTrackCount(nativeContext);
  }

  public int getTrackType(int index) {
    return nativeGetTrackType(nativeContext, index);
  }

  public boolean isCoverTrack(int index) {
    return nativeIsCoverTrack(nativeContext, index);
  }

  public String getTrackMime(int index) {
    return nativeGetTrackMime(nativeContext, index);
  }

  public long getTrackDuration(int index) {
    return nativeGetTrackDuration(nativeContext, index);
  }

  public byte[] getTrackExtraData(int index) {
    return nativeGetTrackExtraData(nativeContext, index);
  }

  public byte[] getTrackCodecParametersData(int index) {
    return nativeGetTrackCodecParameters(nativeContext, index);
  }

  public int getTrackChannels(int index) {
    return nativeGetTrackChannels(nativeContext, index);
  }

  public int getTrackSampleRate(int index) {
    return nativeGetTrackSampleRate(nativeContext, index);
  }

  public int getTrackPcmEncoding(int index) {
    return nativeGetTrackPcmEncoding(nativeContext, index);
  }

  public int getTrackVideoWidth(int index) {
    return nativeGetTrackVideoWidth(nativeContext, index);
  }

  public int getTrackVideoHeight(int index) {
    return nativeGetTrackVideoHeight(nativeContext, index);
  }

  public float getTrackVideoFrameRate(int index) {
    return nativeGetTrackVideoFrameRate(nativeContext, index);
  }

  public boolean isSeekable() {
    return nativeIsSeekable(nativeContext);
  }

  public boolean isSeeking() {
    return isSeeking;
  }

  public void setMainThreadHandler(Handler mainThreadHandler) {
    this.mainThreadHandler = mainThreadHandler;
  }

  public long getLastSeekPosition() {
    return lastSeekPosition;
  }

  public int seekTo(ExtractorInput extractorInput, int seekFlag, long timeUs) {
    isSeeking = true;
    extractorInputWrapper.setExtractorInput(extractorInput);
    int result = nativeSeekTo(nativeContext, seekFlag, timeUs);
    isSeeking = false;
    // ID_SEEK_TO makes the main-thread handler wake the seeker's condition, not the extractor's.
    sendSeekPositionChanged(ID_SEEK_TO);
    return result;
  }

  public ConditionVariable getReadCondition() {
    return readCondition;
  }

  public void setExtractorInput(ExtractorInput extractorInput) {
    extractorInputWrapper.setExtractorInput(extractorInput);
  }

  private void sendSeekPositionChanged(int id) {
    Message seekPositionMessage = Message.obtain();
    seekPositionMessage.what = FfmpegExtractor.MSG_SEEK_POSITION_UPDATED;
    seekPositionMessage.arg1 = id;
    mainThreadHandler.sendMessage(seekPositionMessage);
  }

  public int read(ByteBuffer byteBuffer) {
    // Example: 10,000 bytes free in byteBuffer gives 4,096 bytes requested; 100 free gives 100.
    int bytesToRead = Math.min(byteBuffer.remaining(), BUFFER_LENGTH);
    int size = 0;
    try {
      size = extractorInputWrapper.read(inputBuffer, 0, bytesToRead);
    } catch (Throwable throwable) {
      readError = throwable;
    }
    // End of input and a stored error both become 0, because size stays 0 when the read throws.
    size = size == C.RESULT_END_OF_INPUT ? 0 : size;
    byteBuffer.put(inputBuffer, 0, size);
    return size;
  }

  public long seek(long position,  int whence) throws IOException, InterruptedException {
    try {
      switch (whence) {
        case SEEK_SET:
          // Example: length 1,000 and target 1,000 ask the extractor to reopen at 999, then skip
          // the last byte, so position 1,000 is reached from a readable offset.
          if (position == extractorInputWrapper.getLength()) {
            lastSeekPosition = position - 1;
          } else {
            lastSeekPosition = position;
          }
          Log.d("FfmpegParserJni", "Ffmpeg seek to " + position);
          // Asks the extractor to reposition its input; neither a seek nor a frame read.
          sendSeekPositionChanged(0);
          Log.d("FfmpegParserJni", "Waiting for extractor input");
          // Blocks this thread until the extractor passes in the reopened input; close() re-arms
          // it for the next request.
          getReadCondition().block();
          getReadCondition().close();
          if (position == extractorInputWrapper.getLength()) {
            extractorInputWrapper.skipFully(1, true);
            // Restored so the recorded position matches the requested one.
            lastSeekPosition = position;
          }
          Log.d("FfmpegParserJni", "Get extractor input and continue");
          return extractorInputWrapper.getPosition();
        case SEEK_CUR:
          // Relative moves only skip forward through the wrapper; the offset is cast to int.
          extractorInputWrapper.skipFully((int) position, true);
          return extractorInputWrapper.getPosition();
        case SEEK_END:
          // Seeking relative to the end is not supported and returns -1, like unknown whence
          // values.
          return -1;
        case AVSEEK_SIZE:
          return extractorInputWrapper.getLength();
        default:
          return -1;
      }
    } catch (Throwable e) {
      // Any failure, including InterruptedException, is stored for maybeThrowError and reported as
      // -1.
      readError = e;
      return -1;
    }
  }

  public void maybeThrowError() throws Throwable {
    if (readError != null) {
      throw readError;
    }
  }

  private native long nativeInit();

  private native String nativeSniff(byte[] sniffBuffer);

  private native Packet nativeReadPacket(long nativeContext);

  private native void nativeRelease(long nativeContext);

  private native String nativeGetContainerMime(long nativeContext);

  private native int nativeGetTrackCount(long nativeContext);

  private native int nativeGetLastPacketStreamIndex(long nativeContext);

  private native long nativeGetLastPacketTimeUs(long nativeContext);

  private native boolean nativeGetLastPacketIsKeyframe(long nativeContext);

  private native int nativeGetTrackType(long nativeContext, int index);

  private native boolean nativeIsCoverTrack(long nativeContext, int index);

  private native String nativeGetTrackMime(long nativeContext, int index);

  private native long nativeGetTrackDuration(long nativeContext, int index);

  private native byte[] nativeGetTrackExtraData(long nativeContext, int index);

  private native byte[] nativeGetTrackCodecParameters(long nativeContext, int index);

  private native int nativeGetTrackChannels(long nativeContext, int index);

  private native int nativeGetTrackSampleRate(long nativeContext, int index);

  private native int nativeGetTrackPcmEncoding(long nativeContext, int index);

  private native int nativeGetTrackVideoWidth(long nativeContext, int index);

  private native int nativeGetTrackVideoHeight(long nativeContext, int index);

  private native float nativeGetTrackVideoFrameRate(long nativeContext, int index);

  private native boolean nativeIsSeekable(long nativeContext);

  private native int nativeSeekTo(long nativeContext, int seekFlag, long timeUs);

  public static native int nativeProbePaddingSize();

  /**
   * One demuxed packet: its payload and optional typed side data.
   */
  public static final class Packet {

    public final byte[] data;
    public final SideData[] sideDatas;

    public Packet(byte[] data, SideData[] sideDatas) {
      this.data = data;
      this.sideDatas = sideDatas;
    }

    public static final class SideData {
      public byte[] data;
      public int type;

      public SideData(byte[] data, int type) {
        this.data = data;
        this.type = type;
      }
    }
  }

  /**
   * Metadata entry that carries only the native handle value; parceling copies the long, not the
   * native state behind it.
   */
  public static final class MetadataEntry implements Metadata.Entry {

    public static final Parcelable.Creator<MetadataEntry> CREATOR =
        new Parcelable.Creator<MetadataEntry>() {

          @Override
          public MetadataEntry createFromParcel(Parcel in) {
            return new MetadataEntry(in);
          }

          @Override
          public MetadataEntry[] newArray(int size) {
            return new MetadataEntry[size];
          }
        };

    private final long nativeContext;

    public MetadataEntry(long nativeContext) {
      this.nativeContext = nativeContext;
    }

    public MetadataEntry(Parcel in) {
      nativeContext = in.readLong();
    }

    public long getNativeContext() {
      return nativeContext;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(nativeContext);
    }

    @Override
    public int describeContents() {
      return 0;
    }

  }

}

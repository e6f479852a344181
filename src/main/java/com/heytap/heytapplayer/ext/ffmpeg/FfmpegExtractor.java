/*
 * Extracts media with a native FFmpeg parser and feeds the results to ExoPlayer, splitting work
 * across three threads. The loading thread calls read(), which either hands the current input to
 * the parser or starts a packet read on the seek handler thread, then blocks on reloadCondition.
 * The parser reports back through Handler messages on the main looper, and the main-thread
 * callback opens the matching condition. On the first packet the tracks, their formats and the
 * seek map are published. When the parser asks for a byte reposition, read() returns RESULT_SEEK
 * with that position, and the next read() hands the reopened input back to the parser, which is
 * still waiting.
 */
package com.heytap.heytapplayer.ext.ffmpeg;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FfmpegExtractor implements Extractor {

  public static final String TAG = "FfmpegExtractor";
  /**
   * Supplies a single FfmpegExtractor, so a format choice among several extractors rests entirely
   * on sniff().
   */
  public static final ExtractorsFactory FACTORY = () -> new Extractor[] {new FfmpegExtractor()};

  public static final int MSG_SEEK_POSITION_UPDATED = 101;
  public static final int MSG_EXTRACTOR_INPUT_UPDATED = 102;

  /**
   * Upper bound on how many bytes sniff() peeks from the start of the input.
   */
  private static final long SEARCH_LENGTH = 4 * 1024;

  /**
   * The extractor is at the start of the header.
   */
  private static final int STATE_READING_HEADER = 1;

  /**
   * The extractor is reading frame data.
   */
  private static final int STATE_READING_FRAME_DATA = 2;
  /**
   * Raised to the longest track duration; because C.TIME_UNSET is a very large negative value,
   * Math.max lets the first real track duration replace it.
   */
  private long durationUs = C.TIME_UNSET;
  /**
   * Starts at -1 so it differs from the parser's initial 0; the first read() copies the parser
   * value even without a reposition request, but the position is only acted on when RESULT_SEEK is
   * returned.
   */
  private long lastSeekPosition = -1;

  private int state = STATE_READING_HEADER;
  private ExtractorOutput extractorOutput;
  private ArrayList<Track> tracks;
  private FfmpegParserJni ffmpegParserJni;
  private FfmpegSeeker ffmpegSeeker;
  private FfmpegSeekHandlerThread ffmpegSeekHandlerThread;
  private Handler mainThreadHandler;
  /**
   * Blocks read() until the main-thread handler reports that a packet read finished or that the
   * parser needs the input repositioned.
   */
  private ConditionVariable reloadCondition;

  /**
   * The parser is created here, not in init(), because sniff() uses it before init() runs.
   */
  public FfmpegExtractor() {
    tracks = new ArrayList<>();
    ffmpegParserJni = new FfmpegParserJni();
    reloadCondition = new ConditionVariable();
  }

  @Override
  public void init(ExtractorOutput extractorOutput) {
    // The native context must exist before anything else, and the main-thread handler must be set
    // on the parser before it sends any message.
    ffmpegParserJni.init();
    this.extractorOutput = extractorOutput;
    state = STATE_READING_HEADER;
    ffmpegSeekHandlerThread = new FfmpegSeekHandlerThread("Seek Thread", ffmpegParserJni);
    ffmpegSeekHandlerThread.start();
    initMainThreadHandler();
    ffmpegParserJni.setMainThreadHandler(mainThreadHandler);
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException, InterruptedException {
    // Example: a 1,500-byte input peeks 1,500 bytes, while unknown or larger lengths peek 4,096.
    long inputLength = input.getLength();
    int bytesToSearch =
        (int) (inputLength == C.LENGTH_UNSET || inputLength > SEARCH_LENGTH ? SEARCH_LENGTH
            : inputLength);
    byte[] buffer = new byte[bytesToSearch + FfmpegParserJni.nativeProbePaddingSize()];
    // The extra probe-padding bytes after the peeked data are kept at zero.
    Arrays.fill(buffer, bytesToSearch, buffer.length, (byte) 0);
    input.peekFully(buffer, 0, bytesToSearch);
    try {
      boolean result = ffmpegParserJni.sniff(buffer);
      // Errors stored by the parser's input callbacks come out here; checked exceptions are
      // rethrown unchanged and anything else is wrapped.
      ffmpegParserJni.maybeThrowError();
      return result;
    } catch (IOException e) {
      throw e;
    } catch (InterruptedException e) {
      throw e;
    } catch (Throwable throwable) {
      throw new RuntimeException(throwable);
    }
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition)
      throws IOException, InterruptedException {

    // A pending seek takes priority over reading frames until the seeker finishes it.
    if (ffmpegSeeker != null && ffmpegSeeker.isSeeking()) {
      return ffmpegSeeker.handlePendingSeek(input, seekPosition);
    }

    // If the parser is still inside a packet read, it is blocked waiting for reopened input, so
    // the new input is given to it and it is woken through the main thread; otherwise a new packet
    // read starts on the seek thread.
    if (ffmpegParserJni.isReadingFrame()) {
      ffmpegParserJni.setExtractorInput(input);
      Message message = Message.obtain();
      message.what = MSG_EXTRACTOR_INPUT_UPDATED;
      mainThreadHandler.sendMessage(message);
    } else {
      ffmpegSeekHandlerThread.startReadFrame(input);
    }
    // An open() that arrives before block() is not lost; close() re-arms the condition for the
    // next call.
    reloadCondition.block();
    reloadCondition.close();

    try {
      ffmpegParserJni.maybeThrowError();
    } catch (IOException e) {
      throw e;
    } catch (InterruptedException e) {
      throw e;
    } catch (Throwable throwable) {
      throw new RuntimeException(throwable);
    }

    FfmpegParserJni.Packet packet = ffmpegParserJni.getPacket();
    // A null packet in the header state falls through to the reposition check, because the header
    // has not been read yet.
    if (state != FfmpegExtractor.STATE_READING_HEADER && packet == null) {
      return RESULT_END_OF_INPUT;
    }

    if (packet != null) {
      if (state == FfmpegExtractor.STATE_READING_HEADER) {
        // The first packet triggers track setup, so formats are output before any sample.
        readStreamInfo();
      }

      int index = ffmpegParserJni.getFrameIndex();
      long timeUs = ffmpegParserJni.getFrameTimeUs();
      int isKeyframe = ffmpegParserJni.isKeyFrame()? C.BUFFER_FLAG_KEY_FRAME : 0;
      for (int i = 0; i < tracks.size(); i++) {
        Track track = tracks.get(i);
        // Only the first track with the packet's stream index receives it; cover tracks and
        // skipped types have no Track, so their packets are dropped.
        if (track.getIndex() == index) {
          TrackOutput trackOutput = track.getTrackOutput();
          if (packet.sideDatas != null && packet.sideDatas.length > 0) {
            // Side data of type 1 on a track of type 2 republishes the video format, with that
            // side data as its only initialization data.
            if (packet.sideDatas[0].type == 1 && ffmpegParserJni.getTrackType(index) == 2) {
              int width = ffmpegParserJni.getTrackVideoWidth(index);
              int height = ffmpegParserJni.getTrackVideoHeight(index);
              float frameRate = ffmpegParserJni.getTrackVideoFrameRate(index);

              List<byte[]> initData = new ArrayList<>();
              initData.add(packet.sideDatas[0].data);
              FfmpegParserJni.MetadataEntry metadataEntry =
                  new FfmpegParserJni.MetadataEntry(ffmpegParserJni.getNativeContext());
              Metadata metadata = new Metadata(metadataEntry);
              Format format =
                  Format.createVideoContainerFormat(
                      String.valueOf(index), TAG, ffmpegParserJni.getContainerMime(),
                      ffmpegParserJni.getTrackMime(index), null,
                      Format.NO_VALUE, width, height, frameRate, initData, 0);

              trackOutput.format(format.copyWithMetadata(metadata));
            }
          }
          // The whole packet becomes one sample at offset 0, with no encryption data.
          ParsableByteArray parsableByteArray = new ParsableByteArray(packet.data);
          trackOutput.sampleData(parsableByteArray, parsableByteArray.limit());
          trackOutput.sampleMetadata(timeUs, isKeyframe, parsableByteArray.limit(), 0, null);
          break;
        }
      }

    }

    // A changed parser position means the parser requested a reposition. When the parser is still
    // mid-read, RESULT_SEEK makes ExoPlayer reopen the input at that byte.
    if (lastSeekPosition != ffmpegParserJni.getLastSeekPosition()) {
      lastSeekPosition = ffmpegParserJni.getLastSeekPosition();
      seekPosition.position = lastSeekPosition;
      Log.d(TAG, "Ffmpeg need seek to " + seekPosition.position);
    }
    return ffmpegParserJni.isReadingFrame()? RESULT_SEEK : RESULT_CONTINUE;
  }

  /**
   * Publishes tracks from the parser's stream info. Cover tracks and negative types are skipped.
   * Types other than audio and video get a TrackOutput but no format and no Track.
   */
  private void readStreamInfo() {
    String containerMime = ffmpegParserJni.getContainerMime();
    int trackCount = ffmpegParserJni.getTrackCount();
    for (int index = 0; index < trackCount; index++) {
      if (ffmpegParserJni.isCoverTrack(index)) {
        continue;
      }
      int type = ffmpegParserJni.getTrackType(index);
      if (type >= 0) {
        String trackMime = ffmpegParserJni.getTrackMime(index);
        Log.d(TAG, "Track " + index + " MIME is " + trackMime);
        long trackDurationUs = ffmpegParserJni.getTrackDuration(index);
        durationUs = Math.max(durationUs, trackDurationUs);
        TrackOutput trackOutput = extractorOutput.track(index, type);
        byte[] extraData = ffmpegParserJni.getTrackExtraData(index);
        List<byte[]> initData = new ArrayList<>();
        initData.add(extraData);
        // Initialization data is always the stream's extra data followed by its serialized codec
        // parameters.
        initData.add(ffmpegParserJni.getTrackCodecParametersData(index));
        if (type == C.TYPE_AUDIO) {
          int channelCount = ffmpegParserJni.getTrackChannels(index);
          int sampleRateHz = ffmpegParserJni.getTrackSampleRate(index);
          trackOutput.format(Format.createAudioContainerFormat(
                    String.valueOf(index), TAG, containerMime, trackMime,
                    null, Format.NO_VALUE, channelCount, sampleRateHz, initData, Format.NO_VALUE,
                    null));
          Track track = new Track(index, trackOutput);
          tracks.add(track);
        } else if (type == C.TYPE_VIDEO) {
          int width = ffmpegParserJni.getTrackVideoWidth(index);
          int height = ffmpegParserJni.getTrackVideoHeight(index);
          float frameRate = ffmpegParserJni.getTrackVideoFrameRate(index);
          FfmpegParserJni.MetadataEntry metadataEntry =
              new FfmpegParserJni.MetadataEntry(ffmpegParserJni.getNativeContext());
          Metadata metadata = new Metadata(metadataEntry);
          Format format =
              Format.createVideoContainerFormat(
                  String.valueOf(index), TAG, containerMime, trackMime, null,
                  Format.NO_VALUE, width, height, frameRate, initData, 0);
          trackOutput.format(format.copyWithMetadata(metadata));
          Track track = new Track(index, trackOutput);
          tracks.add(track);
        }
      }
    }
    // The seek map is built only after all durations are merged; switching state makes later null
    // packets mean end of input.
    extractorOutput.endTracks();

    ffmpegSeeker = new FfmpegSeeker(durationUs, ffmpegParserJni, ffmpegSeekHandlerThread,
        mainThreadHandler);
    extractorOutput.seekMap(ffmpegSeeker.getSeekMap());

    state = FfmpegExtractor.STATE_READING_FRAME_DATA;
  }

  @Override
  public void seek(long position, long timeUs) {
    if (ffmpegSeeker != null) {
      ffmpegSeeker.setSeekTargetUs(timeUs);
    }
  }

  private void initMainThreadHandler() {
    mainThreadHandler =
        new Handler(
            Looper.getMainLooper(),
            message -> {
              if (message.what == MSG_SEEK_POSITION_UPDATED) {
                // Completions of seekTo, and reposition requests made during a seek, wake the
                // seeker. Finished packet reads and other reposition requests wake read().
                if (message.arg1 == FfmpegParserJni.ID_SEEK_TO || ffmpegParserJni.isSeeking()) {
                  ffmpegSeeker.getSeekCondition().open();
                } else {
                  reloadCondition.open();
                }
              } else if (message.what == MSG_EXTRACTOR_INPUT_UPDATED) {
                // Wakes the parser thread blocked in FfmpegParserJni.seek after read() has
                // supplied reopened input.
                ffmpegParserJni.getReadCondition().open();
              }
              return false;
            });
    ffmpegParserJni.setMainThreadHandler(mainThreadHandler);
  }

  @Override
  public void release() {
    ffmpegParserJni.release();
    if (ffmpegSeekHandlerThread != null) {
      ffmpegSeekHandlerThread.quit();
      ffmpegSeekHandlerThread = null;
    }
  }

}

package com.heytap.heytapplayer.ext.ffmpeg;

import com.google.android.exoplayer2.extractor.TrackOutput;

/**
 * A stream of the native parser and the output that its packets go to.
 */
final class Track {

  private final int index;
  private final TrackOutput trackOutput;

  Track(int index, TrackOutput trackOutput) {
    this.index = index;
    this.trackOutput = trackOutput;
  }

  public int getIndex() {
    return index;
  }

  public TrackOutput getTrackOutput() {
    return trackOutput;
  }
}

/*
 * Flattens player value objects (playback parameters, aux effect info, audio attributes, decoder
 * counters, timeline windows, track groups and selections) into Object arrays of boxed fields, and
 * rebuilds them from such arrays, so they can travel through a generic tagged serializer. Each
 * toArray method fixes a field order that its matching reader indexes by position, so both sides
 * of a pair must change together. Most converters map null to null. updateDecoderCounters and
 * updateWindow write into an existing object instead of creating one, and writePeriod and
 * readPeriod use a Parcel directly with a presence flag. Track data nests: a selection array holds
 * selection arrays, and each of those holds a group array of Formats.
 */
package com.heytap.heytapplayer;

import android.os.Parcel;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AuxEffectInfo;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

@SuppressWarnings({"unused"})
public class MediaObjectConverter {

  static Object[] playbackParametersToArray(PlaybackParameters playbackParameters) {
    if (playbackParameters == null) {
      return null;
    }
    // Speed goes at index 0 and pitch at index 1, which is the order arrayToPlaybackParameters
    // reads them.
    return new Object[] {playbackParameters.speed, playbackParameters.pitch};
  }

  static PlaybackParameters arrayToPlaybackParameters(Object... data) {
    if (data == null) {
      return null;
    }
    // Needs at least two elements, both boxed Float; unlike arrayToAuxEffectInfo, an empty array
    // is not turned into null here.
    return new PlaybackParameters((Float) data[0], (Float) data[1]);
  }

  static Object[] auxEffectInfoToArray(AuxEffectInfo auxEffectInfo) {
    if (auxEffectInfo == null) {
      return null;
    }
    return new Object[] {auxEffectInfo.effectId, auxEffectInfo.sendLevel};
  }

  static AuxEffectInfo arrayToAuxEffectInfo(Object... data) {
    if (data == null || data.length == 0) {
      return null;
    }
    // Index 0 must be an Integer effect id and index 1 a Float send level, matching the order
    // written by auxEffectInfoToArray.
    return new AuxEffectInfo((Integer) data[0], (Float) data[1]);
  }

  static Object[] audioAttributesToArray(AudioAttributes attributes) {
    if (attributes == null) {
      return null;
    }
    // Fixed order is contentType, flags, usage; arrayToAudioAttributes reads indexes 0, 1 and 2 in
    // that order.
    return new Object[] {attributes.contentType, attributes.flags, attributes.usage};
  }

  static AudioAttributes arrayToAudioAttributes(Object... data) {
    if (data == null) {
      return null;
    }
    // Each element is unboxed, so a null entry fails with NullPointerException before the builder
    // runs.
    return new AudioAttributes.Builder()
        .setContentType((Integer) data[0])
        .setFlags((Integer) data[1])
        .setUsage((Integer) data[2])
        .build();
  }

  static Object[] decoderCountersToArray(DecoderCounters counters) {
    if (counters == null) {
      return null;
    }
    // Nine counters in a fixed order; updateDecoderCounters assigns them back by the same
    // positions 0 through 8.
    return new Object[] {
      counters.decoderInitCount,
      counters.decoderReleaseCount,
      counters.inputBufferCount,
      counters.skippedInputBufferCount,
      counters.renderedOutputBufferCount,
      counters.skippedOutputBufferCount,
      counters.droppedBufferCount,
      counters.maxConsecutiveDroppedBufferCount,
      counters.droppedToKeyframeCount
    };
  }

  // Overwrites the caller's counters in place and returns that same instance, so anyone holding
  // the reference sees the new values. Null data leaves the counters untouched but returns null
  // instead of them.
  static DecoderCounters updateDecoderCounters(DecoderCounters counters, Object... data) {
    if (data == null) {
      return null;
    }
    counters.decoderInitCount = (Integer) data[0];
    counters.decoderReleaseCount = (Integer) data[1];
    counters.inputBufferCount = (Integer) data[2];
    counters.skippedInputBufferCount = (Integer) data[3];
    counters.renderedOutputBufferCount = (Integer) data[4];
    counters.skippedOutputBufferCount = (Integer) data[5];
    counters.droppedBufferCount = (Integer) data[6];
    counters.maxConsecutiveDroppedBufferCount = (Integer) data[7];
    counters.droppedToKeyframeCount = (Integer) data[8];

    return counters;
  }

  static Object[] windowToArray(Timeline.Window window) {
    // There is no null check on window. The nine fields must stay in the order that updateWindow
    // passes them to Window.set.
    return new Object[] {
      window.presentationStartTimeMs,
      window.windowStartTimeMs,
      window.isSeekable,
      window.isDynamic,
      window.defaultPositionUs,
      window.durationUs,
      window.firstPeriodIndex,
      window.lastPeriodIndex,
      window.positionInFirstPeriodUs
    };
  }

  static void updateWindow(Timeline.Window window, Object... data) {
    if (data == null) {
      return;
    }
    // The first argument is null, so no tag or uid is carried across. The rest maps by position;
    // for example, data[6] becomes firstPeriodIndex.
    window.set(
        null,
        (Long) data[0],
        (Long) data[1],
        (Boolean) data[2],
        (Boolean) data[3],
        (Long) data[4],
        (Long) data[5],
        (Integer) data[6],
        (Integer) data[7],
        (Long) data[8]);
  }

  // Writes a presence int of 0 or 1, then windowIndex, durationUs and the position in the window.
  // readPeriod consumes exactly these in the same order.
  static void writePeriod(Parcel dest, Timeline.Period period) {
    if (period == null) {
      dest.writeInt(0);
      return;
    }
    dest.writeInt(1);
    dest.writeInt(period.windowIndex);
    dest.writeLong(period.durationUs);
    dest.writeLong(period.getPositionInWindowUs());
  }

  static void readPeriod(Timeline.Period period, Parcel source) {
    // Any flag other than 1 counts as absent and leaves period unchanged.
    boolean hasValue = source.readInt() == 1;
    if (!hasValue) {
      return;
    }

    // Java evaluates arguments left to right, so the int and then the two longs are read in the
    // order writePeriod wrote them; id and uid are set to null.
    period.set(null, null, source.readInt(), source.readLong(), source.readLong());
  }

  // Each group becomes a nested array of Formats; for example, 2 groups of 3 formats give an
  // Object[2] whose elements are each an Object[3].
  public static Object[] trackGroupArrayToArray(TrackGroupArray trackGroupArray) {
    if (trackGroupArray == null) {
      return null;
    }
    Object[] data;
    final int length = trackGroupArray.length;
    data = new Object[length];
    for (int i = 0; i < length; i++) {
      data[i] = trackGroupToArray(trackGroupArray.get(i));
    }

    return data;
  }

  public static TrackGroupArray arrayToTrackGroupArray(Object[] data) {
    if (data == null) {
      return null;
    }
    TrackGroup[] trackGroups;
    final int length = data.length;
    trackGroups = new TrackGroup[length];
    for (int i = 0; i < length; i++) {
      // Each element must be an Object[] or null, and a null element yields a null group.
      trackGroups[i] = arrayToTrackGroup((Object[]) data[i]);
    }
    return new TrackGroupArray(trackGroups);
  }

  public static Object[] trackGroupToArray(TrackGroup trackGroup) {
    if (trackGroup == null) {
      return null;
    }
    Object[] data;
    final int length = trackGroup.length;
    data = new Object[length];
    for (int i = 0; i < length; i++) {
      // Formats are stored as is, so whatever serializes this array must handle Format values.
      data[i] = trackGroup.getFormat(i);
    }
    return data;
  }

  public static TrackGroup arrayToTrackGroup(Object[] data) {
    if (data == null) {
      return null;
    }
    Format[] formats = new Format[data.length];
    // arraycopy throws ArrayStoreException if any element is not a Format.
    System.arraycopy(data, 0, formats, 0, data.length);
    return new TrackGroup(formats);
  }

  public static Object[] trackSelectionToArray(TrackSelection trackSelection) {
    if (trackSelection == null) {
      return null;
    }
    final int length = trackSelection.length();
    // Collects the group index of each selected track, in selection order.
    int[] indexsInGroup = new int[length];
    for (int i = 0; i < length; i++) {
      indexsInGroup[i] = trackSelection.getIndexInTrackGroup(i);
    }
    int selectedIndex = trackSelection.getSelectedIndex();
    int selectionReason = trackSelection.getSelectionReason();
    // Layout is group array, selected index, selection reason, then the int[] of indexes;
    // arrayToTrackSelection reads these positions.
    return new Object[] {
      trackGroupToArray(trackSelection.getTrackGroup()),
      selectedIndex,
      selectionReason,
      indexsInGroup
    };
  }

  public static TrackSelection arrayToTrackSelection(Object[] data) {
    if (data == null) {
      return null;
    }
    // Rebuilds the selection as a FixedTrackSelection from the group, selected index, reason and
    // index array, in that order.
    return new FixedTrackSelection(
        arrayToTrackGroup((Object[]) data[0]), (Integer) data[1], (Integer) data[2], (int[]) data[3]);
  }

  public static Object[] trackSelectionArrayToArray(TrackSelectionArray trackSelectionArray) {
    if (trackSelectionArray == null) {
      return null;
    }
    Object[] data;
    final int length = trackSelectionArray.length;
    data = new Object[length];
    for (int i = 0; i < length; i++) {
      // A null selection entry becomes a null element through trackSelectionToArray.
      data[i] = trackSelectionToArray(trackSelectionArray.get(i));
    }
    return data;
  }

  public static TrackSelectionArray arrayToTrackSelectionArray(Object[] data) {
    if (data == null) {
      return null;
    }
    TrackSelection[] trackSelections;
    final int length = data.length;
    trackSelections = new TrackSelection[length];
    for (int i = 0; i < length; i++) {
      // Null elements come back as null selections; any non-null element must be an Object[] or
      // the cast fails.
      trackSelections[i] = arrayToTrackSelection((Object[]) data[i]);
    }
    return new TrackSelectionArray(trackSelections);
  }

  // Reads optional boxed values: null gives defVal, otherwise the object must be exactly an
  // Integer.
  public static int getIntOrDefault(Object data, int defVal) {
    return data != null ? (Integer) data : defVal;
  }

  public static boolean getBooleanOrDefault(Object data, boolean defVal) {
    return data != null ? (Boolean) data : defVal;
  }

  public static long getLongOrDefault(Object data, long defVal) {
    return data != null ? (Long) data : defVal;
  }
}

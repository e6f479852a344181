/*
 * Flattens ExoPlayer value objects into plain Object arrays of boxed fields and rebuilds them, and
 * writes or reads a Timeline.Period through a Parcel. Each toObjects overload fixes a positional
 * layout that its matching reader indexes with casts, so the writer and reader must change
 * together. Nested track types compose. A TrackSelectionArray becomes an array of selection
 * arrays, and each selection holds its track group as an array of Format objects. The toInt,
 * toBoolean and toLong helpers unwrap single values, returning a default for null.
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

public class ParcelableUtils {

    /**
     * Layout is {speed, pitch} as boxed Floats. For speed 1.5 and pitch 1.0 it yields {1.5f,
     * 1.0f}, which toPlaybackParameters casts back in the same order.
     */
    static Object[] toObjects(PlaybackParameters playbackParameters){
        if(playbackParameters == null) return null;
        return new Object[] {
                playbackParameters.speed,
                playbackParameters.pitch};
    }

    static PlaybackParameters toPlaybackParameters(Object... values){
        if(values == null) return null;
        // Both elements must be Float boxes; an Integer or Double at either index throws
        // ClassCastException.
        return new PlaybackParameters((Float)values[0], (Float)values[1]);
    }

    static Object[] toObjects(AuxEffectInfo auxEffectInfo){
        if(auxEffectInfo == null) return null;
        return new Object[] {
                auxEffectInfo.effectId,
                auxEffectInfo.sendLevel};
    }

    static AuxEffectInfo toAuxEffectInfo(Object... values){
        // An empty array also yields null here. Otherwise index 0 must be an Integer effect id and
        // index 1 a Float send level, as toObjects writes them.
        if(values == null || values.length == 0) return null;
        return new AuxEffectInfo((Integer)values[0], (Float)values[1]);
    }

    static Object[] toObjects(AudioAttributes attrs){
        if(attrs == null) return null;
        // Order is contentType, flags, usage, so index 1 holds flags, not usage.
        return new Object[] {
                attrs.contentType
                ,attrs.flags
                ,attrs.usage};
    }

    static AudioAttributes toAudioAttributes(Object... values){
        if(values == null) return null;
        // Reads the three indexes in the order toObjects wrote them, passing each through the
        // builder rather than a constructor.
        return new AudioAttributes.Builder()
                .setContentType((Integer)values[0])
                .setFlags((Integer)values[1])
                .setUsage((Integer)values[2])
                .build();
    }

    static Object[] toObjects(DecoderCounters decoderCounters){
        if(decoderCounters == null) return null;
        return new Object[] {
                decoderCounters.decoderInitCount
                ,decoderCounters.decoderReleaseCount
                ,decoderCounters.inputBufferCount
                ,decoderCounters.skippedInputBufferCount
                ,decoderCounters.renderedOutputBufferCount
                ,decoderCounters.skippedOutputBufferCount
                ,decoderCounters.droppedBufferCount
                ,decoderCounters.maxConsecutiveDroppedBufferCount
                ,decoderCounters.droppedToKeyframeCount
        };
    }

    /**
     * Fills the caller's outValue in place and returns it. The nine counters must sit at indexes 0
     * to 8 as Integers, in the order toObjects writes them.
     */
    static DecoderCounters toDecoderCounters(DecoderCounters outValue, Object... values){
        if(values == null) return null;
        outValue.decoderInitCount = (Integer)values[0];
        outValue.decoderReleaseCount = (Integer)values[1];
        outValue.inputBufferCount = (Integer)values[2];
        outValue.skippedInputBufferCount = (Integer)values[3];
        outValue.renderedOutputBufferCount = (Integer)values[4];
        outValue.skippedOutputBufferCount = (Integer)values[5];
        outValue.droppedBufferCount = (Integer)values[6];
        outValue.maxConsecutiveDroppedBufferCount = (Integer)values[7];
        outValue.droppedToKeyframeCount = (Integer)values[8];

        return outValue;
    }

    /**
     * There is no null check here, so window must be non-null. The nine fields are boxed as Long,
     * Boolean and Integer to match the casts in toWindow.
     */
    static Object[] toObjects(Timeline.Window window){
        return new Object[] {
                window.presentationStartTimeMs
                ,window.windowStartTimeMs
                ,window.isSeekable
                ,window.isDynamic
                ,window.defaultPositionUs
                ,window.durationUs
                ,window.firstPeriodIndex
                ,window.lastPeriodIndex
                ,window.positionInFirstPeriodUs
        };
    }

    static void toWindow(Timeline.Window outValue, Object... Windows){
        if(Windows == null) return ;
        // Passes null as the first argument and the nine values positionally, so index i here must
        // match the i-th field pushed by toObjects.
        outValue.set(null, (Long)Windows[0], (Long)Windows[1],
            (Boolean)Windows[2], (Boolean)Windows[3], (Long)Windows[4],(Long)Windows[5],
            (Integer)Windows[6], (Integer)Windows[7],(Long)Windows[8]);
    }

    static void writeToParcel(Parcel dest, Timeline.Period period){

        // A leading int marks presence: 0 for a null period, or 1 followed by the window index and
        // two longs.
        if (period == null) {
            dest.writeInt(0);
            return;
        }

        dest.writeInt(1);
        dest.writeInt((int) period.windowIndex);
        dest.writeLong((long) period.durationUs);
        // readToPeriod consumes these three values in this same order, so adding a field means
        // changing both methods.
        dest.writeLong((long) period.getPositionInWindowUs());
    }


    static void readToPeriod(Timeline.Period outValue, Parcel in){
        // Any flag other than 1 leaves outValue unchanged and reads nothing more from the parcel.
        boolean noempty = in.readInt() == 1;
        if(!noempty) return ;

        // Java evaluates arguments left to right, so the int and the two longs are read in the
        // order writeToParcel wrote them; the first two arguments are null.
        outValue.set(null, null, in.readInt(), in.readLong(), in.readLong());
    }



    public static Object[] toObjects(TrackGroupArray trackGroupArray) {
        if(trackGroupArray == null) return null;
        final int trackGroupLen = trackGroupArray.length;
        // Each slot holds the Object[] for one group, and the outer array keeps group order.
        Object[] args = new Object[trackGroupLen];
        for(int i = 0; i < trackGroupLen; i++){
            args[i] = toObjects(trackGroupArray.get(i));
        }
        return args;
    }

    public static TrackGroupArray toTrackGroupArray(Object[] TrackGroups){
        if(TrackGroups == null) return null;
        final int trackGroupLen = TrackGroups.length;

        TrackGroup[] trackGroups = new TrackGroup[trackGroupLen];
        for(int i = 0; i < trackGroupLen; i++){
            // Each element must itself be an Object[] of formats, as toObjects(TrackGroup)
            // produces.
            trackGroups[i] = toTrackGroup((Object[])TrackGroups[i]);
        }
        return new TrackGroupArray(trackGroups);
    }

    public static Object[] toObjects(TrackGroup trackGroup){
        if(trackGroup == null) return null;
        final int formatLen = trackGroup.length;
        Object[] formats = new Object[formatLen];
        for(int i = 0; i < formatLen; i++){
            // Stores the Format objects themselves, not their flattened fields.
            formats[i] = trackGroup.getFormat(i);
        }
        return formats;
    }

    public static TrackGroup toTrackGroup(Object[] Formats){
        if(Formats == null) return null;
        Format[] inFormats = new Format[Formats.length];
        // System.arraycopy checks element types at run time, so an element that is not a Format
        // throws ArrayStoreException.
        System.arraycopy(Formats,0,inFormats,0,Formats.length);
        return new TrackGroup(inFormats);
    }

    public static Object[] toObjects(TrackSelection trackSelection){
        if(trackSelection == null) return null;
        final int trackSize = trackSelection.length();
        final int[] subTrackIndex = new int[trackSize];
        for(int i = 0; i < trackSize; i++){
            subTrackIndex[i] = trackSelection.getIndexInTrackGroup(i);
        }
        final int selectionIndex = trackSelection.getSelectedIndex();
        final int selectionReason = trackSelection.getSelectionReason();
        // Layout is {track group array, selected index, selection reason, int[] of track indexes
        // in the group}. For a selection over tracks 0 and 2 with the second one chosen, index 1
        // holds 1 and index 3 holds {0, 2}.
        return new Object[]{
                toObjects(trackSelection.getTrackGroup()),
                selectionIndex,
                selectionReason,
                subTrackIndex};
    }

    public static TrackSelection toTrackSelection(Object[] TrackSelections){
        if(TrackSelections == null) return null;
       // Rebuilds from indexes 0 to 3 of that layout; the int[] passed on is the same array object
       // taken from the input.
       return new FixedTrackSelection(
               toTrackGroup((Object[])TrackSelections[0]),
               (Integer)TrackSelections[1],
               (Integer)TrackSelections[2],
               (int[])TrackSelections[3]);
    }

    public static  Object[] toObjects(TrackSelectionArray trackSelectionArray){
        if(trackSelectionArray == null) return null;
        final int selectionLen = trackSelectionArray.length;
        Object[] args = new Object[selectionLen];
        for(int i = 0; i < selectionLen; i++){
            // toObjects(TrackSelection) returns null for a null entry, so empty slots stay null
            // and toTrackSelection maps them back to null.
            args[i] = toObjects(trackSelectionArray.get(i));
        }
        return args;
    }

    public static TrackSelectionArray toTrackSelectionArray(Object[] TrackSelections){
        if(TrackSelections == null) return null;
        final int trackSelectionLen = TrackSelections.length;

        TrackSelection[] trackSelections = new TrackSelection[trackSelectionLen];
        for(int i = 0; i < trackSelectionLen; i++){
            trackSelections[i] = toTrackSelection((Object[])TrackSelections[i]);
        }
        return new TrackSelectionArray(trackSelections);
    }

    public static int toInt(Object value, int def){
        // A non-null value must be an Integer box; toInt(null, -1) returns -1.
        return value != null ? (int)value : def;
    }

    public static boolean toBoolean(Object value, boolean def){
        return value != null ? (boolean)value : def;
    }

    public static long toLong(Object value, long def){
        // Casting an Object to long needs a Long box, so a non-null Integer value throws
        // ClassCastException.
        return value != null ? (long) value : def;
    }
}

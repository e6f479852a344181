// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a selector that first maps track groups to the renderers that can play
// them, then lets the subclass choose per renderer.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;

public abstract class MappingTrackSelector extends TrackSelector {
    public static final class MappedTrackInfo {
        private final int[] rendererTrackTypes;
        private final TrackGroupArray[] rendererTrackGroups;
        private final int[][][] rendererFormatSupports;
        private final TrackGroupArray unassociatedTrackGroups;
        /** The number of renderers. */
        public final int length;

        MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups, int[][][] rendererFormatSupports,
                TrackGroupArray unassociatedTrackGroups) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.rendererTrackGroups = rendererTrackGroups;
            this.rendererFormatSupports = rendererFormatSupports;
            this.unassociatedTrackGroups = unassociatedTrackGroups;
            this.length = rendererTrackTypes.length;
        }

        public int getRendererCount() {
            return rendererTrackTypes.length;
        }

        public int getRendererType(int rendererIndex) {
            return rendererTrackTypes[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }

        public int getTrackSupport(int rendererIndex, int groupIndex, int trackIndex) {
            return rendererFormatSupports[rendererIndex][groupIndex][trackIndex] & RendererCapabilities.FORMAT_SUPPORT_MASK;
        }

        public int getTrackFormatSupport(int rendererIndex, int groupIndex, int trackIndex) {
            return getTrackSupport(rendererIndex, groupIndex, trackIndex);
        }

        /**
         * How the renderer can switch between the group's tracks that it handles (or all of them,
         * when includeCapabilitiesExceedingTracks): the weakest adaptive support among them.
         */
        public int getAdaptiveSupport(int rendererIndex, int groupIndex, boolean includeCapabilitiesExceedingTracks) {
            int[] supports = rendererFormatSupports[rendererIndex][groupIndex];
            int count = 0;
            int adaptive = RendererCapabilities.ADAPTIVE_SEAMLESS;
            for (int support : supports) {
                if (includeCapabilitiesExceedingTracks
                        || (support & RendererCapabilities.FORMAT_SUPPORT_MASK) == RendererCapabilities.FORMAT_HANDLED) {
                    count++;
                    adaptive = Math.min(adaptive, support & RendererCapabilities.ADAPTIVE_SUPPORT_MASK);
                }
            }
            return count < 2 ? RendererCapabilities.ADAPTIVE_NOT_SUPPORTED : adaptive;
        }

        /** The groups that no renderer can play. */
        public TrackGroupArray getUnassociatedTrackGroups() {
            return unassociatedTrackGroups;
        }
    }

    private MappedTrackInfo currentMappedTrackInfo;

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    @Override
    public final void onSelectionActivated(Object info) {
        currentMappedTrackInfo = (MappedTrackInfo) info;
    }

    @Override
    public final TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray trackGroups)
            throws ExoPlaybackException {
        int rendererCount = rendererCapabilities.length;
        List<List<TrackGroup>> groups = new ArrayList<>();
        List<List<int[]>> supports = new ArrayList<>();
        List<TrackGroup> unassociated = new ArrayList<>();
        for (int r = 0; r < rendererCount; r++) {
            groups.add(new ArrayList<>());
            supports.add(new ArrayList<>());
        }
        for (int g = 0; g < trackGroups.length; g++) {
            TrackGroup group = trackGroups.get(g);
            int bestRenderer = -1;
            int bestLevel = 0;
            int[] bestSupport = null;
            for (int r = 0; r < rendererCount; r++) {
                int[] support = new int[group.length];
                int level = 0;
                for (int t = 0; t < group.length; t++) {
                    support[t] = rendererCapabilities[r].supportsFormat(group.getFormat(t));
                    level = Math.max(level, support[t] & RendererCapabilities.FORMAT_SUPPORT_MASK);
                }
                if (level > bestLevel) {
                    bestLevel = level;
                    bestRenderer = r;
                    bestSupport = support;
                }
            }
            if (bestRenderer >= 0) {
                groups.get(bestRenderer).add(group);
                supports.get(bestRenderer).add(bestSupport);
            } else {
                unassociated.add(group);
            }
        }
        int[] types = new int[rendererCount];
        TrackGroupArray[] rendererGroups = new TrackGroupArray[rendererCount];
        int[][][] formatSupports = new int[rendererCount][][];
        for (int r = 0; r < rendererCount; r++) {
            types[r] = rendererCapabilities[r].getTrackType();
            rendererGroups[r] = new TrackGroupArray(groups.get(r).toArray(new TrackGroup[0]));
            formatSupports[r] = supports.get(r).toArray(new int[0][]);
        }
        MappedTrackInfo info = new MappedTrackInfo(types, rendererGroups, formatSupports,
                new TrackGroupArray(unassociated.toArray(new TrackGroup[0])));
        TrackSelection[] selections = selectTracks(info);
        RendererConfiguration[] configurations = new RendererConfiguration[rendererCount];
        for (int r = 0; r < rendererCount; r++) {
            // A renderer gets RendererConfiguration.DEFAULT whenever its selection is non-null and
            // null (disabled) otherwise; in ExoPlayer the subclass's selectTracks returns the
            // configurations together with the selections, so it can disable a renderer or give it
            // another configuration.
            configurations[r] = selections[r] != null ? RendererConfiguration.DEFAULT : null;
        }
        return new TrackSelectorResult(configurations, selections, info);
    }

    /**
     * ExoPlayer's abstract method also receives the per-renderer format supports and
     * mixed-MIME-type adaptation supports, and it returns a Pair of configurations and selections;
     * this stub passes only the mapped info and returns only selections.
     */
    protected abstract TrackSelection[] selectTracks(MappedTrackInfo mappedTrackInfo) throws ExoPlaybackException;
}

// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): picks, per renderer, the first playable group (preferring the wanted
// language for audio and text) and lets the factory choose among its playable tracks.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;

public class DefaultTrackSelector extends MappingTrackSelector {
    public static class Parameters {
        public static final Parameters DEFAULT = new Parameters(null, null, new SparseBooleanArray());

        public final String preferredAudioLanguage;
        public final String preferredTextLanguage;
        private final SparseBooleanArray rendererDisabledFlags;

        Parameters(String preferredAudioLanguage, String preferredTextLanguage, SparseBooleanArray rendererDisabledFlags) {
            this.preferredAudioLanguage = preferredAudioLanguage;
            this.preferredTextLanguage = preferredTextLanguage;
            this.rendererDisabledFlags = rendererDisabledFlags;
        }

        public final boolean getRendererDisabled(int rendererIndex) {
            return rendererDisabledFlags.get(rendererIndex);
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(this);
        }
    }

    public static final class ParametersBuilder {
        private String preferredAudioLanguage;
        private String preferredTextLanguage;
        private SparseBooleanArray rendererDisabledFlags;

        public ParametersBuilder() {
            this(Parameters.DEFAULT);
        }

        ParametersBuilder(Parameters initial) {
            preferredAudioLanguage = initial.preferredAudioLanguage;
            preferredTextLanguage = initial.preferredTextLanguage;
            rendererDisabledFlags = initial.rendererDisabledFlags.clone();
        }

        /** Whether the renderer is left out of selection: a disabled renderer gets no track. */
        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            rendererDisabledFlags.put(rendererIndex, disabled);
            return this;
        }

        public ParametersBuilder setPreferredAudioLanguage(String language) {
            preferredAudioLanguage = language;
            return this;
        }

        public ParametersBuilder setPreferredTextLanguage(String language) {
            preferredTextLanguage = language;
            return this;
        }

        public Parameters build() {
            return new Parameters(preferredAudioLanguage, preferredTextLanguage, rendererDisabledFlags.clone());
        }
    }

    private final TrackSelection.Factory trackSelectionFactory;
    private volatile Parameters parameters = Parameters.DEFAULT;

    public DefaultTrackSelector() {
        // Null here, so tracks come from FirstTrackSelection; ExoPlayer's no-argument constructor
        // uses an AdaptiveTrackSelection.Factory.
        this((TrackSelection.Factory) null);
    }

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }

    public void setParameters(Parameters parameters) {
        // Parameters does not override equals here, so every new instance counts as a change;
        // ExoPlayer compares fields.
        if (!parameters.equals(this.parameters)) {
            this.parameters = parameters;
            invalidate();
        }
    }

    public void setParameters(ParametersBuilder builder) {
        setParameters(builder.build());
    }

    public Parameters getParameters() {
        return parameters;
    }

    public ParametersBuilder buildUponParameters() {
        return parameters.buildUpon();
    }

    @Override
    protected TrackSelection[] selectTracks(MappedTrackInfo info) {
        TrackSelection[] selections = new TrackSelection[info.getRendererCount()];
        // Every enabled renderer gets a selection here; ExoPlayer gives video, audio and text each
        // to at most one renderer.
        for (int r = 0; r < selections.length; r++) {
            if (parameters.getRendererDisabled(r)) {
                continue;
            }
            int type = info.getRendererType(r);
            String language = type == C.TRACK_TYPE_AUDIO ? parameters.preferredAudioLanguage
                    : type == C.TRACK_TYPE_TEXT ? parameters.preferredTextLanguage : null;
            TrackGroupArray groups = info.getTrackGroups(r);
            TrackGroup chosen = null;
            int[] chosenTracks = null;
            for (int g = 0; g < groups.length; g++) {
                TrackGroup group = groups.get(g);
                List<Integer> playable = new ArrayList<>();
                for (int t = 0; t < group.length; t++) {
                    if (info.getTrackSupport(r, g, t) == RendererCapabilities.FORMAT_HANDLED) {
                        playable.add(t);
                    }
                }
                if (playable.isEmpty()) {
                    continue;
                }
                boolean languageMatch = language != null && language.equals(group.getFormat(playable.get(0)).language);
                if (chosen == null || languageMatch) {
                    chosen = group;
                    chosenTracks = new int[playable.size()];
                    for (int i = 0; i < chosenTracks.length; i++) {
                        chosenTracks[i] = playable.get(i);
                    }
                    // With no preferred language, text takes the first playable group here;
                    // ExoPlayer picks text only if it is default, forced or language-matched.
                    if (languageMatch || language == null) {
                        break;
                    }
                }
            }
            if (chosen != null) {
                selections[r] = trackSelectionFactory != null
                        ? trackSelectionFactory.createTrackSelection(chosen, chosenTracks)
                        : new FirstTrackSelection(chosen, chosenTracks);
            }
        }
        return selections;
    }

    /** Selects the first (highest bitrate) of its tracks. */
    private static final class FirstTrackSelection extends BaseTrackSelection {
        FirstTrackSelection(TrackGroup group, int... tracks) {
            super(group, tracks);
        }

        @Override
        public int getSelectedIndex() {
            return 0;
        }

        @Override
        public int getSelectionReason() {
            return C.SELECTION_REASON_INITIAL;
        }

        @Override
        public Object getSelectionData() {
            return null;
        }

        @Override
        public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {
        }
    }
}

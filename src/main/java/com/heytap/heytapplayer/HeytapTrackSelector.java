/*
 * Wraps an internal DefaultTrackSelector, seeded with the device language for audio and text, and
 * forwards parameter access, activation and mapped-track queries to it. On each selection the
 * wrapped selector is initialised once, and its result is checked for a selected renderer that is
 * a LoginManager marked for download. If there is one, the result is rebuilt so that only the
 * first CapableRenderer of the same track type is enabled, carrying that download selection. If no
 * such renderer exists, an exception is thrown.
 */
package com.heytap.heytapplayer;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.util.Assertions;
import com.heytap.heytapplayer.extension.LoginManager;
import com.heytap.heytapplayer.renderer.CapableRenderer;

import java.util.Locale;

public class HeytapTrackSelector extends HeytapDefaultTrackSelector {
    private static final DefaultTrackSelector.Parameters DEFAULT_PARAMETERS;
    static {
        // The locale is read once when the class loads, so a later change of the default locale
        // does not alter these parameters.
        String preferredLanguage = Locale.getDefault().getLanguage();
        DEFAULT_PARAMETERS = new DefaultTrackSelector.ParametersBuilder()
                .setPreferredTextLanguage(preferredLanguage)
                .setPreferredAudioLanguage(preferredLanguage)
                .build();
    }

    private final int playerId;
    /**
     * Every selection and every parameter read or write below goes through this delegate.
     */
    private DefaultTrackSelector defaultTrackSelector;
    private TrackSelection.Factory adaptiveTrackSelectionFactory;
    private boolean trackSelectorInitialized = false;

    public HeytapTrackSelector(int playerId, TrackSelection.Factory adaptiveTrackSelectionFactory) {
        super(playerId, adaptiveTrackSelectionFactory);
        this.playerId = playerId;
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
        defaultTrackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
        defaultTrackSelector.setParameters(DEFAULT_PARAMETERS);
    }

    @Override
    public TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray trackGroups) throws ExoPlaybackException {
        // Done on the first selection rather than in the constructor, so that getBandwidthMeter is
        // read after the player has initialised this selector; invalidations raised by the
        // delegate are routed to this selector's own invalidate.
        initTrackSelector();
        TrackSelectorResult trackSelectorResult = defaultTrackSelector.selectTracks(rendererCapabilities, trackGroups);
        final int selectionCount = trackSelectorResult.selections.length;

        boolean pass4Download = false;
        int trackTypeForDownload = -1;
        TrackSelection selection4Download = null;
        // If several download renderers have a selection, the last one in index order wins.
        for (int i=0; i<selectionCount; ++i) {
            TrackSelection selection = trackSelectorResult.selections.get(i);
            if (null != selection){
                if (rendererCapabilities[i] instanceof LoginManager && ((LoginManager)rendererCapabilities[i]).isForDownload()) {
                    trackTypeForDownload = rendererCapabilities[i].getTrackType();
                    selection4Download = selection;
                    pass4Download = true;

                }
            }
        }
        if (!pass4Download){
            return trackSelectorResult;
        }

        // Scans from index 0, so the first CapableRenderer with a matching track type is used.
        for (int i=0; i<selectionCount; ++i) {
            if (rendererCapabilities[i] instanceof CapableRenderer
                    && rendererCapabilities[i].getTrackType() == trackTypeForDownload
            ) {
                // Every other slot stays null, and a null configuration leaves that renderer
                // disabled. Example: renderers [video, download audio that is not a
                // CapableRenderer, CapableRenderer audio] with download selection S give
                // selections [null, null, S] and configurations [null, null, DEFAULT].
                TrackSelection[] selections = new TrackSelection[selectionCount];
                RendererConfiguration[] configurations = new RendererConfiguration[selectionCount];

                selections[i] = selection4Download;
                configurations[i] = RendererConfiguration.DEFAULT;

                // The delegate's info is kept, so onSelectionActivated hands the delegate the
                // object it produced.
                return new TrackSelectorResult(
                        configurations,
                        selections,
                        trackSelectorResult.info);
            }
        }

        // Reached when a download renderer was selected but no CapableRenderer shares its track
        // type.
        throw new RuntimeException("Need DoNothingRenderer for Download.");

    }

    @Override
    public void onSelectionActivated(Object info) {
        defaultTrackSelector.onSelectionActivated(info);
    }

    public TrackSelection.Factory getAdaptiveTrackSelectionFactory() {
        return adaptiveTrackSelectionFactory;
    }

    public void invalidateTracks(){
        invalidate();
    }

    /**
     * @param parameters A {@link DefaultTrackSelector.Parameters} object to use.
     */
    public void setParameters(DefaultTrackSelector.Parameters parameters) {
        // A null argument fails here with a NullPointerException before the delegate is touched.
        Assertions.checkNotNull(parameters);
        defaultTrackSelector.setParameters(parameters);
    }

    /**
     * Atomically sets the provided parameters for track selection.
     *
     * @param parametersBuilder A builder from which to obtain the parameters for track selection.
     */
    public void setParameters(DefaultTrackSelector.ParametersBuilder parametersBuilder) {
        defaultTrackSelector.setParameters(parametersBuilder);
    }

    /**
     * Gets the current selection parameters.
     *
     * @return The current selection parameters.
     */
    public DefaultTrackSelector.Parameters getParameters() {
        return defaultTrackSelector.getParameters();
    }

    /**
     * Atomically creates and returns a new {@link DefaultTrackSelector.ParametersBuilder}, which can be
     * used to modify and set the current parameters.
     *
     * @return A {@link DefaultTrackSelector.ParametersBuilder} initialized with the current selection
     *     parameters.
     */
    public DefaultTrackSelector.ParametersBuilder buildUponParameters() {
        return defaultTrackSelector.buildUponParameters();
    }

    public MappingTrackSelector.MappedTrackInfo getCurrentMappedTrackInfo(){
        return defaultTrackSelector.getCurrentMappedTrackInfo();
    }

    // Private implementation details.

    private void initTrackSelector(){
        if (!trackSelectorInitialized){
            defaultTrackSelector.init(this::invalidate, getBandwidthMeter());
            trackSelectorInitialized = true;
        }
    }
}

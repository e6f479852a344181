/*
 * Wraps a DefaultTrackSelector and adds one step after the normal track selection. On first use it
 * initialises the wrapped selector, then lets it select tracks. If a renderer that can load from a
 * plugin gets a selection and its load attempt succeeds, the whole result is rebuilt so that only
 * a matching DoNothingRendererCapabilities slot receives that selection. Parameter getters and
 * setters, the mapped track info and activation callbacks all go straight to the same wrapped
 * instance, so its state is the one source of truth.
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
import com.heytap.heytapplayer.extension.ExtensionNeedLoad;
import com.heytap.heytapplayer.renderer.DoNothingRendererCapabilities;

import java.util.Locale;

/**
 * 封装ExoPlayer默认的{@link DefaultTrackSelector}。
 */
public class HeytapDefaultTrackSelector extends TrackSelector {
    /**
     * Built once when the class loads, from the device locale's language code at that moment, so
     * preferred text and audio languages do not follow later locale changes.
     */
    private static final DefaultTrackSelector.Parameters DEFAULT_PARAMETERS;

    static {
        String language = Locale.getDefault().getLanguage();
        DEFAULT_PARAMETERS = new DefaultTrackSelector.ParametersBuilder()
                .setPreferredTextLanguage(language)
                .setPreferredAudioLanguage(language)
                .build();
    }

    private final int playerId;
    private TrackSelection.Factory adaptiveTrackSelectionFactory;
    private DefaultTrackSelector base;
    /**
     * Guards the one-time init of the wrapped selector; only doBeforeCallBase reads or sets it.
     */
    private boolean mIsBaseInited = false;

    public HeytapDefaultTrackSelector(int playerId, TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.playerId = playerId;
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
        // The base gets the same factory that getAdaptiveTrackSelectionFactory later hands out.
        base = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
        base.setParameters(DEFAULT_PARAMETERS);
    }

    @Override
    public TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray trackGroups) throws ExoPlaybackException {
        // A TrackSelector must be initialised before selectTracks, so the base is set up lazily
        // here, on the first selection.
        doBeforeCallBase();
        TrackSelectorResult trackSelectorResult = base.selectTracks(rendererCapabilities, trackGroups);
        TrackSelection downloadSelection = null;
        int downloaderTrackType = -1;
        boolean hasSelectDownload = false;
        final int selectionLength = trackSelectorResult.selections.length;
        // Arrays are indexed in parallel: selection i belongs to renderer i. For each renderer
        // with a non-null selection that implements ExtensionNeedLoad and whose tryLoadFromPlugin
        // returns true, the track type and selection are recorded; if several qualify, the last
        // one wins.
        for (int i = 0; i < selectionLength; i++) {
            TrackSelection selection = trackSelectorResult.selections.get(i);
            if (null != selection
                    && rendererCapabilities[i] instanceof ExtensionNeedLoad
                    && ((ExtensionNeedLoad)rendererCapabilities[i]).tryLoadFromPlugin()) {
                downloaderTrackType = rendererCapabilities[i].getTrackType();
                downloadSelection = selection;
                hasSelectDownload = true;
            }
        }
        // No renderer asked for a plugin load, so the base result is returned untouched.
        if (!hasSelectDownload) {
            return trackSelectorResult;
        }

        // Only the first DoNothingRendererCapabilities of the recorded track type is filled, with
        // the recorded selection and the default configuration; every other slot stays null, which
        // disables those renderers. Example: renderers [plugin video, audio, placeholder video]
        // give selections [null, null, videoSelection]. The base's info is kept so
        // onSelectionActivated can pass it back.
        for (int i = 0; i < selectionLength; i++) {
            if (rendererCapabilities[i] instanceof DoNothingRendererCapabilities &&
                    rendererCapabilities[i].getTrackType() == downloaderTrackType) {
                TrackSelection[] selections = new TrackSelection[selectionLength];
                RendererConfiguration[] configurations = new RendererConfiguration[selectionLength];

                selections[i] = downloadSelection;
                configurations[i] = RendererConfiguration.DEFAULT;
                return new TrackSelectorResult(configurations, selections, trackSelectorResult.info);
            }
        }
        // The renderer set must contain a placeholder of each track type that can be loaded from a
        // plugin, or selection fails here.
        throw new RuntimeException("Need DoNothingRenderer for Download.");
    }

    @Override
    public void onSelectionActivated(Object info) {
        // The info came from the base's own result, so the base receives a value it produced.
        base.onSelectionActivated(info);
    }

    public TrackSelection.Factory getAdaptiveTrackSelectionFactory() {
        return adaptiveTrackSelectionFactory;
    }

    public void reselect() {
        // invalidate tells the listener given to this wrapper's init to run track selection again.
        invalidate();
    }

    public MappingTrackSelector.MappedTrackInfo getCurrentMappedTrackInfo() {
        return base.getCurrentMappedTrackInfo();
    }

    /**
     * Null parameters are rejected here; the builder overload passes its argument on without a
     * check.
     */
    public void setParameters(DefaultTrackSelector.Parameters parameters) {
        Assertions.checkNotNull(parameters);
        base.setParameters(parameters);
    }

    public void setParameters(DefaultTrackSelector.ParametersBuilder builder) {
        base.setParameters(builder);
    }

    public DefaultTrackSelector.Parameters getParameters() {
        return base.getParameters();
    }

    public DefaultTrackSelector.ParametersBuilder buildUponParameters() {
        return base.buildUponParameters();
    }

    private void doBeforeCallBase() {
        if (!mIsBaseInited) {
            // The base's invalidations are routed to this wrapper's invalidate, and it shares the
            // bandwidth meter this wrapper was initialised with, so parameter changes on the base
            // reach the player.
            base.init(() -> invalidate(), this.getBandwidthMeter());
            mIsBaseInited = true;
        }
    }
}

/*
 * Combines ExoPlayer's AudioProcessor with IEqualizer into one type.
 */
package com.heytap.heytapplayer.processor;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.heytap.heytapplayer.processor.audiofx.IEqualizer;

public interface IEqualizerProcessor extends AudioProcessor, IEqualizer {
}

package com.heytap.heytapplayer.processor;

import com.google.android.exoplayer2.audio.AudioProcessor;

/**
 * Makes an audio processor of one kind for each renderers build; registered with
 * HeytapRenderersFactory.addAudioProcessorCreator under the class it makes.
 */
public interface AudioProcessorCreator<T extends AudioProcessor> {

    Class<T> getProcessorClass();

    T create();
}

/*
 * Passes one androidx Fragment by reference; getEmotionIconShowFragment returns the very instance
 * given to the constructor.
 */
package com.yy.mobile.plugin.main.events;

import androidx.fragment.app.Fragment;

public final class EmotionFragmentEvent {

    private final Fragment emotionIconShowFragment;

    public EmotionFragmentEvent(Fragment emotionIconShowFragment) {
        this.emotionIconShowFragment = emotionIconShowFragment;
    }

    public Fragment getEmotionIconShowFragment() {
        return emotionIconShowFragment;
    }
}

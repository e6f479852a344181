package com.yy.mobile.sdkwrapper.yylive.media;

import java.util.ArrayList;
import java.util.List;

/**
 * The sound effect settings that MediaVideoProcessor.setSoundEffectParam reads from JSON with Gson:
 * which effects are on, and the gains of the equalizer, the reverb and the compressor.
 */
public class SoundEffectModel {
    public boolean mEnableEqualizer;
    public boolean mEnableReverbEx;
    public boolean mEnableCompressor;
    public List<Integer> mEqGains = new ArrayList<>();
    public List<Integer> mReverbExGains = new ArrayList<>();
    public List<Integer> mCompressorGains = new ArrayList<>();
}

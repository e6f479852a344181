// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): an auxiliary audio effect.
package com.google.android.exoplayer2.audio;

public final class AuxEffectInfo {
    public static final int NO_AUX_EFFECT_ID = 0;

    public final int effectId;
    public final float sendLevel;

    public AuxEffectInfo(int effectId, float sendLevel) {
        this.effectId = effectId;
        this.sendLevel = sendLevel;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AuxEffectInfo && effectId == ((AuxEffectInfo) o).effectId
                && Float.compare(sendLevel, ((AuxEffectInfo) o).sendLevel) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * (527 + effectId) + Float.floatToIntBits(sendLevel);
    }
}

/*
 * Data holder pairing an effect id with an effect path and a resource directory; the constructor
 * starts done as false.
 */
package com.garvato.core.sticker;

public class GSEffect {
    /**
     * Not set by the constructor, so it stays 0 until assigned.
     */
    public int gsEffectId;
    public int effectId;
    public String effectPath;
    public String resDir;
    public boolean done;

    public GSEffect(int effectId, String effectPath, String resDir) {
        this.effectId = effectId;
        this.effectPath = effectPath;
        this.resDir = resDir;
        this.done = false;
    }

    @Override
    public String toString() {
        return "GSEffect{gsEffectId=" + this.gsEffectId + ", effectId=" + this.effectId + ", mEffectPath='" + this.effectPath + '\'' + ", mResDir='" + this.resDir + '\'' + ", done=" + this.done + '}';
    }
}

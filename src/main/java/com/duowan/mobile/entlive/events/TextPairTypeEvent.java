/*
 * Carries a main text, a secondary subText and an int type, all final public fields set once by
 * the constructor.
 */
package com.duowan.mobile.entlive.events;

public final class TextPairTypeEvent {
    public final String text;
    public final String subText;
    public final int mType;

    public TextPairTypeEvent(String text, String subText, int type) {
        this.text = text;
        this.subText = subText;
        mType = type;
    }
}

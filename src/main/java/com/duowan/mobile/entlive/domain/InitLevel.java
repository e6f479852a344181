package com.duowan.mobile.entlive.domain;

/**
 * Load level of a live room component; containers attach components in ascending value order,
 * so VERY_LOW comes last. The templates pass the same values (300, 400, 500) as plain ints.
 */
public enum InitLevel {
    VERY_HIGH(100), HIGH(200), MEDIUM(300), LOW(400), VERY_LOW(500);

    private final int value;

    InitLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package com.yy.yylivekit.model;

/**
 * How a video fills its view; MediaView maps each value to the player's scale mode.
 */
public enum VideoScale {
    FillParent,
    AspectFit,
    ClipToBounds
}

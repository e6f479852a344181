package com.duowan.mobile.entlive.events;

/**
 * Posted to play the gift icon effect.
 */
public class IconEffectEvent {
}

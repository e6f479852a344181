package com.duowan.mobile.entlive.events;

/**
 * Posted to hide the rich-top bar.
 */
public class HideRichTopEvent {
}

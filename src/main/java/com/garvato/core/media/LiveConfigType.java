package com.garvato.core.media;

/**
 * Kind of live scene a LiveConfig describes: a plain live or one with a linked (lianmai) guest.
 */
public enum LiveConfigType {
    Normal, LianMai
}

package com.yy.yylivekit.model;

/**
 * The part the client plays in a live: watching it or broadcasting it.
 */
public enum ClientRole {
    Audience,
    Anchor
}

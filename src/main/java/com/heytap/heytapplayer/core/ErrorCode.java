package com.heytap.heytapplayer.core;

/**
 * Marks the types that carry a player error code (Report, and causes that give their own reason
 * through ErrorReasonSource).
 */
public interface ErrorCode {
}

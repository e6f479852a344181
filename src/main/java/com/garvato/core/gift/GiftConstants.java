/*
 * Declares a single shared string constant, "noble", for gift code.
 */
package com.garvato.core.gift;

public interface GiftConstants {
    String nobleType = "noble";
}

package com.heytap.live;

/**
 * Data binding variable ids of this module. They are those of LiveKeys, under the name that the
 * generated bindings use.
 */
public class BR extends LiveKeys {
}

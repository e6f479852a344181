package com.heytap.live;

/**
 * Data binding variable ids under the name that two of this module's generated bindings use. They
 * are those of LiveKeys, like BR's.
 */
public class ImCallback extends LiveKeys {
}

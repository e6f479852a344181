package com.heytap.yoli.plugin.localvideo;

/**
 * Data binding variable ids of this module. They are those of LocalVideoBrIds, under the name that the
 * generated bindings use.
 */
public class BR extends LocalVideoBrIds {
}

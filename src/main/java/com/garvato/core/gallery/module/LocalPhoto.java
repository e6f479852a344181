package com.garvato.core.gallery.module;

/**
 * A photo on the device, queued for upload by the gallery upload manager.
 * No caller reads a field of it.
 */
public class LocalPhoto {
}

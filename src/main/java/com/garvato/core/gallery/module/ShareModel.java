package com.garvato.core.gallery.module;

/**
 * One entry of the shared-photos list, read by Gson from the gallery server's reply.
 * The gallery core hands it on in its events as a whole; no caller reads a field of it.
 */
public class ShareModel {
}

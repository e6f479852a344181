package com.garvato.core.gallery.module;

/**
 * The photos shown on a person's page, read by Gson from the gallery server's reply.
 * The gallery core hands it on in its events as a whole; no caller reads a field of it.
 */
public class PersonPagePhotoInfo {
}

package com.garvato.core.gallery.module;

/**
 * One comment on a photo, read by Gson from the gallery server's comment reply.
 * The gallery core hands it on in its events as a whole; no caller reads a field of it.
 */
public class CommentInfo {
}

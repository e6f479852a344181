package com.garvato.core.gallery.module;

/**
 * One praise the user gave a photo comment, read by Gson from the my-praises reply; the gallery core keeps the list per user.
 * No caller reads a field of it.
 */
public class CommentPraise {
}

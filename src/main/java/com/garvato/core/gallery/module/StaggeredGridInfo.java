package com.garvato.core.gallery.module;

/**
 * One page of the staggered photo grid, read by Gson from the gallery server's reply; the gallery
 * core merges it into the cached album like any album page.
 */
public class StaggeredGridInfo extends AlbumInfo {
}

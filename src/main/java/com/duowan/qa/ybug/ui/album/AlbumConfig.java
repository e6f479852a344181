/*
 * Album settings are built through Builder: set an image loader and a locale, then call build,
 * which replaces any null value. The Builder ignores the Context it is given, and the built config
 * exposes only getters.
 */
package com.duowan.qa.ybug.ui.album;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Locale;

public class AlbumConfig {

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    private AlbumLoader albumLoader;
    private Locale mLocale;

    private AlbumConfig(Builder builder) {
        // An unset loader becomes EMPTY_LOADER, whose load methods do nothing, so getAlbumLoader
        // never returns null; an unset locale becomes the default locale as read at build time.
        this.albumLoader = builder.albumLoader == null ? AlbumLoader.EMPTY_LOADER : builder.albumLoader;
        this.mLocale = builder.mLocale == null ? Locale.getDefault() : builder.mLocale;
    }

    public AlbumLoader getAlbumLoader() {
        return albumLoader;
    }

    public Locale getLocale() {
        return mLocale;
    }

    public static final class Builder {

        private AlbumLoader albumLoader;
        private Locale mLocale;

        private Builder(@NonNull Context context) {
        }

        public Builder setAlbumLoader(AlbumLoader albumLoader) {
            this.albumLoader = albumLoader;
            return this;
        }

        public Builder setLocale(Locale mLocale) {
            this.mLocale = mLocale;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }

    }

}

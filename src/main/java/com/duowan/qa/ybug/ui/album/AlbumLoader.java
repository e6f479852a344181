package com.duowan.qa.ybug.ui.album;

import android.widget.ImageView;

public interface AlbumLoader {

    /**
     * Leaves the view untouched. AlbumConfig uses it when no loader was set, so callers can load
     * without a null check.
     */
    AlbumLoader EMPTY_LOADER = new AlbumLoader() {
        @Override
        public void load(ImageView imageView, AlbumFile albumFile) {
        }

        @Override
        public void load(ImageView imageView, String url) {
        }
    };

    /**
     * Load a image in view.
     *
     * @param imageView Imageview.
     * @param albumFile Image file.
     */
    void load(ImageView imageView, AlbumFile albumFile);

    /**
     * Load a image in view.
     *
     * @param imageView Imageview.
     * @param url       Image path.
     */
    void load(ImageView imageView, String url);

}

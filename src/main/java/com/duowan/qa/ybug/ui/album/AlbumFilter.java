package com.duowan.qa.ybug.ui.album;

/**
 * Filter.
 */
public interface AlbumFilter<T> {

    /**
     * Filter.
     *
     * @param item your item.
     * @return true, that can handle this item; otherwise.
     */
    boolean filter(T item);

}

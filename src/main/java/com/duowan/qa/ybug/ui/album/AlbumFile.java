package com.duowan.qa.ybug.ui.album;

import java.io.Serializable;

/**
 * An image picked for a report: a local file and its MIME type. Serializable, so the picked list
 * travels in a Bundle.
 */
public class AlbumFile implements Serializable {
    private static final long serialVersionUID = 1L;

    private String path;
    private String mimeType;

    public AlbumFile(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AlbumFile && path != null && path.equals(((AlbumFile) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}

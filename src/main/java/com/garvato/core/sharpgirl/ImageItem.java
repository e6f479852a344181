/*
 * Mutable holder for an image path, a thumbnail path and a selection flag.
 */
package com.garvato.core.sharpgirl;

public class ImageItem {

    public boolean selected;
    public String image;
    public String thumb;

    @Override
    public String toString() {
        return "[image = " + image + ", thumb = " + thumb + ", selected = " + selected + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ImageItem imageItem = (ImageItem) o;

        // Equality and hashCode use only image, so items with the same image but different thumb
        // or selected compare equal, and List.contains or remove match by image path alone.
        if (image != null ? !image.equals(imageItem.image) : imageItem.image != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = image != null ? image.hashCode() : 0;
        return result;
    }
}

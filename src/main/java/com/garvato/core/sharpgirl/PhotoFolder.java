/*
 * Mutable record of a folder entry with name, count, thumbnail, bucket id, image path and image
 * id; toString prints all but imageId.
 */
package com.garvato.core.sharpgirl;

public class PhotoFolder {

    public String folder;
    public int count;
    public String thumb;
    public String bucketId;
    public String image;
    public int imageId;

    @Override
    public String toString() {
        return "[folder = " + folder + ", count = " + count + ", thumb = " + thumb + ", bucketId = " + bucketId + ", image = " + image
                + "]";
    }
}

package com.yy.mobile.http.multipart.body;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A body that can be included in a multipart entity.
 *
 */
public interface ContentBody extends ImCallback {

    /**
     * The file name this body reports for its part.
     */
    String getFilename();


    /**
     * Writes out the content of this body to a stream.
     *
     * @param out an <code>OutputStream</code>
     * @throws IOException in case of an I/O error
     */
    void writeTo(final OutputStream out) throws IOException;


}

/*
 * Pairs a local photo file with a token string; toString prints both for logging.
 */
package com.garvato.core.mobilelive;

import java.io.File;

public class PhotoInfo2 {

    public File photoFile;
    public String token;

    @Override
    public String toString() {
        return "Photo{" +
                "photoFile=" + photoFile +
                ", token='" + token + '\'' +
                '}';
    }
}

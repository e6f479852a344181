/*
 * Reads a whole file into a string, replaces a file's content with a string, and creates a file's
 * missing parent directories. The read and write delegate to IoUtils, and each closes its stream
 * in a finally block even when the transfer throws.
 */
package com.heytap.yoli.json.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class FileUtils {

    public static String readFileToString(File file, Charset encoding) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return IoUtils.toString(in, encoding);
        } finally {
            in.close();
        }
    }

    /**
     * Replaces the file's content with data.
     */
    public static void writeStringToFile(File file, String data, Charset encoding) throws IOException {
        // false opens the file in truncate mode, so the file is created if absent and any old
        // content is discarded first.
        OutputStream out = new FileOutputStream(file, false);
        try {
            IoUtils.write(data, out, encoding);
        } finally {
            out.close();
        }
    }

    /**
     * Creates the missing parent directories of file.
     */
    public static void forceMkdirParent(File file) throws IOException {
        File parent = file.getParentFile();
        // A null parent, as with a bare file name, needs no work. isDirectory is checked again
        // after mkdirs fails, because the directory may have been created meanwhile; if a plain
        // file holds that path, both checks fail and the method throws.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException("Unable to create directory " + parent);
        }
    }
}

/*
 * Copies byte streams and character readers to outputs with a 4096-element buffer, and decodes a
 * whole input stream into a String. toString decodes through an InputStreamReader into a
 * StringBuilderWriter, and every copy ends in a copyLarge loop that reads and writes until read
 * returns -1. No method here closes the streams it is given.
 */
package com.heytap.yoli.json.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Stream copy helpers
 */
public class IoUtils {

    public static final int EOF = -1;

    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

    public static String toString(InputStream input, Charset encoding) throws IOException {
        StringBuilderWriter sw = new StringBuilderWriter();
        copy(input, sw, encoding);
        return sw.toString();
    }

    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        // A count above Integer.MAX_VALUE does not fit an int, so -1 is returned instead, even
        // though the copy itself has finished. Use copyLarge to get the real count.
        if (count > Integer.MAX_VALUE) {
            return EOF;
        }
        return (int) count;
    }

    public static long copy(InputStream input, OutputStream output, int bufferSize) throws IOException {
        return copyLarge(input, output, new byte[bufferSize]);
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        return copy(input, output, DEFAULT_BUFFER_SIZE);
    }

    public static long copyLarge(InputStream input, OutputStream output, byte[] buffer)
            throws IOException {
        long count = 0;
        int n = 0;
        // read returns -1 only at end of input. Each chunk of n bytes is written from offset 0, so
        // a short read such as 100 of 4096 bytes writes just those 100.
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
    
    public static void copy(InputStream input,Writer output,Charset encoding) throws IOException {

        InputStreamReader reader = new InputStreamReader(input, CharsetUtils.toCharset(encoding));

        copy(reader, output);
    }

    public static int copy(Reader reader,Writer writer) throws IOException {

        long count = copyLarge(reader, writer);

        if(count>Integer.MAX_VALUE)
            return EOF;

        return (int)count;
    }

    public static long copyLarge(Reader reader,Writer writer) throws IOException {
        return copyLarge(reader, writer, new char[DEFAULT_BUFFER_SIZE]);
    }

    public static long copyLarge(Reader reader,Writer writer,char[] buffer) throws  IOException {
        long count =0;
        int n = 0;

        // The loop mirrors the byte version, writing only the n characters actually read into the
        // buffer.
        while (EOF != (n=reader.read(buffer))) {
            writer.write(buffer,0,n);
            count +=n;
        }
        return count;
    }
    
    public static void write(String data,OutputStream output,Charset encoding) throws IOException {
        // Null data writes nothing.
        if(data!=null) {
            output.write(data.getBytes(CharsetUtils.toCharset(encoding)));
        }
    }
}

/*
 * Reads and writes a string as a file in the app's private files directory through
 * Context.openFileOutput and openFileInput. I/O errors are printed and swallowed, so a failed
 * write goes unreported and a failed read returns an empty string. asyncSetCache hands the same
 * write to Service's executor.
 */
package com.yy.yylivekit.utils;

import android.content.Context;

import com.yy.yylivekit.services.Service;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCache {
    public static void asyncSetCache(final String content, final Context context, final String filename, final int mode) {
        // save cache asynchronously via the service executor
        Service.instance().execute(new Runnable() {
            @Override
            public void run() {
                // Nothing is returned, so the caller cannot learn whether the write succeeded.
                setCache(content, context, filename, mode);
            }
        });
    }

    public static void setCache(String content, Context context, String filename, int mode) {
        FileOutputStream fos = null;
        try {
            // mode is passed through as given: Context.MODE_PRIVATE replaces the file, MODE_APPEND
            // adds to its end.
            fos = context.openFileOutput(filename, mode);
            // Encodes with the platform default charset, the same default getCache uses to decode.
            fos.write(content.getBytes());
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getCache(Context context, String filename) {
        StringBuffer sb = new StringBuffer();
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(filename);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            // Appended only after the whole file is read, so an error mid-read leaves the result
            // empty rather than partial.
            sb.append(bytes.toString());
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public static String getCachePath(Context context) {
        // The directory that openFileOutput and openFileInput use for these filenames.
        return context.getFilesDir().getAbsolutePath();
    }
}

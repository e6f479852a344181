package com.bratevik.misc;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Reads the optional debug configuration of the signal SDK from external storage: lines such as
 * "signal:host:port", "svc:host:port" and "debug:1". Empty when there is no such file.
 */
public class ConfigFileReader {
    private static final String CONFIG_FILE = "yysdk/config.txt";

    public static String readConfig() {
        File file = new File(Environment.getExternalStorageDirectory(), CONFIG_FILE);
        if (!file.isFile()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, Charset.forName("UTF-8")).trim();
        } catch (IOException e) {
            return "";
        }
    }
}

package com.heytap.yoli.json.utils;

import java.nio.charset.Charset;

public class CharsetUtils {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * A null charset means the platform default.
     */
    public static Charset toCharset(Charset charset) {
        return charset == null ? Charset.defaultCharset() : charset;
    }
}

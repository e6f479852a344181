package com.heytap.libso.ias;

import com.heytap.statistics.util.CodecUtil;

public class StatisticsKeys {
    private static String primaryKey;
    private static String secondaryKey;

    static {
        // The keys are kept in the native library and decoded from Base64 here
        StatisticsLibSo libSo = new StatisticsLibSo();
        // Both keys are fetched once, at class load. A failure here fails initialisation, and
        // later use throws NoClassDefFoundError.
        primaryKey = CodecUtil.base64Decode(libSo.execute(StatisticsLibSo.KEY_INDEX_FIRST));
        secondaryKey = CodecUtil.base64Decode(libSo.execute(StatisticsLibSo.KEY_INDEX_SECOND));
    }


    public static String getPrimaryKey() {
        return primaryKey;
    }

    public static String getSecondaryKey() {
        return secondaryKey;
    }
}

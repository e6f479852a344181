/*
 * Defines the int result codes of the cache download code. Errors 1 to 7 and the codes from 100 to
 * 107 do not overlap, so a code alone names its case.
 */
package com.yy.yycloud.bs2;

/**
 * 缓存下载（cache 包）使用的返回码
 */
public class BS2Constants {

    public static class ResultCode {
        public static final int success = 0;
        /**
         * An upper-case alias that shares the value 0 with success, so both names compare equal.
         */
        public static final int SUCCESS = success;

        public static final int error = 1;
        public static final int invalidParam = 2;
        public static final int tokenSet = 3;
        public static final int noAlgorithm = 4;
        public static final int fileNotFound = 5;
        public static final int hashMismatch = 6;
        public static final int ioError = 7;

        /**
         * The upper-case codes start at 100, apart from the 0..7 range.
         */
        public static final int REQUEST_FAILED = 100;
        public static final int NOT_FOUND = 101;
        public static final int FORBIDDEN = 102;
        public static final int IO_ERROR = 103;
        public static final int NOT_ENOUGH_SPACE = 104;
        public static final int PAUSED = 105;
        public static final int STOPPED = 106;
        public static final int CLIENT_ERROR = 107;
    }
}

/*
 * Holds common HTTP header names and values plus two helpers. One pulls the charset out of a
 * Content-Type header. The other checks that a header name and value use only the characters
 * allowed in headers.
 */
package com.heytap.accountsdk.net.security.request;

import java.util.Map;

public class HttpUtils {
    public static final String location = "Location";
    public static final String sentMillis = "X-Android-Sent-Millis";
    public static final String receivedMillis = "X-Android-Received-Millis";
    public static final String DEFAULT_CONTENT_CHARSET = "ISO-8859-1";
    public static String connection = "Connection";
    public static String keepAlive = "keep-alive";
    public static String close = "close";
    public static String contentEncoding = "Content-Encoding";
    public static String contentLength = "Content-Length";
    public static String contentType = "Content-Type";
    public static String accept = "Accept";
    public static String utf8 = "UTF-8";
    public static final String jsonMediaType = "application/json";

    public HttpUtils() {
    }

    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String charset = defaultCharset;
        // The lookup uses the exact key "Content-Type", so a map keyed in another case finds
        // nothing and the default is returned. A null map throws NullPointerException.
        String contentTypeString = headers.get(contentType);
        if(contentTypeString != null) {
            String[] params = contentTypeString.split(";");
            int count = params.length;

            // Starts at 1 to skip the media type, then takes the first segment of exactly the form
            // charset=value, compared case-sensitively. For example, "text/html; charset=utf-8"
            // gives "utf-8".
            for(int i = 1; i < count; ++i) {
                String param = params[i];
                String[] pair = param.trim().split("=");
                if(pair.length == 2 && pair[0].equals("charset")) {
                    charset = pair[1];
                    break;
                }
            }
        }

        return charset;
    }

    /**
     * Same as the two-argument form, with ISO-8859-1 as the fallback when no charset is declared.
     */
    public static String parseCharset(Map<String, String> headers) {
        return parseCharset(headers, "ISO-8859-1");
    }

    public static boolean checkNameAndValue(String name, String value) {
        if(name == null) {
            return false;
        } else if(name.isEmpty()) {
            return false;
        } else {
            int index = 0;

            int length;
            // A name must be non-empty and use only visible ASCII, codes 33 to 126, so spaces and
            // control characters fail it.
            for(length = name.length(); index < length; ++index) {
                char ch = name.charAt(index);
                if(ch <= 32 || ch >= 127) {
                    return false;
                }
            }

            if(value == null) {
                return false;
            } else {
                index = 0;

                // A value may be empty and allows codes 32 to 126 plus tab, so a value containing
                // a space and a tab passes while one containing a newline fails.
                for(length = value.length(); index < length; ++index) {
                    char ch = value.charAt(index);
                    if(ch <= 31 && ch != '\t' || ch >= 127) {
                        return false;
                    }
                }

                return true;
            }
        }
    }
}

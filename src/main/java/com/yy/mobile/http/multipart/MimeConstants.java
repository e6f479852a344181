/*
 * Holds the MIME part header names, the US-ASCII charset and the transfer-encoding values that the
 * multipart code shares.
 */
package com.yy.mobile.http.multipart;

import java.nio.charset.Charset;

public final class MimeConstants {


    /**
     * 下面是Part头部中的主要字段
     */
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CONTENT_DISPOSITION = "Content-Disposition";
    public static final String CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";

    public static final Charset US_ASCII = Charset.forName("US-ASCII");

    public static final String ENCODING_8BIT = "8bit";
    public static final String ENCODING_BINARY = "binary";

}

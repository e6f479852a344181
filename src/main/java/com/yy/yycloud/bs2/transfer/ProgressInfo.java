package com.yy.yycloud.bs2.transfer;

/**
 * How far an upload is: bytes sent, bytes in all (-1 when unknown) and the fraction done.
 */
public interface ProgressInfo {

    long getBytesTransferred();

    long getTotalBytesToTransfer();

    double getPercentTransferred();
}

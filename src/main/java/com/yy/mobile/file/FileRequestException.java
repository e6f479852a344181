package com.yy.mobile.file;

/**
 * Any failure of a file request, as handed to its error listener.
 */
public class FileRequestException extends Exception {

    public FileRequestException() {
    }

    public FileRequestException(String message) {
        super(message);
    }

    public FileRequestException(Throwable cause) {
        super(cause);
    }
}

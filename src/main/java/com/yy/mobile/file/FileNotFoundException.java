package com.yy.mobile.file;

/**
 * The requested data file does not exist.
 */
public class FileNotFoundException extends FileRequestException {

    public FileNotFoundException(String message) {
        super(message);
    }
}

/*
 * Holds the log tag that the file request classes share.
 */
package com.yy.mobile.file;

public class FileConstants {
	public static final String TAG = "FileRequest";
}

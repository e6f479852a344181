/*
 * An empty class that declares no fields, methods or supertype.
 */
package com.fenrenia.oaps;

public class NoOpDownloadHolder {
}

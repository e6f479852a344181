/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.fenrenia.oaps.api.download;

class DownloadMarker {
}

/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.heytap.webview.extension.handler;

public interface ExtensionMarker {
}

/*
 * Marker interface with no methods; VideoSourceProxy implements it alongside the detail interface.
 */
package com.heytap.longvideo.core.source.api;

public interface VideoSource {
}

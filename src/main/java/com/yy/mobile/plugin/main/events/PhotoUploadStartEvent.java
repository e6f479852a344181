/*
 * Empty class; an instance holds nothing beyond its type.
 */
package com.yy.mobile.plugin.main.events;

public final class PhotoUploadStartEvent {
}

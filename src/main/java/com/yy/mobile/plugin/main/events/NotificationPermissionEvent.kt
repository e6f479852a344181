/*
 * Empty class without fields or methods; instances differ only by identity.
 */
package com.yy.mobile.plugin.main.events

class NotificationPermissionEvent

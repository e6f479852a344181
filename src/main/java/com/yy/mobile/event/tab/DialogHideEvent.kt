package com.yy.mobile.event.tab

/**
 * Posted when the clipboard-command dialog is closed.
 */
class DialogHideEvent

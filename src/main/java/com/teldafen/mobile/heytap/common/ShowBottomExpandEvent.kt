/*
 * Declares an event class that holds no fields.
 */
package com.teldafen.mobile.heytap.common

class ShowBottomExpandEvent

/*
 * Carries a reassignable string-to-string map, and the data class compares instances by the map's
 * contents.
 */
package com.garvato.core.imbubble

data class ImBubbleMsgEventArgs(var msgInfo :Map<String,String>)

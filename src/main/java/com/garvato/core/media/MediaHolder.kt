/*
 * Declares an empty class with no fields, members or behavior.
 */
package com.garvato.core.media

class MediaHolder {
}

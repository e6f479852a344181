/*
 * Subclasses the AndroidX FileProvider as is, adding no members or overrides.
 */
package com.yy.mobile

import androidx.core.content.FileProvider

class CustomFileProvider : FileProvider() {
}

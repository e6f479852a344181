/*
 * Null-or-empty checks for maps and character sequences, where null counts as empty.
 */
package tv.athena.util

object CollectionUtil {

    @JvmStatic
    fun empty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()

    @JvmStatic
    fun empty(text: CharSequence?): Boolean = text == null || text.isEmpty()
}

/*
 * Holds only file-private constants: a log tag and a comma separator.
 */
package tv.athena.util.pref

private const val TAG = "YSharedPref"

private const val separator = ","

/*
 * Declares only a file-private log tag; nothing else is defined here.
 */
package tv.athena.util.image

private const val TAG = "ImageConfig"

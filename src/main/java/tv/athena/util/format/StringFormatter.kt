package tv.athena.util.format

import java.util.IllegalFormatException
import java.util.Locale

object StringFormatter {

    /**
     * Formats in the root locale, so digits stay ASCII; a format that does not match its
     * arguments gives the format with the arguments appended instead of throwing.
     */
    @JvmStatic
    fun formatCompat(format: String, vararg args: Any?): String {
        if (args.isEmpty()) return format
        return try {
            String.format(Locale.ROOT, format, *args)
        } catch (e: IllegalFormatException) {
            format + " " + args.joinToString(", ")
        }
    }
}

/*
 * Sorts log files newest first by the timestamp of the form year_month_day_hour_minute in each
 * file name, so names without one sort last.
 */
package tv.athena.klog.hide.b

import java.io.File
import java.util.Comparator
import java.util.regex.Pattern

class LogFileComparator : Comparator<File> {

    private val pattern: Pattern = Pattern.compile("(19|20)\\d{2}_[0-1][0-9]_[0-9]{2}_[0-9]{2}_[0-9]{2}")

    override fun compare(lhs: File?, rhs: File?): Int {

        if (lhs == null || rhs == null)
            return 0

        val rightType = rhs.name.getMatcher()
        val leftType = lhs.name.getMatcher()

        return when {
            // Returning -1 when the left name's number is larger puts the later timestamp first.
            rightType < leftType -> 0.minus(1)
            rightType == leftType -> 0
            else -> 1
        }
    }

    private fun String.getMatcher(): Long {
        val matcher = pattern.matcher(this)
        var res:Long = 0

        // The last match wins; for example, 2023_05_01_12_30 becomes 202305011230.
        while (matcher.find()) {
            res = matcher.group().replace("_", "").toLong()
        }
        return res
    }

}

package com.heytap.flutter_tap.platform.cpc.internal

/**
 * A version string such as "1.2.10" or "1.2.3-SNAPSHOT.5" that orders item by item: numbers
 * numerically, a missing number as 0, and a qualifier ("SNAPSHOT") before the release it names,
 * so "1.2.3-SNAPSHOT.5" < "1.2.3" < "1.2.10".
 */
internal class ComparableVersion(version: String?) : Comparable<ComparableVersion> {

    private val items: List<String> =
        (version ?: "").lowercase().split('.', '-').filter { it.isNotEmpty() }

    override fun compareTo(other: ComparableVersion): Int {
        val size = maxOf(items.size, other.items.size)
        for (i in 0 until size) {
            val result = compareItems(items.getOrNull(i), other.items.getOrNull(i))
            if (result != 0) {
                return result
            }
        }
        return 0
    }

    private fun compareItems(left: String?, right: String?): Int {
        val leftNumber = left?.toLongOrNull()
        val rightNumber = right?.toLongOrNull()
        return when {
            left == null && right == null -> 0
            left == null -> if (rightNumber != null) 0L.compareTo(rightNumber) else 1
            right == null -> if (leftNumber != null) leftNumber.compareTo(0L) else -1
            leftNumber != null && rightNumber != null -> leftNumber.compareTo(rightNumber)
            leftNumber != null -> 1
            rightNumber != null -> -1
            else -> left.compareTo(right)
        }
    }
}

/*
 * Collects float and int helpers for logs, powers, distances, angle conversion, clamping, min/max,
 * remapping and interpolation, along with random helpers. nextIntBelow, nextInt2, randomRange,
 * randomFloatBelow and randomFloatRange share one Random, so setRandomSeed makes their sequences
 * repeatable. The two weighted pickers create a fresh Random on each call, so the seed does not
 * affect them. Float helpers widen to double for java.lang.Math and narrow the result back to
 * float.
 */
package com.heytap.common.util

import com.heytap.common.api.WeightedItem
import java.util.Random

object MathUtil {

    fun log(a: Float): Float {
        return Math.log(a.toDouble()).toFloat()
    }

    fun exp(a: Float): Float {
        return Math.exp(a.toDouble()).toFloat()
    }

    fun pow(a: Float, b: Float): Float {
        return Math.pow(a.toDouble(), b.toDouble()).toFloat()
    }

    fun dist(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x2 - x1
        val dy = y2 - y1
        return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    fun dist3d(x1: Float, y1: Float, z1: Float, x2: Float, y2: Float, z2: Float): Float {
        val dx = x2 - x1
        val dy = y2 - y1
        val dz = z2 - z1
        return Math.sqrt((dx * dx + dy * dy + dz * dz).toDouble()).toFloat()
    }

    fun dist2d(x: Float, y: Float): Float {
        return Math.sqrt((x * x + y * y).toDouble()).toFloat()
    }

    fun magnitude3d(x: Float, y: Float, z: Float): Float {
        return Math.sqrt((x * x + y * y + z * z).toDouble()).toFloat()
    }

    /**
     * Conversion factors kept as float, so converted angles carry only float precision.
     */
    private var degToRad = 0.017453292f
    private var radToDeg = 57.295784f

    fun toRadians(degrees: Float): Float {
        return degrees * degToRad
    }

    fun toDegrees(radians: Float): Float {
        return radians * radToDeg
    }

    fun acos(value: Float): Float {
        return Math.acos(value.toDouble()).toFloat()
    }

    fun asin(value: Float): Float {
        return Math.asin(value.toDouble()).toFloat()
    }

    fun atan(value: Float): Float {
        return Math.atan(value.toDouble()).toFloat()
    }

    fun atan2(a: Float, b: Float): Float {
        return Math.atan2(a.toDouble(), b.toDouble()).toFloat()
    }

    fun tan(angle: Float): Float {
        return Math.tan(angle.toDouble()).toFloat()
    }

    private val random = Random()

    fun nextIntBelow(n: Int): Int {
        // nextFloat is below 1, but for large n the float product can round up to n, so that case
        // is pulled back to n - 1.
        val rand = (random.nextFloat() * n).toInt()
        return if (rand == n) n - 1 else rand
    }

    fun nextInt2(n: Int): Int {
        return random.nextInt(n)
    }

    fun randomRange(start: Int, end: Int): Int {
        if (start < end) {
            // Scales a [0, 1) fraction over the span and truncates, so for start 2 and end 5 the
            // result is 2, 3 or 4.
            val pivotEpoch = (end - start).toFloat()
            val pivot = random.nextFloat() * pivotEpoch
            return (start + pivot).toInt()
        }
        return start
    }

    fun randomFloatBelow(n: Float): Float {
        return random.nextFloat() * n
    }

    fun randomFloatRange(start: Float, end: Float): Float {
        if (start >= end) {
            return start
        }
        val pivotEpoch = end - start
        val pivot = random.nextFloat() * pivotEpoch
        return start + pivot
    }

    fun setRandomSeed(seed: Long) {
        random.setSeed(seed)
    }

    /**
     * 权重随机
     */
    fun <T : WeightedItem> weightedRandomItem(
        weightedList: List<T>?
    ): T? {
        if (weightedList.isNullOrEmpty()) {
            return null
        }
        val sum = weightedList.size
        val itemAndWeight = Array(sum) { IntArray(2) }
        var weight = 0
        var index = 0
        var a: IntArray
        // Builds running totals: weights 2, 3 and 5 give bounds 2, 5 and 10, each stored with its
        // list index.
        for (i in 0 until sum) {
            weight += weightedList[i].weight()
            a = itemAndWeight[index++]
            a[0] = index - 1
            a[1] = weight
        }
        // r is uniform in 1..total, and the first bound at or above r wins, so with bounds 2, 5
        // and 10 a draw of 4 picks the second item. A total of zero or less makes nextInt throw
        // IllegalArgumentException.
        val r = Random().nextInt(weight) + 1
        for (i in itemAndWeight) {
            if (r <= i[1]) {
                return weightedList[i[0]]
            }
        }
        return weightedList[0]
    }

    /**
     * 按权重随机返回下标
     */
    fun weightedRandomIndex(weightArr: IntArray): Int {
        // Uses the same cumulative-band scheme as weightedRandomItem but returns the index; an
        // empty array gives a zero total, so nextInt throws.
        val sum = weightArr.size
        val itemAndWeight = Array(sum) { IntArray(2) }
        var weight = 0
        var i: Int
        var a: IntArray
        i = 0
        while (i < sum) {
            weight += weightArr[i] // weight 从0开始递增
            a = itemAndWeight[i]
            a[0] = i
            a[1] = weight
            i++
        }
        val r = Random().nextInt(weight) + 1
        for (x in itemAndWeight) {// 权重
            if (r <= x[1]) { // 权重从0开始递增至totalW，则权重越大区间越大，被选中的机会就越大
                return x[0]
            }
        }
        return itemAndWeight[0][0]
    }

    fun square(f: Float): Float {
        return f * f
    }

    fun remapRange(low1: Float, high1: Float, low2: Float, high2: Float, value: Float): Float {
        // Maps value linearly without clamping: remapping 5 from 0..10 to 100..200 gives 150, and
        // 15 gives 250. Equal low1 and high1 divide by zero, which yields Infinity or NaN.
        return low2 + (high2 - low2) * ((value - low1) / (high1 - low1))
    }

    fun abs(v: Float): Float {
        return if (v > 0) v else -v
    }

    fun constrainLong(value: Long, low: Long, high: Long): Long {
        return if (value < low) low else if (value > high) high else value
    }

    fun constrain(amount: Float, low: Float, high: Float): Float {
        return if (amount < low) low else if (amount > high) high else amount
    }

    /**
     * 将数字转换为0-1的区间内的数字
     */
    fun norm(start: Float, stop: Float, value: Float): Float {
        // Inverse of lerp: start 10, stop 20 and value 15 give 0.5, and values outside the range
        // fall outside 0..1.
        return (value - start) / (stop - start)
    }

    /**
     * Ints above 2^24 in magnitude may lose precision when widened to Float.
     */
    fun maxInt(i: Int, i1: Int): Float {
        return (if (i > i1) i else i1).toFloat()
    }

    fun max(a: Float, b: Float): Float {
        return if (a > b) a else b
    }

    fun max3(x: Float, y: Float, z: Float): Float {
        return if (x > y) {
            if (x > z) x else z
        } else {
            if (y > z) y else z
        }
    }

    fun minInt(i: Int, i1: Int): Float {
        return (if (i < i1) i else i1).toFloat()
    }

    fun min(a: Float, b: Float): Float {
        return if (a < b) a else b
    }

    fun min3(x: Float, y: Float, z: Float): Float {
        return if (x < y) {
            if (x < z) x else z
        } else {
            if (y < z) y else z
        }
    }

    fun constrain(amount: Int, low: Int, high: Int): Int {
        return if (amount < low) low else if (amount > high) high else amount
    }

    // 返回三个数中的最大值
    fun selectInRangeHigh(value: Int, low: Int, high: Int): Float {
        return if (value > low) {
            if (value > high) value else high
        } else {
            if (low > high) low else high
        }.toFloat()
    }

    // 返回三个数中的最小值
    fun selectInRangeLow(value: Int, low: Int, high: Int): Float {
        return if (value < low) {
            if (value < high) value else high
        } else {
            if (low < high) low else high
        }.toFloat()
    }

    /**
     * 范围内取值
     *
     * @param start  起点值
     * @param stop   终点值
     * @param amount 0-1之间的倍数
     * @return 范围内的值
     */
    fun lerp(start: Float, stop: Float, amount: Float): Float {
        // amount 0 gives start and 1 gives stop; 10, 20 and 0.25 give 12.5, and amounts outside
        // 0..1 extrapolate.
        return start + (stop - start) * amount
    }
}

package com.heytap.common.util

import com.heytap.common.api.WeightedItem
import java.util.Random

/**
 * Basic math and random helper functions.
 */
object MathUtils {
    private val rng = Random()

    /**
     * Factor converting degrees to radians
     */
    private var degToRad = 0.017453292f

    /**
     * Factor converting radians to degrees
     */
    private var radToDeg = 57.295784f

    /**
     * Absolute value of a number
     */
    fun abs(v: Float): Float {
        // Zero and NaN fail the test and take the negated branch, so -0.0f becomes 0.0f and NaN
        // stays NaN.
        if (v > 0) return v else return -v
    }

    /**
     * The inverse of cos()
     */
    fun acos(value: Float): Float {
        return Math.acos(value.toDouble()).toFloat()
    }

    /**
     * The inverse of sin()
     */
    fun asin(value: Float): Float {
        return Math.asin(value.toDouble()).toFloat()
    }

    /**
     * The inverse of tan()
     */
    fun atan(value: Float): Float {
        return Math.atan(value.toDouble()).toFloat()
    }

    /**
     * The arctangent of the pair of specified values
     */
    fun atan2(a: Float, b: Float): Float {
        return Math.atan2(a.toDouble(), b.toDouble()).toFloat()
    }

    /**
     * The tangent function
     */
    fun tan(angle: Float): Float {
        return Math.tan(angle.toDouble()).toFloat()
    }

    /**
     * Convert radians to degrees
     */
    fun degrees(radians: Float): Float {
        return radToDeg * radians
    }

    /**
     * Euclidean distance between two points.
     */
    fun dist(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x2 - x1
        val dy = y2 - y1
        return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    /**
     * Euclidean distance between two points in 3D space.
     */
    fun dist(x1: Float, y1: Float, z1: Float, x2: Float, y2: Float, z2: Float): Float {
        val dx = x2 - x1
        val dy = y2 - y1
        val dz = z2 - z1
        return Math.sqrt((dx * dx + dy * dy + dz * dz).toDouble()).toFloat()
    }

    /**
     * e raised to the given power
     */
    fun exp(a: Float): Float {
        return Math.exp(a.toDouble()).toFloat()
    }

    /**
     * a raised to the power b
     */
    fun pow(a: Float, b: Float): Float {
        return Math.pow(a.toDouble(), b.toDouble()).toFloat()
    }

    /**
     * The natural logarithm.
     */
    fun log(a: Float): Float {
        return Math.log(a.toDouble()).toFloat()
    }

    /**
     * Magnitude of a 2D vector
     */
    fun mag(a: Float, b: Float): Float {
        return Math.sqrt((a * a + b * b).toDouble()).toFloat()
    }

    /**
     * Magnitude of a 3D vector
     */
    fun mag(a: Float, b: Float, c: Float): Float {
        return Math.sqrt((a * a + b * b + c * c).toDouble()).toFloat()
    }

    /**
     * @param a the first number to compare
     * @param b the second number to compare
     */
    fun max(a: Float, b: Float): Float {
        return if (a > b) a else b
    }

    /**
     * @param a the first number to compare
     * @param b the second number to compare
     * @param c the third number to compare
     */
    fun max(a: Float, b: Float, c: Float): Float {
        return if (a > b) {
            if (a > c) a else c
        } else {
            if (b > c) b else c
        }
    }

    /**
     * @param a the first number to compare
     * @param b the second number to compare
     */
    fun max(a: Int, b: Int): Float {
        // The Int result is converted to Float, so magnitudes above 2^24 can lose precision, e.g.
        // 16777217 becomes 16777216f.
        return if (a > b) a.toFloat() else b.toFloat()
    }

    /**
     * @param a the first number to compare
     * @param b the second number to compare
     * @param c the third number to compare
     */
    fun max(a: Int, b: Int, c: Int): Float {
        return (if (a > b) {
            if (a > c) a else c
        } else {
            if (b > c) b else c
        }).toFloat()
    }

    /**
     * @param a the first number to compare
     * @param b the second number to compare
     */
    fun min(a: Float, b: Float): Float {
        return if (a < b) a else b
    }

    /**
     * @param a the first number to compare
     * @param b the second number to compare
     * @param c the third number to compare
     */
    fun min(a: Float, b: Float, c: Float): Float {
        return if (a < b) {
            if (a < c) a else c
        } else {
            if (b < c) b else c
        }
    }

    /**
     * @param a the first number to compare
     * @param b the second number to compare
     */
    fun min(a: Int, b: Int): Float {
        return if (a < b) a.toFloat() else b.toFloat()
    }

    /**
     * @param a the first number to compare
     * @param b the second number to compare
     * @param c the third number to compare
     */
    fun min(a: Int, b: Int, c: Int): Float {
        return (if (a < b) {
            if (a < c) a else c
        } else {
            if (b < c) b else c
        }).toFloat()
    }

    /**
     * Converts a degree measurement to its corresponding value in radians.
     */
    fun radians(degrees: Float): Float {
        return degToRad * degrees
    }

    /**
     * Calculates a number between two numbers at a specific increment. The amt
     * parameter is the amount to interpolate between the two values where 0.0
     * equal to the first point, 0.1 is very near the first point, 0.5 is
     * half-way in between, etc.
     */
    fun lerp(start: Float, stop: Float, amount: Float): Float {
        // Amounts outside 0..1 extrapolate, e.g. lerp(10f, 20f, 1.5f) = 25f.
        return start + (stop - start) * amount
    }

    /**
     * Calculates the ratio of a value within a set of start and stop values.
     * For example, norm(0, 100, 30) would return the number 0.3. Numbers
     * outside of the range are not clipped to 0 and 1.
     */
    fun norm(start: Float, stop: Float, value: Float): Float {
        // Float division: equal start and stop give Infinity or NaN rather than throwing.
        return (value - start) / (stop - start)
    }

    /**
     * Re-maps a value from the range [minStart, minStop] to the range
     * [maxStart, maxStop].
     */
    fun map(minStart: Float, minStop: Float,
            maxStart: Float, maxStop: Float,
            value: Float): Float {
        // E.g. map(0f, 10f, 100f, 200f, 5f) = 100 + 100 * 0.5 = 150. Values outside the source
        // range are not clamped; equal minStart and minStop give Infinity or NaN.
        return maxStart + (maxStop - maxStart) * ((value - minStart) / (minStop - minStart))
    }

    /**
     * The square function.
     */
    fun sq(v: Float): Float {
        return v * v
    }

    /**
     * Constrains a value to not exceed a maximum and minimum value.
     *
     * @param amount The value to constrain
     * @param low    minimum limit
     * @param high   maximum limit
     */
    fun constrain(amount: Float, low: Float, high: Float): Float {
        // Low is tested first, so if low > high every amount below low returns low and every other
        // amount returns high.
        return if (amount < low) {
            low
        } else if (amount > high) {
            high
        } else {
            amount
        }
    }

    /**
     * Constrains a value to not exceed a maximum and minimum value.
     *
     * @param amount The value to constrain
     * @param low    minimum limit
     * @param high   maximum limit
     */
    fun constrain(amount: Int, low: Int, high: Int): Int {
        return if (amount < low) {
            low
        } else if (amount > high) {
            high
        } else {
            amount
        }
    }

    /**
     * Constrains a value to not exceed a maximum and minimum value.
     *
     * @param amount The value to constrain
     * @param low    minimum limit
     * @param high   maximum limit
     */
    fun constrain(amount: Long, low: Long, high: Long): Long {
        return if (amount < low) {
            low
        } else if (amount > high) {
            high
        } else {
            amount
        }
    }

    /**
     * Returns a value between two endpoints (assumes these are all the same units).
     */
    fun random(howsmall: Float, howbig: Float): Float {
        // Equal or reversed bounds return howsmall without drawing from the generator.
        return if (howsmall >= howbig) {
            howsmall
        } else howsmall + rng.nextFloat() * (howbig - howsmall)
    }

    /**
     * Returns a value between 0 and the parameter.
     */
    fun random(howbig: Float): Float {
        return rng.nextFloat() * howbig
    }

    /**
     * Returns a value between two endpoints (assumes these are all ints).
     */
    fun random(howsmall: Int, howbig: Int): Int {
        return if (howsmall < howbig) {
            (howsmall + rng.nextFloat() * (howbig - howsmall)).toInt()
        } else howsmall
    }

    /**
     * Returns a value between 0 and the parameter value.
     */
    fun randomInt(howbig: Int): Int {
        // Returns 0 through howbig - 1; Random.nextInt throws IllegalArgumentException when howbig
        // is not positive.
        return rng.nextInt(howbig)
    }

    /**
     * Returns a value between 0 and the parameter value (not inclusive).
     */
    fun random(size: Int): Int {
        // The product is truncated toward zero; size 0 yields 0.
        var r = (rng.nextFloat() * size).toInt()
        // Float rounding can make nextFloat() * size equal size for sizes above 2^24; clamping
        // keeps the result below size.
        if (r == size) {
            r = size - 1
        }
        return r
    }

    /**
     * Set the seed of the random number generator; run the same series
     * of randoms again.
     */
    fun randomSeed(seed: Long) {
        // Only rng is reseeded; the weighted pickers draw from their own new Random, so their
        // picks do not repeat.
        rng.setSeed(seed)
    }

    /**
     * Pick a random item from the given list, weighted by each item's weight.
     *
     * @param list The weight list to be calculated.
     * @return The picked item, or null if the list is null or empty.
     */
    fun <T : WeightedItem> randomByWeight(list: List<T>?): T? {
        // Null and empty lists return null before any weight is read.
        if (list != null && list.isNotEmpty()) {
            val size = list.size
            // Pairs of ints: the even slot holds the item index, the odd slot the running weight
            // total up to and including that item.
            val dlist = IntArray(size * 2)
            var totalWeight = 0
            var weight: Int
            // cumulative weights
            for (i in 0 until size) {
                weight = list[i].weight()
                totalWeight += weight
                dlist[i * 2] = i
                dlist[i * 2 + 1] = totalWeight
            }
            // totalWeight must be positive or nextInt throws IllegalArgumentException. Adding one
            // gives 1..totalWeight, so a zero-weight item, whose running total equals its
            // predecessor's, is never picked. E.g. weights 2, 3, 5 give totals 2, 5, 10; a result
            // of 3 to 5 picks index 1.
            var result = Random().nextInt(totalWeight)
            result += 1
            for (i in 0 until size) {
                // The first running total at or above result wins, so with non-negative weights
                // each item owns a span as wide as its weight.
                if (result <= dlist[i * 2 + 1]) {
                    return list[dlist[i * 2]]
                }
            }
            return list[0]
        }
        return null
    }

    /**
     * Pick a random index from the given weight array.
     *
     * @param weightArr The weight array to be calculated.
     * @return the index of the picked weight in the given array.
     */
    fun randomByIntWeight(weightArr: IntArray): Int {
        val size = weightArr.size
        val dlist = IntArray(size * 2)
        var totalWeight = 0
        var weight: Int
        // cumulative weights
        for (i in 0 until size) {
            weight = weightArr[i]
            totalWeight += weight
            dlist[i * 2] = i
            dlist[i * 2 + 1] = totalWeight
        }
        // An empty array or all-zero weights leave totalWeight at 0, which makes nextInt throw;
        // the mapping is the same one-based scheme as randomByWeight.
        var result = Random().nextInt(totalWeight)
        result += 1
        for (i in 0 until size) {
            if (result <= dlist[i * 2 + 1]) {
                return dlist[i * 2]
            }
        }
        return dlist[0]
    }
}

package com.yy.mobile.util

import android.graphics.Paint
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.MetricAffectingSpan
import android.text.style.ReplacementSpan

/**
 * Measures per-character widths of one paragraph slice; call setPara first, then addStyleRun runs
 * that together cover at most its length.
 */
internal class ParagraphMeasurer private constructor() {
    /**
     * 每一个字符的宽度，widths[index]表示第index个字符的宽度
     */
    private var widths: FloatArray? = null

    /**
     * 文本chars会在setPara的时候初始化
     */
    private var chars: CharArray? = null
    private var length = 0
    private var mText: CharSequence? = null
    private var mTextStart = 0
    private var mPos = 0
    private val workPaint = TextPaint()

    fun setPos(pos: Int) {
        // Turns an absolute index in the text into an index relative to the paragraph start.
        mPos = pos - mTextStart
    }

    fun setPara(text: CharSequence, start: Int, end: Int) {
        mText = text
        mTextStart = start
        length = end - start
        mPos = 0
        val len = end - start
        // 数组足够大时直接复用，不需要重新分配内存
        if (widths != null) {
            if (widths!!.size < len) {
                widths = FloatArray(len)
            }
        } else {
            widths = FloatArray(len)
        }
        if (chars != null) {
            if (chars!!.size < len) {
                chars = CharArray(len)
            }
        } else {
            chars = CharArray(len)
        }
        // 将文本中的字符拷贝到属性chars中
        TextUtils.getChars(text, start, end, chars, 0)
        // 替换掉原始的字符，如：对于自定义的Span
        if (text is Spanned) {
            val sp = text
            // Replaced characters become U+FFFC, so they are neither measured as text nor taken as
            // spaces by breakText.
            val spans = sp.getSpans(start, end, ReplacementSpan::class.java)
            for (span in spans) {
                val startInPara = sp.getSpanStart(span) - start
                val endInPara = sp.getSpanEnd(span) - start
                // Note that the return value of getSpans() may include spans that overlap
                // the range [start, end] and may start before or end after the range.
                var i = if (startInPara >= 0) startInPara else 0
                // Clamps spans that overlap the paragraph edge, e.g. span 5..20 with start 10 and
                // len 6 covers indices 0..6.
                val e = if (endInPara < len) endInPara else len
                while (i < e) {
                    chars!![i] = '\uFFFC'
                    i++
                }
            }
        }
    }

    fun addStyleRun(paint: TextPaint, len: Int, fm: Paint.FontMetricsInt?): Float {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        // Runs are consumed in order from mPos, so the lengths added must not sum past the
        // paragraph length.
        val p = mPos
        mPos += len
        var width = 0f
        if (widths != null) {
            var i = p
            while (i < mPos) {
                // Each UTF-16 unit is measured alone, so kerning or ligatures across characters
                // are not reflected in the sum.
                widths!![i] = paint.measureText(chars, i, 1)
                width += widths!![i]
                i++
            }
        }
        return width
    }

    /**
     * Add style run for the specified range
     *
     * @param paint paint for the style
     * @param spans style span
     * @param len   length of the run
     * @param fm    optional FontMetricsInt object for output
     * @return the width of the added run in pixel
     */
    fun addStyleRun(paint: TextPaint, spans: Array<MetricAffectingSpan>, len: Int, fm: Paint.FontMetricsInt?): Float {
        val workPaint = workPaint
        // Spans change a copy, leaving the caller's paint untouched.
        workPaint.set(paint)
        // initialize shift (needed when input style is MetricsAffectingSpan)
        workPaint.baselineShift = 0
        var replacement: ReplacementSpan? = null
        for (span in spans) {
            // If several ReplacementSpans cover the run, only the last one is used for its size.
            if (span is ReplacementSpan) {
                replacement = span
            } else {
                // updateMeasureState may do subscript/superscript adjust, etc.
                span.updateMeasureState(workPaint)
            }
        }
        val width: Float
        if (replacement == null) {
            // 如果没有一个span属于ReplacementSpan，那么就用计算文本一样的流程来计算宽度
            width = addStyleRun(workPaint, len, fm)
        } else {
            width = replacement.getSize(workPaint, mText, mTextStart + mPos, mTextStart + mPos + len, fm).toFloat()
            if (widths != null) {
                // The whole replacement width sits on the first character and the rest are zero,
                // so measure() over the run still sums correctly.
                widths!![mPos] = width
                val e = mPos + len
                for (i in mPos + 1 until e) widths!![i] = 0f
                mPos += len
            }
        }
        if (fm != null) {
            // A negative shift (superscript) extends ascent and top upward; a positive one extends
            // descent and bottom.
            if (workPaint.baselineShift < 0) {
                fm.ascent += workPaint.baselineShift
                fm.top += workPaint.baselineShift
            } else {
                fm.descent += workPaint.baselineShift
                fm.bottom += workPaint.baselineShift
            }
        }
        return width
    }

    /**
     * Returns how many characters from the start of this range will fit in
     * maxWidth
     *
     * @param limit    The index of the last character to be considered for
     * measuring
     * @param forwards Whether to measure forwards from the start of the range
     * of indexes or backwards from the end
     * @param width    The maximum width, in pixels
     * @return The number of characters that fit when measuring in the given direction
     */
    fun breakText(limit: Int, forwards: Boolean, width: Float): Int {
        if (widths == null || chars == null) {
            return 0
        }
        var w = width
        // The character that drives the width below zero is excluded: widths 10,10,10 with width
        // 25 gives 2.
        return if (forwards) {
            var i = 0
            while (i < limit) {
                w -= widths!![i]
                if (w < 0.0f) {
                    break
                }
                i++
            }

            // Because the character we stopped on may be a space that is not
            // rendered, we strip off any
            // space before it to get the real last rendered character.
            while (i > 0 && chars!![i - 1] == ' ') {
                i--
            }
            i
        } else { // reverse
            var i = limit - 1
            while (i >= 0) {
                w -= widths!![i]
                if (w < 0.0f) {
                    break
                }
                i--
            }
            // skip the spaces following the break position
            while (i < limit - 1 && chars!![i + 1] == ' ') {
                i++
            }
            // Count taken from the end: widths 10,10,10, limit 3, width 25 stops at i=0, so 3-0-1
            // = 2.
            limit - i - 1
        }
    }

    /**
     * The ParagraphMeasurer may keep some allocated buffer to avoid native allocation churn.
     *
     *
     * Call finish() when you no longer use this measurer to release some of those buffers.
     */
    fun finish() {
        mText = null
        // Buffers for paragraphs up to 1000 characters are kept for reuse; larger ones are
        // dropped.
        if (length > 1000) {
            widths = null
            chars = null
        }
    }

    /**
     * Width measurement
     */
    fun measure(start: Int, limit: Int): Float {
        val width = 0f
        if (widths != null) {
            // Sums widths over the paragraph-relative range [start, limit).
            return (start until limit).map { widths!![it] }
                .sum()
        }

        return width
    }

    companion object Pool {
        // Cache of measurers kept for reuse.
        private val LOCK = arrayOfNulls<Any>(0)

        // The maximum number of ParagraphMeasurer to keep in pool.
        private const val MAX_POOL_SIZE = 3
        private val pool = arrayOfNulls<ParagraphMeasurer>(MAX_POOL_SIZE)
        fun obtain(): ParagraphMeasurer {
            synchronized(LOCK) {
                var i = pool.size
                while (--i >= 0) {
                    val cached = pool[i]
                    if (cached != null) {
                        pool[i] = null
                        return cached
                    }
                }
            }
            // Allocation happens outside the lock when every slot is empty.
            return ParagraphMeasurer()
        }

        fun recycle(mt: ParagraphMeasurer): ParagraphMeasurer? {
            // If all slots are taken, the measurer is simply not kept; returning null lets callers
            // write mt = recycle(mt).
            mt.finish()
            synchronized(LOCK) {
                for (i in pool.indices) {
                    if (pool[i] == null) {
                        pool[i] = mt
                        mt.mText = null
                        break
                    }
                }
            }
            return null
        }

        fun setPara(
            mt: ParagraphMeasurer,
            paint: TextPaint,
            text: CharSequence,
            paraStart: Int,
            paraEnd: Int
        ): Float {
            mt.setPara(text, paraStart, paraEnd)
            var len = paraEnd - paraStart
            var width = 0f
            if (text !is Spanned) {
                width = mt.addStyleRun(paint, len, null)
            } else {
                val spanned = text
                var spanEnd: Int
                var i = paraStart
                while (i < paraEnd) {
                    // Each iteration handles one run over which the set of MetricAffectingSpans
                    // does not change.
                    spanEnd = spanned.nextSpanTransition(i, paraEnd, MetricAffectingSpan::class.java)
                    val spans = spanned.getSpans(i, spanEnd, MetricAffectingSpan::class.java)
                    // Zero-length spans are dropped so they do not alter the paint for the run.
                    val removeEmptySpans = removeEmptySpans(spans, spanned, MetricAffectingSpan::class.java)
                    width += mt.addStyleRun(paint, removeEmptySpans, spanEnd - i, null)
                    i = spanEnd
                }
            }
            return width
        }

        /**
         * Remove spans that are empty and return a new array without them. If there are no empty spans, the
         * passed array is returned.
         */
        fun <T> removeEmptySpans(spans: Array<T>, spanned: Spanned, klass: Class<T>): Array<T> {
            var copy: Array<T>? = null
            var copyIndex = 0
            for (i in spans.indices) {
                val span = spans[i]
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                if (start == end) {
                    if (copy == null) {
                        // Sized for one fewer since at least one span is empty; e.g. 4 spans with
                        // 2 empty are trimmed to 2 below.
                        copy = java.lang.reflect.Array.newInstance(klass, spans.size - 1) as Array<T>
                        System.arraycopy(spans, 0, copy, 0, i)
                        copyIndex = i
                    }
                } else {
                    if (copy != null) {
                        copy[copyIndex++] = span
                    }
                }
            }
            if (copy != null) {
                val terminalCopy = java.lang.reflect.Array.newInstance(klass, copyIndex) as Array<T>
                System.arraycopy(copy, 0, terminalCopy, 0, copyIndex)
                return terminalCopy
            } else {
                return spans
            }
        }
    }


}

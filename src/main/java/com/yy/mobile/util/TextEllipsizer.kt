/*
 * Cuts a TextView's text down to maxLine lines and appends the extend suffix. It picks a cut
 * position on the last kept line, moves the cut back before any span that crosses it, deletes the
 * tail, then sets the trimmed text plus the suffix. When the view has no layout yet, the work is
 * posted to run later.
 */
package com.yy.mobile.util

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.widget.TextView

open class TextEllipsizer : EllipsisImpl {
    override fun ellipsis(extend: CharSequence, maxLine: Int, textView: TextView) {
        val showEllipsis: () -> Unit = showEllipsis@{
            // When the text already fits in maxLine lines, nothing changes.
            if (textView?.lineCount ?: 0 <= maxLine) {
                return@showEllipsis
            }

            val extendWidth: Float
            val pos: Int
            textView.run {
                val paint = textView.paint
                val spannable = SpannableStringBuilder.valueOf(textView.text)
                val lineIndex = maxLine - 1
                val lineWidth = layout.getLineWidth(lineIndex)
                val lineEnd = layout.getLineEnd(lineIndex)
                extendWidth = paint.measureText(extend.toString())

                //行尾剩余宽度 大于 省略内容宽度 可以把省略号插入最后一行的末尾
                if ((layout.width - lineWidth) > extendWidth) {
                    // Deletion starts at lineEnd - 1, so the last character of the kept line is
                    // removed as well; for example, with lineEnd 20, indices 0 through 18 remain.
                    pos = lineEnd - 1
                } else {//行宽不够
                    val lineStart = layout.getLineStart(lineIndex)
                    // When the line has too little room, the cut moves back from lineEnd far
                    // enough to free the suffix's measured width.
                    pos = seekStart(paint, spannable, extendWidth, lineStart, lineEnd)
                }

                removeSpanAfterEllipsis(spannable, pos)
                setText(spannable.append(extend))
            }
        }
        // The layout is null before the first layout pass, and lineCount and the line metrics
        // depend on it, so the work is deferred with post.
        if (textView.layout != null) {
            showEllipsis()
        } else {
            textView.post {
                showEllipsis()
            }
        }
    }

    /**
     * Takes breakText's result over start..end with forwards false and the target width, subtracts
     * it plus one from end, and clamps the result at start; for example, end 60 and a result of 5
     * give 54.
     */
    private fun seekStart(paint: TextPaint, str: CharSequence, target: Float, start: Int = 0, end: Int = str.length - 1): Int {
        ParagraphMeasurer.obtain().run {
            try {
                ParagraphMeasurer.setPara(this, paint, str, start, end)
                return Math.max(start, end - this.breakText(end - start, false, target) - 1)
            } finally {
                // recycle runs in finally, so the measurer is handed back even when measuring
                // throws.
                ParagraphMeasurer.recycle(this)
            }
        }
    }

    /**
     * Moves the cut back to the earliest start of any span covering startPos, so the cut never
     * splits a span; for example, cut 54 inside span 50..58 becomes 50. It then deletes from there
     * to the end.
     */
    private fun removeSpanAfterEllipsis(spannable: SpannableStringBuilder, startPos: Int) {
        var removeStart = startPos
        spannable.getSpans(startPos, startPos, Any::class.java).forEach { span ->
            removeStart = Math.min(removeStart, spannable.getSpanStart(span))
        }
        spannable.delete(removeStart, spannable.length)

        // The deletion can leave spans collapsed to zero length at the new end, and those empty
        // spans are removed before the suffix is appended.
        spannable.getSpans(removeStart, removeStart, Any::class.java).forEach { span ->
            if (spannable.getSpanStart(span) == spannable.getSpanEnd(span)) {
                spannable.removeSpan(span)
            }
        }
    }
}

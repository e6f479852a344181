/*
 * Splits text into nodes, each a plain code point or an emoji sequence, using a state-machine
 * tokenizer, and answers questions about them: node count, per-node emoji flag, which node covers
 * a char offset, and node-aligned substrings. Each public method builds a new EmojiTokenizer and
 * reads from offset 0. InnerNode results become Node values whose length is the UTF-16 char count
 * of their code points. Emoji are recognised by fixed code point ranges, a few named symbols, ZWJ
 * joins, and attachable selectors, keycaps and tags.
 */
package com.yy.mobile.emoji

import java.util.Deque
import java.util.LinkedList

object EmojiParser {

    /**
     * Counts nodes of every kind, plain characters included, so "a" followed by one emoji gives 2.
     */
    fun countEmojis(str: CharSequence): Int {
        val tokenizer = EmojiTokenizer()
        tokenizer.tokenize(str)
        return tokenizer.getNodeCount()
    }

    /**
     * Nodes come back in text order and touch end to end, which the binary search in
     * isEmojiNodeContaining needs.
     */
    fun parseEmojiNodes(str: CharSequence): List<Node> {
        val tokenizer = EmojiTokenizer()
        tokenizer.tokenize(str)
        return tokenizer.getNodes().map {
            //注意它并不是长度，而是真实占index数
            val codePointLength = it.codePoint.sumOf { Character.charCount(it) }
            Node(it.startIndex, codePointLength, it.isEmoji, it.codePoint.toList())
        }
    }

    /**
     * index is a node position, not a char offset; str is reparsed on each call, and an index
     * outside the node list throws IndexOutOfBoundsException.
     */
    fun isEmojiAt(str: CharSequence, index: Int): Boolean {
        return isEmojiNodeAt(parseEmojiNodes(str), index)
    }

    fun isEmojiNodeAt(nodeList: List<Node>, index: Int): Boolean {
        return nodeList[index].isEmoji
    }

    /**
     * index is a char offset, so any char inside a multi-char emoji, either surrogate half
     * included, gives true.
     */
    fun isEmojiContaining(str: CharSequence, index: Int): Boolean {
        return isEmojiNodeContaining(parseEmojiNodes(str), index)
    }

    fun isEmojiNodeContaining(nodeList: List<Node>, index: Int): Boolean {
        // Positive when the node lies after index, negative when it ends at or before it. Example:
        // "a", a two-char emoji, "b" give nodes [0,1), [1,3), [3,4), so index 2 finds node 1.
        val emojiIndex = nodeList.binarySearch {
            when {
                index < it.startIndex -> 1
                index >= it.startIndex + it.length -> -1
                else -> 0
            }
        }

        // A negative result means index is below 0 or at or past the end of the text.
        if (emojiIndex < 0) {
            return false
        }
        return isEmojiNodeAt(nodeList, emojiIndex)
    }

    /**
     * length counts nodes, so the prefix never cuts an emoji in half.
     */
    fun takePrefix(str: CharSequence, length: Int): CharSequence {
        return safeSubSequence(str, 0, length)
    }

    /**
     * startIndex and endIndex are node positions, end exclusive, and are mapped back to char
     * offsets; the bounds check measures endIndex against the char length. Example: for "a", a
     * two-char emoji, "b", (1, 2) returns chars 1 until 3, just the emoji.
     */
    fun safeSubSequence(str: CharSequence, startIndex: Int, endIndex: Int): CharSequence {
        if (startIndex < 0 || endIndex > str.length) {
            throw IndexOutOfBoundsException(
                "The index should be in range [0,${str.length}]," +
                        "but actually start = $startIndex and end = $endIndex."
            )
        }

        if (startIndex > endIndex) {
            throw IndexOutOfBoundsException(
                "The start index should be not bigger than end,but actually " +
                        "start = $startIndex and end = $endIndex."
            )
        }

        if (startIndex == endIndex) {
            return ""
        }

        val tokenizer = EmojiTokenizer()
        // Parsing stops after startIndex + endIndex nodes. That is at least endIndex here, so
        // every node needed is read without scanning the rest of the text.
        tokenizer.tokenize(str, startIndex + endIndex)
        val nodes = tokenizer.getNodes()
        // Fewer than startIndex + 1 nodes means the range starts past the text.
        if (nodes.getOrNull(startIndex) == null) {
            return ""
        }
        // Shadows the parameter; from here startIndex is a char offset.
        val startIndex = nodes[startIndex].startIndex

        // If the text has fewer than endIndex nodes, the end stays null and the slice runs to the
        // end of str.
        val nodeEndIndex = if (nodes.getOrNull(endIndex - 1) == null) {
            null
        } else {
            val lastNode = nodes[endIndex - 1]
            lastNode.startIndex + lastNode.codePoint.sumOf { codePoint -> Character.charCount(codePoint) }
        }

        return if (nodeEndIndex == null) {
            str.subSequence(startIndex, str.length)
        } else {
            str.subSequence(startIndex, nodeEndIndex)
        }
    }

    /**
     * Example: "©" gives ["U+a9"]; Integer.toHexString writes lowercase without padding, and a
     * surrogate pair gives one entry.
     */
    fun toUnicodeHexList(str: CharSequence): List<String> {
        val list = mutableListOf<String>()
        var idx = 0
        while (idx < str.length) {
            val codePoint = Character.codePointAt(str, idx)
            list.add("U+${Integer.toHexString(codePoint)}")
            idx += Character.charCount(codePoint)
        }
        return list
    }

    /**
     * Steps by Character.charCount, so a surrogate pair is passed to action once, as a whole code
     * point.
     */
    private fun CharSequence.forEachCodePoint(action: (value: Int) -> Unit) {
        var currentIndex = 0
        while (currentIndex < length) {
            val currentCodePoint = Character.codePointAt(this, currentIndex)
            action(currentCodePoint)
            currentIndex += Character.charCount(currentCodePoint)
        }
    }

    /**
     * Mutable node used while tokenizing; startIndex is the char offset of its first code point,
     * and the Deque lets unreadCodePoint take the last one back off.
     */
    private data class InnerNode(
        val startIndex: Int,
        var isEmoji: Boolean = false,
        val codePoint: Deque<Int> = LinkedList()
    )

    /**
     * Immutable public node; startIndex and length are a char offset and a char count in the
     * source text, and equality also compares the private code point list.
     */
    data class Node(
        val startIndex: Int,
        val length: Int,
        val isEmoji: Boolean,
        private val codePoint: List<Int>
    ) {
        /**
         * 表情由一个或多个字符组成（如常规Unicode表情由1个字符组成，肤色表情由2个字符组成，旗帜、动态效果表情等更多字符组成）
         */
        fun codePointList(): List<Int> = codePoint
    }

    /**
     * Single-use: currentIndex and nodes are never reset, so a second tokenize call would continue
     * after the first. A branch that flushes without moveToNext leaves the current code point
     * unread, so the next pass reads it again in EMPTY state and it starts the next node.
     */
    private class EmojiTokenizer {
        /**
         * Char offset of the next unread code point; it also becomes the startIndex of each new
         * node.
         */
        private var currentIndex = 0
        private var currentState = EMPTY
        /**
         * Code point read at the top of the current pass; only moveToNext adds it to the node.
         */
        private var currentCodePoint: Int = 0

        /**
         * Adding an IntRange to a Set gives a Set<Int> holding all 96 tag values besides the three
         * named code points.
         */
        private val attachableCodePoints = setOf(
            VARIATION_SELECTOR_15_CHAR,
            VARIATION_SELECTOR_16_CHAR,
            ENCLOSING_KEYCAP_CHAR
        ) + tagRange

        private val nodes = mutableListOf<InnerNode>()
        private var currentNode = InnerNode(0)

        /**
         * Empty nodes are never stored; the next node starts at currentIndex, which keeps nodes
         * contiguous.
         */
        private fun flushCurrentNode() {
            currentState = EMPTY
            if (currentNode.codePoint.isEmpty()) {
                return
            }
            nodes.add(currentNode)
            currentNode = InnerNode(currentIndex)
        }

        private fun markCurrentAsEmoji() {
            currentNode.isEmoji = true
        }

        private fun moveToNext() {
            currentNode.codePoint.add(currentCodePoint)
            currentIndex += Character.charCount(currentCodePoint)
        }

        /**
         * Only called in ZWJ state, where the node ends with the ZWJ, so removeLast never meets an
         * empty deque; moving currentIndex back makes the ZWJ get read again.
         */
        private fun unreadCodePoint() {
            val lastCodePoint = currentNode.codePoint.removeLast()
            currentIndex -= Character.charCount(lastCodePoint)
        }

        /**
         * maxNodeCount caps the node list. The count only grows in flushCurrentNode, which resets
         * the state to EMPTY, so a break never leaves a partly built node behind.
         */
        fun tokenize(str: CharSequence, maxNodeCount: Int = str.length) {
            while (currentIndex < str.length) {
                currentCodePoint = Character.codePointAt(str, currentIndex)
                when {
                    //状态码65536：仅读取到零宽连接符ZWJ
                    currentState == ZWJ -> {
                        if (isEmojiCodePoint(currentCodePoint)) {
                            //如果存在有效的表情符号，说明ZWJ是有效的ZWJ，捕获当前字符，修改状态
                            //表间状态码为1：ZWJ后面跟随了一个有效字符
                            currentState = EMOJI_BASE
                            moveToNext()
                        } else {
                            // The ZWJ is taken back, the code points before it are stored as an
                            // emoji node, and the ZWJ is reread in EMPTY state, where it matches
                            // no emoji test and becomes a plain node of its own.
                            unreadCodePoint()
                            markCurrentAsEmoji()
                            flushCurrentNode()
                        }
                    }
                    //状态码257：仅读取到表情基础字符
                    currentState == EMOJI_PRE_BASE -> {
                        if (isPictograph(currentCodePoint)) {
                            moveToNext()//形如旗帜表情
                            markCurrentAsEmoji()
                            flushCurrentNode()
                        } else {
                            // A single pictograph is stored as an emoji node, and the current code
                            // point is left to start the next node.
                            markCurrentAsEmoji()
                            flushCurrentNode()
                        }
                    }
                    //状态码16：仅读取到ASCII数字
                    currentState == ASCII_DIGIT -> {
                        // Example: a digit, VARIATION_SELECTOR_16_CHAR, ENCLOSING_KEYCAP_CHAR
                        // moves through ASCII_DIGIT, then EMOJI_ATTACHED twice, and becomes one
                        // emoji node of three code points.
                        if (attachableCodePoints.contains(currentCodePoint)) {
                            //如果后续有有效成分字符，捕获固定字符，修改状态
                            //状态码4097：读取数字+有效成分字符
                            currentState = EMOJI_ATTACHED
                            moveToNext()
                        } else {
                            // A digit with nothing attached is stored as a plain node, and the
                            // current code point is read again.
                            flushCurrentNode()
                        }
                    }
                    //状态码为奇数（1、4097）：已读取到表情字符
                    currentState and EMOJI_BASE != 0 -> {
                        // EMOJI_PRE_BASE (257) is odd too but is caught by the branch above, so
                        // that branch must stay before this one.
                        when (currentCodePoint) {
                            ZWJ_CHAR -> {
                                //状态码65536（ZWJ）：仅读取到ZWJ
                                currentState = ZWJ
                                moveToNext()
                            }

                            in attachableCodePoints -> {
                                //如果后续有有效成分字符，捕获固定字符，修改状态
                                //状态码4097：读取前缀+有效成分字符
                                currentState = EMOJI_ATTACHED
                                moveToNext()
                            }

                            else -> {
                                // Any other code point ends the emoji here without being consumed.
                                markCurrentAsEmoji()
                                flushCurrentNode()
                            }
                        }
                    }
                    else -> {
                        // In EMPTY state every branch consumes the code point, so each pass moves
                        // forward.
                        when {
                            //只有emoji基础字符
                            isPictograph(currentCodePoint) -> {
                                //状态码257：仅读取到表情基础字符
                                //如果后续有有效成分字符，捕获固定字符，修改状态
                                currentState = EMOJI_PRE_BASE
                                moveToNext()
                            }
                            isAsciiDigit(currentCodePoint) -> {
                                //状态码16：仅读取到ASCII数字
                                //如果后续有附属字符，捕获固定字符，修改状态
                                currentState = ASCII_DIGIT
                                moveToNext()
                            }
                            isEmojiCodePoint(currentCodePoint) -> {
                                //状态码为1：此字符是表情的有效成分
                                currentState = EMOJI_BASE
                                moveToNext()
                            }
                            //普通字符单独成为一个节点
                            else -> {
                                moveToNext()
                                flushCurrentNode()
                            }
                        }
                    }
                }
                if (getNodeCount() >= maxNodeCount) {
                    break
                }
            }

            when {
                currentState == EMPTY -> {
                    //这里处理掉应该为空的状态
                }
                // Text that ends in EMOJI_BASE, EMOJI_PRE_BASE or EMOJI_ATTACHED stores the
                // pending node as an emoji.
                currentState and EMOJI_BASE != 0 -> {
                    markCurrentAsEmoji()
                    flushCurrentNode()
                }
                else -> {
                    // A trailing lone digit is stored as a plain node.
                    flushCurrentNode()
                }
            }
        }

        fun getNodeCount(): Int {
            return nodes.size
        }

        fun getNodes(): List<InnerNode> {
            return nodes
        }

        /**
         * Only these fixed ranges and four named symbols count; ZWJ_CHAR lies outside all of them.
         */
        private fun isEmojiCodePoint(char: Int): Boolean {
            return (char in 127488..131071) ||
                    (char in 9472..12287) ||
                    isEmojiSymbol(char)
        }

        private fun isEmojiSymbol(char: Int): Boolean {
            return char == WAVE_DASH || char == COPY_RIGHT || char == REGISTER ||
                    char == PRINT_TRADEMARK
        }

        private fun isAsciiDigit(char: Int): Boolean {
            // Digits plus two other code points, each of which can take an attachable code point
            // to form an emoji.
            return char in 48..57 || char == 35 || char == 42
        }

        private fun isPictograph(char: Int): Boolean {
            return char in 126976..127487
        }

        companion object {
            private const val ZWJ_CHAR = 0x200D
            /**
             * EMOJI_BASE, EMOJI_PRE_BASE and EMOJI_ATTACHED all have bit 1 set, which the branch
             * and final checks test; EMPTY, ASCII_DIGIT and ZWJ have it clear.
             */
            private const val EMOJI_BASE = 1
            private const val ASCII_DIGIT = 16
            private const val EMOJI_PRE_BASE = 257
            private const val EMOJI_ATTACHED = 4097
            private const val EMPTY = 0

            //已读取的最后一个是零宽连接符
            const val ZWJ = 65536

            /**
             * Inclusive range of 96 values, used only to build attachableCodePoints.
             */
            val tagRange = 917536..917631
        }
    }

    private const val VARIATION_SELECTOR_15_CHAR = 0xFE0E
    private const val VARIATION_SELECTOR_16_CHAR = 0xFE0F
    private const val ENCLOSING_KEYCAP_CHAR = 0x20E3
    private const val WAVE_DASH = 0x3030
    private const val COPY_RIGHT = 0xA9
    private const val REGISTER = 0xAE
    private const val PRINT_TRADEMARK = 0x2122

}

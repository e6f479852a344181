/*
 * Checks EmojiParser's split of text into nodes and its emoji test at an index. The cases are a
 * joiner sequence, a variation selector or keycap mark after a non-emoji base, and keycap
 * sequences.
 */
package com.yy.mobile.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

/**
 * Emoji nodes are marked as emoji, and plain characters stay plain nodes.
 */
public class EmojiParserTest {

    @Test
    public void emojiBeforeJoinerAndLetterIsStillAnEmoji() {
        List<EmojiParser.Node> nodes = EmojiParser.INSTANCE.parseEmojiNodes("\u2600\u200Da");

        // Three nodes: the emoji, the joiner and the letter, of which the letter stays plain.
        assertEquals(3, nodes.size());
        assertTrue(nodes.get(0).isEmoji());
        assertFalse(nodes.get(2).isEmoji());
    }

    @Test
    public void spaceBeforeVariationSelectorIsNotAnEmoji() {
        // A selector or keycap mark after a space or '!' does not turn that base into an emoji.
        assertFalse(EmojiParser.INSTANCE.isEmojiAt(" \uFE0F", 0));
        assertFalse(EmojiParser.INSTANCE.isEmojiAt("!\u20E3", 0));
    }

    @Test
    public void keycapsStayOneEmoji() {
        // Digit, selector and keycap mark count as a single emoji, for '#' as well as for '1'.
        assertEquals(1, EmojiParser.INSTANCE.countEmojis("1\uFE0F\u20E3"));
        assertTrue(EmojiParser.INSTANCE.isEmojiAt("1\uFE0F\u20E3", 0));
        assertEquals(1, EmojiParser.INSTANCE.countEmojis("#\uFE0F\u20E3"));
        assertTrue(EmojiParser.INSTANCE.isEmojiAt("#\uFE0F\u20E3", 0));
    }
}

package com.garvato.core.sensitivewords;

/**
 * Checks text against the finance sensitive-word list (SensitiveWordsCoreImpl loads it).
 */
public interface ISensitiveWordsCore {

    /**
     * True when the text holds any word of the list; false for empty text.
     */
    boolean containFinanceSensitiveWord(String word);
}

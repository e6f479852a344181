package com.duowan.mobile.main.kinds

/**
 * One variant of an experiment. Each experiment is an abstract class implementing this, and each
 * of its subclasses is one variant, picked by the value that its wrapper reads from storage.
 */
interface Kind {
    /**
     * Display name of the variant.
     */
    fun getName(): String
}

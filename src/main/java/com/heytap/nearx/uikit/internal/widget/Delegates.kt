/*
 * Each factory asks NearManager for the theme at the moment it is called and returns a new
 * delegate for it. The theme defaults to THEME1, so calls made before NearManager.init() get the
 * theme 1 choice. Factories typed Any leave the caller to cast the result.
 */
package com.heytap.nearx.uikit.internal.widget

import com.heytap.nearx.uikit.NearManager
import com.heytap.nearx.uikit.internal.widget.menu.InnerActionMenuViewDelegate
import com.heytap.nearx.uikit.internal.widget.menu.InnerActionMenuViewTheme1
import com.heytap.nearx.uikit.internal.widget.menu.InnerActionMenuViewTheme2
import com.heytap.nearx.uikit.internal.widget.menu.InnerActionMenuViewTheme3
import com.heytap.nearx.uikit.internal.widget.preference.NearPreferenceDelegate
import com.heytap.nearx.uikit.internal.widget.preference.NearPreferenceTheme2
import com.heytap.nearx.uikit.internal.widget.preference.NearPreferenceTheme3
import com.heytap.nearx.uikit.internal.widget.preference.NearSpannablePreferenceDelegate
import com.heytap.nearx.uikit.internal.widget.preference.NearSpannablePreferenceTheme2
import com.heytap.nearx.uikit.internal.widget.progress.NearPreferenceCategoryTheme1

/**
 * Picks the theme delegate of a widget from NearManager's theme.
 */
object Delegates {
    /**
     * Only theme 2 has its own checkbox delegate; themes 1 and 3 both get the base
     * NearCheckBoxDelegate, which decorates nothing.
     */
    @JvmStatic
    fun createNearCheckBoxDelegateDelegate(): Any {
        return if (NearManager.isTheme2()) NearCheckBoxTheme2() else NearCheckBoxDelegate()
    }

    /**
     * The three-way factories test theme 2 first, then theme 3, and fall back to the theme 1 class
     * for anything else.
     */
    @JvmStatic
    fun createNearSwitchDelegateDelegate(): Any = when {
        NearManager.isTheme2() -> NearSwitchTheme2()
        NearManager.isTheme3() -> NearSwitchTheme3()
        else -> NearSwitchTheme1()
    }

    @JvmStatic
    fun createNearLoadingSwitchDelegateDelegate(): Any = when {
        NearManager.isTheme2() -> NearLoadingSwitchTheme2()
        NearManager.isTheme3() -> NearLoadingSwitchTheme3()
        else -> NearLoadingSwitchTheme1()
    }

    @JvmStatic
    fun createNearHintRedDotDelegateDelegate(): Any = when {
        NearManager.isTheme2() -> NearHintRedDotTheme2()
        NearManager.isTheme3() -> NearHintRedDotTheme3()
        else -> NearHintRedDotTheme1()
    }

    /**
     * As with the checkbox, themes 1 and 3 share the base delegate, which puts the padding on the
     * item view.
     */
    @JvmStatic
    fun createNearSpannablePreferenceDelegateDelegate(): Any {
        return if (NearManager.isTheme2()) NearSpannablePreferenceTheme2() else NearSpannablePreferenceDelegate()
    }

    /**
     * The category delegate ignores the theme: every theme gets NearPreferenceCategoryTheme1.
     */
    @JvmStatic
    fun createNearPreferenceCategoryDelegateDelegate(): Any = NearPreferenceCategoryTheme1()

    /**
     * Theme 1 gets NearPreferenceDelegate itself, which is also the declared type that the theme 2
     * and 3 delegates are returned as.
     */
    @JvmStatic
    fun createNearPreferenceDelegateDelegate(): NearPreferenceDelegate = when {
        NearManager.isTheme2() -> NearPreferenceTheme2()
        NearManager.isTheme3() -> NearPreferenceTheme3()
        else -> NearPreferenceDelegate()
    }

    /**
     * The declared return type lets callers use NearButtonDelegate's methods without a cast.
     */
    @JvmStatic
    fun createNearButtonDelegateDelegate(): NearButtonDelegate = when {
        NearManager.isTheme2() -> NearButtonTheme2()
        NearManager.isTheme3() -> NearButtonTheme3()
        else -> NearButtonTheme1()
    }

    @JvmStatic
    fun createInnerActionMenuViewDelegateDelegate(): InnerActionMenuViewDelegate = when {
        NearManager.isTheme2() -> InnerActionMenuViewTheme2()
        NearManager.isTheme3() -> InnerActionMenuViewTheme3()
        else -> InnerActionMenuViewTheme1()
    }

    @JvmStatic
    fun createNearSearchViewDelegateDelegate(): NearSearchViewDelegate = when {
        NearManager.isTheme2() -> NearSearchViewTheme2()
        NearManager.isTheme3() -> NearSearchViewTheme3()
        else -> NearSearchViewTheme1()
    }
}

package com.yy.mobile.ui.profile.c

/**
 * Represents all kinds of the states of the profile dialog.
 */
interface ProfileStateHost : BeadContextContainer

package com.yy.mobile.ui.profile.c

/**
 * Represents actions of the profile page
 */
interface ProfileActionHost : BeadContextContainer

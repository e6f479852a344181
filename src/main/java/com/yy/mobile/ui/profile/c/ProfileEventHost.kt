package com.yy.mobile.ui.profile.c

/**
 * The api host which will receive event from beads
 */
interface ProfileEventHost : BeadContextContainer

package com.yy.mobile.ui.profile.c

/**
 * The common base of the profile page's host interfaces (container, layout, context, state,
 * event and action hosts) that the page's beads are given.
 */
interface BeadContextContainer

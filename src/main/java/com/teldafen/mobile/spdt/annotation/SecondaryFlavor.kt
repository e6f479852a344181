package com.teldafen.mobile.spdt.annotation

/**
 * A secondary build of the app that shows the week-star entry with the plain background.
 */
interface SecondaryFlavor : SpdtFlavor

package com.teldafen.mobile.spdt.annotation

/**
 * The flavor mark of reports that every build of the app sends alike.
 */
interface Flavor : SpdtFlavor

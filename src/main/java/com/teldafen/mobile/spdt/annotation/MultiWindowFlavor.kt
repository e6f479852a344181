package com.teldafen.mobile.spdt.annotation

/**
 * A flavor whose live room can run in a split or floating window; the week-star entry then keeps its
 * popup off the small window.
 */
interface MultiWindowFlavor : SpdtFlavor

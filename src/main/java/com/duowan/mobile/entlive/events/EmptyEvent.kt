package com.duowan.mobile.entlive.events

/**
 * Has no fields, so instances differ only by type and identity.
 */
class EmptyEvent

package tv.athena.core.sly

/**
 * A message that SlyBridge hands to the subscribers of its class.
 */
interface SlyMessage

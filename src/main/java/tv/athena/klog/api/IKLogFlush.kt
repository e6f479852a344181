package tv.athena.klog.api

/**
 * The callback a log record carries to be told of its flush; records hold it and clear it when
 * they are recycled.
 */
interface IKLogFlush

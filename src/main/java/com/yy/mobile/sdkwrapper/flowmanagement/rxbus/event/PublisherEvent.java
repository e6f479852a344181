/*
 * Empty marker event class; it carries no fields, only its type.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event;

public class PublisherEvent {
}

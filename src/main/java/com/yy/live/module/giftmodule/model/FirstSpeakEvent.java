/*
 * Carries no fields or methods, so an instance conveys only its type.
 */
package com.yy.live.module.giftmodule.model;

public class FirstSpeakEvent {
}

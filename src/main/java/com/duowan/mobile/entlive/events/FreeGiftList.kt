/*
 * Wraps a nullable list of free gift config items from GiftConfigParser.
 */
package com.duowan.mobile.entlive.events

import com.garvato.core.gift.GiftConfigParser

class FreeGiftList(val items:List<GiftConfigParser.FreeGiftConfigItem>?)

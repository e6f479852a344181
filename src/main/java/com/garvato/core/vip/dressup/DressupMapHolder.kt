/*
 * Mutable holder of Uint32-keyed string maps for head, bubble, enter-show and info-card
 * decorations, plus extended info.
 */
package com.garvato.core.vip.dressup

import com.yy.mobile.yyprotocol.core.Uint32

class DressupMapHolder {

    var headMap:MutableMap<Uint32,String> = mutableMapOf()

    var bubbleMap:MutableMap<Uint32,String> = mutableMapOf()

    var entershowMap:MutableMap<Uint32,String> = mutableMapOf()

    var infocardMap:MutableMap<Uint32,String> = mutableMapOf()

    var extendInfo:MutableMap<String,String> = mutableMapOf()

}

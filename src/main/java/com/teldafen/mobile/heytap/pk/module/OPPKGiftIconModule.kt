/*
 * Subclasses PKGiftIconModule without adding or overriding anything.
 */
package com.teldafen.mobile.heytap.pk.module

import com.yy.mobile.channelpk.ui.module.PKGiftIconModule

class OPPKGiftIconModule : PKGiftIconModule(){

}

/*
 * Package-name constants, each built once at class load by joining "com.", a segment from
 * CryptKeys and a fixed suffix.
 */
package com.ixtavio.cmn.biz.ststrategy.device;

import com.ixtavio.cmn.crypt.CryptKeys;

public class MarketPackages {

    public static final String unionPackage = "com." + CryptKeys.encodedValueO + ".union";
    public static final String marketPackage = "com." + CryptKeys.encodedValueO + ".market";
    /**
     * Shares the .market suffix with marketPackage but takes its middle segment from a different
     * CryptKeys value.
     */
    public static final String secondaryMarketPackage = "com." + CryptKeys.encodedValueP + ".market";
    public static final String browserPackage = "com." + CryptKeys.encodedValueG + ".browser";


}

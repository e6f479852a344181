/*
 * Holds fully qualified class names as string constants, nine in all, for ModuleFactory to list;
 * addOppoModule uses eight and addOPMvpModule the ninth.
 */
package mellevex;

public class OppkModuleNames {

    /**
     * As compile-time constants these strings are copied into callers at build time, so renaming a
     * module class needs this string changed and callers rebuilt.
     */
    public static final String LOGO_SVGA_MODULE = "com.teldafen.mobile.heytap.pk.module.OPPKLogoSvgaModule";

    public static final String MVP_SEAT_MODULE = "com.teldafen.mobile.heytap.pk.module.OPPKMvpSeatModule";

    public static final String BROADCAST_MODULE = "com.teldafen.mobile.heytap.pk.module.OPPKBroadcastModule";

    public static final String FOCUS_MODULE = "com.teldafen.mobile.heytap.pk.module.OPPKFocusModule";

    public static final String GIFT_ICON_MODULE = "com.teldafen.mobile.heytap.pk.module.OPPKGiftIconModule";

    public static final String TITLE_MODULE = "com.teldafen.mobile.heytap.pk.module.OPPKTitleModule";

    public static final String RESULT_MODULE = "com.teldafen.mobile.heytap.pk.module.OPPKResultModule";

    public static final String CHANNEL_MVP_SVGA_MODULE = "com.teldafen.mobile.heytap.pk.module.OPPKChannelMvpSvgaModule";

    public static final String BAR_MODULE = "com.teldafen.mobile.heytap.pk.module.OPPKBarModule";

}

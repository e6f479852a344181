/*
 * Holds fully qualified class name strings for UI modules as constants, so ModuleFactory builds
 * all its lists from one place. Each value is a plain string, so the compiler does not check that
 * it names an existing class.
 */
package telleren;

public class ModuleClassNames {
    /**
     * Value depths differ: this one has an extra dotted segment before the class name. Copy each
     * string exactly rather than building it from a shared prefix.
     */
    public  static final String REVENGE_BAR_MODULE = "com.yy.mobile.channelpk.ui.module.PKBarModule.PKRevengeBarModule";
    public static final String REVENGE_LOGO_SVGA_MODULE = "com.yy.mobile.channelpk.ui.module.PKLogoSvgaModule.PKRevengeLogoSvgaModule";
    public static final String RANK_TICKET_MODULE = "com.yy.mobile.channelpk.ui.module.PKRankTicketModule";
    public static final String LOGO_SVGA_MODULE = "com.yy.mobile.channelpk.ui.module.PKLogoSvgaModule.PKLogoSvgaModule";
    public static final String TITLE_MODULE = "com.yy.mobile.channelpk.ui.module.PKTitleModule";
    public static final String REVENGE_DIALOG_MODULE = "com.yy.mobile.channelpk.ui.module.PKRevengeDialogModule";
    public static final String BROADCAST_MODULE = "com.yy.mobile.channelpk.ui.module.PKBroadcastModule";
    public static final String BAR_BG_MODULE = "com.yy.mobile.channelpk.ui.module.PKBarBgModule";
    public static final String RANK_SVGA_MODULE = "com.yy.mobile.channelpk.ui.module.PKRankSvgaModule";
    public static final String CROWN_MODULE = "com.yy.mobile.channelpk.ui.module.PKCrownModule";
    public static final String REVENGE_ICON_MODULE = "com.yy.mobile.channelpk.ui.module.PKRevengeIconModule";
    public static final String BAR_MODULE = "com.yy.mobile.channelpk.ui.module.PKBarModule.PKBarModule";
    public static final String RANK_ICON_MODULE = "com.yy.mobile.channelpk.ui.module.PKRankIconModule";
    public static final String REVENGE_RESULT_SVGA_MODULE = "com.yy.mobile.channelpk.ui.module.PKRevengResultSvgaModule";
    public static final String REVENGE_TIPS_MODULE = "com.yy.mobile.channelpk.ui.module.PKRevengeTipsModule";
    public static final String MVP_SEAT_MODULE = "com.yy.mobile.channelpk.ui.module.PKMvpSeatModule";
    public  static final String FOCUS_MODULE = "com.yy.mobile.channelpk.ui.module.PKFocusModule";
    public static final String REVENGE_RESULT_MODULE = "com.yy.mobile.channelpk.ui.module.PKResultModule.PKRevengeResultModule";
    public static final String REVENGE_FIRE_MODULE = "com.yy.mobile.channelpk.ui.module.PKRevengeFireModule";
    /**
     * RANK_SVGA_MODULE and RANK_SVGA_V2_MODULE replace each other in the rank version lists of
     * ModuleFactory, so renaming either one affects both version switches.
     */
    public static final String RANK_SVGA_V2_MODULE = "com.yy.mobile.channelpk.ui.module.PKRankSvgaV2Module";
    public static final String RESULT_MODULE = "com.yy.mobile.channelpk.ui.module.PKResultModule.PKResultModule";

    // 礼物种图标module
    public static final String GIFT_ICON_MODULE = "com.yy.mobile.channelpk.ui.module.PKGiftIconModule";
}

/*
 * Supplies, for each mode named in its methods, a list of module class names to add and a list to
 * remove, built from ModuleClassNames. The single INSTANCE acts as a stateless singleton. Every
 * method returns a new ArrayList on each call, so callers may modify the result without affecting
 * later calls.
 */
package telleren;

import java.util.ArrayList;
import java.util.List;

public enum ModuleFactory {
    INSTANCE;


    /**
     * Differs from addNewModule only by CROWN_MODULE, which appears here and not there. Both lists
     * keep GIFT_ICON_MODULE last.
     */
    public List<String> addNorModule() {
        List<String> list = new ArrayList<>();
        list.add(ModuleClassNames.LOGO_SVGA_MODULE);
        list.add(ModuleClassNames.TITLE_MODULE);
        list.add(ModuleClassNames.REVENGE_DIALOG_MODULE);
        list.add(ModuleClassNames.BROADCAST_MODULE);
        list.add(ModuleClassNames.BAR_BG_MODULE);
        list.add(ModuleClassNames.CROWN_MODULE);
        list.add(ModuleClassNames.REVENGE_ICON_MODULE);
        list.add(ModuleClassNames.BAR_MODULE);
        list.add(ModuleClassNames.REVENGE_TIPS_MODULE);
        list.add(ModuleClassNames.FOCUS_MODULE);
        list.add(ModuleClassNames.RESULT_MODULE);
        list.add(ModuleClassNames.GIFT_ICON_MODULE);

        return list;
    }

    /**
     * Returns a fresh empty list. The Nor, Mvp and New modes remove nothing.
     */
    public List<String> removeNorModule() {
        return new ArrayList<>();
    }

    public List<String> addMvpModule() {
        List<String> list = new ArrayList<>();
        list.add(ModuleClassNames.MVP_SEAT_MODULE);
        return list;
    }


    public List<String> removeMvpModule() {
        return new ArrayList<>();
    }

    /**
     * RANK_ICON_MODULE is in both version add lists and neither version removes it.
     * RANK_TICKET_MODULE is added only here, and the version 2 remove list does not drop it.
     */
    public List<String> addRankVersion1Module() {
        List<String> list = new ArrayList<>();
        list.add(ModuleClassNames.RANK_TICKET_MODULE);
        list.add(ModuleClassNames.RANK_SVGA_MODULE);
        list.add(ModuleClassNames.RANK_ICON_MODULE);

        return list;
    }

    /**
     * Moving to version 1 drops the version 2 animation, mirroring removeRankVersion2Module, which
     * drops RANK_SVGA_MODULE.
     */
    public List<String> removeRankVersion1Module() {
        List<String> list = new ArrayList<>();
        list.add(ModuleClassNames.RANK_SVGA_V2_MODULE);

        return list;
    }

    public List<String> addRankVersion2Module() {
        List<String> list = new ArrayList<>();
        list.add(ModuleClassNames.RANK_ICON_MODULE);
        list.add(ModuleClassNames.RANK_SVGA_V2_MODULE);
        return list;
    }


    public List<String> removeRankVersion2Module() {
        List<String> list = new ArrayList<>();
        list.add(ModuleClassNames.RANK_SVGA_MODULE);
        return list;
    }

    public List<String> addNewModule() {
        List<String> list = new ArrayList<>();
        list.add(ModuleClassNames.LOGO_SVGA_MODULE);
        list.add(ModuleClassNames.TITLE_MODULE);
        list.add(ModuleClassNames.REVENGE_DIALOG_MODULE);
        list.add(ModuleClassNames.BROADCAST_MODULE);
        list.add(ModuleClassNames.BAR_BG_MODULE);
        list.add(ModuleClassNames.REVENGE_ICON_MODULE);
        list.add(ModuleClassNames.BAR_MODULE);
        list.add(ModuleClassNames.REVENGE_TIPS_MODULE);
        list.add(ModuleClassNames.FOCUS_MODULE);
        list.add(ModuleClassNames.RESULT_MODULE);
        //增加礼物图标module
        list.add(ModuleClassNames.GIFT_ICON_MODULE);

        return list;
    }

    public List<String> removeNewModule() {
        return new ArrayList<>();
    }

    public List<String> addRevengeModule() {
        List<String> list = new ArrayList<>();
        list.add(ModuleClassNames.REVENGE_BAR_MODULE);
        list.add(ModuleClassNames.REVENGE_LOGO_SVGA_MODULE);
        list.add(ModuleClassNames.REVENGE_RESULT_SVGA_MODULE);
        list.add(ModuleClassNames.REVENGE_RESULT_MODULE);
        list.add(ModuleClassNames.REVENGE_FIRE_MODULE);
        return list;
    }

    /**
     * Removes LOGO_SVGA_MODULE, BAR_MODULE and RESULT_MODULE, the non-revenge counterparts of
     * REVENGE_LOGO_SVGA_MODULE, REVENGE_BAR_MODULE and REVENGE_RESULT_MODULE added by
     * addRevengeModule.
     */
    public List<String> removeRevengeModule() {
        List<String> list = new ArrayList<>();
        list.add(ModuleClassNames.LOGO_SVGA_MODULE);
        list.add(ModuleClassNames.BAR_MODULE);
        list.add(ModuleClassNames.RESULT_MODULE);

        return list;
    }

    /**
     * Both oppo lists are empty, so this mode adds and removes nothing.
     */
    public List<String> addOppoModule(){
        List<String> list = new ArrayList<>();

        return list;
    }

    public List<String> removeOppoModule(){
        List<String> list = new ArrayList<>();

        return list;
    }
}

/*
 * Hands out lists of module class names through one add and one remove method per name; every
 * method builds a new mutable ArrayList, so callers may change the result without affecting later
 * calls. Only addOppoModule and addOPMvpModule return names, taken from OppkModuleNames; every
 * other method returns an empty list, so a caller iterating it does nothing.
 */
package mellevex;

import java.util.ArrayList;
import java.util.List;

public enum ModuleFactory{

    /**
     * The enum's single constant gives a JVM-wide singleton whose creation needs no locking.
     */
    INSTANCE;

    public List<String> addNorModule() {
        List<String> moduleNames = new ArrayList<>();

        return moduleNames;
    }

    public List<String> addMvpModule() {
        List<String> moduleNames = new ArrayList<>();

        return moduleNames;
    }

    public List<String> addRankVersion1Module() {
        List<String> moduleNames = new ArrayList<>();

        return moduleNames;
    }

    public List<String> addRankVersion2Module() {
        List<String> moduleNames = new ArrayList<>();

        return moduleNames;
    }

    public List<String> addNewModule() {
        List<String> moduleNames = new ArrayList<>();

        return moduleNames;
    }

    public List<String> addRevengeModule() {
        List<String> moduleNames = new ArrayList<>();

        return moduleNames;
    }

    public List<String> addOppoModule() {
        List<String> moduleNames = new ArrayList<>();

        // List order is the add order here, from LOGO_SVGA_MODULE first to BAR_MODULE eighth.
        moduleNames.add(OppkModuleNames.LOGO_SVGA_MODULE);
        moduleNames.add(OppkModuleNames.BROADCAST_MODULE);
        moduleNames.add(OppkModuleNames.FOCUS_MODULE);
        moduleNames.add(OppkModuleNames.GIFT_ICON_MODULE);
        moduleNames.add(OppkModuleNames.TITLE_MODULE);
        moduleNames.add(OppkModuleNames.RESULT_MODULE);
        moduleNames.add(OppkModuleNames.CHANNEL_MVP_SVGA_MODULE);
        moduleNames.add(OppkModuleNames.BAR_MODULE);
        return moduleNames;
    }

    public List<String> addOPMvpModule() {
        List<String> moduleNames = new ArrayList<>();

        // Holds the one MVP seat name, which addOppoModule does not include, so the two lists do
        // not overlap.
        moduleNames.add(OppkModuleNames.MVP_SEAT_MODULE);
        return moduleNames;
    }

    public List<String> removeNorModule() {
        List<String> moduleNames = new ArrayList<>();

        return moduleNames;
    }

    public List<String> removeMvpModule() {
        List<String> moduleNames = new ArrayList<>();

        return moduleNames;
    }

    public List<String> removeRankVersion1Module() {
        List<String> moduleNames = new ArrayList<>();

        return moduleNames;
    }

    public List<String> removeRankVersion2Module() {
        List<String> moduleNames = new ArrayList<>();

        return moduleNames;
    }

    public List<String> removeNewModule() {
        List<String> moduleNames = new ArrayList<>();

        return moduleNames;
    }

    public List<String> removeRevengeModule() {
        List<String> moduleNames = new ArrayList<>();

        return moduleNames;
    }

    /**
     * Returns an empty list, so nothing added by addOppoModule is listed for removal.
     */
    public List<String> removeOppoModule() {
        List<String> moduleNames = new ArrayList<>();
        return moduleNames;
    }

    public List<String> removeOPMvpModule() {
        List<String> moduleNames = new ArrayList<>();
        return moduleNames;
    }
}

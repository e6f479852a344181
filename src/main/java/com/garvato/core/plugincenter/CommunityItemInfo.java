/*
 * A mutable bean for one discovery-page entry, with a getter and a setter per field and no logic.
 * The setters store values as given, without checks.
 */
package com.garvato.core.plugincenter;

/**
 * An entry that a plugin adds to the discovery page; Modules copies every field of it.
 */
public class CommunityItemInfo {
    /**
     * Unset fields keep Java defaults: 0 for the ints and null for the strings. Readers must
     * therefore handle a null name, thumb, subTitle or actionUrl.
     */
    private int id;
    private String name;
    private String thumb;
    private String subTitle;
    private String actionUrl;
    private int redStar;
    private int redNew;
    /**
     * type and lineType are plain ints, and this class does not check or interpret their range.
     */
    private int type;
    private int lineType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public int getRedStar() {
        return redStar;
    }

    public void setRedStar(int redStar) {
        this.redStar = redStar;
    }

    public int getRedNew() {
        return redNew;
    }

    public void setRedNew(int redNew) {
        this.redNew = redNew;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }
}

/*
 * Holds a program's titbits: an sid and a list of TitbitsBean entries, each with a link type and
 * value, a title, a trailer type, its own sid and horizontal and vertical icons. Both classes are
 * plain getter-and-setter holders with no logic, so a null in any field is passed straight through
 * to callers.
 */
package com.heytap.longvideo.core.entity;

import java.util.List;

public class ProgramTitbitsEntity {

    private String sid;
    /**
     * getTitbits returns this same list rather than a copy, and the list is null until it is set.
     */
    private List<TitbitsBean> titbits;

    public String getSid() {
        return sid;
    }

    public List<TitbitsBean> getTitbits() {
        return titbits;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTitbits(List<TitbitsBean> titbits) {
        this.titbits = titbits;
    }

    /**
     * Each entry has its own sid, separate from the outer one.
     */
    public static class TitbitsBean {

        private String horizontalIcon;
        private int linkType;
        private String linkValue;
        private String sid;
        private String title;
        private int trailerType;
        private String verticalIcon;

        public String getHorizontalIcon() {
            return horizontalIcon;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public int getTrailerType() {
            return trailerType;
        }

        public String getVerticalIcon() {
            return verticalIcon;
        }

        public void setHorizontalIcon(String horizontalIcon) {
            this.horizontalIcon = horizontalIcon;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setLinkValue(String linkValue) {
            this.linkValue = linkValue;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTrailerType(int trailerType) {
            this.trailerType = trailerType;
        }

        public void setVerticalIcon(String verticalIcon) {
            this.verticalIcon = verticalIcon;
        }
    }

}

/*
 * Holds a list of trailers, each a Trailer with a link type and value, icons, duration, trailer
 * type, title and sid behind getters and setters. Trailer also has two public fields, isSelected
 * and color, that other code sets directly and that toString leaves out.
 */
package com.heytap.longvideo.core.entity;

import java.util.List;

public class TrailersBean {
    /**
     * The list field is named trailers while its accessors are getTrailer and setTrailer, so
     * anything that maps by field name uses trailers. getTrailer returns the list itself, which is
     * null until it is set.
     */
    private List<Trailer> trailers;
    public List<Trailer> getTrailer() {
        return trailers;
    }

    public void setTrailer(List<Trailer> trailer) {
        this.trailers = trailer;
    }

    public static class Trailer {

        private String linkValue;
        private String horizontalIcon;
        private long duration;
        private int trailerType;
        private int linkType;
        private String title;
        private String verticalIcon;
        private String sid;

        /**
         * Outside the accessor set; these start as false and 0.
         */
        public boolean isSelected;
        public int color;
        public String getLinkValue() {
            return linkValue;
        }

        public void setLinkValue(String linkValue) {
            this.linkValue = linkValue;
        }

        public String getHorizontalIcon() {
            return horizontalIcon;
        }

        public void setHorizontalIcon(String horizontalIcon) {
            this.horizontalIcon = horizontalIcon;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getTrailerType() {
            return trailerType;
        }

        public void setTrailerType(int trailerType) {
            this.trailerType = trailerType;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVerticalIcon() {
            return verticalIcon;
        }

        public void setVerticalIcon(String verticalIcon) {
            this.verticalIcon = verticalIcon;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        /**
         * Prints the eight private fields; duration is wrapped in quotes like the string fields,
         * although it is a long.
         */
        @Override
        public String toString() {
            return   "Trailer{" +
                    "linkValue='" + linkValue + '\'' +
                    ", horizontalIcon='" + horizontalIcon + '\'' +
                    ", duration='" + duration + '\'' +
                    ", trailerType=" + trailerType +
                    ", linkType=" + linkType +
                    ", title='" + title + '\'' +
                    ", verticalIcon='" + verticalIcon + '\'' +
                    ", sid='" + sid + '\'' +
                    '}';
        }
    }
}

/*
 * Holds a category search answer in three nested lists: results, each with albums, each with data
 * items carrying an id, title, content type, vertical icon and program info.
 */
package com.heytap.longvideo.common.entity;

import java.util.List;

/**
 * The answer of a category search: code 0 when it worked, and the albums found.
 */
public class CategorySearchEntity {
    /**
     * No code here sets the fields, so each getter returns null (or 0 for code) until a parser
     * fills them.
     */
    private int code;
    private String msg;
    private List<ResultsBean> results;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * Nothing here guarantees that the nested lists are present, so a walk through results, album
     * and data should check each level for null.
     */
    public static class ResultsBean {
        private List<AlbumBean> album;

        public List<AlbumBean> getAlbum() {
            return album;
        }

        public static class AlbumBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private String sid;
                private String title;
                private String contentType;
                private String verticalIcon;
                private String programInfo;

                public String getSid() {
                    return sid;
                }

                public String getTitle() {
                    return title;
                }

                public String getContentType() {
                    return contentType;
                }

                public String getVerticalIcon() {
                    return verticalIcon;
                }

                public String getProgramInfo() {
                    return programInfo;
                }
            }
        }
    }
}

package com.heytap.longvideo.core.entity;

import java.util.List;

/**
 * The filter options of a category page: groups (such as area or year, or "sort") of options,
 * one of which is checked in each group.
 */
public class CategoryOptionEntity {
    private MutisearchNodeDetailBean mutisearchNodeDetail;

    public MutisearchNodeDetailBean getMutisearchNodeDetail() {
        return mutisearchNodeDetail;
    }

    public static class MutisearchNodeDetailBean {
        private List<ChildrenBeanX> children;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        /** A group of options. */
        public static class ChildrenBeanX {
            private String code;
            private String name;
            private List<ChildrenBean> children;
            /** The "sort" group orders results instead of filtering them. */
            private boolean sort;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public void setSort(boolean sort) {
                this.sort = sort;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /** One option; "all" is the option that does not filter. */
            public static class ChildrenBean {
                private String code;
                private String name;
                private boolean checked;
                /** The group's default option, checked when the page opens. */
                private boolean all;

                public String getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public void setAll(boolean all) {
                    this.all = all;
                }
            }
        }
    }
}

/*
 * Mutable bean for one total count of exposures or clicks, tagged with a mark id, a creation time,
 * an expiry time and a type.
 */
package com.ixtavio.acs.entity;

/**
 * 曝光,点击统计数据总数实体
 *
 */
public class ShowSummaryEntity extends BaseEntity {
    // 曝光
    public static final int TYPE_EXPOSURE = 0;
    // 点击
    public static final int TYPE_CLICK = 1;
    // 标识id
    private long markId;
    // 曝光,点击数
    private long count;
    // 创建时间
    private long createTime;
    // 过期时间
    private long expirationTime;
    // 类型
    private int type;

    public long getMarkId() {
        return markId;
    }

    public void setMarkId(long markId) {
        this.markId = markId;
    }

    public long getCount() {
        return count;
    }

    /**
     * Replaces the count rather than adding to it.
     */
    public void setCount(long count) {
        this.count = count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public int getType() {
        return type;
    }

    /**
     * type is an int that starts at 0, which equals TYPE_EXPOSURE, so an entity whose type is
     * never set counts as an exposure summary. setType accepts any int, not only 0 and 1.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ShowSummaryEntity{"
                + "markId=" + markId
                + ", count=" + count
                + ", createTime=" + createTime
                + ", expirationTime=" + expirationTime
                + ", type=" + type
                + '}';
    }
}

package com.garvato.core.gallery;

/**
 * Contract for batching gallery view counts before they are reported.
 */
public interface GalleryStatistics {

    /**
     * 累计图集统计
     * @param anchorId 主播id
     * @param photoId  图集id
     * @param increase 增量
     */
    public  void addGalleryStatics(long anchorId,long photoId,int increase);

    /**
     * 发起集合上报
     */
    public  void sendGalleryStatics();

    /**
     * 清理集合上报
     */
    public void cleanGalleryStatics();
}

/*
 * Wraps a list of history data records in a public data field on top of BaseEntity.
 */
package com.heytap.longvideo.core.entity;

import com.heytap.longvideo.common.entity.BaseEntity;
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;

import java.util.List;

public class VideoHistoryEntity  extends BaseEntity {

  public List<HistoryDataEntity> data;

}

package com.garvato.core.gallery.module

/**
 * 批量删除图片的结果
 */
data class BatchDetelePhotoResult(var mAnchorId: Long?,
                                  var mAlumId: Long?,
                                  var mPhotoId: Long?,
                                  var mSuccCount: Int?,
                                  var mSuccPhotoIds: IntArray?,
                                  var mFailCount: Int?,
                                  var mFailPhotoIds: IntArray?,
                                  var mResultCode: Int?,
                                  val mErrorMsg: String?
)

package com.heytap.live.business_module.home_list.adapter.base

/**
 * Style Type which define by server response.
 */
enum class IStyleServerType(val styleType: Int) {
  /**
   * 视频类别
   */
  VIDEO(48),
  
  /**
   * 轮播图展示
   */
  SOWING_BANNER(100001),
  
  /**
   * 没有更多啦
   */
  NO_MORE(100002),
}

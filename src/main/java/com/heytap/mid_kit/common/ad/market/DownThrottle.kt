/*
 * Suppresses repeated download events for the same package and status within a time gap, keeping
 * the last accepted time for each pair.
 */
package com.heytap.mid_kit.common.ad.market

import android.util.SparseArray

/**
  * 下载防抖。
  */
class DownThrottle {
      @Suppress("SpellCheckingInspection")
      private val lastTimesByPkg = HashMap<String, SparseArray<Long>>()
      private var gap: Int = DEFAULT_GAP

      fun setGap(gap: Int) {
          this.gap = gap
      }

      /**
       * The first event for a package or status passes and records now. Later events pass only
       * when more than gap ms have elapsed. With gap 4000, events at 0, 3000 and 4500 return
       * false, true and false, because a blocked event does not reset the time.
       */
      fun shouldThrottle(pkgName: String, status: Int): Boolean {
          val now = System.currentTimeMillis()
          var lastTimes = lastTimesByPkg[pkgName]
          if (lastTimes == null) {
              lastTimes = SparseArray(4)
              lastTimes.put(status, now)
              lastTimesByPkg[pkgName] = lastTimes
              return false
          }
          val lastTime = lastTimes[status]
          if (lastTime == null) {
              lastTimes.put(status, now)
              return false
          }
          if (now - lastTime > gap) {
              lastTimes.put(status, now)
              return false
          }
          return true
      }

      companion object {
          const val DEFAULT_GAP = 4000
      }
  }

/*
 * Lists download states, each with a fixed integer value that valueOf() returns, plus a check that
 * groups the states where the download is complete.
 */
package com.coloros.yoli.detail.ui.ad.market

enum class DownStatus (val value: Int){
    UNINITIALIZED(-1), RUNNING(0),PAUSED(1), FINISHED(2),
    INSTALLING(3), INSTALLED(4), FAILED(5), CANCEL(6),
    PREPARE(7), ERROR(8), WAITING(9), PENDING(10);

    fun valueOf(): Int {
        return value
    }

    companion object{
        /**
         * Only FINISHED, INSTALLED and INSTALLING count, so update() reports full bytes for these
         * three.
         */
        fun isFinishedOrInstalling(status:DownStatus):Boolean{
            return when{
                status == FINISHED -> true
                status== INSTALLED -> true
                status== INSTALLING -> true
                else -> false
            }
        }
    }
}

/*
 * Holds the closed-loop flag from the config center's web_send_gift entry. The annotated pase
 * receives the sendGiftClosedLoop integer: 0 clears the flag, 1 sets it, and any other value
 * leaves it unchanged.
 */
package com.yy.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(bssCode = "mobyy-business", name = "web_send_gift")
class CloseLoopTypeData(var closeLoopState:Boolean = false ) {

    companion object {
      private  val TAG="CloseLoopeTypeData"
        private const val isClose =0
       private const val isOpen =1;
    }

    @BssValue(key = "sendGiftClosedLoop", property = "web_send_gift")
    fun pase(closedloop: Int) {
        when (closedloop) {
            isClose-> {
                closeLoopState=false

            }
            isOpen->{
                closeLoopState=true
            }
        }
    }
}

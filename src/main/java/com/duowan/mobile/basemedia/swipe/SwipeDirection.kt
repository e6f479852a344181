/*
 * Names five swipe positions, each with an index along its axis and a flag bit, and maps an index
 * back to a direction on either axis.
 */
package com.duowan.mobile.basemedia.swipe

enum class SwipeDirection(val index: Int, val enableBitMask: Int) {

    /**
     * CENTER has no flag bit; the others each own one distinct bit.
     */
    CENTER(1, 0b0000),
    LEFT(0, 0b0001),
    TOP(0, 0b0010),
    RIGHT(2, 0b0100),
    BOTTOM(2, 0b1000);

    companion object{
        //获取所有垂直方向的监听
        fun getVerticalDirection(index:Int):SwipeDirection?{
            // Index 0, 1 or 2 gives TOP, CENTER or BOTTOM; any other index returns null.
            arrayOf(TOP,CENTER, BOTTOM).forEach {
                if(it.index == index){
                    return it
                }
            }
            return null
        }

        //获取所有水平方向的监听
        fun getHorizontalDirection(index:Int):SwipeDirection?{
            // Index 2 gives RIGHT here but BOTTOM above.
            arrayOf(LEFT,CENTER, RIGHT).forEach {
                if(it.index == index){
                    return it
                }
            }
            return null
        }
    }
}

/*
 * Holds one drop: an icon URL for Glide, plus the name and count for the label.
 */
package com.yy.mobile.ui.unionvehicle

data class DropInfo(val icon:String, //图标地址
                    val name:String, //名字
                    val num:Int       //数字
)

/*
 * Holds the module names a supplement appends and removes, each copied into a new LinkedList.
 */
package com.yy.live.basic.module.management.a

import java.util.LinkedList

/**
 * @Description: 模块差值
 */
class SupplementDiff(append: List<String>,remove: List<String>){
    val append: List<String> = LinkedList<String>(append)
    val remove: List<String> = LinkedList<String>(remove)

}

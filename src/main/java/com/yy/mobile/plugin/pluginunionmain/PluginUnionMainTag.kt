/*
 * Holds one private constant tag string inside a companion object.
 */
package com.yy.mobile.plugin.pluginunionmain

class PluginUnionMainTag {
   companion object {
      private const val TAG = "pluginunionmainEntry"
   }
}

/*
 * Holds one private constant tag string inside a companion object.
 */
package com.yy.mobile.plugin.pluginunionbase

class PluginUnionBaseTag {
   companion object {
      private const val TAG = "pluginunionbaseEntry"
   }
}

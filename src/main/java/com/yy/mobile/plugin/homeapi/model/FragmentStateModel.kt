/*
 * Holds one state string that callers can reassign after construction.
 */
package com.yy.mobile.plugin.homeapi.model

class FragmentStateModel(var mState: String)

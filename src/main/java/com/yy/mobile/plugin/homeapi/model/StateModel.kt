/*
 * Holds a single mutable string, mState, that callers may reassign.
 */
package com.yy.mobile.plugin.homeapi.model

class StateModel(var mState: String)

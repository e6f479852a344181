/*
 * Declares an empty class with no members, state or behavior.
 */
package com.yy.mobile.union.api.impl

class EmptyHolder

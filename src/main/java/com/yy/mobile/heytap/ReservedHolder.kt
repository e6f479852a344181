/*
 * Declares an empty class that holds no fields or methods.
 */
package com.yy.mobile.heytap

class ReservedHolder

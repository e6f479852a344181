/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.yy.mobile.plugin.main.events

class ReservedMarkerOne

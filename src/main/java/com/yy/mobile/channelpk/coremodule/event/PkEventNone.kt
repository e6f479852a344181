/*
 * Empty class with no fields or behavior; only its type matters.
 */
package com.yy.mobile.channelpk.coremodule.event

class PkEventNone

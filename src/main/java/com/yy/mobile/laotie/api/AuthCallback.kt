/*
 * Re-declares the base auth callback in this package, adding no members.
 */
package com.yy.mobile.laotie.api

interface AuthCallback : com.yy.mobile.baseapi.AuthCallback

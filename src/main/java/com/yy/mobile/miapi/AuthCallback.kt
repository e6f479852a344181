/*
 * Re-exposes the base auth callback contract in this package without adding members.
 */
package com.yy.mobile.miapi

interface AuthCallback : com.yy.mobile.baseapi.AuthCallback

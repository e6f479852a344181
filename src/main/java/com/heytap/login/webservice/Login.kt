package com.heytap.login.webservice

/**
 * Marks a web-service interface with whether its calls need the logged-in session.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Login(val value: Boolean = true)

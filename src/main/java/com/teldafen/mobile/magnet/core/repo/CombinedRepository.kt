/*
 * Merges the account, online-info and SMS login contracts into one repository type.
 */
package com.teldafen.mobile.magnet.core.repo

interface CombinedRepository : AccountRepository, OnLineInfoRepository, SmsLoginService

/*
 * Combines the LoginApi2, OnLineInfoApi and MagnetRepository contracts and adds no members.
 */
package com.teldafen.mobile.magnet.core.repo

interface LoginRepository: LoginApi2, OnLineInfoApi, MagnetRepository {

}

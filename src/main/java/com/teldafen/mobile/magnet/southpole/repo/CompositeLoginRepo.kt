/*
 * Combines three repositories behind one object with no state of its own. Password, third-party
 * and credit login, and logout, are forwarded by hand to loginRepo. Methods of
 * OnLineInfoRepository and SmsLoginService that are not overridden here are generated by Kotlin
 * class delegation to onLineInfoRepo and verifyRepo. Call order and threading are whatever the
 * wrapped repositories require.
 */
package com.teldafen.mobile.magnet.southpole.repo

import com.teldafen.mobile.magnet.core.repo.AccountRepository
import com.teldafen.mobile.magnet.core.repo.CombinedRepository
import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.core.repo.OnLineInfoRepository
import com.teldafen.mobile.magnet.core.repo.SmsLoginService
import io.reactivex.Single

class CompositeLoginRepo(
    private val loginRepo:AccountRepository,
    private val onLineInfoRepo: OnLineInfoRepository,
    private val verifyRepo: SmsLoginService
): AccountRepository,CombinedRepository,OnLineInfoRepository by onLineInfoRepo,SmsLoginService by verifyRepo {

    override fun login(
        user: String,
        password: String,
        strategy: Int,
        strategyToken: String
    ): Single<LoginResult> {
        return loginRepo.login(user,password,strategy,strategyToken)
    }

    override fun thirdPartyLogin(
        openId: String?,
        accessToken: String,
        source: String,
        subSource: String,
        appKey: String,
        oauthType: String
    ): Single<LoginResult> {
        return loginRepo.thirdPartyLogin(openId,accessToken,source,subSource,appKey,oauthType)
    }

    override fun creditLogin(uid: Long, credit: String?): Single<LoginResult> {
        return loginRepo.creditLogin(uid,credit)
    }

    override fun logout() {
        loginRepo.logout()
    }
}

/*
 * Declares the sign-in operations: signing in, fetching history and today's details, and checking
 * signed status.
 */
package com.garvato.core.signin;

import com.garvato.core.CoreService;

/**
 * 签到模块接口
 */
public interface SignInCore extends CoreService {

    void signIn(long uid, String data, String extend);

    void reqSignHistory(long sid);

    void reqSignDetailsToday(long uid);

    void checkSigned(long uid);
}

/*
 * Holds one grade value, which is zero when no argument is given.
 */
package com.teldafen.mobile.heytap.privilege.info

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class UserBean(var grade: Int = 0)

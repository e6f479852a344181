/*
 * Declares an empty class that has no members, state or behaviour.
 */
package com.heytap.yoli.push

class PushRevokeStub {

}

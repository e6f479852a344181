/*
 * Keeps a per-account list of uids in shared preferences as one underscore-joined string, stored
 * under KEY plus the logged-in user's uid. Writes append to the string and reads parse it.
 */
package com.yy.mobile.privatechat

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref

object PrivateChatAnchorUidPref {
    const val TAG = "PrivateChatAnchorUidPref"

    private var KEY = "PRIVATE_CHAT_ANCHOR_UIDS_"

    fun getUidList() :MutableList<Long>{
        // uid列表，key为 KEY + 自己的uid
        var uidList = mutableListOf<Long>()
        var key = KEY + LoginUtil.getUid().toString()
        var uidStringList = CommonPref.getInstance().getString(key, "")
        if(uidStringList.isNullOrEmpty()){
            return uidList
        }
        // Writing 12 then 34 stores _12_34, which splits to an empty piece, 12 and 34; dropping
        // empty pieces gives [12, 34]. Pieces that cannot be parsed are logged and skipped.
        var list = uidStringList.split("_").filter { it.isNotEmpty() }
        list?.forEach {
            try {
                var uid = it.toLong()
                uidList.add(uid)
            }catch (e:Exception){
                MLog.info(TAG, "getUidList: error = ${e.message}")
            }
        }
        return uidList
    }

    fun writeUidToPref(uid:Long){
        var key = KEY + LoginUtil.getUid().toString()
        var uidStringList = CommonPref.getInstance().getString(key, "")
        // Appends without checking for duplicates.
        uidStringList += "_$uid"
        CommonPref.getInstance().putString(key,uidStringList)
    }

    fun uidInList(uid: Long):Boolean{
        return getUidList().any { it == uid }
    }
}

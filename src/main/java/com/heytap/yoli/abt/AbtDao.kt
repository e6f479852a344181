/*
 * Room access to the abt_info table by its key column; the two transactional methods use the key
 * lookup to replace or remove every row that shares a key.
 */
package com.heytap.yoli.abt

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single

@Dao
abstract class AbtDao {

    @Query("Select * FROM abt_info WHERE key = :vid")
    abstract fun getInfoByID(vid: String): MutableList<AbtInfo>?

    @Insert
    abstract fun insertInfo(modeList: AbtInfo)

    @Delete
    abstract fun deleteInfo(modeList: MutableList<AbtInfo>?)

    /**
     * Deletes existing rows with the incoming key before inserting, so that key ends up with a
     * single row; a null argument or a null key changes nothing.
     */
    @Transaction
    open fun update(abtInfo: AbtInfo?) {
        if (abtInfo == null) {
            return
        }
        val id = abtInfo.key
        if (id != null) {
            val videoInfos = getInfoByID(id)
            if (videoInfos != null && !videoInfos.isEmpty()) {
                deleteInfo(videoInfos)
            }
            insertInfo(abtInfo)
        }
    }


    /**
     * Matches by key alone, so rows holding other values under the same key are removed too.
     */
    @Transaction
    open fun delete(modeList: List<AbtInfo>?) {
        if (modeList != null) {
            for (abtInfo in modeList) {
                val id = abtInfo.key
                if (id != null) {
                    val videoInfos = getInfoByID(id)
                    if (videoInfos != null && !videoInfos.isEmpty()) {
                        deleteInfo(videoInfos)
                    }
                }
            }
        }
    }

    @Query("Select * FROM abt_info")
    abstract fun getAllABTInfo(): Single<MutableList<AbtInfo>>
}

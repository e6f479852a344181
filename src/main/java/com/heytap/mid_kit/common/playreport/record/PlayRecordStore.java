/*
 * Gives the view layer record counting and saving by delegating each call to a PlayRecordDb
 * created with the store.
 */
package com.heytap.mid_kit.common.playreport.record;

import io.reactivex.Single;

/**
 * view 层使用无须关心实现
 */
public class PlayRecordStore {
    PlayRecordDb store = new PlayRecordDb();

    public Single<Integer> queryRecordCount(String videoType){
        return store.queryRecordCount(videoType);
    }

    public void saveRecordAsync(String docId,String videoType){
        store.saveRecordAsync(docId,videoType);
    }
}

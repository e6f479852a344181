/*
 * Thin entry point that hands daily video counting and recording straight to a repository it
 * creates itself.
 */
package com.heytap.mid_kit.common.playreport.dailyrecord;

import io.reactivex.Single;

public class DailyVideoRecordFacade {
    /**
     * Each facade builds its own repository, and with it a separate database lookup.
     */
    DailyVideoRecordRepository repository = new DailyVideoRecordRepository();

    public Single<Integer> getDailyVideoNum(String videoType) {
        return repository.getDailyVideoNum(videoType);
    }

    public void updateVideoRecord(String docId, String videoType) {
        repository.updateVideoRecord(docId, videoType);
    }
}

/*
 * Tracks play credits for two video types by combining a server snapshot with plays recorded on
 * the device that have not yet been claimed. readFromPb replaces the server counts and records
 * from a protobuf message, and it drops local records when the day's start time changes. circleAdd
 * appends a local record whose credit and task id come from the config entry at the play's
 * position. validateLocal trims local records to a limit, calculateCredits sums both lists into
 * totals, and onGetCredits moves local records into the server list. circleAdd counts both lists,
 * so a record counts toward the limit whether it is still local or already moved.
 */
package com.heytap.mid_kit.common.taskcenter.awards.model;

import com.heytap.mid_kit.common.network.pb.PbAwardsRecord;
import com.utils.TimeSyncAndDateChecker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayCreditsRecord implements Serializable {

    private int shortVideoTimes;
    private int shortVideoCredits;
    private int smallVideoTimes;
    private int smallVideoCredits;
    /**
     * Records reported by the server; readFromPb replaces them and onGetCredits appends to them.
     */
    private List<Record> records = new ArrayList<>();

    public int getShortVideoTimes() {
        return shortVideoTimes;
    }

    public void setShortVideoTimes(int shortVideoTimes) {
        this.shortVideoTimes = shortVideoTimes;
    }

    public int getShortVideoCredits() {
        return shortVideoCredits;
    }

    public void setShortVideoCredits(int shortVideoCredits) {
        this.shortVideoCredits = shortVideoCredits;
    }

    public int getSmallVideoTimes() {
        return smallVideoTimes;
    }

    public void setSmallVideoTimes(int smallVideoTimes) {
        this.smallVideoTimes = smallVideoTimes;
    }

    public int getSmallVideoCredits() {
        return smallVideoCredits;
    }

    public void setSmallVideoCredits(int smallVideoCredits) {
        this.smallVideoCredits = smallVideoCredits;
    }

    /**
     * Returns the live list, so a caller's changes alter the counts in circleAdd and the sums in
     * calculateCredits.
     */
    public List<Record> getRecords() {
        return records;
    }


    public int shortVideoTimesLeft;
    public int smallVideoTimesLeft;
    /**
     * 总的积分
     */
    public int totalCredits;
    /**
     * 待领取的积分
     */
    public int totalCreditsToReceive;

    /**
     * Start of the day the local records belong to; it is 0 until readFromPb first runs.
     */
    public long dateStartTime;
    /**
     * Plays added on the device since the last claim. validateLocal may swap in a new list, so a
     * reference obtained earlier from getLocalRecords can stop reflecting the current records.
     */
    private List<Record> localRecords = new ArrayList<>();


    public void readFromPb(PbAwardsRecord.ActivityCreditsRecord pb) {

        long dateStartTime = TimeSyncAndDateChecker.getInstance().getTodayStartTime();
        // A different day start discards unclaimed local records, so they cannot count against the
        // new day's limits.
        if (this.dateStartTime != dateStartTime) {
            localRecords.clear();
            this.dateStartTime = dateStartTime;
        }
        // A null message or a missing play record resets the server counts to 0 and empties the
        // server list. Local records from the same day are kept either way.
        if (pb != null && pb.getPlayCreditsRecord() != null) {
            PbAwardsRecord.PlayCreditsRecord pcr = pb.getPlayCreditsRecord();
            shortVideoTimes = pcr.getShortVideoTimes();
            shortVideoCredits = pcr.getShortVideoCredits();
            smallVideoTimes = pcr.getSmallVideoTimes();
            smallVideoCredits = pcr.getSmallVideoCredits();
            records.clear();
            int length = pcr.getRecordsCount();
            for (int i = 0; i < length; i++) {
                records.add(new Record(pcr.getRecords(i)));
            }
        } else {
            shortVideoTimes = 0;
            shortVideoCredits = 0;
            smallVideoTimes = 0;
            smallVideoCredits = 0;
            records.clear();
        }
    }

    public List<Record> getLocalRecords() {
        return localRecords;
    }

    /**
     * 验证本地缓存的有效性
     */
    public void validateLocal(int times) {
        // Keeps the newest local records so that server plus local records never exceed times.
        // Example: times 5, with 3 server and 4 local records, gives remainTimes 2, so the last 2
        // local records stay. If the server already holds 6, remainTimes clamps to 0 and every
        // local record goes. Entering this branch means remainTimes is below the local size, so
        // the subList start is never negative.
        if (records.size() + localRecords.size() > times) {
            int remainTimes = times - records.size();
            if (remainTimes < 0)
                remainTimes = 0;

            // Copies the subList view into a new list so the kept records no longer depend on the
            // old backing list.
            localRecords = new ArrayList<>(localRecords.subList(localRecords.size() - remainTimes, localRecords.size()));
        }
    }

    /**
     * @param type 0短视频，1小视频
     * @return 可以积累的金额
     * 播放往本地缓存里面加数据
     */
    public int circleAdd(AwardActivityConfig awardActivityConfig, int type) {

        // A null config means nothing can be earned and no record is added.
        if (awardActivityConfig == null)
            return 0;

        PlayCreditsConfig playCreditsConfig = awardActivityConfig.getConfig();

        // Any type other than 0 or 1 leaves the limit at 0, so the limit check below returns 0 for
        // it.
        int maxPlayTime = 0;
        if (type == 0) {
            maxPlayTime = playCreditsConfig.getShortVideoTimes();
        } else if (type == 1) {
            maxPlayTime = playCreditsConfig.getSmallVideoTimes();
        }
        // 1-based number of the play being added among the server and local plays of this type.
        // Example: 2 server plus 1 local of this type makes this the 4th play, which uses credit
        // entry 3.
        int currentTime = 1;
        for (Record record : records) {
            currentTime += record.getType() == type ? 1 : 0;
        }
        for (Record record : localRecords) {
            currentTime += record.getType() == type ? 1 : 0;
        }
        // Past the play limit the play earns nothing and adds no record.
        if (currentTime > maxPlayTime) {
            return 0;
        }

        // The position must also fit the credit table, because entry currentTime - 1 is read
        // below.
        if (type == 0 && currentTime > playCreditsConfig.getShortVideoCredits().size()) {
            return 0;
        }
        if (type == 1 && currentTime > playCreditsConfig.getSmallVideoCredits().size()) {
            return 0;
        }
        Record record = new Record();
        record.setType(type);
        if (type == 0) {
            record.setCredits(playCreditsConfig.getShortVideoCredit(currentTime - 1).getCredits());
            record.setTaskId(playCreditsConfig.getShortVideoCredit(currentTime - 1).getTaskId());
        } else {
            record.setCredits(playCreditsConfig.getSmallVideoCredit(currentTime - 1).getCredits());
            record.setTaskId(playCreditsConfig.getSmallVideoCredit(currentTime - 1).getTaskId());
        }
        // Stamped with the synchronized server time rather than the device clock.
        record.setTime(TimeSyncAndDateChecker.getInstance().getServerTimeMillis());
        localRecords.add(record);
        return record.getCredits();
    }

    /**
     * Derives totalCredits from server records and totalCreditsToReceive from pending local
     * records, clamping a negative sum to 0. readFromPb, circleAdd and onGetCredits do not update
     * these totals, so call this afterwards to refresh them.
     */
    public void calculateCredits() {
        int credits = 0;
        for (Record r : localRecords) {
            credits += r.getCredits();
        }
        int total = 0;
        for (Record r : records) {
            total += r.getCredits();
        }
        totalCredits = total < 0 ? 0 : total;
        totalCreditsToReceive = credits < 0 ? 0 : credits;
    }

    /**
     * Moves every pending local record into the server list and returns their summed credits; for
     * example, local credits 10 and 20 return 30. The moved records still count in circleAdd, so
     * claiming does not reset the play position.
     */
    public int onGetCredits() {
        int credit = 0;
        for (Record r : localRecords) {
            records.add(r);
            credit += r.getCredits();
        }
        localRecords.clear();
        return credit;
    }

    /**
     * Empties both lists and the derived totals. The per-type times and credits fields and
     * dateStartTime keep their values.
     */
    public void clearAll() {
        localRecords.clear();
        records.clear();
        shortVideoTimesLeft = 0;
        smallVideoTimesLeft = 0;
        totalCredits = totalCreditsToReceive = 0;
    }
}

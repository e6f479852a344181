/*
 * Tracks one day's play-credit progress as server-confirmed records plus local records earned on
 * this device but not yet collected. readFromPb refreshes the confirmed side and drops local
 * records on a new day. circleAdd appends a local record for each qualifying play using the
 * activity's credit tables, and validateLocal trims the local list. onGetCredits moves local
 * records into the confirmed list. The public totals change only when calculateCredits runs.
 */
package com.heytap.mid_kit.common.awards.model;

import com.heytap.mid_kit.common.network.pb.PbAwardsRecord;
import com.heytap.mid_kit.common.taskcenter.awards.model.Record;
import com.utils.TimeSyncAndDateChecker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayCreditsRecord implements Serializable {

  private int shortVideoTimes;
  private int shortVideoCredits;
  private int smallVideoTimes;
  private int smallVideoCredits;
  private List<Record> records = new ArrayList<>();
  private List<Record> localRecords = new ArrayList<>();
  public int totalCredits;
  public int totalCreditsToReceive;

  public int shortVideoTimesLeft;
  public int smallVideoTimesLeft;

  /**
   * Day the local records belong to; it starts at 0, so the first readFromPb always resets it.
   */
  public long dateStartTime;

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

  public List<Record> getRecords() {
    return records;
  }

  public void readFromPb(PbAwardsRecord.ActivityCreditsRecord pb) {
    // local records only belong to the current day
    if (dateStartTime != TimeSyncAndDateChecker.getInstance().getTodayStartTime()) {
      localRecords.clear();
      dateStartTime = TimeSyncAndDateChecker.getInstance().getTodayStartTime();
    }
    if (pb != null && pb.getPlayCreditsRecord() != null) {
      PbAwardsRecord.PlayCreditsRecord record = pb.getPlayCreditsRecord();
      shortVideoTimes = record.getShortVideoTimes();
      shortVideoCredits = record.getShortVideoCredits();
      smallVideoTimes = record.getSmallVideoTimes();
      smallVideoCredits = record.getSmallVideoCredits();
      records.clear();
      for (int i = 0, size = record.getRecordsCount(); i < size; i++) {
        records.add(new Record(record.getRecords(i)));
      }
    } else {
      // A missing message or play record empties the confirmed side but leaves today's local
      // records in place.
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
   * Trims local records so that confirmed plus local is at most times, keeping the newest.
   * Example: 3 confirmed, 4 local, times 5 leaves the last 2 local. localRecords then becomes a
   * new list holding those newest records.
   */
  public void validateLocal(int times) {
    if (records.size() + localRecords.size() > times) {
      int newCount = times - records.size();
      // If confirmed records alone exceed times, newCount clamps to 0 and every local record is
      // dropped. Example: 6 confirmed with times 5 gives -1, clamped to 0, leaving an empty list.
      if (newCount < 0) {
        newCount = 0;
      }
      localRecords = new ArrayList<>(localRecords.subList(localRecords.size() - newCount, localRecords.size()));
    }
  }

  /**
   * Awards the next play of videoType (0 short, 1 small) and returns its credits. It returns 0
   * when no config is given, the type's daily limit is reached, or the credit table has no entry
   * for this play number.
   */
  public int circleAdd(AwardActivityConfig activityConfig, int videoType) {
    if (activityConfig == null) {
      return 0;
    }
    PlayCreditsConfig creditsConfig = activityConfig.getConfig();
    int totalSize = 0;
    if (videoType == 0) {
      totalSize = creditsConfig.getShortVideoTimes();
    } else if (videoType == 1) {
      // Any other type keeps totalSize at 0, so the check below returns 0 for it.
      totalSize = creditsConfig.getSmallVideoTimes();
    }

    // thisSize is the 1-based position of this play among the day's plays of the same type.
    // Example: 2 confirmed plus 1 local of this type gives 4, which uses credit entry index 3.
    int thisSize = 1;
    for (Record record : records) {
      thisSize += record.getType() == videoType ? 1 : 0;
    }
    for (Record record : localRecords) {
      thisSize += record.getType() == videoType ? 1 : 0;
    }
    if (thisSize > totalSize) {
      return 0;
    } else {
      // A play within the daily limit still earns nothing if the table is shorter. Example: limit
      // 5, 3 entries and 3 earlier plays give thisSize 4, which passes the limit but returns 0
      // here.
      if (videoType == 0 && thisSize > creditsConfig.getShortVideoCredits().size()) {
        return 0;
      } else if (videoType == 1 && thisSize > creditsConfig.getSmallVideoCredits().size()) {
        return 0;
      }
    }

    Record record = new Record();
    record.setType(videoType);
    if (videoType == 0) {
      record.setCredits(creditsConfig.getShortVideoCredit(thisSize - 1).getCredits());
      record.setTaskId(creditsConfig.getShortVideoCredit(thisSize - 1).getTaskId());
    } else {
      record.setCredits(creditsConfig.getSmallVideoCredit(thisSize - 1).getCredits());
      record.setTaskId(creditsConfig.getSmallVideoCredit(thisSize - 1).getTaskId());
    }
    record.setTime(TimeSyncAndDateChecker.getInstance().getServerTimeMillis());
    localRecords.add(record);
    return record.getCredits();
  }

  /**
   * Confirmed credits go to totalCredits and uncollected local ones to totalCreditsToReceive.
   * Example: local records of 10 and 20 give 30 to receive.
   */
  public void calculateCredits() {
    int tmpTotal = 0;
    int toReceive = 0;
    for (Record record : localRecords) {
      toReceive += record.getCredits();
    }

    for (Record record : records) {
      tmpTotal += record.getCredits();
    }
    totalCredits = tmpTotal;
    totalCreditsToReceive = toReceive;
  }

  /**
   * Appends each local record to the confirmed list in order and sums its credits, then empties
   * the local list, so a second call returns 0.
   */
  public int onGetCredits() {
    int ret = 0;
    for (Record record : localRecords) {
      records.add(record);
      ret += record.getCredits();
    }
    localRecords.clear();
    return ret;
  }

  /**
   * Only the two lists are emptied; the counters, totals and dateStartTime are kept.
   */
  public void clearAll() {
    localRecords.clear();
    records.clear();
  }


}

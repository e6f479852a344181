/*
 * Tracks how many flowers the user owns and how they regenerate: flowerIncNum flowers are added
 * each time flowerIncInterval seconds pass, up to flowerNumMax. Time is kept as a start stamp in
 * whole seconds plus hasIncreasedSecs, the seconds already counted before that stamp.
 * getFlowerRemainedSecs reads this pair, and calculate folds it into the owned count. The setInfo
 * overloads load server values and restart the stamp, reset returns to the -1 waiting state, and
 * the Parcelable methods copy all seven fields.
 */
package com.garvato.core.flower;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.log.MLog;

public class FlowerInfo implements Parcelable {
    /**
     * 可拥有的最大流星数
     */
    private int flowerNumMax = 3;

    /**
     * 每次增加流星数目
     */
    private int flowerIncNum = 1;

    /**
     * 流星倒计时，每过多少秒加一次流星
     */
    private int flowerIncInterval = 5 * 60;

    /**
     * 当前流星数目
     */
    private int flowerOwnedNums = 0;

    /**
     * 已经计时的时间，一般是上一次加流星数目的时间
     */
    private int hasIncreasedSecs = -1;

    /**
     * 每次开始计时的时间
     */
    private long flowerStartTime = -1;

    /**
     * 真爱之旅等级控制
     */
    private int trueLoveLv = 0;

    /**
     * Wall-clock seconds, so changing the device clock shifts every elapsed-time result.
     */
    private long currentSec() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Used after a send response: it keeps the max, increment and interval, and stores the second
     * argument as already-counted seconds.
     */
    public void setInfo(int owned, int remaingSecs, int trueLoveLv) {
        flowerOwnedNums = owned;
        hasIncreasedSecs = remaingSecs;
        flowerStartTime = currentSec();
        this.trueLoveLv = trueLoveLv;
    }

    public void setInfo(int numMax, int incNum, int incInterval, int owned, int hasIncreasedSecs) {
        flowerNumMax = numMax;
        flowerIncNum = incNum;
        flowerIncInterval = incInterval;
        flowerOwnedNums = owned;
        this.hasIncreasedSecs = hasIncreasedSecs;
        flowerStartTime = currentSec();
    }

    public int getTrueLoveLv() {
        return this.trueLoveLv;
    }

    public int getFlowerNumMax() {
        return this.flowerNumMax;
    }

    public int getFlowerIncNum() {
        return this.flowerIncNum;
    }

    public long getFlowerStartTime() {
        return flowerStartTime;
    }

    public int getFlowerIncInterval() {
        return this.flowerIncInterval;
    }

    public int getHasIncreasedSecs() {
        return this.hasIncreasedSecs;
    }

    public int getFlowerOwnedNums() {
        return flowerOwnedNums;
    }

    public void setFlowerOwnedNums(int flowerOwnedNums) {
        this.flowerOwnedNums = flowerOwnedNums;
    }

    /**
     * Clamped at 0; e.g. interval 300, 120 s counted and started 30 s ago gives 300 - 120 - 30 =
     * 150.
     */
    public int getFlowerRemainedSecs() {
        int remained = flowerIncInterval - hasIncreasedSecs - (int) (currentSec() - flowerStartTime);
        return remained <= 0 ? 0 : remained;
    }

    public void calculate() {
        // Both being -1 means no setInfo has run since construction or reset, so nothing is added.
        if (flowerStartTime == -1 && hasIncreasedSecs == -1) {
            MLog.info("hjinw","waiting for flower query rsp");
            return;
        } else {
            int elapsedSecs = (int) (currentSec() - flowerStartTime);
            // With 250 s counted, 400 s elapsed, interval 300 and increment 1, this gives 650 /
            // 300 = 2 flowers with 650 % 300 = 50 s carried over. flowerIncInterval must be
            // nonzero, or the division throws.
            int plusNums = (elapsedSecs + hasIncreasedSecs) / flowerIncInterval * flowerIncNum;
            flowerStartTime = currentSec();
            hasIncreasedSecs = (elapsedSecs + hasIncreasedSecs) % flowerIncInterval;
            flowerOwnedNums += plusNums;
            // Clamping discards the leftover seconds, so once the count drops below the max again,
            // the next interval starts from zero.
            if (flowerOwnedNums >= flowerNumMax) {
                flowerOwnedNums = flowerNumMax;
                hasIncreasedSecs = 0;
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("hjinw", "flower = " + toString());
            }
        }
    }

    public boolean hasMaxOwnerNums() {
        // Only exact equality counts: a count above the max reads as not full until calculate
        // clamps it.
        return flowerOwnedNums == flowerNumMax;
    }

    public void reset() {
        hasIncreasedSecs = -1;
        flowerStartTime = -1;
        flowerOwnedNums = 0;
        trueLoveLv = 0;
    }

    @Override
    public String toString() {
        return "FlowerInfo[flowerNumMax = " + flowerNumMax + ", flowerIncNum = "
                + flowerIncNum + ", flowerIncInterval = " + flowerIncInterval
                + ", flowerOwnedNums = " + flowerOwnedNums + ", hasIncreasedSecs = "
                + hasIncreasedSecs + "]";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match FlowerInfo(Parcel), which reads the same seven fields in the same
        // sequence.
        dest.writeInt(flowerNumMax);
        dest.writeInt(flowerIncNum);
        dest.writeInt(flowerIncInterval);
        dest.writeInt(flowerOwnedNums);
        dest.writeInt(hasIncreasedSecs);
        dest.writeLong(flowerStartTime);
        dest.writeInt(trueLoveLv);
    }

    public FlowerInfo() {
    }

    public static final Creator<FlowerInfo> CREATOR = new Creator<FlowerInfo>() {
        @Override
        public FlowerInfo createFromParcel(Parcel in) {
            return new FlowerInfo(in);
        }

        @Override
        public FlowerInfo[] newArray(int size) {
            return new FlowerInfo[size];
        }
    };

    public FlowerInfo(Parcel in) {
        flowerNumMax = in.readInt();
        flowerIncNum = in.readInt();
        flowerIncInterval = in.readInt();
        flowerOwnedNums = in.readInt();
        hasIncreasedSecs = in.readInt();
        flowerStartTime = in.readLong();
        trueLoveLv = in.readInt();
    }
}

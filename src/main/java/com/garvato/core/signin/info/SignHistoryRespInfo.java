/*
 * Holds one month of sign-in history: year, month, current day, the days already signed, two
 * streak counts, rule title and text, and server time. parseSignHistoryRespInfo fills it. On an
 * empty response every number stays 0 and signDays and the strings stay null.
 */
package com.garvato.core.signin.info;

import java.io.Serializable;
import java.util.List;

public class SignHistoryRespInfo implements Serializable {
    public int year;
    public int month;
    public int today;
    /**
     * Null on an empty response rather than an empty list, so check it before iterating.
     */
    public List<Integer> signDays;
    public int signLongTimesInThisMonth;
    public int signLongTimesInThisTurn;
    public String ruleTitle;
    public String ruleDetail;
    public String serverTime;

    @Override
    public String toString() {
        return "SignHistoryRespInfo{" +
                "year=" + year +
                ", month=" + month +
                ", today=" + today +
                ", signDays=" + signDays +
                ", signLongTimesInThisMonth=" + signLongTimesInThisMonth +
                ", signLongTimesInThisTurn=" + signLongTimesInThisTurn +
                ", ruleTitle='" + ruleTitle + '\'' +
                ", ruleDetail='" + ruleDetail + '\'' +
                ", serverTime='" + serverTime + '\'' +
                '}';
    }
}

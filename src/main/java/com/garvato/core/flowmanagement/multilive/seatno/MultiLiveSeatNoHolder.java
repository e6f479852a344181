/*
 * Singleton holding one int seat number, which starts at 0 and is logged on each set. setSeatNo
 * stores whatever it receives, and isSeatNoValid is a separate check.
 */
package com.garvato.core.flowmanagement.multilive.seatno;

import com.yy.mobile.util.log.MLog;

public class MultiLiveSeatNoHolder {

    private static final String TAG = "MultiLiveSeatNoHolder";

    private MultiLiveSeatNoHolder() {
    }

    public static MultiLiveSeatNoHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private int seatNo;

    public int getSeatNo() {
        return this.seatNo;
    }

    public void setSeatNo(int seatNo) {
        MLog.info(TAG, "setSeatNo: seatNo:%d", new Object[]{
                Integer.valueOf(seatNo)
        });
        this.seatNo = seatNo;
    }

    /**
     * Accepts 1 through 9 inclusive, so 0 and 10 both return false. It checks the argument, not
     * the stored seatNo.
     */
    public boolean isSeatNoValid(int seatNo) {
        if (seatNo < 1 || seatNo > 9)
            return false;
        return true;
    }

    private static class InstanceHolder {
        private static final MultiLiveSeatNoHolder INSTANCE = new MultiLiveSeatNoHolder();
    }
}

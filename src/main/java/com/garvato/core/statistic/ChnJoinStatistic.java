/*
 * Reports the outcome of a channel join, remapping failures by error code before handing them to
 * the shared request timing.
 */
package com.garvato.core.statistic;

public class ChnJoinStatistic extends CommonOptionStatistic {

    @Override
    protected String getActionName() {
        return "chn_join";
    }

    /**
     * 未成功时，仅错误码为9或1、2、3时按失败上报，其余按成功上报
     * @param success
     * @param errCode
     */
    @Override
    public void finish(boolean success, int errCode) {
        // Example: success false with errCode 5 is reported as success, while errCode 9 or 2 stays
        // a failure; the real errCode is passed on either way.
        super.finish(success || (errCode != 9 && !isSuccessCode(errCode)), errCode);
    }

    static boolean isSuccessCode(int errCode) {
        return errCode == 1 || errCode == 2 || errCode == 3;
    }
}

/*
 * Lists the places the detail page can be opened from, each tied to a fixed int code. The code is
 * what gets passed around, and getPlaybackModeFromInt turns it back into a constant.
 * isNeedreLoadInfo tells from the source whether detail data must be requested again. getFromDesc
 * turns the source into the string used for reporting.
 */
package com.coloros.yoli.detail;

/**
 *
 * @desc： 详情页入口来源
 */
public enum  ComeFromType
{
    /**
     * 从Channel入口过来
     */
    COME_FROM_TYPE_LIST(0),

    /**
     * 历史列表
     */
    COME_FROM_TYPE_HISTORY(1),

    /**
     * 喜欢列表
     */
    COME_FROM_TYPE_FAVORITE(2),

    /**
     * 全屏页，进入详情
     */
    COME_FROM_TYPE_LIST_FULL(3),

    /**
     * Push，通知点击跳入
     */
    COME_FROM_TYPE_PUSH(4),

    /**
     * Notice消息跳入
     */
    COME_FROM_TYPE_NOTICES(5),

    /**
     * Search Result
     */
    COME_FROM_TYPE_SEARCH(6);


    private int mNum;

    private ComeFromType(int num){
        mNum = num;
    }

    /**
     * Searches the constants one by one for a matching code. An unknown code such as 9 gets
     * COME_FROM_TYPE_LIST rather than null.
     */
    public static ComeFromType getPlaybackModeFromInt(int num) {
        ComeFromType[] modes = ComeFromType.values();
        for (int i = 0 ; i < modes.length; i++) {
            if (modes[i].mNum == num) {
                return modes[i];
            }
        }
        return COME_FROM_TYPE_LIST;
    }

    public int getNum(){
        return mNum;
    }


    /**
     * 根据来源 判断是否需要重新请求详情数据
     */
    public static boolean isNeedreLoadInfo(ComeFromType type){
        // History, favorite, push and notice entries return true. List, full-screen and search
        // entries return false. A null type also returns false, because the check only compares
        // with ==.
        if ((type == COME_FROM_TYPE_HISTORY)
                || (type == COME_FROM_TYPE_FAVORITE)
                || (type == COME_FROM_TYPE_PUSH)
                || (type == COME_FROM_TYPE_NOTICES)){
            return true;
        }
            return false;
    }

    /**
     * 根据来源 转成 发送EP string
     */
    public static String getFromDesc(ComeFromType type){
        // Switching on a null type throws NullPointerException. Full-screen, push and notice
        // entries all share the "fromOther" label.
        switch (type){
            case COME_FROM_TYPE_LIST:
                return "fromChannel";
            case COME_FROM_TYPE_HISTORY:
                return "fromHistory";
            case COME_FROM_TYPE_FAVORITE:
                return "fromLike";
            case COME_FROM_TYPE_SEARCH:
                return "fromSearch";
            case COME_FROM_TYPE_LIST_FULL:
            case COME_FROM_TYPE_PUSH:
            case COME_FROM_TYPE_NOTICES:
                return "fromOther";
            default:
                return null;
        }
    }

}

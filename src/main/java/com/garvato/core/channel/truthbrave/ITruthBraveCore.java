/*
 * Declares the truth-or-dare requests a core can send: feature switch, user state, wish-ticket
 * vote and option choice.
 */
package com.garvato.core.channel.truthbrave;

public interface ITruthBraveCore {

    /**
     * 查询真心话大冒险开关
     */
    void queryTruthBraveSwitch();

    /**
     * 查询用户的真心话大冒险信息
     */
    void queryUserTruthBraveInfo();

    /**
     * 投心愿票
     */
    void reqUserVoteWishTicket(int optionId);

    /**
     * 用户选择选项
     */
    void reqUserChooseOption(int truthOrDareId);

}

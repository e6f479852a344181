/*
 * Event that carries the left and right MVP rank lists for the PK sidebar, optionally with two
 * guild MVP values.
 */
package com.yy.mobile.channelpk.coremodule.event;

import com.yy.mobile.channelpk.coremodule.data.model.MvpRankItem;

import java.util.List;

public class PkMvpRankListEvent {

    // sidebar ranklist by Mvp mod or GuildPk mod
    public List<MvpRankItem> leftList;
    public List<MvpRankItem> rightList;

    // pk mvp by  guild
    public long pkTmvp;
    public long pkWmvp;

    /**
     * Leaves pkTmvp and pkWmvp at 0; both lists are stored by reference, so later changes made by
     * the sender show through.
     */
    public PkMvpRankListEvent(List<MvpRankItem> leftList, List<MvpRankItem> rightList) {
        this.leftList = leftList;
        this.rightList = rightList;
    }

    public PkMvpRankListEvent(List<MvpRankItem> leftList, List<MvpRankItem> rightList, long pkTmvp, long pkWmvp) {
        this.leftList = leftList;
        this.rightList = rightList;
        this.pkTmvp = pkTmvp;
        this.pkWmvp = pkWmvp;
    }

    @Override
    public String toString() {
        return "PkMvpRankListEvent{" +
                "leftList=" + leftList +
                ", rightList=" + rightList +
                ", pkTmvp=" + pkTmvp +
                ", pkWmvp=" + pkWmvp +
                '}';
    }
}

/*
 * Wraps a single TrueLoveGroupInfo in a final field, set by the constructor and returned by the
 * getter.
 */
package com.garvato.core.truelove;

public class TreasureGroupDataHolder {
    final TrueLoveGroupInfo treasureGroupData;

    public TreasureGroupDataHolder(TrueLoveGroupInfo treasureGroupData){
        this.treasureGroupData = treasureGroupData;
    }

    public TrueLoveGroupInfo getTreasureGroupData(){
        return treasureGroupData;
    }
}

/*
 * A noble medal for the public chat. It holds the three noble values given at construction and
 * counts as usable when any of them is above zero. It always sits before the nick.
 */
package com.garvato.core.medal;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class MedalNobleEntry extends MedalBaseEntry {
    private int nobleLevel;
    private int actNobleType;
    private int vulgarLevel;

    public MedalNobleEntry(int nobleLevel, int actNobleType, int vulgarLevel) {
        this.nobleLevel = nobleLevel;
        this.actNobleType = actNobleType;
        this.vulgarLevel = vulgarLevel;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getActNobleType() {
        return actNobleType;
    }

    public int getVulgarLevel() {
        return vulgarLevel;
    }

    @Override
    public int getParserType() {
        return parserType;
    }

    @Override
    public void setParserType(int type) {
        parserType = type;
    }

    @Override
    public boolean canUse() {
        return nobleLevel > 0 || actNobleType > 0 || vulgarLevel > 0;
    }

    /**
     * This ignores the inherited note field, so setNote does not change what this entry reports;
     * the placeholder is always MedalConfig.nobleCode.
     */
    @Override
    public String getNote() {
        return MedalConfig.nobleCode;
    }

    @Override
    public boolean isTail() {
        return false;
    }
}

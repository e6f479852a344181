/*
 * Role medal entry for a single user. It counts as usable only while the channel link core reports
 * admin roles for that uid, its note is roleLevelCode, and it is never a tail medal.
 */
package com.garvato.core.medal;

import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.CoreManagerBase;

@DontProguardClass
public class MedalRoleEntry extends MedalBaseEntry {
    private long uid;

    public MedalRoleEntry(long uid) {
        this.uid = uid;
    }


    public long getUid() {
        return uid;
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
        // Asks the core again on every call, so the answer follows the user's current roles rather
        // than a value fixed at construction.
        return CoreManagerBase.getChannelLinkCore().getChannelAdminRoles(uid) != null;
    }

    @Override
    public String getNote() {
        return MedalConfig.roleLevelCode;
    }

    @Override
    public boolean isTail() {
        return false;
    }
}

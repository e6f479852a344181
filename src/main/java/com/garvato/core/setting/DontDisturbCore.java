/*
 * Contract for querying, updating and reading the do-not-disturb setting.
 */
package com.garvato.core.setting;

public interface DontDisturbCore {

    public void queryDontDisturbStatus(long uid);

    public void updateDontDisturbSetting(int status);

    public long getDonDisturbSetting();

}

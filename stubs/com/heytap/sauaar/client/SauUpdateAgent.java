// Stand-in for the vendor self-update (SAU) SDK (com.heytap.sauaar): that SDK asks the phone's
// system update service for a newer build. No such service is here, so updating is unsupported.
package com.heytap.sauaar.client;

import android.content.Context;

public class SauUpdateAgent {
    protected final Context context;
    protected final int themeId;
    protected int textColorId;

    protected SauUpdateAgent(Context context, int themeId, int textColorId) {
        this.context = context;
        this.themeId = themeId;
        this.textColorId = textColorId;
    }

    /** False: there is no system update service to ask. */
    public boolean isUpdateSupported() {
        return false;
    }

    /** Asks the update service for a newer build; without one there is nothing to ask. */
    public void startUpdateCheck() {
        if (!isUpdateSupported()) {
            return;
        }
    }

    public static class Builder {
        protected final Context context;
        protected final int themeId;
        protected int textColorId;

        public Builder(Context context, int themeId) {
            this.context = context;
            this.themeId = themeId;
        }

        public Builder setTextColorId(int textColorId) {
            this.textColorId = textColorId;
            return this;
        }

        public SauUpdateAgent build() {
            return new SauUpdateAgent(context, themeId, textColorId);
        }
    }
}

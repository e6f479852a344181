// Stand-in for the vendor self-update (SAU) SDK (com.heytap.sauaar): the same update agent as
// SauUpdateAgent under the SDK's other entry name.
package com.heytap.sauaar.config;

import android.content.Context;

import com.heytap.sauaar.client.SauUpdateAgent;

public class f_2 extends SauUpdateAgent {
    f_2(Context context, int themeId, int textColorId) {
        super(context, themeId, textColorId);
    }

    public boolean isSupportSauUpdate() {
        return isUpdateSupported();
    }

    public void sauCheckSelfUpdate() {
        startUpdateCheck();
    }

    public static class a_2 extends SauUpdateAgent.Builder {
        public a_2(Context context, int themeId) {
            super(context, themeId);
        }

        @Override
        public a_2 setTextColorId(int textColorId) {
            super.setTextColorId(textColorId);
            return this;
        }

        @Override
        public f_2 build() {
            return new f_2(context, themeId, textColorId);
        }
    }
}

// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): its environment setting.
package com.heytap.usercenter.accountsdk;

import android.content.Context;

public class AccountSDKConfig {
    public enum ENV {
        ENV_RELEASE,
        ENV_DEV,
        ENV_TEST_1,
        ENV_TEST_3
    }

    public static ENV sEnv = ENV.ENV_RELEASE;

    public static class Builder {
        private ENV env = ENV.ENV_RELEASE;
        private Context context;

        public Builder env(ENV env) {
            this.env = env;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        ENV getEnv() {
            return env;
        }
    }
}

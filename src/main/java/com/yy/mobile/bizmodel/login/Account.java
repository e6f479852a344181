/*
 * Holds one account as final public fields, which are set only through Builder. Builder's setters
 * each return the builder so calls chain, and build copies the builder's current values into a new
 * Account.
 */
package com.yy.mobile.bizmodel.login;

/**
 * 当前登录帐号, built by LoginUtil.getCurrentAccount from the logged-in state.
 */
public class Account {
    /**
     * Fields are read directly; there are no getters.
     */
    public final long userId;
    public final boolean isNewUser;
    public final String name;
    public final String passport;
    public final String iconUrl;
    public final LoginType loginType;
    public final ThirdType thirdPartyType;

    private Account(Builder b) {
        userId = b.userId;
        isNewUser = b.isNewUser;
        name = b.name;
        passport = b.passport;
        iconUrl = b.iconUrl;
        loginType = b.loginType;
        thirdPartyType = b.thirdPartyType;
    }

    @Override
    public String toString() {
        // passport and iconUrl are left out of this text.
        return "Account{userId=" + userId + ", isNewUser=" + isNewUser + ", name=" + name
                + ", loginType=" + loginType + ", thirdPartyType=" + thirdPartyType + '}';
    }

    public static class Builder {
        private long userId;
        private boolean isNewUser;
        private String name;
        private String passport;
        private String iconUrl;
        /**
         * Both enum fields start as None, so an account built without those setters holds None
         * rather than null. The other fields start as 0, false or null.
         */
        private LoginType loginType = LoginType.None;
        private ThirdType thirdPartyType = ThirdType.None;

        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setIsNewUser(boolean isNewUser) {
            this.isNewUser = isNewUser;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPassport(String passport) {
            this.passport = passport;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setLoginType(LoginType loginType) {
            this.loginType = loginType;
            return this;
        }

        public Builder setThirdPartyType(ThirdType thirdPartyType) {
            this.thirdPartyType = thirdPartyType;
            return this;
        }

        /**
         * Each call makes a new Account from the builder's current values. One builder can
         * therefore build several accounts, and later setter calls do not change an account
         * already built.
         */
        public Account build() {
            return new Account(this);
        }
    }
}

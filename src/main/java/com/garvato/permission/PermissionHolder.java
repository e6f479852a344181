/*
 * Pairs a holder with a checker whose three ability tests are reached through
 * getPermissionChecker, and the holder keeps whatever checker it was given.
 */
package com.garvato.permission;

public class PermissionHolder {

    private PermissionChecker2 permissionChecker;

    public PermissionHolder(PermissionChecker2 permissionChecker) {
        this.permissionChecker = permissionChecker;
    }

    public PermissionChecker2 getPermissionChecker() {
        return permissionChecker;
    }

    public static class PermissionChecker2 {
        /**
         * Every check here ignores the ability bits and returns false, so enter, speak and manage
         * are all denied.
         */
        public boolean canEnter(long abilitys) {
            return false;
        }

        public boolean canSpeak(long abilitys) {
            return false;
        }

        public boolean canManage(long abilitys) {
            return false;
        }
    }
}

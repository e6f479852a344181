/*
 * Carries a ClickIntercept whose three uid click hooks each return false unless a subclass
 * overrides them; the holder only stores and returns the instance it was given.
 */
package com.garvato.intercept;

public class InterceptHolder {

    private ClickIntercept intercept;

    public InterceptHolder(ClickIntercept intercept) {
        this.intercept = intercept;
    }

    public ClickIntercept getIntercept() {
        return intercept;
    }

    public static class ClickIntercept{
        public boolean onHeadClick(long uid){
            return false;
        }
        public boolean onWorkClick(long uid){
            return false;
        }

        public boolean onProfileClick(long uid){
            return false;
        }
    }

}
